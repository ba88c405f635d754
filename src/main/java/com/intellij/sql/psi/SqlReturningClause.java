package com.intellij.sql.psi;

import org.jetbrains.annotations.Nullable;

/** The RETURNING clause of a DML instruction: the rows it gives back. */
public interface SqlReturningClause extends SqlClause {
  /** The table type of the rows given back; null where it is not known. */
  @Nullable SqlType getSqlType();
}
