package com.intellij.database.dialects.db2.model.properties;

/** Whether a Db2 procedure commits the transaction when it returns. */
public enum Db2CommitOnReturnPolicy {
  /**
   * Read back by name through valueOf, so these constants must keep their names.
   */
  NO,
  YES
}
