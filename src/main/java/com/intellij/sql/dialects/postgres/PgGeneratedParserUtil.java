package com.intellij.sql.dialects.postgres;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.PsiElement;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlLazyElementType;
import com.intellij.sql.psi.SqlLazyElementTypeImpl;
import org.jetbrains.annotations.Nullable;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil;
import com.intellij.sql.psi.SqlTokens;

/** The helpers that the PostgreSQL rules call. */
public class PgGeneratedParserUtil extends Sql92GeneratedParserUtil {
  /**
   * At a parameter that has a name: a name followed by what starts a type (a name or a keyword),
   * so "a int" has one and "int" or "double precision" do not.
   */
  public static boolean isNamedParameter(PsiBuilder b, int l) {
    // DOUBLE is excluded because in "double precision" the first word looks like a name followed
    // by a keyword.
    if (!isIdentifierToken(b) || nextTokenIsFast(b, PgTypes.SQL92_DOUBLE)) return false;
    IElementType next = b.lookAhead(1);
    // DEFAULT after a name marks that name as the type, as in "int DEFAULT 0", so it never makes a
    // parameter name.
    return next == SqlTokens.SQL_IDENT || next == SqlTokens.SQL_IDENT_DELIMITED ||
           next instanceof com.intellij.sql.psi.SqlKeywordTokenType && next != PgTypes.PG_DEFAULT;
  }

  /**
   * The body of a plpgsql function or DO block, parsed when it is met: a PL/pgSQL block, where the
   * words that PL/pgSQL reserves are reserved too.
   */
  public static boolean parseCodeBodyImmediately(PsiBuilder b, int l) {
    // This is set on the builder before code_body runs, so the PL/pgSQL words are reserved while
    // the body is parsed.
    EXTRA_RESERVED.set(b, PL_RESERVED);
    return PgPlParsing.code_body(b, l + 1);
  }

  /** The dialect that a lazily parsed body (a chameleon's element) is parsed in: the one it names, its type's, or its file's. */
  public static @Nullable SqlLanguageDialect getLazyDialect(@Nullable PsiElement chameleon) {
    // Returns null when the element, its node or a lazy element type is missing.
    return chameleon != null && chameleon.getNode() != null && chameleon.getNode().getElementType() instanceof SqlLazyElementType type
           ? SqlLazyElementTypeImpl.getDialect(chameleon.getNode(), type) : null;
  }

  private static final TokenSet PL_RESERVED = TokenSet.create(PgTypes.PG_BEGIN, PgTypes.PG_DECLARE, PgTypes.PG_EXECUTE, PgTypes.PG_FOREACH,
                                                              PgTypes.PG_IF, PgTypes.PG_LOOP, PgTypes.PG_STRICT, PgTypes.PG_WHILE);
}
