package com.intellij.database.dialects.mysqlbase.model.properties;

/** The status of a scheduled event: runs, doesn't run, or is off on a replica. */
public enum MysqlEventStatus {
  ENABLED,
  DISABLED,
  /**
   * The stored text must be exactly this name, because import uses valueOf.
   */
  SLAVESIDE_DISABLED
}
