package com.intellij.database.dialects.mssql.model.properties;

/** The kind of a server principal: a login of some sign-in, or a server role. */
public enum MsServerPrincipalType {
  /**
   * Read back by constant name with valueOf, so renaming a constant makes stored text unreadable.
   */
  SQL_LOGIN,
  WINDOWS_LOGIN,
  WINDOWS_GROUP,
  SERVER_ROLE,
  CERTIFICATE_MAPPED_LOGIN,
  ASYMMETRIC_KEY_MAPPED_LOGIN,
  EXTERNAL_LOGIN,
  EXTERNAL_GROUP
}
