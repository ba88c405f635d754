/*
 * Defines the Greenplum dialect on top of PostgreSQL's, answering keyword questions from token
 * sets built from GPlumTypes.
 */
package com.intellij.sql.dialects.greenplum;

import com.intellij.database.Dbms;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.base.TokenClasses;
import com.intellij.sql.dialects.postgres.PgDialect;
import com.intellij.sql.psi.SqlKeywordTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

/** Greenplum: PostgreSQL's dialect with Greenplum's keywords and node types. */
public class GPlumDialect extends PgDialect {
  public static final GPlumDialect INSTANCE = new GPlumDialect();

  public GPlumDialect() {
    super("Greenplum");
  }

  @NotNull
  @Override
  public Dbms getDbms() {
    return Dbms.GREENPLUM;
  }

  @Override
  public boolean isReservedKeyword(IElementType tokenType) {
    // A token counts as reserved only if it is a keyword type and its string form is among the
    // reserved names gathered from GPlumTypes.
    return tokenType instanceof SqlKeywordTokenType && LazyData.ourReservedKeywords.contains(tokenType.toString());
  }

  @NotNull
  @Override
  public Set<String> getKeywords() {
    return LazyData.ourKeywords;
  }

  @NotNull
  @Override
  public Set<String> getReservedKeywords() {
    return LazyData.ourReservedKeywords;
  }

  /**
   * The JVM initializes this nested holder on first use, so the token sets are built the first
   * time a keyword method runs, not when the dialect is created.
   */
  private static class LazyData {
    static final TokenClasses ourClasses = new TokenClasses(GPlumTypes.class);
    static final Set<String> ourKeywords = SqlTokenRegistry.getTokens(ourClasses.all);
    static final Set<String> ourReservedKeywords = SqlTokenRegistry.getTokens(ourClasses.reserved);
  }
}
