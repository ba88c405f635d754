/*
 * Describes HSQLDB as one shared dialect: each call hands out a new HsqlLexer or a new
 * HsqlGeneratedParser bound to the dialect, and a token counts as reserved when it is a keyword
 * token whose text form is in a fixed set of words.
 */
package com.intellij.sql.dialects.hsql;

import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlKeywordTokenType;

import java.util.Set;

/** The HSQLDB dialect: its lexer, its parser and the keywords that HSQLDB reserves. */
public final class HsqlDialect extends SqlLanguageDialect {
  /**
   * The only instance, since the constructor is private.
   */
  public static final HsqlDialect INSTANCE = new HsqlDialect();

  /** The words that HSQLDB never takes as names, whatever its name settings. */
  static final Set<String> RESERVED = Set.of(
    "ALL", "AND", "ANY", "AS", "AT", "AVG", "BETWEEN", "BOTH", "BY", "CALL", "CASE", "CAST", "COALESCE", "CONVERT", "CORRESPONDING",
    "COUNT", "CREATE", "CROSS", "DEFAULT", "DISTINCT", "DO", "DROP", "ELSE", "EVERY", "EXCEPT", "EXISTS", "FETCH", "FOR", "FROM",
    "FULL", "GRANT", "GROUP", "GROUPING", "HAVING", "IN", "INNER", "INTERSECT", "INTO", "IS", "JOIN", "LEADING", "LEFT", "LIKE",
    "MAX", "MIN", "NATURAL", "NOT", "NULL", "NULLIF", "ON", "OR", "ORDER", "OUTER", "PRIMARY", "REFERENCES", "RIGHT", "SELECT",
    "SET", "SOME", "STDDEV_POP", "STDDEV_SAMP", "SUM", "TABLE", "THEN", "TO", "TRAILING", "TRIGGER", "UNION", "UNIQUE", "USING",
    "VALUES", "VAR_POP", "VAR_SAMP", "WHEN", "WHERE", "WITH");

  private HsqlDialect() {
    super("HSQLDB");
  }

  @Override
  public boolean isReservedKeyword(IElementType tokenType) {
    // Both tests must hold; the set lookup is case-sensitive, so a keyword token matches only when
    // its toString gives the upper-case word, such as SELECT.
    return tokenType instanceof SqlKeywordTokenType && RESERVED.contains(tokenType.toString());
  }

  @Override
  public Lexer createLexer() {
    return new HsqlLexer();
  }

  @Override
  public PsiParser createParser() {
    // The parser gets this dialect passed on to it.
    return new HsqlGeneratedParser(this);
  }
}
