package com.intellij.database.dialects.postgresgreenplumbase.model.properties;

/** When a trigger or rule fires with respect to session_replication_role: origin (and local), always, replica only, or never (disabled). */
public enum PgFireMode {
  /**
   * Read back by constant name through valueOf, so renaming a constant breaks reading stored text.
   */
  ORIGIN,
  ALWAYS,
  REPLICA,
  DISABLED
}
