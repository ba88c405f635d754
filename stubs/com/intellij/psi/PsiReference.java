// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.psi;

/** A reference from an element of the text to what it names. */
public interface PsiReference {
  PsiElement getElement();
}
