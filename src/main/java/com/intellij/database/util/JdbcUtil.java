package com.intellij.database.util;

import com.intellij.openapi.util.text.StringUtil;

import org.jetbrains.annotations.NotNull;

/** Helpers for what JDBC drivers give. */
public final class JdbcUtil {
  private JdbcUtil() {
  }

  /** The error's message without surrounding blanks; the class name where it has none. */
  public static @NotNull String getMessage(@NotNull Throwable th) {
    String message = th.getMessage();
    // A null, empty or blank message gives the class name instead, so the text is never empty.
    return StringUtil.isEmpty(message) || message.isBlank() ? th.getClass().getName() : message.trim();
  }
}
