package com.intellij.database.dataSource.connection.statements;

/** How a statement is run: for its result set, or for its effect (and out parameters). */
public enum StandardExecutionMode {
  QUERY,
  UPDATE,
  /** For its effect and out parameters, whatever it gives. */
  GENERIC
}
