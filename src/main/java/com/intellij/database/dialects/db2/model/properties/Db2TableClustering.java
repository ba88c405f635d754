package com.intellij.database.dialects.db2.model.properties;

/** How a Db2 table clusters its rows: by dimensions, by insert time or by range. */
public enum Db2TableClustering {
  /**
   * Ordinals follow this order, so reordering changes any ordinal-based value.
   */
  BY_DIMENSIONS,
  BY_INSERT_TIME,
  BY_RANGE
}
