package com.intellij.database;

import org.jetbrains.annotations.NotNull;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/** The texts the database tools show, from {@code messages/DatabaseBundle.properties}. */
public final class DatabaseBundle {
  private static final String BUNDLE = "messages.DatabaseBundle";

  private DatabaseBundle() {
  }

  /** The text of {@code key} with {@code params} put in for its {0}, {1}, ... */
  public static @NotNull String message(@NotNull String key, Object @NotNull ... params) {
    return MessageFormat.format(ResourceBundle.getBundle(BUNDLE).getString(key), params);
  }
}
