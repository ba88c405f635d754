package com.intellij.database.dialects.greenplum.model.properties;

/** How a partition bounds its rows: by a list of values or by a range. */
public enum GPlumPartitionKind {
  LIST,
  RANGE
}
