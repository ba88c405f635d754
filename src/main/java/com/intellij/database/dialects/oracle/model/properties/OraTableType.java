package com.intellij.database.dialects.oracle.model.properties;

/** What an Oracle table serves as: a plain table,
  the container of a materialized view,
  a materialized view log or its temporary table. */
public enum OraTableType {
  /**
   * Names are exported as they stand; a renamed constant no longer reads older text.
   */
  BASIC,
  MAT_VIEW,
  MAT_LOG,
  MAT_LOG_TEMP
}
