package com.intellij.database.dialects.oracle.model.properties;

/** The status of an Oracle tablespace; TS_UNDEFINED for a status the server did not give. */
public enum OraTablespaceStatus {
  TS_ONLINE,
  TS_OFFLINE,
  TS_READ_ONLY,
  TS_UNDEFINED
}
