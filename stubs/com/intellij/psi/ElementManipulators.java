// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;

import org.jetbrains.annotations.NotNull;

/** Where an element's value lies in its text. */
public final class ElementManipulators {
  private ElementManipulators() {
  }

  /**
   * The range of the element's value in its text: the whole text, or for a string (a language
   * injection host) the text inside its quotes ('…', "…" or $$…$$).
   */
  public static @NotNull TextRange getValueTextRange(@NotNull PsiElement element) {
    String text = element.getText();
    if (element instanceof PsiLanguageInjectionHost) {
      for (String quote : new String[]{"$$", "'", "\""}) {
        if (text.length() >= 2 * quote.length() && text.startsWith(quote) && text.endsWith(quote)) {
          return new TextRange(quote.length(), text.length() - quote.length());
        }
      }
    }
    return new TextRange(0, element.getTextLength());
  }
}
