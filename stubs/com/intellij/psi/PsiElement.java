// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.psi;

/** An element of the program structure. */
public interface PsiElement {
  PsiElement getParent();
}
