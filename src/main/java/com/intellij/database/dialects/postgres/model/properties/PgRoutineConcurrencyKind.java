package com.intellij.database.dialects.postgres.model.properties;

/** Whether a function may run in parallel mode: unsafe, restricted or safe. */
public enum PgRoutineConcurrencyKind {
  /**
   * UNSAFE is PostgreSQL's default for a function that declares no parallel level.
   */
  UNSAFE,
  RESTRICTED,
  SAFE
}
