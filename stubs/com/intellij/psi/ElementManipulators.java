// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;

import org.jetbrains.annotations.NotNull;

/** Where an element's value lies in its text. */
public final class ElementManipulators {
  private ElementManipulators() {
  }

  /** The range of the element's value in its text: the whole text. */
  public static @NotNull TextRange getValueTextRange(@NotNull PsiElement element) {
    return new TextRange(0, element.getTextLength());
  }
}
