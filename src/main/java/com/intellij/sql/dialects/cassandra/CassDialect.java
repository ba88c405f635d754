/*
 * Defines the CQL dialect as one shared instance. It creates a fresh CassLexer or
 * CassGeneratedParser on each request and decides which keyword tokens are reserved.
 */
package com.intellij.sql.dialects.cassandra;

import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlKeywordTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

import java.util.Set;

/** The Cassandra dialect: CQL. */
public final class CassDialect extends SqlLanguageDialect {
  public static final CassDialect INSTANCE = new CassDialect();

  private CassDialect() {
    super("Cassandra");
  }

  @Override
  public boolean isReservedKeyword(IElementType tokenType) {
    return tokenType instanceof SqlKeywordTokenType && LazyData.ourReservedKeywords.contains(tokenType.toString());
  }

  @Override
  public Lexer createLexer() {
    return new CassLexer();
  }

  @Override
  public PsiParser createParser() {
    return new CassGeneratedParser(this);
  }

  /**
   * The reserved-word set lives in this holder, so it is built when isReservedKeyword first
   * touches it rather than when the dialect loads. Tokens are looked up by their toString text.
   */
  static class LazyData {
    static final Set<String> ourReservedKeywords = SqlTokenRegistry.getTokens(CassLexer.CLASSES.reserved);
  }
}
