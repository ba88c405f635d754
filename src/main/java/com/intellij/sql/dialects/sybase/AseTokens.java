/*
 * Collects the dialect's token types in one interface that AseTypes extends, so a grammar rule can
 * name any reserved keyword, optional keyword, SQL-92 type or symbol by its simple name. Each
 * symbol constant here is the type that SqlTokenRegistry.getType gives for its literal text. The
 * two numeric tokens are not looked up by text at all: they are the shared SqlTokens constants.
 */
package com.intellij.sql.dialects.sybase;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.sql92.Sql92Types;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * The Sybase ASE tokens: its reserved and other keywords, those of the SQL-92 rules that its
 * grammar builds on, and its symbols (T-SQL's outer joins '*=' and '=*', '!<', '!>', bit operators, '$' of money).
 */
public interface AseTokens extends AseReservedKeywords, AseOptionalKeywords, Sql92Types {
  IElementType ASE_ASTERISK = SqlTokenRegistry.getType("*");
  IElementType ASE_BW_AND = SqlTokenRegistry.getType("&");
  IElementType ASE_BW_OR = SqlTokenRegistry.getType("|");
  IElementType ASE_BW_XOR = SqlTokenRegistry.getType("^");
  IElementType ASE_COMMA = SqlTokenRegistry.getType(",");
  IElementType ASE_CONCAT_BARS = SqlTokenRegistry.getType("||");
  IElementType ASE_DIVIDE = SqlTokenRegistry.getType("/");
  IElementType ASE_DOLLAR = SqlTokenRegistry.getType("$");
  IElementType ASE_LEFT_CBRACKET = SqlTokenRegistry.getType("{");
  IElementType ASE_LEFT_PAREN = SqlTokenRegistry.getType("(");
  IElementType ASE_MINUS = SqlTokenRegistry.getType("-");
  IElementType ASE_MODULO = SqlTokenRegistry.getType("%");
  IElementType ASE_OP_EQ = SqlTokenRegistry.getType("=");
  /**
   * "=*" and "*=" are registered as whole texts, separate from "=" and "*", so the rules see an
   * old-style outer join as a single operator token.
   */
  IElementType ASE_OP_EQ_MUL = SqlTokenRegistry.getType("=*");
  IElementType ASE_OP_GE = SqlTokenRegistry.getType(">=");
  IElementType ASE_OP_GT = SqlTokenRegistry.getType(">");
  IElementType ASE_OP_LE = SqlTokenRegistry.getType("<=");
  IElementType ASE_OP_LT = SqlTokenRegistry.getType("<");
  IElementType ASE_OP_MUL_EQ = SqlTokenRegistry.getType("*=");
  IElementType ASE_OP_NE = SqlTokenRegistry.getType("<>");
  /**
   * "<>" and "!=" are two distinct types, so a rule that means inequality has to accept both.
   */
  IElementType ASE_OP_NE2 = SqlTokenRegistry.getType("!=");
  IElementType ASE_OP_NGT = SqlTokenRegistry.getType("!>");
  IElementType ASE_OP_NLT = SqlTokenRegistry.getType("!<");
  IElementType ASE_PLUS = SqlTokenRegistry.getType("+");
  IElementType ASE_RIGHT_CBRACKET = SqlTokenRegistry.getType("}");
  IElementType ASE_RIGHT_PAREN = SqlTokenRegistry.getType(")");
  IElementType ASE_SEMICOLON = SqlTokenRegistry.getType(";");
  /**
   * These two are aliases, not lookups: the dialect's integer and float tokens are the very same
   * objects as SqlTokens.SQL_INTEGER_TOKEN and SqlTokens.SQL_FLOAT_TOKEN, so code that tests for
   * the shared types also matches them.
   */
  IElementType ASE_FLOAT_TOKEN = SqlTokens.SQL_FLOAT_TOKEN;
  IElementType ASE_INTEGER_TOKEN = SqlTokens.SQL_INTEGER_TOKEN;
}
