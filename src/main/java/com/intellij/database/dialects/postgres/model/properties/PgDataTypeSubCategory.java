package com.intellij.database.dialects.postgres.model.properties;

/** The category of a base type beyond its kind, NONE when it has none. */
public enum PgDataTypeSubCategory {
  /**
   * The only value, so only the text "NONE" can be imported.
   */
  NONE
}
