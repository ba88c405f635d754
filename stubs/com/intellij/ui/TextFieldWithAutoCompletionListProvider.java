// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.ui;

import com.intellij.codeInsight.completion.CompletionParameters;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The items that a {@link TextFieldWithAutoCompletion} offers for a typed prefix. */
public abstract class TextFieldWithAutoCompletionListProvider<T> {
  public abstract @NotNull Collection<T> getItems(String prefix, boolean cached, @Nullable CompletionParameters parameters);

  /** The text that an item puts into the field. */
  public @NotNull String getLookupString(@NotNull T item) {
    // Falls back to String.valueOf here, while the platform leaves this method abstract.
    return String.valueOf(item);
  }
}
