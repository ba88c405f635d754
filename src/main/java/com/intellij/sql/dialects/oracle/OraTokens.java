/*
 * Gathers the Oracle token types under one interface: keywords and SQL-92 types arrive through the
 * extended interfaces, and the symbols and literals are added here. Each symbol is fetched from
 * SqlTokenRegistry by the same spelling that _OraLexer lists, but the lexer's '&' and '|' get no
 * constant.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.sql92.Sql92Types;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * The Oracle tokens: its reserved and other keywords, those of the SQL-92 rules that its grammar
 * builds on, and its symbols (the spaced comparisons, "< =" and the like, are the lexer's own).
 */
public interface OraTokens extends OraReservedKeywords, OraOptionalKeywords, Sql92Types {
  /**
   * The string, not the constant's name, selects the registered type.
   */
  IElementType ORA_COMMA = SqlTokenRegistry.getType(",");
  IElementType ORA_DOT = SqlTokenRegistry.getType(".");
  IElementType ORA_SEMICOLON = SqlTokenRegistry.getType(";");
  IElementType ORA_LEFT_PAREN = SqlTokenRegistry.getType("(");
  IElementType ORA_RIGHT_PAREN = SqlTokenRegistry.getType(")");
  IElementType ORA_LEFT_BRACKET = SqlTokenRegistry.getType("[");
  IElementType ORA_RIGHT_BRACKET = SqlTokenRegistry.getType("]");
  IElementType ORA_LEFT_BRACE = SqlTokenRegistry.getType("{");
  IElementType ORA_RIGHT_BRACE = SqlTokenRegistry.getType("}");
  /**
   * PL/SQL assignment, x := 1, a token apart from ':' and '='.
   */
  IElementType ORA_OP_ASSIGN = SqlTokenRegistry.getType(":=");
  IElementType ORA_OP_AT = SqlTokenRegistry.getType("@");
  IElementType ORA_OP_BITWISE_XOR = SqlTokenRegistry.getType("^");
  /**
   * '||' concatenates, as in a || b.
   */
  IElementType ORA_OP_CONCAT = SqlTokenRegistry.getType("||");
  IElementType ORA_OP_DIV = SqlTokenRegistry.getType("/");
  IElementType ORA_OP_DOLLAR = SqlTokenRegistry.getType("$");
  IElementType ORA_OP_EQ = SqlTokenRegistry.getType("=");
  IElementType ORA_OP_GE = SqlTokenRegistry.getType(">=");
  IElementType ORA_OP_GT = SqlTokenRegistry.getType(">");
  IElementType ORA_OP_LE = SqlTokenRegistry.getType("<=");
  IElementType ORA_OP_LT = SqlTokenRegistry.getType("<");
  IElementType ORA_OP_MINUS = SqlTokenRegistry.getType("-");
  IElementType ORA_OP_MODULO = SqlTokenRegistry.getType("%");
  IElementType ORA_OP_MUL = SqlTokenRegistry.getType("*");
  /**
   * Not-equal has four spellings, <>, !=, ^= and ~=, and each has its own constant.
   */
  IElementType ORA_OP_NEQ = SqlTokenRegistry.getType("<>");
  IElementType ORA_OP_NEQ2 = SqlTokenRegistry.getType("!=");
  IElementType ORA_OP_NEQ3 = SqlTokenRegistry.getType("^=");
  IElementType ORA_OP_NEQ4 = SqlTokenRegistry.getType("~=");
  IElementType ORA_OP_PLUS = SqlTokenRegistry.getType("+");
  IElementType ORA_OP_QUESTION = SqlTokenRegistry.getType("?");
  IElementType ORA_POWER = SqlTokenRegistry.getType("**");
  /**
   * The outer-join mark, as in b.id(+), is one three-character token, listed in _OraLexer ahead of
   * '('.
   */
  IElementType ORA_ORA_JOIN_OPERATOR = SqlTokenRegistry.getType("(+)");
  IElementType ORA_OP_ARROW = SqlTokenRegistry.getType("=>");
  IElementType ORA_COLON = SqlTokenRegistry.getType(":");
  IElementType ORA_DOUBLE_DOT = SqlTokenRegistry.getType("..");
  /**
   * Brackets of a PL/SQL label, <<outer>>.
   */
  IElementType ORA_LABEL_START = SqlTokenRegistry.getType("<<");
  IElementType ORA_LABEL_END = SqlTokenRegistry.getType(">>");
  /**
   * Literals reuse the shared SqlTokens types, so a check against SqlTokens.SQL_STRING_TOKEN also
   * matches an Oracle string.
   */
  IElementType ORA_INTEGER_TOKEN = SqlTokens.SQL_INTEGER_TOKEN;
  IElementType ORA_FLOAT_TOKEN = SqlTokens.SQL_FLOAT_TOKEN;
  IElementType ORA_STRING_TOKEN = SqlTokens.SQL_STRING_TOKEN;
  /**
   * Fetched by a name, not a spelling: one for each two-character comparison above, >=, <=, !=,
   * ^=, ~= and <>.
   */
  IElementType ORA_SQL_OP_GE_WS = SqlTokenRegistry.getType("SQL_OP_GE_WS");
  IElementType ORA_SQL_OP_LE_WS = SqlTokenRegistry.getType("SQL_OP_LE_WS");
  IElementType ORA_SQL_OP_NEQ2_WS = SqlTokenRegistry.getType("SQL_OP_NEQ2_WS");
  IElementType ORA_SQL_OP_NEQ3_WS = SqlTokenRegistry.getType("SQL_OP_NEQ3_WS");
  IElementType ORA_SQL_OP_NEQ4_WS = SqlTokenRegistry.getType("SQL_OP_NEQ4_WS");
  IElementType ORA_SQL_OP_NEQ_WS = SqlTokenRegistry.getType("SQL_OP_NEQ_WS");
}
