package com.intellij.database.dialects.mssql.model.properties;

/** The kind of a database principal: a user of some sign-in, or a role. */
public enum MsDatabasePrincipalType {
  /**
   * Read back by constant name with valueOf, so renaming a constant makes stored text unreadable.
   */
  APPLICATION_ROLE,
  CERTIFICATE_MAPPED_USER,
  EXTERNAL_USER,
  WINDOWS_GROUP,
  ASYMMETRIC_KEY_MAPPED_USER,
  DATABASE_ROLE,
  SQL_USER,
  WINDOWS_USER,
  EXTERNAL_GROUP
}
