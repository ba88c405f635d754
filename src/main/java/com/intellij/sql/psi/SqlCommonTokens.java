package com.intellij.sql.psi;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * The tokens that every SQL lexer gives: symbols and operators (keyed by their text) and the
 * lexer's own token kinds (keyed by SQL_… names).
 */
public interface SqlCommonTokens {
  /**
   * Token kinds with no text of their own are keyed by SQL_ names. The highlighter counts such a
   * name as an operator only when it starts with SQL_OP_.
   */
  IElementType SQL_IDENT = SqlTokenRegistry.getType("SQL_IDENT");
  IElementType SQL_IDENT_DELIMITED = SqlTokenRegistry.getType("SQL_IDENT_DELIMITED");
  /**
   * Made as a SqlStringLeafTokenType, which the highlighter colors as a string by its class, not
   * by a map entry.
   */
  IElementType SQL_STRING_TOKEN = SqlTokenRegistry.getType("SQL_STRING_TOKEN", SqlStringLeafTokenType::new);
  IElementType SQL_INTEGER_TOKEN = SqlTokenRegistry.getType("SQL_INTEGER_TOKEN");
  IElementType SQL_FLOAT_TOKEN = SqlTokenRegistry.getType("SQL_FLOAT_TOKEN");
  IElementType SQL_LINE_COMMENT = SqlTokenRegistry.getType("SQL_LINE_COMMENT");
  IElementType SQL_BLOCK_COMMENT = SqlTokenRegistry.getType("SQL_BLOCK_COMMENT");

