package com.intellij.sql.dialects.postgres;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil;
import com.intellij.sql.psi.SqlTokens;

/** The helpers that the PostgreSQL rules call. */
public class PgGeneratedParserUtil extends Sql92GeneratedParserUtil {
  /**
   * At a parameter that has a name: a name followed by what starts a type (a name or a keyword),
   * so "a int" has one and "int" or "double precision" do not.
   */
  public static boolean isNamedParameter(PsiBuilder b, int l) {
    if (!isIdentifierToken(b) || nextTokenIsFast(b, PgTypes.SQL92_DOUBLE)) return false;
    IElementType next = b.lookAhead(1);
    return next == SqlTokens.SQL_IDENT || next == SqlTokens.SQL_IDENT_DELIMITED ||
           next instanceof com.intellij.sql.psi.SqlKeywordTokenType && next != PgTypes.PG_DEFAULT;
  }
}
