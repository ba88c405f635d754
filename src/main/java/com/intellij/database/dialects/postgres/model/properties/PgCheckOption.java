package com.intellij.database.dialects.postgres.model.properties;

/** The check option of a view: none, local or cascaded. */
public enum PgCheckOption {
  /**
   * NONE lets a view without a check option still hold a non-null value.
   */
  NONE,
  LOCAL,
  CASCADED
}
