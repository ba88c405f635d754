package com.intellij.database.dialects.sqlite.model.properties;

/** Whether and how an SQLite column is generated: not at all, stored, or computed when read (virtual). */
public enum SqliteGeneratedColumnKind {
  /**
   * Read back by name with valueOf, so a renamed constant no longer loads.
   */
  NONE,
  STORED,
  VIRTUAL
}
