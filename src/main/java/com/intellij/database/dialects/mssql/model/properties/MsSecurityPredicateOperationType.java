package com.intellij.database.dialects.mssql.model.properties;

/** The write that a block predicate checks. */
public enum MsSecurityPredicateOperationType {
  /**
   * Read back by constant name with valueOf, so renaming a constant makes stored text unreadable.
   */
  AFTER_INSERT,
  AFTER_UPDATE,
  BEFORE_UPDATE,
  BEFORE_DELETE
}
