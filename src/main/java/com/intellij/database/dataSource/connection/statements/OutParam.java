package com.intellij.database.dataSource.connection.statements;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * An out parameter of a call: its 1-based index among the call's {@code ?} marks, the JDBC type it
 * is registered with, and the value it has until the call has been read (or when it reads SQL NULL).
 */
public abstract class OutParam<T> {
  public final int index;
  public final int sqlType;
  public final @Nullable T defaultValue;

  protected OutParam(int index, int sqlType, @Nullable T defaultValue) {
    this.index = index;
    this.sqlType = sqlType;
    this.defaultValue = defaultValue;
  }

  /** Registers the parameter with the statement before it runs. */
  public void register(@NotNull CallableStatement statement) throws SQLException {
    // Registered with the type only, no scale.
    statement.registerOutParameter(index, sqlType);
  }

  /** The value of the parameter after the statement ran; the default where it is SQL NULL. */
  public final @Nullable T read(@NotNull CallableStatement statement) throws SQLException {
    // Must come before wasNull, which reports on the last value read.
    T value = readValue(statement);
    // Primitive getters give 0 or false for SQL NULL, so wasNull decides; a null from readValue
    // also yields the default.
    return statement.wasNull() || value == null ? defaultValue : value;
  }

  /**
   * Implementations call exactly one getter at index, so wasNull in read() refers to it.
   */
  protected abstract @Nullable T readValue(@NotNull CallableStatement statement) throws SQLException;
}
