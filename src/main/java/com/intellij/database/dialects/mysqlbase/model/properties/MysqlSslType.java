package com.intellij.database.dialects.mysqlbase.model.properties;

/** What a user's connections must present (REQUIRE NONE, SSL or X509). */
public enum MysqlSslType {
  /**
   * NONE puts no requirement on the connection.
   */
  NONE,
  SSL,
  X509
}
