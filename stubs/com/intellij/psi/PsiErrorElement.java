// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.psi;

/** A syntax error in the tree: the tokens it covers and the message. */
public interface PsiErrorElement extends PsiElement {
  String getErrorDescription();
}
