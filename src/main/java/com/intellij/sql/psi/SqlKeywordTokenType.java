package com.intellij.sql.psi;

/** A keyword; its debug name is the keyword in upper case. */
public class SqlKeywordTokenType extends SqlTokenType {
  /**
   * The debug name should be the keyword in upper case, e.g. "SELECT".
   */
  public SqlKeywordTokenType(String debugName) {
    super(debugName);
  }
}
