package com.intellij.database.dialects.oracle.model.properties;

/** How an Oracle materialized view is refreshed; REFRESH_NEVER for one that is never refreshed. */
public enum OraMatViewRefreshMethod {
  /**
   * Exported by name and read back by valueOf; keep names stable.
   */
  REFRESH_NEVER,
  REFRESH_COMPLETE,
  REFRESH_FAST,
  REFRESH_FORCE
}
