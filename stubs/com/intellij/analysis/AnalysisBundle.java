// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.analysis;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.jetbrains.annotations.NotNull;

/** The host's messages of code analysis, read from {@code messages/AnalysisBundle.properties}. */
public final class AnalysisBundle {
  private static final ResourceBundle ourBundle = ResourceBundle.getBundle("messages.AnalysisBundle");

  private AnalysisBundle() {
  }

  public static @NotNull String message(@NotNull String key, Object @NotNull ... params) {
    String pattern = ourBundle.getString(key);
    return params.length == 0 ? pattern : MessageFormat.format(pattern, params);
  }
}
