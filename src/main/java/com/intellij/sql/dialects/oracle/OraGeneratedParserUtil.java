/*
 * Oracle-specific parsing helpers that the generated Oracle grammar calls by name. Each takes the
 * builder and nesting level and returns whether it matched. Most first peek at upcoming tokens,
 * using fast lookahead or a throwaway marker that is rolled back. They then either consume a
 * construct under a new marker or decline, so the grammar can try its next alternative. Call
 * arguments flow from parseArgumentListTail through argument for each argument to call_tail, which
 * may reach windowing_clause and window_bound.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.base.SqlGeneratedParserUtil;
import com.intellij.sql.dialects.base.SqlParserUtil;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.util.ObjectUtils;

public class OraGeneratedParserUtil extends SqlGeneratedParserUtil {
  public static boolean parseSimpleRefOrFunction(PsiBuilder b, int l, final GeneratedParserUtilBase.Parser p) {
    // ROWNUM, ROWID and LEVEL are reserved words yet act as columns, so they are consumed as a
    // plain column reference before any function-call parsing.
    if (nextTokenIsFast(b, OraReservedKeywords.ORA_ROWNUM, OraReservedKeywords.ORA_ROWID, OraReservedKeywords.ORA_LEVEL)) return SqlParserUtil.advanceAsRefExpression(b, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);

    // FINAL or RUNNING only start a row-pattern call when the ROW_PATTERN context is on; if the
    // modifier or the call fails, the marker rolls back so the base parser sees the tokens
    // untouched.
    if (nextTokenIsFast(b, OraTypes.ORA_FINAL, OraTypes.ORA_RUNNING) && isOn(b, l, "ROW_PATTERN")) {
      PsiBuilder.Marker m = b.mark();
      if (OraDmlParsing.row_pattern_function_modifier(b, l) && OraDmlParsing.procedure_call_expression(b, l)) {
        m.drop();
        return true;
      }
      m.rollbackTo();
    }

    return SqlGeneratedParserUtil.parseSimpleRefOrFunction(b, l, p);
  }

  /**
   * Returns true when the current '/' is a division operator and false when it stands alone on its
   * line. Walking back over raw tokens, a non-whitespace token before any line break gives true,
   * and reaching the start of input gives false. Once a line break is found, it walks forward,
   * skipping comments: a non-whitespace token on the same line gives true, while a line break or
   * the end of input gives false. For "a / b" the result is true; for "end;\n/\n" it is false.
   */
  public static boolean divOperatorCondition(PsiBuilder b, int l) {
    if (b.getTokenType() != OraTypes.ORA_OP_DIV) return false;

    int k = -1, eo = b.getCurrentOffset();

    while (true) {
      IElementType c = b.rawLookup(k);
      if (c == null) return false;

      int so = b.rawTokenTypeStart(k);

      if (!SqlTokens.WS_TOKENS.contains(c)) {
        return true;
      }
      if (!StringUtil.containsLineBreak(b.getOriginalText().subSequence(so, eo))) {
        k--;
        // The range so..eo covers only whitespace token k; moving eo to its start makes the next
        // range the token before it.
        eo = so;
        continue;
      }

      int k1 = 1, so1 = b.getCurrentOffset();

      while (true) {
        IElementType c1 = b.rawLookup(k1);
        if (c1 == null) return false;

        int eo1 = b.rawTokenTypeStart(k1 + 1);

        // so1 starts at the '/' and jumps past each comment, so comment text is never tested for
        // line breaks.
        if (SqlTokens.COMMENT_TOKENS.contains(c1)) {
          so1 = eo1;
          k1++;
          continue;
        }
        if (!SqlTokens.WS_TOKENS.contains(c1)) {
          return true;
        }
        if (StringUtil.containsLineBreak(b.getOriginalText().subSequence(so1, eo1))) {
          return false;
        }

        so1 = eo1;
        k1++;
      }
    }
  }

  /**
   * Retypes the latest completed marker only when it is a reference; other markers, or none, are
   * left alone. Always returns true so it can sit in a grammar sequence without changing the
   * match.
   */
  public static boolean remapReference(PsiBuilder b, int l, SqlReferenceElementType elementType) {
    PsiBuilderImpl.ProductionMarker n = ObjectUtils.tryCast(b.getLatestDoneMarker(), PsiBuilderImpl.ProductionMarker.class);
    IElementType t = n == null ? null : n.getTokenType();
    if (t instanceof SqlReferenceElementType) n.remapTokenType(elementType);
    return true;
  }

  /**
   * The cast requires the active parser to be an OraParser; the PL context is refreshed from the
   * builder's current state and the call always succeeds.
   */
  public static boolean updateRemapper(PsiBuilder b, int l, final boolean left) {
    ((OraParser)getParser(b)).updatePlContext(b);
    return true;
  }

  /**
   * Hook that refreshes the PL context and hands the marker back unchanged.
   */
  public static final GeneratedParserUtilBase.Hook<?> PL_OFF = (b, marker, frame) -> {
    updateRemapper(b, 0, false);
    return marker;
  };
  /**
   * The arguments of a call: '(' [ DISTINCT | ALL | UNIQUE | <<sql92 trim_specification>> ] ( '*' | argument
   * ((',' | FROM | FOR) argument)* ) ')' where an argument may be named (name => value) and may carry AS type (CAST).
   */
  public static boolean parseArgumentListTail(PsiBuilder b, int l) {
    // The rule is pinned on '(': once it is consumed, errors inside are reported but the method
    // still returns true, so callers do not backtrack out of a started argument list.
    if (!nextTokenIs(b, OraTypes.ORA_LEFT_PAREN)) return false;
    boolean r, p;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, OraTypes.ORA_LEFT_PAREN);
    p = r; // pin = 1
    // A trim specification is tried only when none of DISTINCT, UNIQUE or ALL was consumed.
    if (!consumeToken(b, OraTypes.ORA_DISTINCT) && !consumeToken(b, OraTypes.ORA_UNIQUE) && !consumeToken(b, OraTypes.ORA_ALL)) {
      Sql92GeneratedParserUtil.trim_specification(b);
    }
    // '*' or an immediately closing ')' means no arguments are parsed.
    if (!consumeTokenFast(b, OraTypes.ORA_OP_MUL) && !nextTokenIsFast(b, OraTypes.ORA_RIGHT_PAREN)) {
      r = report_error_(b, argument(b, l + 1));
      // FROM and FOR count as separators like commas, so forms such as TRIM(BOTH 'x' FROM s) parse
      // as an argument list.
      while (r && (consumeToken(b, OraTypes.ORA_COMMA) || consumeToken(b, OraTypes.ORA_FROM) || consumeToken(b, OraTypes.ORA_FOR))) {
        r = report_error_(b, argument(b, l + 1));
      }
    }
    r = p && consumeToken(b, OraTypes.ORA_RIGHT_PAREN) && r;
    // The trailing clauses are tried only when ')' was found and every argument parsed.
    r = r && call_tail(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ WITHIN GROUP '(' order_by_clause ')' ] [ ( RESPECT | IGNORE ) NULLS ] [ OVER ( '(' analytic_clause ')' | identifier ) ]
  private static boolean call_tail(PsiBuilder b, int l) {
    boolean r = true;
    if (parseTokens(b, 0, OraTypes.ORA_WITHIN, OraTypes.ORA_GROUP)) {
      r = consumeToken(b, OraTypes.ORA_LEFT_PAREN) && OraDmlParsing.order_by_clause(b, l + 1) && consumeToken(b, OraTypes.ORA_RIGHT_PAREN);
    }
    // RESPECT NULLS is tried first and IGNORE NULLS only if it fails; neither is required.
    if (r && !parseTokens(b, 0, OraTypes.ORA_RESPECT, OraTypes.ORA_NULLS)) parseTokens(b, 0, OraTypes.ORA_IGNORE, OraTypes.ORA_NULLS);
    if (r && consumeToken(b, OraTypes.ORA_OVER)) {
      // OVER followed by a name refers to a named window instead of an inline specification.
      if (!consumeToken(b, OraTypes.ORA_LEFT_PAREN)) return consumeIdentifier(b, l + 1);
      PsiBuilder.Marker m = b.mark();
      // The partition clause is optional and its result ignored. A windowing clause is read only
      // after an ORDER BY and only when ROWS or RANGE follows. The window marker is closed even
      // when parts fail.
      OraDmlParsing.query_partition_clause(b, l + 1);
      if (OraDmlParsing.order_by_clause(b, l + 1) && nextTokenIsFast(b, OraTypes.ORA_ROWS, OraTypes.ORA_RANGE)) r = windowing_clause(b, l + 1);
      m.done(OraTypes.ORA_WINDOW_CLAUSE);
      r = r && consumeToken(b, OraTypes.ORA_RIGHT_PAREN);
    }
    return r;
  }

  // ( ROWS | RANGE ) ( BETWEEN window_bound AND window_bound | window_bound )
  private static boolean windowing_clause(PsiBuilder b, int l) {
    // Callers have already seen ROWS or RANGE, so that token is skipped without a check.
    b.advanceLexer();
    if (!consumeToken(b, OraTypes.ORA_BETWEEN)) return window_bound(b, l + 1);
    return window_bound(b, l + 1) && consumeToken(b, OraTypes.ORA_AND) && window_bound(b, l + 1);
  }

  // UNBOUNDED ( PRECEDING | FOLLOWING ) | CURRENT ROW | value_expression ( PRECEDING | FOLLOWING )
  private static boolean window_bound(PsiBuilder b, int l) {
    if (parseTokens(b, 0, OraTypes.ORA_CURRENT, OraTypes.ORA_ROW)) return true;
    // Apart from CURRENT ROW, a bound is UNBOUNDED or a non-boolean expression and must end with
    // PRECEDING or FOLLOWING: "5 PRECEDING" matches, "5" alone fails.
    if (!consumeToken(b, OraTypes.ORA_UNBOUNDED) && !OraExpressionParsing.value_expression_no_boolean(b, l + 1)) return false;
    return consumeToken(b, OraTypes.ORA_PRECEDING) || consumeToken(b, OraTypes.ORA_FOLLOWING);
  }

  // [ identifier '=>' ] ( query | value_expression [ AS type_element ] )
  private static boolean argument(PsiBuilder b, int l) {
    // A bare SELECT or WITH starts a subquery argument. A query wrapped in its own parentheses
    // starts with '(' instead and goes through value_expression.
    if (isQueryStart(b) && !nextTokenIsFast(b, OraTypes.ORA_LEFT_PAREN)) return OraDmlParsing.any_query_expression(b, l + 1);
    // For name => value, the name becomes a parameter reference and advanceLexer steps over '=>';
    // both parts are wrapped as a named argument.
    if (b.lookAhead(1) == OraTypes.ORA_OP_ARROW && isIdentifierToken(b)) {
      PsiBuilder.Marker m = b.mark();
      parseReference(b, l + 1, SqlCompositeElementTypes.SQL_PARAMETER_REFERENCE);
      b.advanceLexer();
      boolean r = report_error_(b, OraExpressionParsing.value_expression(b, l + 1));
      m.done(OraTypes.ORA_NAMED_ARGUMENT_EXPRESSION);
      return r;
    }
    if (!OraExpressionParsing.value_expression(b, l + 1)) return false;
    // AS after a value, as in CAST(x AS NUMBER), must be followed by a type.
    if (consumeToken(b, OraTypes.ORA_AS)) return report_error_(b, OraDdlParsing.type_element(b, l + 1));
    return true;
  }

  /** A bind variable: ':' followed by a name or a number, with no blank between. */
  public static boolean parseCustomReferenceExpression(PsiBuilder b, int l) {
    // The raw lookup sees whitespace that normal lookahead skips, so ": name" is rejected while
    // ":name" and ":1" match; keywords are accepted as names.
    if (!nextTokenIsFast(b, SqlTokens.SQL_COLON) || b.rawLookup(1) == SqlTokens.WHITE_SPACE) return false;
    IElementType next = b.lookAhead(1);
    if (next != SqlTokens.SQL_INTEGER_TOKEN && next != SqlTokens.SQL_IDENT && next != SqlTokens.SQL_IDENT_DELIMITED &&
        !(next instanceof com.intellij.sql.psi.SqlKeywordTokenType)) return false;
    PsiBuilder.Marker m = b.mark();
    b.advanceLexer();
    // Only the single token after ':' becomes the identifier, nested inside the bind-variable
    // marker.
    PsiBuilder.Marker name = b.mark();
    b.advanceLexer();
    name.done(SqlCompositeElementTypes.SQL_IDENTIFIER);
    m.done(OraTypes.ORA_BIND_VARIABLE_EXPRESSION);
    return true;
  }

  /** A target of an assignment or of INTO: a bind variable (:v), or a variable or column. */
  public static boolean parseLValueExpression(PsiBuilder b, int l) {
    if (parseCustomReferenceExpression(b, l + 1)) return true;
    return parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
  }

  /** An ODBC escape: '{' ( d | t | ts | fn ) … '}'; the rules handle {oj …} themselves. */
  public static boolean parseOdbcSequence(PsiBuilder b, int l) {
    // {oj …} is declined here so the grammar's own rules parse it.
    if (!nextTokenIsFast(b, OraTypes.ORA_LEFT_BRACE) || b.lookAhead(1) == OraTypes.ORA_OJ) return false;
    boolean r, p;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, OraTypes.ORA_GENERIC_ELEMENT, null);
    r = consumeToken(b, OraTypes.ORA_LEFT_BRACE);
    p = r; // pin = 1
    // Pinned on '{', so a missing name, value or '}' is reported while the construct still counts
    // as matched.
    r = r && report_error_(b, consumeIdentifier(b, l + 1));
    r = p && report_error_(b, OraExpressionParsing.value_expression(b, l + 1)) && r;
    r = p && consumeToken(b, OraTypes.ORA_RIGHT_BRACE) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /** Inside parentheses of a value: a query, or a list of values. */
  public static boolean parseParenContentQorV(PsiBuilder b, int l) {
    if (isQueryStart(b)) return OraDmlParsing.any_query_expression(b, l + 1);
    return OraGeneratedParser.comma_list(b, l + 1, OraExpressionParsing::value_expression);
  }

  /** Inside parentheses of a table: a query, or a join. */
  public static boolean parseParenContentQorJ(PsiBuilder b, int l) {
    if (isQueryStart(b)) return OraDmlParsing.any_query_expression(b, l + 1);
    return OraDmlParsing.join_expression(b, l + 1, -1);
  }

  private static boolean isQueryStart(PsiBuilder b) {
    // Consumes any number of '(' and then rolls back, so nothing is consumed: "((SELECT" gives
    // true and "(1" gives false.
    PsiBuilder.Marker m = b.mark();
    while (consumeTokenFast(b, OraTypes.ORA_LEFT_PAREN)) ;
    boolean r = nextTokenIsFast(b, OraTypes.ORA_SELECT, OraTypes.ORA_WITH);
    m.rollbackTo();
    return r;
  }
}
