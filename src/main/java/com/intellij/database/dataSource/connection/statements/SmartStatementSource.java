package com.intellij.database.dataSource.connection.statements;

/** Who a statement runs for: the IDE itself (system statements, kept out of the user's history). */
public enum SmartStatementSource {
  USER,
  /**
   * Audit lines show the enum name before the text, e.g. "SYSTEM: select 1".
   */
  SYSTEM
}
