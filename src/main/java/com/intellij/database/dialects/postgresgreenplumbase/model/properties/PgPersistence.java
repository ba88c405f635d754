package com.intellij.database.dialects.postgresgreenplumbase.model.properties;

/** How a table is stored: persistent, unlogged or temporary. */
public enum PgPersistence {
  /**
   * Exported by name() and imported by valueOf, so a renamed constant no longer reads stored text.
   */
  PERSISTENT,
  UNLOGGED,
  TEMPORARY
}
