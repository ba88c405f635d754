/*
 * A VARCHAR out parameter read back as a string at its index; size is the most characters its
 * value may hold.
 */
package com.intellij.database.dataSource.connection.statements;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;

/** A VARCHAR out parameter of at most {@code size} characters. */
public class StringOutParam extends OutParam<String> {
  public final int size;

  public StringOutParam(int index, int size) {
    super(index, Types.VARCHAR, null);
    this.size = size;
  }

  @Override
  protected @Nullable String readValue(@NotNull CallableStatement statement) throws SQLException {
    // JDBC's getString returns null for an SQL NULL, so the result may be null.
    return statement.getString(index);
  }
}
