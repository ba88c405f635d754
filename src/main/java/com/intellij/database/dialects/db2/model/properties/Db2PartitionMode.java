package com.intellij.database.dialects.db2.model.properties;

/** How the rows of a Db2 table are spread over database partitions: by hashing or by replication. */
public enum Db2PartitionMode {
  /**
   * Db2Table.getPartitionMode is nullable, so a table may carry neither mode.
   */
  HASHING,
  REPLICATION
}
