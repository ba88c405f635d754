package com.intellij.database.dataSource.connection.statements;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/** One run of a call: its basis and the in values for its marks that aren't only out parameters, in order. */
public final class CallableStatementData {
  final CallableStatementBasis myBasis;
  final List<?> myInValues;

  public CallableStatementData(@NotNull CallableStatementBasis basis, @NotNull List<?> inValues) {
    myBasis = basis;
    myInValues = inValues;
  }
}
