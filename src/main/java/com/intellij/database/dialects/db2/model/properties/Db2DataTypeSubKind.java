package com.intellij.database.dialects.db2.model.properties;

/** What a user-defined Db2 type is: a distinct, structured, row, array, associative array or cursor type. */
public enum Db2DataTypeSubKind {
  /**
   * Db2LikeDefType.getSubKind is nullable, so a type may have none of these.
   */
  DISTINCT,
  STRUCTURED,
  ROW,
  ARRAY,
  ASSOCIATIVE_ARRAY,
  CURSOR
}
