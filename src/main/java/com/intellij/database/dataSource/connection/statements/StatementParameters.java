package com.intellij.database.dataSource.connection.statements;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Collects a statement's parameters: in values in the order of the marks, out parameters by index. */
public final class StatementParameters {
  private final List<Object> myValues = new ArrayList<>();
  private final Map<Integer, Integer> myOutParameters = new LinkedHashMap<>();

  public @NotNull StatementParameters text(@Nullable String value) {
    myValues.add(value);
    return this;
  }

  public @NotNull StatementParameters integer(int value) {
    myValues.add(value);
    return this;
  }

  /** Parameter index is an out parameter of the SQL type ({@link java.sql.Types}). */
  public @NotNull StatementParameters parameter(int index, int sqlType) {
    myOutParameters.put(index, sqlType);
    return this;
  }

  public @NotNull ParameterizedStatementDecoration asDecoration() {
    return new ParameterizedStatementDecoration(new ArrayList<>(myValues));
  }

  public @NotNull CallableStatementBasis asCallBasis(@NotNull String sql) {
    return new CallableStatementBasis(sql, new LinkedHashMap<>(myOutParameters));
  }
}
