package com.intellij.database.dialects.oracle.model.properties;

/** Whether an Oracle data file is available; DF_UNDEFINED for a status the server did not give. */
public enum OraDataFileAvailabilityStatus {
  DF_AVAILABLE,
  DF_INVALID,
  DF_UNDEFINED
}
