// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.psi;

/** White space between the elements of a tree. */
public interface PsiWhiteSpace extends PsiElement {
}
