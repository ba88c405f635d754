package com.intellij.database.dataSource.connection.statements;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/** The values bound to a statement's {@code ?} marks for one run, in their order. */
public final class ParameterizedStatementDecoration {
  final List<Object> myValues;

  ParameterizedStatementDecoration(@NotNull List<Object> values) {
    // Kept as given; each value goes to the next mark that isn't an out parameter.
    myValues = values;
  }
}
