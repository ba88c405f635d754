package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.base.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlTokens;

import static com.intellij.sql.dialects.sybase.AseTypes.*;

/** The helpers that the Sybase ASE rules call which know ASE's own rules. */
public class AseGeneratedParserUtil extends SqlGeneratedParserUtil {
  /** The arguments of a call: '(' [ DISTINCT | ALL ] ( '*' | value_expression, … ) ')'. */
  public static boolean parseArgumentListTail(PsiBuilder b, int l) {
    if (!nextTokenIs(b, ASE_LEFT_PAREN)) return false;
    boolean r, p;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, ASE_LEFT_PAREN);
    p = r; // pin = 1
    // At most one of DISTINCT or ALL is taken.
    if (!consumeToken(b, ASE_DISTINCT)) consumeToken(b, ASE_ALL);
    // Both '*' and empty parentheses skip the value list. For example, count(*) and getdate() both
    // parse without an error.
    if (!consumeTokenFast(b, ASE_ASTERISK) && !nextTokenIsFast(b, ASE_RIGHT_PAREN)) {
      // report_error_ records a broken list but lets parsing go on to the ')'.
      r = report_error_(b, AseGeneratedParser.comma_list(b, l + 1, AseExpressionParsing::value_expression));
    }
    // p is true here, so the ')' is always looked for. Once '(' is read, the rule returns true
    // even when ')' is missing.
    r = p && consumeToken(b, ASE_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /** A variable (@name, @@name) or a parameter marker ('?'). */
  public static boolean parseCustomReferenceExpression(PsiBuilder b, int l) {
    // The text is null-checked before the prefix test. The '@' prefix covers both @v and
    // @@rowcount, and everything else falls back to the shared rule.
    if (b.getTokenType() == SqlTokens.SQL_IDENT && b.getTokenText() != null && b.getTokenText().startsWith("@")) {
      return parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    }
    return SqlGeneratedParserUtil.parseCustomReferenceExpression(b, l);
  }
}
