package com.intellij.database.dataSource.connection.statements;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/** One run of a call: its basis and the in values for its marks that aren't only out parameters, in order. */
public final class CallableStatementData {
  final CallableStatementBasis myBasis;
  final List<?> myInValues;

  public CallableStatementData(@NotNull CallableStatementBasis basis, @NotNull List<?> inValues) {
    myBasis = basis;
    // Stored as given; list order is binding order, one value per mark left after skipping
    // out-only parameters.
    myInValues = inValues;
  }

  /**
   * An out parameter registered by its mark's index (1-based), JDBC type ({@link java.sql.Types}) and scale, named as
   * the value read from it is shown.
   */
  public static final class SimpleOutParameter {
    public final int index;
    public final int sqlType;
    public final int scale;
    public final String name;

    /**
     * The index is 1-based, like JDBC's parameter indexes.
     */
    public SimpleOutParameter(int index, int sqlType, int scale, @NotNull String name) {
      this.index = index;
      this.sqlType = sqlType;
      this.scale = scale;
      this.name = name;
    }
  }
}
