package com.intellij.database.dataSource.connection.statements;

/** How a statement is run: for its result set, for its effect (and out parameters), or for whatever it gives. */
public enum StandardExecutionMode {
  /**
   * QUERY is run for the result set it gives; UPDATE for its effect.
   */
  QUERY,
  UPDATE,
  /** For its effect and out parameters, whatever it gives. */
  GENERIC
}
