package com.intellij.database.dialects.oracle.model.properties;

/** The online status of an Oracle data file. */
public enum OraDataFileOnlineStatus {
  DF_ONLINE,
  DF_OFFLINE,
  DF_SYSTEM,
  DF_SYSOFF,
  DF_RECOVER
}
