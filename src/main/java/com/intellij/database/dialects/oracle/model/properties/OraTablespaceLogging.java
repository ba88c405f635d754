package com.intellij.database.dialects.oracle.model.properties;

/** Whether changes to an Oracle tablespace are logged by default. */
public enum OraTablespaceLogging {
  LOGGING("logging"),
  /**
   * NOLOGGING shows as no logging; its name is what gets exported.
   */
  NOLOGGING("no logging");

  /** The value as the database tree shows it. */
  public final String displayName;

  OraTablespaceLogging(String displayName) {
    this.displayName = displayName;
  }
}
