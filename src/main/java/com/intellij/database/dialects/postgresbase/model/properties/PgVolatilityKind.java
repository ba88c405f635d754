package com.intellij.database.dialects.postgresbase.model.properties;

/** Whether a function's result may change within a statement (volatile), within a transaction (stable) or never (immutable). */
public enum PgVolatilityKind {
  /**
   * VOLATILE is what the server assumes when a function declares none.
   */
  VOLATILE,
  STABLE,
  IMMUTABLE
}
