package com.intellij.database.dialects.postgresbase.model.properties;

/** How a cast converts: through a function, through the types' text input and output, or as a binary copy. */
public enum PgCastMethod {
  /**
   * Only FUNCTION calls a routine; IO and BINARY need none.
   */
  FUNCTION,
  IO,
  BINARY
}
