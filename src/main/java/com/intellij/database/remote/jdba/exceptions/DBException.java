package com.intellij.database.remote.jdba.exceptions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.sql.SQLException;

/**
 * A failure of a query run through the layouted queries, unchecked. Its message carries the
 * driver's own message (callers test it for texts such as "no such table"), followed by the query.
 */
public class DBException extends RuntimeException {
  public DBException(@NotNull String message, @Nullable Throwable cause) {
    super(message, cause);
  }

  /** Wraps a driver error of running {@code sql}. */
  public static @NotNull DBException of(@NotNull SQLException e, @Nullable String sql) {
    // getMessage may be null; valueOf turns that into the text "null" so the concatenation below
    // never fails.
    String message = String.valueOf(e.getMessage());
    // The query goes on its own line after the driver's message, so callers that test the message
    // for driver texts still match.
    return new DBException(sql == null ? message : message + "\nQuery: " + sql, e);
  }
}
