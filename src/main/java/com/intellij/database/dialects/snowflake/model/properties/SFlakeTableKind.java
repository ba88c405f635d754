package com.intellij.database.dialects.snowflake.model.properties;

/** The kind of a Snowflake table other than a plain permanent one (which has no kind). */
public enum SFlakeTableKind {
  /**
   * Read back by valueOf, so renaming a constant breaks text written under the old name.
   */
  TRANSIENT, EXTERNAL
}
