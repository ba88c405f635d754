/*
 * Reads a TINYINT out parameter as a Byte; getByte gives 0 for SQL NULL, and OutParam.read then
 * replaces that with the default.
 */
package com.intellij.database.dataSource.connection.statements;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;

/** An out parameter read as {@code Byte}. */
public class ByteOutParam extends OutParam<Byte> {
  public ByteOutParam(int index, @Nullable Byte defaultValue) {
    super(index, Types.TINYINT, defaultValue);
  }

  public ByteOutParam(int index) {
    // Without a default, an SQL NULL reads as null.
    this(index, null);
  }

  @Override
  protected @Nullable Byte readValue(@NotNull CallableStatement statement) throws SQLException {
    return statement.getByte(index);
  }
}
