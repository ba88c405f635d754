package com.intellij.database.dialects.oracle.model.properties;

/** What a routine of an Oracle object type is: a member,
  a static or a constructor function or procedure. */
public enum OraTypeMemberFunctionKind {
  /**
   * Read back by exact name through OraPropertyConverter; keep names stable.
   */
  MEMBER,
  STATIC,
  CONSTRUCTOR
}
