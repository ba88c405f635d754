package com.intellij.sql.psi;

import org.jetbrains.annotations.Nullable;

/** A statement that is a query. */
public interface SqlSelectStatement extends SqlStatement {
  /**
   * The statement's query; null when the tree holds none.
   */
  @Nullable SqlQueryExpression getQueryExpression();
}
