package com.intellij.database.dialects.sqlite.model.properties;

/** The kind of an SQLite function. */
public enum SqliteFunctionType {
  /**
   * These names are read back with valueOf, so renaming a constant breaks stored values.
   */
  SCALAR,
  AGGREGATE,
  WINDOW
}
