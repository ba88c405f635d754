package com.intellij.database;

import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.function.Supplier;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.PropertyKey;

/** The database tools' user-visible messages, from {@code messages/DatabaseBundle.properties}. */
public final class DatabaseBundle {
  public static final String BUNDLE = "messages.DatabaseBundle";
  /**
   * Loaded once, when the class first loads; a missing bundle fails that load, and getString
   * throws for a key the bundle lacks.
   */
  private static final ResourceBundle ourBundle = ResourceBundle.getBundle(BUNDLE);

  private DatabaseBundle() {
  }

  /** The message of that key, its {0}, {1} … filled from params (as MessageFormat does) when given. */
  public static @Nls @NotNull String message(@PropertyKey(resourceBundle = BUNDLE) @NotNull String key, Object @NotNull ... params) {
    String pattern = ourBundle.getString(key);
    // Without params the pattern is returned as written, so quotes such as '' stay doubled;
    // MessageFormat would turn them into one.
    return params.length == 0 ? pattern : MessageFormat.format(pattern, params);
  }

  /** The message, looked up when it is asked for. */
  public static @NotNull Supplier<@Nls String> messagePointer(@PropertyKey(resourceBundle = BUNDLE) @NotNull String key, Object @NotNull ... params) {
    // Looks the message up again on every get, with the params as captured here.
    return () -> message(key, params);
  }
}
