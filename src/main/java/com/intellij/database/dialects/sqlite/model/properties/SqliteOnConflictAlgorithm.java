package com.intellij.database.dialects.sqlite.model.properties;

/** What SQLite does when a constraint is violated (the ON CONFLICT clause). */
public enum SqliteOnConflictAlgorithm {
  /**
   * Stored by name and read back with valueOf, so keep these names.
   */
  ROLLBACK,
  ABORT,
  FAIL,
  IGNORE,
  REPLACE
}
