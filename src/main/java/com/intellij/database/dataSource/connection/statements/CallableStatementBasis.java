package com.intellij.database.dataSource.connection.statements;

import java.util.BitSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/** A call's text and its out parameters (index to SQL type). */
public final class CallableStatementBasis {
  final String mySql;
  final Map<Integer, Integer> myOutParameters;

  final BitSet myInOut;
  final List<? extends OutParam<?>> myOutParams;

  /**
   * No self-reading out parameters and no in-out marks, so binding skips every index in the map.
   */
  CallableStatementBasis(@NotNull String sql, @NotNull Map<Integer, Integer> outParameters) {
    mySql = sql;
    myOutParameters = outParameters;
    // Empty: no out parameter takes an in value.
    myInOut = new BitSet(0);
    myOutParams = List.of();
  }

  /**
   * A call whose out parameters register and read themselves; {@code inOut} has the (1-based)
   * marks of out parameters that take an in value as well.
   */
  public CallableStatementBasis(@NotNull String sql, @NotNull BitSet inOut, @NotNull List<? extends OutParam<?>> outParams) {
    mySql = sql;
    // Insertion order follows outParams; two params on one index leave the later one's type.
    myOutParameters = new LinkedHashMap<>();
    for (OutParam<?> param : outParams) myOutParameters.put(param.index, param.sqlType);
    // Kept as given; later changes to the bit set or the list show through.
    myInOut = inOut;
    myOutParams = outParams;
  }
}