  /**
   * Signs are keyed by their text, so "," here and the "," a lexer registers are the same key.
   */
  IElementType SQL_COMMA = SqlTokenRegistry.getType(",");
  IElementType SQL_SEMICOLON = SqlTokenRegistry.getType(";");
  IElementType SQL_PERIOD = SqlTokenRegistry.getType(".");
  IElementType SQL_LEFT_PAREN = SqlTokenRegistry.getType("(");
  IElementType SQL_RIGHT_PAREN = SqlTokenRegistry.getType(")");
  IElementType SQL_QUESTION_MARK = SqlTokenRegistry.getType("?");
  IElementType SQL_COLON = SqlTokenRegistry.getType(":");
  IElementType SQL_OP_MUL = SqlTokenRegistry.getType("*");
  IElementType SQL_OP_PLUS = SqlTokenRegistry.getType("+");
  IElementType SQL_OP_MINUS = SqlTokenRegistry.getType("-");
  IElementType SQL_OP_DIV = SqlTokenRegistry.getType("/");
  IElementType SQL_OP_EQ = SqlTokenRegistry.getType("=");
  IElementType SQL_OP_LT = SqlTokenRegistry.getType("<");
  IElementType SQL_OP_GT = SqlTokenRegistry.getType(">");
  IElementType SQL_OP_LE = SqlTokenRegistry.getType("<=");
  IElementType SQL_OP_GE = SqlTokenRegistry.getType(">=");
  /**
   * The spellings "<>", "!=" and "^=" are three distinct tokens, not one.
   */
  IElementType SQL_OP_NEQ = SqlTokenRegistry.getType("<>");
  IElementType SQL_OP_CONCAT = SqlTokenRegistry.getType("||");
  IElementType SQL_DOUBLE_COLON = SqlTokenRegistry.getType("::");
  IElementType SQL_LEFT_BRACKET = SqlTokenRegistry.getType("[");
  IElementType SQL_OP_NEQ2 = SqlTokenRegistry.getType("!=");
  IElementType SQL_OP_NEQ3 = SqlTokenRegistry.getType("^=");
  IElementType SQL_OP_NOT_LT = SqlTokenRegistry.getType("!<");
  IElementType SQL_OP_NOT_GT = SqlTokenRegistry.getType("!>");
  IElementType SQL_OP_NOT2 = SqlTokenRegistry.getType("!");
  /**
   * "~" is keyed by its text for inversion, so bitwise not, below, is keyed by a name to stay a
   * token of its own.
   */
  IElementType SQL_OP_INVERT = SqlTokenRegistry.getType("~");
  /** Where a dialect tells bitwise not from the inversion its lexer gives as ~. */
  IElementType SQL_OP_BITWISE_NOT = SqlTokenRegistry.getType("SQL_OP_BITWISE_NOT");
  IElementType SQL_OP_MODULO = SqlTokenRegistry.getType("%");
  IElementType SQL_OP_BITWISE_AND = SqlTokenRegistry.getType("&");
  IElementType SQL_OP_BITWISE_OR = SqlTokenRegistry.getType("|");
  IElementType SQL_OP_BITWISE_XOR = SqlTokenRegistry.getType("^");
  /**
   * "&&" is keyed by text, but logical OR is keyed by name because "||" is already concatenation's
   * text. For the same reason, xor-assignment is named because "^=" is SQL_OP_NEQ3's text.
   */
  IElementType SQL_OP_LOGICAL_AND = SqlTokenRegistry.getType("&&");
  /** || where a dialect takes it for OR rather than concatenation. */
  IElementType SQL_OP_LOGICAL_OR = SqlTokenRegistry.getType("SQL_OP_LOGICAL_OR");
  IElementType SQL_OP_LEFT_SHIFT = SqlTokenRegistry.getType("<<");
  IElementType SQL_OP_RIGHT_SHIFT = SqlTokenRegistry.getType(">>");
  IElementType SQL_OP_NULLSAFE_EQ = SqlTokenRegistry.getType("<=>");
  IElementType SQL_OP_EQEQ = SqlTokenRegistry.getType("==");
  IElementType SQL_OP_ASSIGN = SqlTokenRegistry.getType(":=");
  IElementType SQL_OP_DIV_INT = SqlTokenRegistry.getType("//");
  IElementType SQL_OP_PLUS_EQ = SqlTokenRegistry.getType("+=");
  IElementType SQL_OP_MINUS_EQ = SqlTokenRegistry.getType("-=");
  IElementType SQL_OP_MUL_EQ = SqlTokenRegistry.getType("*=");
  IElementType SQL_OP_DIV_EQ = SqlTokenRegistry.getType("/=");
  IElementType SQL_OP_MODULO_EQ = SqlTokenRegistry.getType("%=");
  IElementType SQL_OP_BITWISE_AND_EQ = SqlTokenRegistry.getType("&=");
  IElementType SQL_OP_BITWISE_OR_EQ = SqlTokenRegistry.getType("|=");
  /** ^= where a dialect takes it for xor-assignment rather than not-equal. */
  IElementType SQL_OP_BITWISE_XOR_EQ = SqlTokenRegistry.getType("SQL_OP_BITWISE_XOR_EQ");
  /** The not-equal signs written with white space inside (< >, ! =, ^ =), as Oracle's lexer gives them. */
  IElementType SQL_OP_NEQ_WS = SqlTokenRegistry.getType("SQL_OP_NEQ_WS");
  /**
   * Like SQL_OP_NEQ_WS, these are keyed by name, since the white space inside varies their text.
   */
  IElementType SQL_OP_NEQ2_WS = SqlTokenRegistry.getType("SQL_OP_NEQ2_WS");
  IElementType SQL_OP_NEQ3_WS = SqlTokenRegistry.getType("SQL_OP_NEQ3_WS");
  /** A string or quoted name whose closing quote is missing. */
  IElementType SQL_UNCLOSED_TOKEN = SqlTokenRegistry.getType("SQL_UNCLOSED_TOKEN");
  /**
   * Keyed by text like the common signs, so any dialect's "@", "#" or "!!" has this key.
   */
  IElementType PG_OP_ABS = SqlTokenRegistry.getType("@");
  IElementType PG_OP_BITWISE_XOR = SqlTokenRegistry.getType("#");
  IElementType PG_OP_PRIME = SqlTokenRegistry.getType("!!");
  /** A PostgreSQL operator of the user's: a run of operator characters that names no built-in one. */
  IElementType PG_OP_CUSTOM = SqlTokenRegistry.getType("SQL_PG_OP_CUSTOM");
  /**
   * Keyed by its whole text "(+)", apart from "(", "+" and ")".
   */
  IElementType ORA_OP_JOIN = SqlTokenRegistry.getType("(+)");
  IElementType ORA_POWER = SqlTokenRegistry.getType("**");
  /** SQL*Plus's statement ends: a line of its own holding '/', '.', or the delimiter SET SQLTERMINATOR names. */
  IElementType ORAP_SLASH_DELIMITER_TOKEN = SqlTokenRegistry.getType("SQL_ORAP_SLASH_DELIMITER");
  IElementType ORAP_DELIMITER_TOKEN = SqlTokenRegistry.getType("SQL_ORAP_DELIMITER");
  IElementType ORAP_BIG_DELIMITER_TOKEN = SqlTokenRegistry.getType("SQL_ORAP_BIG_DELIMITER");
  /** The rows of COPY … FROM STDIN, after the statement. */
  IElementType SQL_RAW_INPUT = SqlTokenRegistry.getType("SQL_RAW_INPUT");
  /** Vertica's cast that gives null where the value doesn't convert (::!). */
  IElementType VERT_FAIL_CAST = SqlTokenRegistry.getType("::!");

  /** A text in custom quotes ($body$ … $body$): the quotes and the text between. */
  IElementType SQL_CUSTOM_LQUOTE = SqlTokenRegistry.getType("SQL_CUSTOM_LQUOTE");
  /**
   * The highlighter colors both quotes and the text between them as a string.
   */
  IElementType SQL_CUSTOM_QUOTED_STRING_TOKEN = SqlTokenRegistry.getType("SQL_CUSTOM_QUOTED_STRING_TOKEN");
  IElementType SQL_CUSTOM_RQUOTE = SqlTokenRegistry.getType("SQL_CUSTOM_RQUOTE");

  /** MySQL's statement end after a DELIMITER statement changed it from ';'. */
  IElementType MYSQL_DELIMITER_TOKEN = SqlTokenRegistry.getType("SQL_MYSQL_DELIMITER");

  /** The tokens that end a statement in every dialect. */
  TokenSet STATEMENT_SEPARATORS = TokenSet.create(SQL_SEMICOLON);
}
