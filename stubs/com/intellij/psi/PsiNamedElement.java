// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.psi;

/** A program element with a name. */
public interface PsiNamedElement extends PsiElement {
  String getName();
}
