package com.intellij.sql.psi;

import com.intellij.psi.tree.IElementType;

/** A SQL token type; the registry keeps one per text, shared by every dialect. */
public class SqlTokenType extends IElementType {
  public SqlTokenType(String debugName) {
    super(debugName, SqlLanguage.INSTANCE);
  }

  /** A token type that parsers use among the lexer's types but that never stands for input text. */
  public static class Synthetic extends SqlTokenType {
    public Synthetic(String debugName) {
      super(debugName);
    }
  }
}
