// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.ui;

import com.intellij.openapi.editor.ex.EditorEx;

import org.jetbrains.annotations.NotNull;

/** Sets up an editor text field's editor once it exists. */
@FunctionalInterface
public interface EditorSettingsProvider {
  void customizeSettings(@NotNull EditorEx editor);
}
