// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.psi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A node of a parsed file's tree: its text and its place among its siblings. */
public interface PsiElement {
  @NotNull String getText();

  @Nullable PsiElement getFirstChild();

  @Nullable PsiElement getNextSibling();
}
