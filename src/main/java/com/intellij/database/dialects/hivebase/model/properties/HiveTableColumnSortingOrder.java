package com.intellij.database.dialects.hivebase.model.properties;

/** How a table keeps a column sorted (SORTED BY): not at all, ascending or descending. */
public enum HiveTableColumnSortingOrder {
  /**
   * Names are read back through valueOf, so renaming a constant stops saved text from reading.
   */
  NONE, ASC, DESC
}
