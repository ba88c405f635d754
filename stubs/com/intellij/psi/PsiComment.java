// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.psi;

/** A comment in the tree. */
public interface PsiComment extends PsiElement {
}
