package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.base.SqlGeneratedParserUtil;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlKeywordTokenType;
import com.intellij.sql.psi.SqlTokens;

import static com.intellij.sql.dialects.db2.Db2Types.*;

/** The helpers that the DB2 rules call which know DB2's own rules. */
public class Db2GeneratedParserUtil extends SqlGeneratedParserUtil {
  /**
   * The arguments of a call: '(' [ DISTINCT | ALL | <<sql92 trim_specification>> ] ( '*' | argument ((',' | FROM) argument)* ) ')'
   * where an argument may be named (name => value) and may carry AS type (CAST).
   */
  public static boolean parseArgumentListTail(PsiBuilder b, int l) {
    if (!nextTokenIs(b, DB2_LEFT_PAREN)) return false;
    boolean r, p;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, DB2_LEFT_PAREN);
    // Once '(' is consumed the rule is pinned: it reports errors but still returns true, so
    // callers do not backtrack.
    p = r; // pin = 1
    // At most one of DISTINCT, ALL or a trim specification; none is required.
    if (!consumeToken(b, DB2_DISTINCT) && !consumeToken(b, DB2_ALL)) Sql92GeneratedParserUtil.trim_specification(b);
    // '(*)' and '()' skip the argument loop, leaving r as the result of consuming '('.
    if (!consumeTokenFast(b, DB2_ASTERISK) && !nextTokenIsFast(b, DB2_RIGHT_PAREN)) {
      r = report_error_(b, argument(b, l + 1));
      // FROM also separates arguments, so TRIM(BOTH ' ' FROM s) reads as two arguments after the
      // trim specification.
      while (r && (consumeToken(b, DB2_COMMA) || consumeToken(b, DB2_FROM))) {
        r = report_error_(b, argument(b, l + 1));
      }
    }
    // ')' is tried even when an argument failed, so the list still closes and the error stays
    // inside it.
    r = p && consumeToken(b, DB2_RIGHT_PAREN) && r;
    // WITHIN GROUP and OVER are looked for only after a closed argument list.
    r = r && call_tail(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ WITHIN GROUP '(' order_by_clause ')' ] [ OVER '(' [ PARTITION BY value, … ] [ order_by_clause [ window_frame ] ] ')' ]
  private static boolean call_tail(PsiBuilder b, int l) {
    boolean r = true;
    if (parseTokens(b, 0, DB2_WITHIN, DB2_GROUP)) {
      r = consumeToken(b, DB2_LEFT_PAREN) && Db2DmlParsing.order_by_clause(b, l + 1) && consumeToken(b, DB2_RIGHT_PAREN);
    }
    if (r && consumeToken(b, DB2_OVER)) {
      r = consumeToken(b, DB2_LEFT_PAREN);
      // The window-clause node opens after '(' and is always done, even for an empty OVER () or a
      // failed part.
      PsiBuilder.Marker m = b.mark();
      if (r && consumeTokens(b, 0, DB2_PARTITION, DB2_BY)) r = Db2GeneratedParser.comma_list(b, l + 1, Db2ExpressionParsing::value_expression);
      // A frame is read only after an ORDER BY and only when ROWS or RANGE follows. A missing
      // ORDER BY leaves r unchanged.
      if (r && Db2DmlParsing.order_by_clause(b, l + 1) && nextTokenIsFast(b, DB2_ROWS, DB2_RANGE)) r = window_frame(b, l + 1);
      m.done(DB2_WINDOW_CLAUSE);
      r = r && consumeToken(b, DB2_RIGHT_PAREN);
    }
    return r;
  }

  // ( ROWS | RANGE ) ( BETWEEN window_bound AND window_bound | window_bound )
  private static boolean window_frame(PsiBuilder b, int l) {
    // Consumes the ROWS or RANGE that the caller checked.
    b.advanceLexer();
    if (!consumeToken(b, DB2_BETWEEN)) return window_bound(b, l + 1);
    return window_bound(b, l + 1) && consumeToken(b, DB2_AND) && window_bound(b, l + 1);
  }

  // UNBOUNDED ( PRECEDING | FOLLOWING ) | CURRENT ROW | value_expression ( PRECEDING | FOLLOWING )
  private static boolean window_bound(PsiBuilder b, int l) {
    if (parseTokens(b, 0, DB2_CURRENT, DB2_ROW)) return true;
    // The offset may only be an integer literal, as in 3 PRECEDING; UNBOUNDED is the other
    // accepted start.
    if (!consumeToken(b, DB2_UNBOUNDED) && !consumeToken(b, DB2_INTEGER_TOKEN)) return false;
    return consumeToken(b, DB2_PRECEDING) || consumeToken(b, DB2_FOLLOWING);
  }

