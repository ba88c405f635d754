package com.intellij.database.dialects.postgres.model.properties;

/** How an identity column is generated: ALWAYS or BY DEFAULT. */
public enum PgIdentityKind {
  ALWAYS,
  /**
   * BY_DEFAULT has an underscore where the SQL keyword has a space; the imports read it by this
   * name.
   */
  BY_DEFAULT
}
