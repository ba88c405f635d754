package com.intellij.database.dialects.oracle.model.properties;

/** The online status of an Oracle data file. */
public enum OraDataFileOnlineStatus {
  DF_ONLINE("online"),
  DF_OFFLINE("offline"),
  DF_SYSTEM("system"),
  /**
   * DF_SYSOFF shows as system offline; its name, not this text, is exported.
   */
  DF_SYSOFF("system offline"),
  DF_RECOVER("recover");

  /** The value as the database tree shows it. */
  public final String displayName;

  OraDataFileOnlineStatus(String displayName) {
    this.displayName = displayName;
  }
}
