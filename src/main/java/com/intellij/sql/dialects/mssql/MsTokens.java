package com.intellij.sql.dialects.mssql;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.sql92.Sql92Types;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * The SQL Server tokens: its reserved and other keywords, those of the SQL-92 rules that its
 * grammar builds on, and its symbols.
 */
public interface MsTokens extends MsReservedKeywords, MsOptionalKeywords, Sql92Types {
  /**
   * Symbols are looked up by the same text the lexer's operator list uses. The integer token is
   * the shared one, not a dialect type.
   */
  IElementType MSSQL_COMMA = SqlTokenRegistry.getType(",");
  IElementType MSSQL_DOLLAR = SqlTokenRegistry.getType("$");
  IElementType MSSQL_DOUBLE_COLON = SqlTokenRegistry.getType("::");
  IElementType MSSQL_LEFT_PAREN = SqlTokenRegistry.getType("(");
  IElementType MSSQL_RIGHT_PAREN = SqlTokenRegistry.getType(")");
  IElementType MSSQL_OP_EQ = SqlTokenRegistry.getType("=");
  IElementType MSSQL_SEMICOLON = SqlTokenRegistry.getType(";");
  IElementType MSSQL_INTEGER_TOKEN = SqlTokens.SQL_INTEGER_TOKEN;
}
