package com.intellij.database.introspection;

/** An introspection that could not be done. */
public class DBIntrospectionException extends RuntimeException {
  /**
   * Unchecked, so it passes through introspection code that has no throws clauses.
   */
  public DBIntrospectionException(String message, Throwable cause) {
    super(message, cause);
  }
}
