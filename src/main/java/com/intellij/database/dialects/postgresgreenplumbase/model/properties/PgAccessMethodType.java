package com.intellij.database.dialects.postgresgreenplumbase.model.properties;

/** What an access method serves: tables or indices. */
public enum PgAccessMethodType {
  UNKNOWN,
  TABLE,
  INDEX;

  /** The word the create statement's type clause writes: `table` or `index`. */
  public String getModifier() {
    // ROOT locale: under a Turkish locale, "INDEX" would lowercase with a dotless i.
    return name().toLowerCase(java.util.Locale.ROOT);
  }
}
