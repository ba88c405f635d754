package com.intellij.sql.psi;

import com.intellij.lang.Language;

/** The SQL language that the generic SQL token and node types belong to. */
public final class SqlLanguage extends Language {
  /**
   * The only instance; the constructor is private, so no other can be made.
   */
  public static final SqlLanguage INSTANCE = new SqlLanguage();

  private SqlLanguage() {
    super("SQL");
  }
}
