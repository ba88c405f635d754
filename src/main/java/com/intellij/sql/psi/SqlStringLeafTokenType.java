package com.intellij.sql.psi;

/** The type of a string literal's token: its text is the quoted string, quotes included. */
public class SqlStringLeafTokenType extends SqlTokenType {
  /**
   * Registered in the SQL language, as every SqlTokenType is.
   */
  public SqlStringLeafTokenType(String debugName) {
    super(debugName);
  }
}
