package com.intellij.database.dialects.oracle.model.properties;

/** When an Oracle materialized view is refreshed: on demand,
  on commit,
  or never. */
public enum OraMatViewRefreshMode {
  /**
   * REFRESH_NEVER also names a refresh method; each enum is read by its own import method.
   */
  REFRESH_NEVER,
  REFRESH_DEMAND,
  REFRESH_COMMIT
}
