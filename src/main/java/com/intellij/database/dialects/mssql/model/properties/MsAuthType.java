package com.intellij.database.dialects.mssql.model.properties;

/** How a database principal signs in (the authentication type of sys.database_principals). */
public enum MsAuthType {
  /**
   * Declared order sets ordinal() and compareTo, so reordering the constants changes both.
   */
  NONE,
  INSTANCE,
  DATABASE,
  WINDOWS,
  EXTERNAL
}
