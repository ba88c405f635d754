package com.intellij.database.dataSource.connection.statements;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/** A call's text and its out parameters (index to SQL type). */
public final class CallableStatementBasis {
  final String mySql;
  final Map<Integer, Integer> myOutParameters;

  CallableStatementBasis(@NotNull String sql, @NotNull Map<Integer, Integer> outParameters) {
    mySql = sql;
    myOutParameters = outParameters;
  }
}
