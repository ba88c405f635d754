package com.intellij.database.dialects.greenplum.model.properties;

/** How the reject limit of an external table counts: in rows or as a percentage of rows. */
public enum GPlumExternalTableRejectLimitType {
  ROWS,
  PERCENT
}
