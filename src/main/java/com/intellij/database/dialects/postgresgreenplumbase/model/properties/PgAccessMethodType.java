package com.intellij.database.dialects.postgresgreenplumbase.model.properties;

/** What an access method serves: tables or indices. */
public enum PgAccessMethodType {
  UNKNOWN,
  TABLE,
  INDEX
}
