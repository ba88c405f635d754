package com.intellij.sql.psi;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * The tokens that every SQL lexer gives: symbols and operators (keyed by their text) and the
 * lexer's own token kinds (keyed by SQL_… names).
 */
public interface SqlCommonTokens {
  IElementType SQL_IDENT = SqlTokenRegistry.getType("SQL_IDENT");
  IElementType SQL_IDENT_DELIMITED = SqlTokenRegistry.getType("SQL_IDENT_DELIMITED");
  IElementType SQL_STRING_TOKEN = SqlTokenRegistry.getType("SQL_STRING_TOKEN", SqlStringLeafTokenType::new);
  IElementType SQL_INTEGER_TOKEN = SqlTokenRegistry.getType("SQL_INTEGER_TOKEN");
  IElementType SQL_FLOAT_TOKEN = SqlTokenRegistry.getType("SQL_FLOAT_TOKEN");
  IElementType SQL_LINE_COMMENT = SqlTokenRegistry.getType("SQL_LINE_COMMENT");
  IElementType SQL_BLOCK_COMMENT = SqlTokenRegistry.getType("SQL_BLOCK_COMMENT");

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
  IElementType SQL_OP_NEQ = SqlTokenRegistry.getType("<>");
  IElementType SQL_OP_CONCAT = SqlTokenRegistry.getType("||");
  IElementType SQL_DOUBLE_COLON = SqlTokenRegistry.getType("::");

  /** A text in custom quotes ($body$ … $body$): the quotes and the text between. */
  IElementType SQL_CUSTOM_LQUOTE = SqlTokenRegistry.getType("SQL_CUSTOM_LQUOTE");
  IElementType SQL_CUSTOM_QUOTED_STRING_TOKEN = SqlTokenRegistry.getType("SQL_CUSTOM_QUOTED_STRING_TOKEN");
  IElementType SQL_CUSTOM_RQUOTE = SqlTokenRegistry.getType("SQL_CUSTOM_RQUOTE");

  /** MySQL's statement end after a DELIMITER statement changed it from ';'. */
  IElementType MYSQL_DELIMITER_TOKEN = SqlTokenRegistry.getType("SQL_MYSQL_DELIMITER");

  /** The tokens that end a statement in every dialect. */
  TokenSet STATEMENT_SEPARATORS = TokenSet.create(SQL_SEMICOLON);
}
