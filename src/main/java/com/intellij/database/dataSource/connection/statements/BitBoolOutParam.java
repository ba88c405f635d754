package com.intellij.database.dataSource.connection.statements;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * A boolean passed as a number, as PL/SQL blocks hand their booleans to JDBC: 0 is false, any
 * other number true.
 */
public class BitBoolOutParam extends OutParam<Boolean> {
  public BitBoolOutParam(int index, @Nullable Boolean defaultValue) {
    // Registered as INTEGER, since the value arrives as a number.
    super(index, Types.INTEGER, defaultValue);
  }

  @Override
  protected @Nullable Boolean readValue(@NotNull CallableStatement statement) throws SQLException {
    // getInt gives 0 for SQL NULL; read() then sees wasNull and returns the default instead of
    // false.
    return statement.getInt(index) != 0;
  }
}
