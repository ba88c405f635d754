// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.psi;

/** One target that a reference resolves to. */
public interface ResolveResult {
  ResolveResult[] EMPTY_ARRAY = new ResolveResult[0];

  PsiElement getElement();
}
