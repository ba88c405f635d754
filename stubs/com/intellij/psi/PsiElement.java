// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.psi;

import com.intellij.lang.Language;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A node of a parsed file's tree: its text and its place among its siblings. */
public interface PsiElement {
  PsiElement getParent();

  Language getLanguage();

  int getTextLength();

  /** The element's text; an element with no text of its own (a file system entry) has none. */
  default @NotNull String getText() {
    return "";
  }

  default @Nullable PsiElement getFirstChild() {
    return null;
  }

  default @Nullable PsiElement getNextSibling() {
    return null;
  }
}
