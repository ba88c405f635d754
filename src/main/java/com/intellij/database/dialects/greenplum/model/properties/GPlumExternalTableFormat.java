package com.intellij.database.dialects.greenplum.model.properties;

/** The data format of an external table's files. */
public enum GPlumExternalTableFormat {
  TEXT,
  CSV,
  CUSTOM
}
