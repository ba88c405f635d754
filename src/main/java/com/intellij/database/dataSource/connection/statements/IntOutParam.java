/*
 * Reads an INTEGER out parameter as an Integer; getInt gives 0 for SQL NULL, and OutParam.read
 * then replaces that with the default.
 */
package com.intellij.database.dataSource.connection.statements;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;

/** An out parameter read as {@code Integer}. */
public class IntOutParam extends OutParam<Integer> {
  public IntOutParam(int index, @Nullable Integer defaultValue) {
    super(index, Types.INTEGER, defaultValue);
  }

  public IntOutParam(int index) {
    // Without a default, an SQL NULL reads as null rather than 0.
    this(index, null);
  }

  @Override
  protected @Nullable Integer readValue(@NotNull CallableStatement statement) throws SQLException {
    return statement.getInt(index);
  }
}
