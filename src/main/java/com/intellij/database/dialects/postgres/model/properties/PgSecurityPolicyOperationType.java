package com.intellij.database.dialects.postgres.model.properties;

/** The commands a row security policy applies to. */
public enum PgSecurityPolicyOperationType {
  /**
   * ALL covers every command and is PostgreSQL's default when a policy names none.
   */
  ALL,
  SELECT,
  INSERT,
  UPDATE,
  DELETE
}
