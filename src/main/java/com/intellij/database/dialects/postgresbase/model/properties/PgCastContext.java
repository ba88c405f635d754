package com.intellij.database.dialects.postgresbase.model.properties;

/** Where a cast is applied by itself: only explicitly, in assignments too, or implicitly in any expression. */
public enum PgCastContext {
  /**
   * The constants run from the narrowest context to the widest.
   */
  EXPLICIT,
  ASSIGNMENT,
  IMPLICIT
}
