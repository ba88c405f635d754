package com.intellij.database.dialects.oracle.model.properties;

/** Whether changes to an Oracle tablespace are logged by default. */
public enum OraTablespaceLogging {
  LOGGING,
  NOLOGGING
}
