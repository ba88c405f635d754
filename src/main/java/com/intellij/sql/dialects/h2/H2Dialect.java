/*
 * Defines the H2 dialect as one shared instance. It builds a new H2Lexer and H2GeneratedParser on
 * each request. It treats a token as reserved only when it is a keyword token whose string form is
 * in RESERVED.
 */
package com.intellij.sql.dialects.h2;

import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlKeywordTokenType;

import java.util.Set;

/** The H2 dialect: its lexer, its parser and the keywords that H2 reserves. */
public final class H2Dialect extends SqlLanguageDialect {
  /**
   * The only instance, because the constructor is private, so every caller shares it.
   */
  public static final H2Dialect INSTANCE = new H2Dialect();

  /** The words that H2 never takes as names. */
  static final Set<String> RESERVED = Set.of(
    "ALL", "AND", "ANY", "ARRAY", "AS", "ASYMMETRIC", "AUTHORIZATION", "BETWEEN", "BOTH", "CASE", "CAST", "CHECK", "CONSTRAINT",
    "CROSS", "CURRENT_CATALOG", "CURRENT_DATE", "CURRENT_PATH", "CURRENT_ROLE", "CURRENT_SCHEMA", "CURRENT_TIME",
    "CURRENT_TIMESTAMP", "CURRENT_USER", "DAY", "DEFAULT", "DISTINCT", "ELSE", "END", "EXCEPT", "EXISTS", "FALSE", "FETCH", "FOR",
    "FOREIGN", "FROM", "FULL", "GROUP", "GROUPS", "HAVING", "HOUR", "IF", "ILIKE", "IN", "INNER", "INTERSECT", "INTERVAL", "IS",
    "JOIN", "KEY", "LEADING", "LEFT", "LIKE", "LIMIT", "LOCALTIME", "LOCALTIMESTAMP", "MINUS", "MINUTE", "MONTH", "NATURAL", "NOT",
    "NULL", "OFFSET", "ON", "OR", "ORDER", "OVER", "PARTITION", "PRIMARY", "QUALIFY", "RANGE", "REGEXP", "RIGHT", "ROW", "ROWNUM",
    "ROWS", "SECOND", "SELECT", "SESSION_USER", "SET", "SOME", "SYMMETRIC", "SYSTEM_USER", "TABLE", "TO", "TOP", "TRAILING", "TRUE",
    "UESCAPE", "UNION", "UNIQUE", "UNKNOWN", "USER", "USING", "VALUE", "VALUES", "WHEN", "WHERE", "WINDOW", "WITH", "YEAR", "_ROWID_");

  private H2Dialect() {
    super("H2");
  }

  @Override
  public boolean isReservedKeyword(IElementType tokenType) {
    // Both tests must hold: a token that is not a keyword token is never reserved, and neither is
    // a keyword token whose string form is missing from RESERVED.
    return tokenType instanceof SqlKeywordTokenType && RESERVED.contains(tokenType.toString());
  }

  @Override
  public Lexer createLexer() {
    return new H2Lexer();
  }

  @Override
  public PsiParser createParser() {
    return new H2GeneratedParser(this);
  }
}
