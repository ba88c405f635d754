package com.intellij.database.dialects.oracle.model.properties;

/** Whether an Oracle data file is available; DF_UNDEFINED for a status the server did not give. */
public enum OraDataFileAvailabilityStatus {
  /**
   * The names, not the display names, are exported; keep them stable for valueOf.
   */
  DF_AVAILABLE("available"),
  DF_INVALID("invalid"),
  DF_UNDEFINED("undefined");

  /** The value as the database tree shows it. */
  public final String displayName;

  OraDataFileAvailabilityStatus(String displayName) {
    this.displayName = displayName;
  }
}
