/*
 * Supplies ExaLexer and ExaGeneratedParser through the single INSTANCE, and tells which keyword
 * tokens are reserved.
 */
package com.intellij.sql.dialects.exasol;

import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlKeywordTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

import java.util.Set;

/** The Exaandra dialect: CQL. */
public final class ExaDialect extends SqlLanguageDialect {
  public static final ExaDialect INSTANCE = new ExaDialect();

  private ExaDialect() {
    super("Exaandra");
  }

  @Override
  public boolean isReservedKeyword(IElementType tokenType) {
    // Reserved means a keyword token whose text is in the reserved set; LazyData builds that set
    // on first use, since a nested class is initialised only when first touched.
    return tokenType instanceof SqlKeywordTokenType && LazyData.ourReservedKeywords.contains(tokenType.toString());
  }

  @Override
  public Lexer createLexer() {
    return new ExaLexer();
  }

  @Override
  public PsiParser createParser() {
    return new ExaGeneratedParser(this);
  }

  static class LazyData {
    static final Set<String> ourReservedKeywords = SqlTokenRegistry.getTokens(ExaLexer.CLASSES.reserved);
  }
}
