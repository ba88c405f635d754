/*
 * Ties the SQL92 dialect name to its own lexer and generated parser. It decides whether a token is
 * a reserved keyword by looking its name up in a set built once from the dialect's token classes.
 */
package com.intellij.sql.dialects.sql92;

import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.base.TokenClasses;
import com.intellij.sql.psi.SqlKeywordTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

import java.util.Set;

/** The SQL-92 dialect. */
public final class Sql92Dialect extends SqlLanguageDialect {
  /**
   * This is the only instance, because the constructor is private.
   */
  public static final Sql92Dialect INSTANCE = new Sql92Dialect();

  private Sql92Dialect() {
    super("SQL92");
  }

  @Override
  public boolean isReservedKeyword(IElementType tokenType) {
    // Only keyword token types can be reserved, and the match is made on the token's string form.
    return tokenType instanceof SqlKeywordTokenType && LazyData.ourReservedKeywords.contains(tokenType.toString());
  }

  @Override
  public Lexer createLexer() {
    return new Sql92Lexer();
  }

  @Override
  public PsiParser createParser() {
    return new Sql92GeneratedParser(this);
  }

  /**
   * Java initializes this holder on its first use, so the sets are built when isReservedKeyword
   * first runs, not when the dialect class loads.
   */
  static class LazyData {
    /** SQL-92's keywords with the reserved words that its own lexer reads beyond the shared list. */
    interface Keywords extends Sql92Types, Sql92LexerReservedKeywords {
    }

    static final TokenClasses ourClasses =
      new TokenClasses(Keywords.class, Sql92LexerReservedKeywords.class, Sql92OptionalKeywords.class);
    static final Set<String> ourReservedKeywords = SqlTokenRegistry.getTokens(ourClasses.reserved);
  }
}
