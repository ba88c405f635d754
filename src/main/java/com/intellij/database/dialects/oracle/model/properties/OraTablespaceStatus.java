package com.intellij.database.dialects.oracle.model.properties;

/** The status of an Oracle tablespace; TS_UNDEFINED for a status the server did not give. */
public enum OraTablespaceStatus {
  TS_ONLINE("online"),
  TS_OFFLINE("offline"),
  /**
   * TS_READ_ONLY shows as read only; import reads only the constant name.
   */
  TS_READ_ONLY("read only"),
  TS_UNDEFINED("undefined");

  /** The value as the database tree shows it. */
  public final String displayName;

  OraTablespaceStatus(String displayName) {
    this.displayName = displayName;
  }
}
