package com.intellij.database.dialects.db2.model.properties;

/** Whether a Db2 routine runs in the caller's savepoint level or in a new one. */
public enum Db2SavepointLevel {
  /**
   * Ordinals follow this order, so reordering changes any ordinal-based value.
   */
  OLD,
  NEW
}
