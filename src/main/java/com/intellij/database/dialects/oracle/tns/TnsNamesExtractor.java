package com.intellij.database.dialects.oracle.tns;

import com.intellij.util.Consumer;

import org.jetbrains.annotations.NotNull;

/**
 * Reads the net service names (aliases) of a {@code tnsnames.ora}: each entry is
 * {@code NAME[, NAME …] = (DESCRIPTION = …)} at the top level, with {@code #} comments to the end
 * of a line.
 */
public final class TnsNamesExtractor {
  private TnsNamesExtractor() {
  }

  /** Gives each name in file order, as written. */
  public static void extract(@NotNull String text, @NotNull Consumer<? super String> consumer) {
    // Names are collected only at depth 0, outside every parenthesis. A stray ')' at depth 0 is
    // ignored, so the count never goes below zero.
    int depth = 0;
    StringBuilder names = new StringBuilder();
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (c == '#') {
        while (i < text.length() && text.charAt(i) != '\n') i++;
      }
      else if (c == '(') {
        depth++;
      }
      else if (c == ')') {
        if (depth > 0) depth--;
      }
      else if (depth == 0) {
        if (c == '=') {
          // `A, B = (…)` gives A, then B. Pieces left empty by `,,` or by blanks are skipped.
          for (String name : names.toString().split(",")) {
            String trimmed = name.trim();
            if (!trimmed.isEmpty()) consumer.consume(trimmed);
          }
          names.setLength(0);
        }
        else {
          names.append(c);
        }
      }
    }
  }
}
