/*
 * Reads a SMALLINT out parameter as a Short; getShort gives 0 for SQL NULL, and OutParam.read then
 * replaces that with the default.
 */
package com.intellij.database.dataSource.connection.statements;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;

/** An out parameter read as {@code Short}. */
public class ShortOutParam extends OutParam<Short> {
  public ShortOutParam(int index, @Nullable Short defaultValue) {
    super(index, Types.SMALLINT, defaultValue);
  }

  public ShortOutParam(int index) {
    // Without a default, an SQL NULL reads as null rather than 0.
    this(index, null);
  }

  @Override
  protected @Nullable Short readValue(@NotNull CallableStatement statement) throws SQLException {
    return statement.getShort(index);
  }
}
