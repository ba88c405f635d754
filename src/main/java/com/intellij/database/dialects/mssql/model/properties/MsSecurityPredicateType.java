package com.intellij.database.dialects.mssql.model.properties;

/** What a security predicate of a row-level security policy does: filters rows out or blocks writes. */
public enum MsSecurityPredicateType {
  /**
   * Read back by constant name with valueOf, so renaming a constant makes stored text unreadable.
   */
  FILTER,
  BLOCK
}
