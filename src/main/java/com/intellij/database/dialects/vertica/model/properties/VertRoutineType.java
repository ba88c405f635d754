package com.intellij.database.dialects.vertica.model.properties;

/** What a Vertica routine is: an SQL function, a stored procedure or a user-defined aggregate, analytic or transform function. */
public enum VertRoutineType {
  /**
   * Read back by constant name, so renaming a constant stops saved text from being read.
   */
  FUNCTION, PROCEDURE, AGGREGATE, ANALYTIC, TRANSFORM
}
