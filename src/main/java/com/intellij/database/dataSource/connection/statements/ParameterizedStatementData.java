package com.intellij.database.dataSource.connection.statements;

import org.jetbrains.annotations.NotNull;

/** A prepared statement's text with the values of one run. */
public final class ParameterizedStatementData {
  final String mySql;
  final ParameterizedStatementDecoration myDecoration;

  /**
   * Package-private: built only within this package.
   */
  ParameterizedStatementData(@NotNull String sql, @NotNull ParameterizedStatementDecoration decoration) {
    mySql = sql;
    myDecoration = decoration;
  }
}
