/*
 * Provides the token types for DB2 symbols, each looked up in the shared registry by its exact
 * text, next to the keyword and SQL-92 types inherited from the extended interfaces. The integer
 * and float literal types are not looked up here; they point to the general SQL ones.
 */
package com.intellij.sql.dialects.db2;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.sql92.Sql92Types;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * The DB2 tokens: its reserved and other keywords, those of the SQL-92 rules that its grammar
 * builds on, and its symbols.
 */
public interface Db2Tokens extends Db2ReservedKeywords, Db2OptionalKeywords, Sql92Types {
  IElementType DB2_ASTERISK = SqlTokenRegistry.getType("*");
  IElementType DB2_COMMA = SqlTokenRegistry.getType(",");
  IElementType DB2_CONCAT_BARS = SqlTokenRegistry.getType("||");
  IElementType DB2_DIVIDE = SqlTokenRegistry.getType("/");
  IElementType DB2_DOT = SqlTokenRegistry.getType(".");
  /**
   * The two-character ".." is a token of its own, separate from the single "." above.
   */
  IElementType DB2_DOUBLE_DOT = SqlTokenRegistry.getType("..");
  IElementType DB2_LEFT_BRACKET = SqlTokenRegistry.getType("[");
  IElementType DB2_RIGHT_BRACKET = SqlTokenRegistry.getType("]");
  IElementType DB2_LEFT_CBRACKET = SqlTokenRegistry.getType("{");
  IElementType DB2_RIGHT_CBRACKET = SqlTokenRegistry.getType("}");
  IElementType DB2_LEFT_PAREN = SqlTokenRegistry.getType("(");
  IElementType DB2_RIGHT_PAREN = SqlTokenRegistry.getType(")");
  IElementType DB2_MINUS = SqlTokenRegistry.getType("-");
  IElementType DB2_PLUS = SqlTokenRegistry.getType("+");
  IElementType DB2_OP_EQ = SqlTokenRegistry.getType("=");
  IElementType DB2_OP_GE = SqlTokenRegistry.getType(">=");
  IElementType DB2_OP_GT = SqlTokenRegistry.getType(">");
  IElementType DB2_OP_LE = SqlTokenRegistry.getType("<=");
  IElementType DB2_OP_LT = SqlTokenRegistry.getType("<");
  /**
   * "<>" and "!=" below are two spellings of not-equal, so each gets its own type.
   */
  IElementType DB2_OP_NE = SqlTokenRegistry.getType("<>");
  IElementType DB2_OP_NE2 = SqlTokenRegistry.getType("!=");
  IElementType DB2_SEMICOLON = SqlTokenRegistry.getType(";");
  IElementType DB2_COLON = SqlTokenRegistry.getType(":");
  /**
   * "=>" is a symbol of its own, not "=" followed by ">".
   */
  IElementType DB2_OP_ARROW = SqlTokenRegistry.getType("=>");
  /**
   * The literal types are the general SQL ones, so DB2 numbers carry the same types as those of
   * the shared SQL code.
   */
  IElementType DB2_INTEGER_TOKEN = SqlTokens.SQL_INTEGER_TOKEN;
  IElementType DB2_FLOAT_TOKEN = SqlTokens.SQL_FLOAT_TOKEN;
}
