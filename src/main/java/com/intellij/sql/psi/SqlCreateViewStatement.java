package com.intellij.sql.psi;

import org.jetbrains.annotations.Nullable;

/** CREATE VIEW: the query that the view stands for. */
public interface SqlCreateViewStatement extends SqlCreateStatement, SqlTableDefinition {
  /**
   * Narrows the table definition's query to a query expression; null where no query is parsed.
   */
  @Override
  @Nullable SqlQueryExpression getQueryExpression();
}
