package com.intellij.sql.dialects.clickhouse;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.sql92.Sql92Types;

/** The ClickHouse tokens: its keywords over SQL-92's, whose rules its grammar builds on, and its symbols. */
public interface CHouseTokens extends CHouseReservedKeywords, CHouseOptionalKeywords, Sql92Types {
  /**
   * '->' is a single lexer token, not '-' followed by '>'. parseOperand's lambda test looks one
   * token ahead for it.
   */
  IElementType CH_ARROW = CHouseElementFactory.token("->");
  IElementType CH_COMMA = CHouseElementFactory.token(",");
  IElementType CH_LEFT_BRACKET = CHouseElementFactory.token("[");
  IElementType CH_LEFT_PAREN = CHouseElementFactory.token("(");
  IElementType CH_OP_EQ = CHouseElementFactory.token("=");
  IElementType CH_RIGHT_BRACKET = CHouseElementFactory.token("]");
  IElementType CH_RIGHT_PAREN = CHouseElementFactory.token(")");
}
