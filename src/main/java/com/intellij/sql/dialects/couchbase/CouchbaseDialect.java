/*
 * The Couchbase (N1QL) dialect as a single shared instance: it hands out the Couchbase lexer and
 * generated parser, and it decides reserved words from the lexer's reserved token class.
 */
package com.intellij.sql.dialects.couchbase;

import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlKeywordTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

import java.util.Set;

/** The Couchbase dialect: N1QL. */
public final class CouchbaseDialect extends SqlLanguageDialect {
  /**
   * The only instance, since the constructor is private.
   */
  public static final CouchbaseDialect INSTANCE = new CouchbaseDialect();

  private CouchbaseDialect() {
    super("Couchbase");
  }

  @Override
  public boolean isReservedKeyword(IElementType tokenType) {
    // Only keyword token types count, and then only when their string form is in the reserved set;
    // identifiers and other tokens give false.
    return tokenType instanceof SqlKeywordTokenType && LazyData.ourReservedKeywords.contains(tokenType.toString());
  }

  @Override
  public Lexer createLexer() {
    return new CouchbaseLexer();
  }

  @Override
  public PsiParser createParser() {
    return new CouchbaseGeneratedParser(this);
  }

  /**
   * The reserved set is built from the lexer's reserved token class when isReservedKeyword first
   * reads this holder, by the JVM's lazy class initialization, and not when the dialect is
   * created.
   */
  static class LazyData {
    static final Set<String> ourReservedKeywords = SqlTokenRegistry.getTokens(CouchbaseLexer.CLASSES.reserved);
  }
}
