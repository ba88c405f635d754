package com.intellij.database.dataSource.connection.statements;

/** On whose behalf a statement runs: the user's own work, or the IDE's housekeeping. */
public enum SmartStatementSource {
  USER,
  SYSTEM
}
