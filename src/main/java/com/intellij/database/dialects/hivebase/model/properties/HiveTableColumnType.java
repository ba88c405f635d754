package com.intellij.database.dialects.hivebase.model.properties;

/** The role of a column in its table: a regular column or a partition column (PARTITIONED BY). */
public enum HiveTableColumnType {
  /**
   * Names are read back through valueOf, so renaming a constant stops saved text from reading.
   */
  REGULAR, PARTITION
}