  // [ identifier '=>' ] ( query | value_expression [ AS type_element ] )
  private static boolean argument(PsiBuilder b, int l) {
    // isQueryStart skips leading '(', but a query that starts with '(' is parsed here as a value
    // expression. Only a bare SELECT, WITH or VALUES goes to the query rule.
    if (isQueryStart(b) && !nextTokenIsFast(b, DB2_LEFT_PAREN)) return Db2DmlParsing.any_query_expression(b, l + 1);
    // A named argument is an identifier directly followed by '=>'; the advanceLexer after the
    // reference consumes the '=>'.
    if (b.lookAhead(1) == DB2_OP_ARROW && isIdentifierToken(b)) {
      parseReference(b, l + 1, SqlCompositeElementTypes.SQL_PARAMETER_REFERENCE);
      b.advanceLexer();
    }
    if (!Db2ExpressionParsing.value_expression(b, l + 1)) return false;
    // After AS a type is required; a missing one is reported, but the argument still counts as
    // parsed.
    if (consumeToken(b, DB2_AS)) return report_error_(b, Db2DdlParsing.type_element(b, l + 1));
    return true;
  }

  /**
   * What a value names that is not a column: '*' (all columns), a call of a function that a reserved
   * word names (EXISTS (…)), a parameter marker ('?') or a host variable (':' and a name, no blank between).
   */
  public static boolean parseCustomReferenceExpression(PsiBuilder b, int l) {
    if (nextTokenIsFast(b, DB2_ASTERISK)) {
      PsiBuilder.Marker m = b.mark();
      b.advanceLexer();
      m.done(SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
      return true;
    }
    // A reserved word followed by '(' is read as a call. The markers nest inside out: identifier,
    // then function reference, then the whole call after its arguments.
    if (b.lookAhead(1) == DB2_LEFT_PAREN && reservedKeywordCondition(b, l)) {
      PsiBuilder.Marker m = b.mark();
      PsiBuilder.Marker ref = b.mark();
      PsiBuilder.Marker id = b.mark();
      b.advanceLexer();
      id.done(SqlCompositeElementTypes.SQL_IDENTIFIER);
      ref.done(SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
      boolean r = parseArgumentListTail(b, l + 1);
      m.done(DB2_FUNCTION_CALL);
      return r;
    }
    if (nextTokenIsFast(b, SqlTokens.SQL_QUESTION_MARK)) {
      PsiBuilder.Marker m = b.mark();
      b.advanceLexer();
      m.done(DB2_PARAMETER_MARKER_EXPRESSION);
      return true;
    }
    // rawLookup sees the whitespace that lookAhead skips, so ": x" is not a host variable, while
    // ":x" is.
    if (!nextTokenIsFast(b, SqlTokens.SQL_COLON) || b.rawLookup(1) == SqlTokens.WHITE_SPACE) return false;
    IElementType next = b.lookAhead(1);
    // A keyword is also accepted as the name after ':'.
    if (next != SqlTokens.SQL_IDENT && next != SqlTokens.SQL_IDENT_DELIMITED && !(next instanceof SqlKeywordTokenType)) return false;
    PsiBuilder.Marker m = b.mark();
    b.advanceLexer();
    parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    m.done(DB2_HOST_VARIABLE_EXPRESSION);
    return true;
  }

  /** A target of SET or INTO: a host variable, or a variable, parameter or column. */
  public static boolean parseLValueExpression(PsiBuilder b, int l) {
    // The custom forms are tried first, so '*', '?' and a reserved-word call are also accepted as
    // targets.
    if (parseCustomReferenceExpression(b, l + 1)) return true;
    return parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
  }

  /** An ODBC escape: '{' ( d | t | ts | fn ) … '}'; the rules handle {oj …} themselves. */
  public static boolean parseOdbcSequence(PsiBuilder b, int l) {
    // {oj …} is left to the grammar rules; every other '{' escape is read here.
    if (!nextTokenIsFast(b, DB2_LEFT_CBRACKET) || b.lookAhead(1) == DB2_OJ) return false;
    boolean r, p;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, DB2_GENERIC_ELEMENT, null);
    r = consumeToken(b, DB2_LEFT_CBRACKET);
    p = r; // pin = 1
    // After '{' the rule is pinned: a missing name or value is reported, and '}' is still tried.
    r = r && report_error_(b, consumeIdentifier(b, l + 1));
    r = p && report_error_(b, Db2ExpressionParsing.value_expression(b, l + 1)) && r;
    r = p && consumeToken(b, DB2_RIGHT_CBRACKET) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /** Inside parentheses of a value: a query, or a list of values. */
  public static boolean parseParenContentQorV(PsiBuilder b, int l) {
    if (isQueryStart(b)) return Db2DmlParsing.any_query_expression(b, l + 1);
    return Db2GeneratedParser.comma_list(b, l + 1, Db2ExpressionParsing::value_expression);
  }

  /** Inside parentheses of a table: a query, or a join. */
  public static boolean parseParenContentQorJ(PsiBuilder b, int l) {
    if (isQueryStart(b)) return Db2DmlParsing.any_query_expression(b, l + 1);
    return Db2DmlParsing.join_expression(b, l + 1, -1);
  }

  private static boolean isQueryStart(PsiBuilder b) {
    PsiBuilder.Marker m = b.mark();
    while (consumeTokenFast(b, DB2_LEFT_PAREN)) ;
    boolean r = nextTokenIsFast(b, DB2_SELECT, DB2_WITH, DB2_VALUES);
    m.rollbackTo();
    return r;
  }
}
