package com.intellij.database.dialects.mssql.model.properties;

/** The kind of a routine: a procedure or a function, written in SQL or in a CLR assembly. */
public enum MsRoutineType {
  /**
   * Read back by constant name with valueOf, so renaming a constant makes stored text unreadable.
   */
  PROCEDURE,
  SCALAR_FUNCTION,
  INLINE_TABLE_FUNCTION,
  TABLE_FUNCTION,
  CLR_PROCEDURE,
  CLR_SCALAR_FUNCTION,
  CLR_TABLE_FUNCTION
}
