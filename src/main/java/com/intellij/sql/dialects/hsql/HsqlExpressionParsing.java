/*
 * Parses HSQL expressions into a PSI tree. root_expr reads one primary operand: unary NOT or sign,
 * CASE, INTERVAL, NEXT/CURRENT VALUE FOR, parenthesized content, an ODBC sequence, a literal, or a
 * reference or function call. root_expr_0 then loops over infix and postfix operators, and the
 * integer _p decides which operators may still bind at the current depth. Each right operand is a
 * recursive root_expr call with a higher _p, so tighter operators nest below looser ones and
 * operators of equal priority chain to the left. The smaller rules supply the pieces that loop
 * uses: keyword sequences such as NOT BETWEEN or IS NOT DISTINCT FROM, literal kinds, CASE bodies
 * with their recovery predicate, and row element lists.
 */
package com.intellij.sql.dialects.hsql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.dialects.base.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.base.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.hsql.HsqlTypes.*;

/**
 * Only static rules and one stateless parser constant live here; all parse state is carried by the
 * PsiBuilder argument b and the nesting level l passed to every method.
 */
public class HsqlExpressionParsing {
  /**
   * ARRAY followed by a parenthesized query, marked HSQL_SPECIAL_LITERAL; nextTokenIs rejects any
   * other first token before a marker is opened, and names <literal> as the expected item.
   */
  public static boolean array_literal(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "array_literal")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, "<literal>", HSQL_ARRAY)) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, _NONE_, HSQL_SPECIAL_LITERAL, "<literal>");
    boolean r = SqlGeneratedParserUtil.consumeToken(b, HSQL_ARRAY);
    r = r && HsqlDmlParsing.parenthesized_top_query_expression(b, l+1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * Bracket form ARRAY [ items ], also marked HSQL_SPECIAL_LITERAL; the items are optional, so
   * ARRAY[] with nothing between the brackets is accepted.
   */
  public static boolean array_literal2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "array_literal2")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, HSQL_ARRAY)) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    boolean r = SqlGeneratedParserUtil.consumeTokens(b, 0, HSQL_ARRAY, HSQL_LEFT_BRACKET);
    r = r && array_literal2_2(b, l+1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, HSQL_RIGHT_BRACKET);
    SqlGeneratedParserUtil.exit_section_(b, m, HSQL_SPECIAL_LITERAL, r);
    return r;
  }

  /**
   * Optional comma-separated value expressions inside the brackets; always returns true, so an
   * empty list still lets array_literal2 go on to the closing bracket.
   */
  private static boolean array_literal2_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "array_literal2_2")) return false;
    HsqlGeneratedParser.comma_list(b, l+1, HsqlExpressionParsing::value_expression);
    return true;
  }

  /**
   * Matches NOT BETWEEN as a pair before a lone BETWEEN; if NOT is followed by something else,
   * both alternatives fail and the section is dropped, so a following NOT LIKE or NOT IN can still
   * be matched by like_op or in_op.
   */
  static boolean between_op(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "between_op")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIsSmart(b, HSQL_BETWEEN, HSQL_NOT)) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    boolean r = between_op_0(b, l+1);
    if (!r) r = SqlGeneratedParserUtil.consumeTokenSmart(b, HSQL_BETWEEN);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  private static boolean between_op_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "between_op_0")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    boolean r = SqlGeneratedParserUtil.consumeTokensSmart(b, 0, HSQL_NOT, HSQL_BETWEEN);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /**
   * Parses the low AND high part after the BETWEEN operator. The pin sits on between_range_0,
   * which always succeeds, so this method returns true once entered even if a bound or AND is
   * missing; report_error_ marks the gaps. For x BETWEEN 1 AND 2 the first bound goes through
   * non_bool_expr at priority 4, which stops before AND because AND needs _p < 1, so the AND is
   * consumed here and not as a boolean operator.
   */
  static boolean between_range(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "between_range")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, _NONE_);
    boolean r = between_range_0(b, l+1);
    boolean p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.report_error_(b, non_bool_expr(b, l+1));
    // Guarded by p rather than r, so AND and the upper bound are still attempted after a faulty
    // lower bound.
    r = p && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, HSQL_AND)) && r;
    r = p && non_bool_expr(b, l+1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * Empty element that always matches, so it can act as the pin anchor for between_range.
   */
  private static boolean between_range_0(PsiBuilder b, int l) {
    return true;
  }

  /**
   * Tries TRUE, FALSE and UNKNOWN in turn under one HSQL_BOOLEAN_LITERAL section; with no
   * nextTokenIs pre-check, the section is opened even when none of them follows.
   */
  public static boolean boolean_literal(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "boolean_literal")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, _NONE_, HSQL_BOOLEAN_LITERAL, "<literal>");
    boolean r = SqlGeneratedParserUtil.consumeToken(b, HSQL_TRUE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, HSQL_FALSE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, HSQL_UNKNOWN);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * Recovery predicate used by the CASE clause sections: it succeeds only when no stop token is
   * next (checked by case_clause_recover_0) and statement_recover also returns true.
   */
  static boolean case_clause_recover(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "case_clause_recover")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    boolean r = case_clause_recover_0(b, l+1);
    r = r && HsqlGeneratedParser.statement_recover(b, l+1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /**
   * The negation turns the stop-token match into a predicate that is true only when none of the
   * stop tokens is at the current position.
   */
  private static boolean case_clause_recover_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "case_clause_recover_0")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, _NOT_);
    boolean r = !case_clause_recover_0_0(b, l+1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * Stop set for CASE recovery: any reserved keyword, WHEN, THEN, ELSE, END, a closing
   * parenthesis, or the completion point.
   */
  private static boolean case_clause_recover_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "case_clause_recover_0_0")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    boolean r = SqlGeneratedParserUtil.reservedKeywordCondition(b, l+1);
    if (!r) r = SqlGeneratedParserUtil.consumeTokenFast(b, HSQL_WHEN);
    if (!r) r = SqlGeneratedParserUtil.consumeTokenFast(b, HSQL_THEN);
    if (!r) r = SqlGeneratedParserUtil.consumeTokenFast(b, HSQL_ELSE);
    if (!r) r = SqlGeneratedParserUtil.consumeTokenFast(b, HSQL_END);
    if (!r) r = SqlGeneratedParserUtil.consumeTokenFast(b, HSQL_RIGHT_PAREN);
    if (!r) r = SqlGeneratedParserUtil.isCompletionHere(b, l+1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /**
   * Body between CASE and END: either the searched form (WHEN clauses only) or the simple form
   * (operand, then WHEN clauses), followed by an optional ELSE. Pinned on that first part, so once
   * it matches the method returns true even if the ELSE part fails.
   */
  static boolean case_expr_body(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "case_expr_body")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, _NONE_);
    boolean r = case_expr_body_0(b, l+1);
    boolean p = r; // pin = 1
    r = r && case_expr_body_1(b, l+1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * The searched form is tried first; a body that starts with an operand instead of WHEN fails it,
   * the section is dropped, and the simple form starts again from the same token.
   */
  private static boolean case_expr_body_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "case_expr_body_0")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    boolean r = case_expr_body_0_0(b, l+1);
    if (!r) r = case_expr_body_0_1(b, l+1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /**
   * One or more WHEN ... THEN clauses; empty_element_parsed_guard_ compares the position saved in
   * c and ends the loop if a clause succeeded without moving forward.
   */
  private static boolean case_expr_body_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "case_expr_body_0_0")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    boolean r = case_expr_when_then_clause(b, l+1);
    while (r) {
      int c = SqlGeneratedParserUtil.current_position_(b);
      if (!case_expr_when_then_clause(b, l+1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(b, "case_expr_body_0_0", c)) break;
    }
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /**
   * Simple CASE: pinned on the operand, so after CASE x the method returns true even when no WHEN
   * clause follows.
   */
  private static boolean case_expr_body_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "case_expr_body_0_1")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, _NONE_);
    boolean r = value_expression(b, l+1);
    boolean p = r; // pin = 1
    r = r && case_expr_body_0_1_1(b, l+1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * Same repeat loop as case_expr_body_0_0, for the clauses that follow the simple CASE operand.
   */
  private static boolean case_expr_body_0_1_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "case_expr_body_0_1_1")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    boolean r = case_expr_when_then_clause(b, l+1);
    while (r) {
      int c = SqlGeneratedParserUtil.current_position_(b);
      if (!case_expr_when_then_clause(b, l+1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(b, "case_expr_body_0_1_1", c)) break;
    }
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /**
   * ELSE is optional; its result is ignored and this step always succeeds.
   */
  private static boolean case_expr_body_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "case_expr_body_1")) return false;
    case_expr_else_clause(b, l+1);
    return true;
  }

  /**
   * ELSE followed by a value; pinned on ELSE, with case_clause_recover deciding which tokens may
   * be skipped after a bad value.
   */
  public static boolean case_expr_else_clause(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "case_expr_else_clause")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, _NONE_, HSQL_ELSE_CLAUSE, "<case expr else clause>");
    boolean r = SqlGeneratedParserUtil.consumeToken(b, HSQL_ELSE);
    boolean p = r; // pin = 1
    r = r && value_expression(b, l+1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, HsqlExpressionParsing::case_clause_recover);
    return r || p;
  }

  /**
   * THEN followed by a value, with the same pin and recovery as the ELSE clause.
   */
  public static boolean case_expr_then_clause(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "case_expr_then_clause")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, _NONE_, HSQL_THEN_CLAUSE, "<case expr then clause>");
    boolean r = SqlGeneratedParserUtil.consumeToken(b, HSQL_THEN);
    boolean p = r; // pin = 1
    r = r && value_expression(b, l+1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, HsqlExpressionParsing::case_clause_recover);
    return r || p;
  }

  /**
   * WHEN followed by a value, with the same pin and recovery as the ELSE clause.
   */
  public static boolean case_expr_when_clause(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "case_expr_when_clause")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, _NONE_, HSQL_WHEN_CLAUSE, "<case expr when clause>");
    boolean r = SqlGeneratedParserUtil.consumeToken(b, HSQL_WHEN);
    boolean p = r; // pin = 1
    r = r && value_expression(b, l+1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, HsqlExpressionParsing::case_clause_recover);
    return r || p;
  }

  /**
   * Pairs one WHEN clause with its THEN clause under HSQL_CASE_WHEN_THEN_CLAUSE; pinned on the
   * WHEN clause, so a WHEN without THEN still counts as a clause.
   */
  public static boolean case_expr_when_then_clause(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "case_expr_when_then_clause")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, _NONE_, HSQL_CASE_WHEN_THEN_CLAUSE, "<case expr when then clause>");
    boolean r = case_expr_when_clause(b, l+1);
    boolean p = r; // pin = 1
    r = r && case_expr_then_clause(b, l+1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, HsqlExpressionParsing::case_clause_recover);
    return r || p;
  }

  /**
   * Matches a single comparison token from the seven listed, returning at the first match; no
   * marker is opened, and the caller wraps the operator.
   */
  static boolean comparison_op(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "comparison_op")) return false;
    boolean r = SqlGeneratedParserUtil.consumeTokenSmart(b, HSQL_OP_EQ);
    if (!r) r = SqlGeneratedParserUtil.consumeTokenSmart(b, HSQL_OP_GE);
    if (!r) r = SqlGeneratedParserUtil.consumeTokenSmart(b, HSQL_OP_GT);
    if (!r) r = SqlGeneratedParserUtil.consumeTokenSmart(b, HSQL_OP_LE);
    if (!r) r = SqlGeneratedParserUtil.consumeTokenSmart(b, HSQL_OP_LT);
    if (!r) r = SqlGeneratedParserUtil.consumeTokenSmart(b, HSQL_OP_NE);
    if (!r) r = SqlGeneratedParserUtil.consumeTokenSmart(b, HSQL_OP_NE2);
    return r;
  }

  /**
   * DATE keyword followed by a string, marked HSQL_DATE_LITERAL; both must match or the section
   * fails.
   */
  public static boolean date_literal(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "date_literal")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, "<literal>", HSQL_DATE)) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, _NONE_, HSQL_DATE_LITERAL, "<literal>");
    boolean r = SqlGeneratedParserUtil.consumeToken(b, HSQL_DATE);
    r = r && SqlGeneratedParserUtil.parseString(b, l+1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * One or more comma-separated values under an HSQL_PARENTHESIZED_EXPRESSION section opened with
   * _COLLAPSE_.
   */
  public static boolean evaluable_comma_list_expression(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "evaluable_comma_list_expression")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, _COLLAPSE_, HSQL_PARENTHESIZED_EXPRESSION, "<evaluable comma list expression>");
    boolean r = HsqlGeneratedParser.comma_list(b, l+1, HsqlExpressionParsing::value_expression);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * Three alternatives in order: a parenthesized query or value with an optional query tail, then
   * a bare select statement, then a comma list of values. Each failed alternative is dropped
   * before the next one is tried.
   */
  public static boolean evaluable_expression(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "evaluable_expression")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, _NONE_, null, "<evaluable expression>");
    boolean r = evaluable_expression_0(b, l+1);
    if (!r) r = HsqlDmlParsing.select_statement(b, l+1);
    if (!r) r = evaluable_comma_list_expression(b, l+1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * Needs a left parenthesis to be next, then parses the parenthesized content and an optional
   * trailing query part.
   */
  private static boolean evaluable_expression_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "evaluable_expression_0")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    boolean r = evaluable_expression_0_0(b, l+1);
    r = r && query_or_value(b, l+1);
    r = r && evaluable_expression_0_2(b, l+1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /**
   * _AND_ section: checks for a left parenthesis without keeping it, so query_or_value sees the
   * parenthesis itself.
   */
  private static boolean evaluable_expression_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "evaluable_expression_0_0")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, _AND_);
    boolean r = SqlGeneratedParserUtil.consumeToken(b, HSQL_LEFT_PAREN);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * Optional query tail after the parenthesized part; its result is ignored.
   */
  private static boolean evaluable_expression_0_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "evaluable_expression_0_2")) return false;
    select_statement_tail_left(b, l+1);
    return true;
  }

  /**
   * Same pattern as between_op: NOT IN as a pair, then a lone IN.
   */
  static boolean in_op(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "in_op")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIsSmart(b, HSQL_IN, HSQL_NOT)) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    boolean r = in_op_0(b, l+1);
    if (!r) r = SqlGeneratedParserUtil.consumeTokenSmart(b, HSQL_IN);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  private static boolean in_op_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "in_op_0")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    boolean r = SqlGeneratedParserUtil.consumeTokensSmart(b, 0, HSQL_NOT, HSQL_IN);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /**
   * Matches IS [NOT] DISTINCT FROM. It has no real pin (p is only set after every step), so IS
   * followed by anything else returns false and the section is dropped. That is why root_expr_0
   * can try is_op after it on the same IS token.
   */
  static boolean is_distinct_op(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "is_distinct_op")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIsSmart(b, HSQL_IS)) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, _NONE_);
    boolean r = SqlGeneratedParserUtil.consumeTokenSmart(b, HSQL_IS);
    r = r && is_distinct_op_1(b, l+1);
    // The 1 passed to consumeTokensSmart is that method's pin index for the DISTINCT FROM pair.
    r = r && SqlGeneratedParserUtil.consumeTokensSmart(b, 1, HSQL_DISTINCT, HSQL_FROM);
    boolean p = r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * Optional NOT; always succeeds.
   */
  private static boolean is_distinct_op_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "is_distinct_op_1")) return false;
    SqlGeneratedParserUtil.consumeTokenSmart(b, HSQL_NOT);
    return true;
  }

  /**
   * IS followed by an optional NOT; pinned on IS, so it returns true as soon as IS is consumed,
   * and root_expr_0 then parses the right operand.
   */
  static boolean is_op(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "is_op")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIsSmart(b, HSQL_IS)) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, _NONE_);
    boolean r = SqlGeneratedParserUtil.consumeTokenSmart(b, HSQL_IS);
    boolean p = r; // pin = 1
    r = r && is_op_1(b, l+1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * Optional NOT; always succeeds.
   */
  private static boolean is_op_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "is_op_1")) return false;
    SqlGeneratedParserUtil.consumeTokenSmart(b, HSQL_NOT);
    return true;
  }

  /**
   * Same pattern as between_op: NOT LIKE as a pair, then a lone LIKE.
   */
  static boolean like_op(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "like_op")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIsSmart(b, HSQL_LIKE, HSQL_NOT)) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    boolean r = like_op_0(b, l+1);
    if (!r) r = SqlGeneratedParserUtil.consumeTokenSmart(b, HSQL_LIKE);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  private static boolean like_op_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "like_op_0")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    boolean r = SqlGeneratedParserUtil.consumeTokensSmart(b, 0, HSQL_NOT, HSQL_LIKE);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /**
   * Literal kinds in a fixed order. Both array forms start with ARRAY: array_literal needs a
   * parenthesized query and fails on a bracket, which then lets array_literal2 match ARRAY [ ...
   * ]. DEFAULT and VALUE only count as literals when no left parenthesis follows, so those calls
   * fall through to later rules.
   */
  static boolean literal_impl(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "literal_impl")) return false;
    boolean r = special_literal(b, l + 1);
    if (!r) r = null_literal(b, l + 1);
    if (!r) r = value_reference(b, l + 1);
    if (!r) r = boolean_literal(b, l + 1);
    if (!r) r = numeric_literal(b, l + 1);
    if (!r) r = timestamp_literal(b, l + 1);
    if (!r) r = date_literal(b, l + 1);
    if (!r) r = time_literal(b, l + 1);
    if (!r) r = array_literal(b, l + 1);
    if (!r) r = array_literal2(b, l + 1);
    return r;
  }

  /**
   * An operand without boolean or comparison operators: root_expr at priority 4 accepts only
   * operators that need _p above 4 (arithmetic, OVERLAPS, COLLATE, interval qualifier,
   * concatenation, AT time zone), so it stops before AND, OR, BETWEEN, IS, LIKE, IN, MATCH and
   * comparisons.
   */
  static boolean non_bool_expr(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "non_bool_expr")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, _NONE_, null, "<expression>");
    boolean r = root_expr(b, l + 1, 4);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * NULL keyword, marked HSQL_SPECIAL_LITERAL.
   */
  public static boolean null_literal(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "null_literal")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, "<literal>", HSQL_NULL)) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, _NONE_, HSQL_SPECIAL_LITERAL, "<literal>");
    boolean r = SqlGeneratedParserUtil.consumeToken(b, HSQL_NULL);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * An integer or float token, marked HSQL_NUMERIC_LITERAL; the nextTokenIs pre-check accepts
   * either token type.
   */
  public static boolean numeric_literal(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "numeric_literal")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, "<literal>", HSQL_FLOAT_TOKEN, HSQL_INTEGER_TOKEN)) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, _NONE_, HSQL_NUMERIC_LITERAL, "<literal>");
    boolean r = SqlGeneratedParserUtil.consumeToken(b, HSQL_INTEGER_TOKEN);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, HSQL_FLOAT_TOKEN);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * The form { ESCAPE expr } marked HSQL_SPECIAL_LITERAL; the inner expression is parsed at
   * priority -1, so any operator is allowed inside the braces.
   */
  public static boolean odbc_escape(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "odbc_escape")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, HSQL_LEFT_CBRACKET)) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    boolean r = SqlGeneratedParserUtil.consumeTokens(b, 0, HSQL_LEFT_CBRACKET, HSQL_ESCAPE);
    r = r && root_expr(b, l+1, -1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, HSQL_RIGHT_CBRACKET);
    SqlGeneratedParserUtil.exit_section_(b, m, HSQL_SPECIAL_LITERAL, r);
    return r;
  }

  /**
   * Runs the operator rule _p inside its own section typed HSQL_GENERIC_ELEMENT and registers the
   * UNWRAP_IF_SINGLE hook before closing it. If _p fails, the section is dropped and false is
   * returned, so root_expr_0 can try its next operator.
   */
  public static boolean op(PsiBuilder b, int l, GeneratedParserUtilBase.Parser _p) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "op")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    boolean r = _p.parse(b, l);
    SqlGeneratedParserUtil.register_hook_(b, SqlGeneratedParserUtil.UNWRAP_IF_SINGLE, null);
    SqlGeneratedParserUtil.exit_section_(b, m, HSQL_GENERIC_ELEMENT, r);
    return r;
  }

  /**
   * ALL, SOME or ANY after a comparison operator; no marker is opened.
   */
  static boolean quantifier(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "quantifier")) return false;
    boolean r = SqlGeneratedParserUtil.consumeToken(b, HSQL_ALL);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, HSQL_SOME);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, HSQL_ANY);
    return r;
  }

  /**
   * Parses content by parseParenContentQorV under an HSQL_PARENTHESIZED_EXPRESSION section opened
   * with _COLLAPSE_.
   */
  public static boolean query_or_value(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "query_or_value")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, _COLLAPSE_, HSQL_PARENTHESIZED_EXPRESSION, "<query or value>");
    boolean r = SqlGeneratedParserUtil.parseParenContentQorV(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * One element of a row list. The pin sits on row_element_0, which always succeeds, so this
   * returns true even when value_expression fails; comma_paren_semicolon_recover is the recovery
   * predicate passed to exit_section_.
   */
  static boolean row_element(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "row_element")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, _NONE_);
    boolean r = row_element_0(b, l+1);
    boolean p = r; // pin = 1
    r = r && value_expression(b, l+1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, HsqlGeneratedParser::comma_paren_semicolon_recover);
    return r || p;
  }

  /**
   * Empty element that always matches, used as the pin anchor for row_element.
   */
  private static boolean row_element_0(PsiBuilder b, int l) {
    return true;
  }

  /**
   * Row elements joined by row_element_list_separator, built by parseListAsTree; pinned on the
   * always-true row_element_list_0, so it returns true even when the list fails.
   */
  static boolean row_element_list(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "row_element_list")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, _NONE_);
    boolean r = row_element_list_0(b, l+1);
    boolean p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.parseListAsTree(b, l+1, HsqlExpressionParsing::row_element, HsqlExpressionParsing::row_element_list_separator);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * Empty element that always matches, used as the pin anchor for row_element_list.
   */
  private static boolean row_element_list_0(PsiBuilder b, int l) {
    return true;
  }

  /**
   * Accepts a comma. When no comma is present, the second alternative still succeeds if a value
   * follows, so two adjacent values such as 1 2 are treated as separated, and the missing comma
   * goes to the pinned consumeToken in row_element_list_separator_1.
   */
  static boolean row_element_list_separator(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "row_element_list_separator")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    boolean r = SqlGeneratedParserUtil.consumeToken(b, HSQL_COMMA);
    if (!r) r = row_element_list_separator_1(b, l+1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /**
   * Pinned on the lookahead for a value: once a value is seen, this returns true whether or not
   * the comma matches.
   */
  private static boolean row_element_list_separator_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "row_element_list_separator_1")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, _NONE_);
    boolean r = row_element_list_separator_1_0(b, l+1);
    boolean p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.consumeToken(b, HSQL_COMMA);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * _AND_ section: checks that a fast-path value follows without keeping it.
   */
  private static boolean row_element_list_separator_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "row_element_list_separator_1_0")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, _AND_);
    boolean r = value_expression_fast(b, l+1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * _LEFT_ section typed HSQL_SELECT_STATEMENT: wraps what was parsed just before it when
   * isQueryParsed holds. Pinned on that check, with an always-true second part.
   */
  public static boolean select_statement_tail_left(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "select_statement_tail_left")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, _LEFT_, HSQL_SELECT_STATEMENT, "<select statement tail left>");
    boolean r = select_statement_tail_left_0(b, l+1);
    boolean p = r; // pin = 1
    r = r && select_statement_tail_left_1(b, l+1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * _AND_ lookahead on isQueryParsed; no tokens are kept.
   */
  private static boolean select_statement_tail_left_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "select_statement_tail_left_0")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, _AND_);
    boolean r = SqlGeneratedParserUtil.isQueryParsed(b, l+1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * Empty element that always matches; it fills the second slot after the pinned check.
   */
  private static boolean select_statement_tail_left_1(PsiBuilder b, int l) {
    return true;
  }

  /**
   * DEFAULT as a literal, but only when no left parenthesis follows; with DEFAULT( the section
   * fails, and the token is left for later alternatives.
   */
  public static boolean special_literal(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "special_literal")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, "<literal>", HSQL_DEFAULT)) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, _NONE_, HSQL_SPECIAL_LITERAL, "<literal>");
    boolean r = SqlGeneratedParserUtil.consumeToken(b, HSQL_DEFAULT);
    r = r && special_literal_1(b, l+1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * _NOT_ section: succeeds only if a left parenthesis is not next.
   */
  private static boolean special_literal_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "special_literal_1")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, _NOT_);
    boolean r = !SqlGeneratedParserUtil.consumeToken(b, HSQL_LEFT_PAREN);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * TIME keyword followed by a string, marked HSQL_TIME_LITERAL.
   */
  public static boolean time_literal(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "time_literal")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, "<literal>", HSQL_TIME)) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, _NONE_, HSQL_TIME_LITERAL, "<literal>");
    boolean r = SqlGeneratedParserUtil.consumeToken(b, HSQL_TIME);
    r = r && SqlGeneratedParserUtil.parseString(b, l+1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * TIMESTAMP keyword followed by a string, marked HSQL_TIMESTAMP_LITERAL.
   */
  public static boolean timestamp_literal(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "timestamp_literal")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, "<literal>", HSQL_TIMESTAMP)) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, _NONE_, HSQL_TIMESTAMP_LITERAL, "<literal>");
    boolean r = SqlGeneratedParserUtil.consumeToken(b, HSQL_TIMESTAMP);
    r = r && SqlGeneratedParserUtil.parseString(b, l+1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * What follows the INTERVAL keyword: an optional sign, a string, then the interval qualifier.
   * For INTERVAL - '5' DAY the tokens are MINUS, the string and the qualifier parsed by
   * HsqlDdlParsing.interval_qualifier.
   */
  public static boolean unary_interval_literal_expr_tail(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "unary_interval_literal_expr_tail")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, _NONE_, HSQL_INTERVAL_LITERAL, "<unary interval literal expr tail>");
    boolean r = unary_interval_literal_expr_tail_0(b, l+1);
    r = r && SqlGeneratedParserUtil.parseString(b, l+1);
    r = r && HsqlDdlParsing.interval_qualifier(b, l+1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * The sign is optional; its result is ignored.
   */
  private static boolean unary_interval_literal_expr_tail_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "unary_interval_literal_expr_tail_0")) return false;
    unary_interval_literal_expr_tail_0_0(b, l+1);
    return true;
  }

  /**
   * PLUS or MINUS only; no marker is opened.
   */
  private static boolean unary_interval_literal_expr_tail_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "unary_interval_literal_expr_tail_0_0")) return false;
    boolean r = SqlGeneratedParserUtil.consumeToken(b, HSQL_PLUS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, HSQL_MINUS);
    return r;
  }

  /**
   * Fast path first: outside completion, a lone literal that commaParenSemicolonFast accepts after
   * it. If that fails, the section is dropped and root_expr at priority -1 parses the whole
   * expression from the same token.
   */
  static boolean value_expression(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "value_expression")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    boolean r = value_expression_0(b, l+1);
    if (!r) r = root_expr(b, l+1, -1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /**
   * Both the literal and the commaParenSemicolonFast check must succeed, so a literal followed by
   * an operator such as + takes the full root_expr path.
   */
  private static boolean value_expression_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "value_expression_0")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    boolean r = value_expression_fast(b, l+1);
    r = r && SqlGeneratedParserUtil.commaParenSemicolonFast(b, l+1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /**
   * Literal-only parse, blocked while completion is running.
   */
  static boolean value_expression_fast(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "value_expression_fast")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    boolean r = value_expression_fast_0(b, l+1);
    r = r && literal_expr(b, l+1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /**
   * Negation of isInCompletion: the fast path is off during completion, so the full grammar is
   * used there.
   */
  private static boolean value_expression_fast_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "value_expression_fast_0")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, _NOT_);
    boolean r = !SqlGeneratedParserUtil.isInCompletion(b, l+1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * VALUE parsed as an HSQL_VALUE_REFERENCE holding a short column reference. It fails when a left
   * parenthesis follows, so VALUE( is left for other rules.
   */
  public static boolean value_reference(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "value_reference")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, HSQL_VALUE)) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, _COLLAPSE_, HSQL_VALUE_REFERENCE, null);
    boolean r = value_reference_0(b, l+1);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    r = r && value_reference_2(b, l+1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * _AND_ lookahead on the VALUE token; parseReference then parses from that same token.
   */
  private static boolean value_reference_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "value_reference_0")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, _AND_);
    boolean r = SqlGeneratedParserUtil.consumeToken(b, HSQL_VALUE);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * _NOT_ section: succeeds only if a left parenthesis is not next.
   */
  private static boolean value_reference_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "value_reference_2")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, _NOT_);
    boolean r = !SqlGeneratedParserUtil.consumeToken(b, HSQL_LEFT_PAREN);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * LOCAL, or TIME ZONE followed by an expression; only these two first tokens pass the pre-check.
   */
  static boolean zone_specifier(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "zone_specifier")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, "", HSQL_LOCAL, HSQL_TIME)) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    boolean r = SqlGeneratedParserUtil.consumeToken(b, HSQL_LOCAL);
    if (!r) r = zone_specifier_1(b, l+1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /**
   * TIME ZONE then an expression at priority -1, so any operator is allowed in the zone
   * expression.
   */
  private static boolean zone_specifier_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "zone_specifier_1")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    boolean r = SqlGeneratedParserUtil.consumeTokens(b, 0, HSQL_TIME, HSQL_ZONE);
    r = r && root_expr(b, l+1, -1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // Parses a primary expression, then the binary/postfix tails whose priority is above _p.
  public static boolean root_expr(PsiBuilder b, int l, int _p) {
    // Primary alternatives are tried in order. NOT and the signs come first, so a leading NOT or
    // minus is treated as a unary operator and not handed to the literal or reference rules.
    if (!recursion_guard_(b, l, "root_expr")) return false;
    addVariant(b, "<expression>");
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, "<expression>");
    boolean _x = unary_not_expr(b, l + 1);
    if (!_x) _x = unary_expr(b, l + 1);
    if (!_x) _x = case_expr(b, l + 1);
    if (!_x) _x = unary_interval_literal_expr(b, l + 1);
    if (!_x) _x = sequence_value_expr(b, l + 1);
    if (!_x) _x = parenthesized_values_expr(b, l + 1);
    if (!_x) _x = parseOdbcSequence(b, l + 1);
    if (!_x) _x = literal_expr(b, l + 1);
    if (!_x) _x = parseReferenceOrFunction(b, l + 1);
    // Once a primary has matched, _p_ makes the method return true even if an operator tail later
    // fails.
    boolean _p_ = _x;
    // Operators after the primary are handled by root_expr_0 with the caller's priority, so an
    // outer call stops at any operator that is not allowed at that level.
    _x = _x && root_expr_0(b, l + 1, _p);
    exit_section_(b, l, m, null, _x, _p_, null);
    return _x || _p_;
  }

  /**
   * Repeats over operators while one allowed by _p matches. Each right operand is parsed with that
   * operator's own priority, so a + b * c nests b * c under +. For a * b + c, the call for b runs
   * at 6 and stops at + (which needs _p < 5); the outer loop then takes + and gives (a * b) + c.
   * The result comes only from the last operator's right operand.
   */
  public static boolean root_expr_0(PsiBuilder b, int l, int _p) {
    if (!recursion_guard_(b, l, "root_expr_0")) return false;
    boolean _x = true;
    while (true) {
      // _LEFT_ section: when an operator matches, the node is closed around the operand already
      // parsed on the left, so the chain a - b - c builds (a - b) - c.
      PsiBuilder.Marker m = enter_section_(b, l, _LEFT_, null);
      // OR is the loosest operator, allowed only when _p is -1 or lower; its right operand is
      // parsed at 0, which still allows AND inside it.
      if (_p < 0 && consumeTokenSmart(b, HSQL_OR)) {
        // Right operands reuse level l, not l + 1.
        _x = root_expr(b, l, 0);
        exit_section_(b, l, m, HSQL_BINARY_EXPRESSION, _x, true, null);
      }
      else if (_p < 1 && consumeTokenSmart(b, HSQL_AND)) {
        _x = root_expr(b, l, 1);
        exit_section_(b, l, m, HSQL_BINARY_EXPRESSION, _x, true, null);
      }
      else if (_p < 3 && between_expr_0(b, l + 1)) {
        _x = true;
        exit_section_(b, l, m, HSQL_BETWEEN_EXPRESSION, _x, true, null);
      }
      else if (_p < 4 && quantified_comparison_expr_0(b, l + 1)) {
        _x = true;
        exit_section_(b, l, m, HSQL_BINARY_EXPRESSION, _x, true, null);
      }
      else if (_p < 4 && comparison_op(b, l + 1)) {
        _x = root_expr(b, l, 4);
        exit_section_(b, l, m, HSQL_BINARY_EXPRESSION, _x, true, null);
      }
      else if (_p < 4 && op(b, l + 1, HsqlExpressionParsing::is_distinct_op)) {
        _x = root_expr(b, l, 4);
        exit_section_(b, l, m, HSQL_BINARY_EXPRESSION, _x, true, null);
      }
      else if (_p < 4 && op(b, l + 1, HsqlExpressionParsing::is_op)) {
        _x = root_expr(b, l, 4);
        exit_section_(b, l, m, HSQL_BINARY_EXPRESSION, _x, true, null);
      }
      else if (_p < 4 && op(b, l + 1, HsqlExpressionParsing::like_op)) {
        _x = report_error_(b, root_expr(b, l, 4));
        _x = like_expr_1(b, l + 1) && _x;
        exit_section_(b, l, m, HSQL_BINARY_EXPRESSION, _x, true, null);
      }
      else if (_p < 4 && match_expr_0(b, l + 1)) {
        _x = true;
        exit_section_(b, l, m, HSQL_BINARY_EXPRESSION, _x, true, null);
      }
      else if (_p < 4 && in_expr_0(b, l + 1)) {
        _x = true;
        exit_section_(b, l, m, HSQL_BINARY_EXPRESSION, _x, true, null);
      }
      else if (_p < 5 && add_sub_expr_0(b, l + 1)) {
        _x = root_expr(b, l, 5);
        exit_section_(b, l, m, HSQL_BINARY_EXPRESSION, _x, true, null);
      }
      else if (_p < 6 && mul_div_expr_0(b, l + 1)) {
        _x = root_expr(b, l, 6);
        exit_section_(b, l, m, HSQL_BINARY_EXPRESSION, _x, true, null);
      }
      else if (_p < 8 && consumeTokenSmart(b, HSQL_OVERLAPS)) {
        _x = root_expr(b, l, 8);
        exit_section_(b, l, m, HSQL_BINARY_EXPRESSION, _x, true, null);
      }
      else if (_p < 9 && collate_expr_0(b, l + 1)) {
        _x = true;
        exit_section_(b, l, m, HSQL_BINARY_EXPRESSION, _x, true, null);
      }
      else if (_p < 12 && HsqlDdlParsing.interval_qualifier(b, l + 1)) {
        _x = true;
        exit_section_(b, l, m, HSQL_INTERVAL_LITERAL, _x, true, null);
      }
      else if (_p < 13 && consumeTokenSmart(b, HSQL_CONCAT_BARS)) {
        _x = root_expr(b, l, 13);
        exit_section_(b, l, m, HSQL_BINARY_EXPRESSION, _x, true, null);
      }
      else if (_p < 14 && timezone_expr_0(b, l + 1)) {
        _x = true;
        exit_section_(b, l, m, HSQL_WITH_TIME_ZONE_EXPRESSION, _x, true, null);
      }
      else {
        // No allowed operator matched: the open _LEFT_ marker is discarded and the loop ends.
        exit_section_(b, l, m, null, false, false, null);
        break;
      }
    }
    return _x;
  }

  // NOT expr
  public static boolean unary_not_expr(PsiBuilder b, int l) {
    // NOT is checked before a marker is opened, so a non-NOT token costs no section.
    if (!recursion_guard_(b, l, "unary_not_expr")) return false;
    if (!nextTokenIsSmart(b, HSQL_NOT)) return false;
    boolean r, p;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokenSmart(b, HSQL_NOT);
    p = r; // pin = 1
    // Operand at priority 2: comparisons, BETWEEN and arithmetic stay inside, AND and OR do not,
    // so NOT a = b AND c gives (NOT (a = b)) AND c.
    r = r && root_expr(b, l, 2);
    exit_section_(b, l, m, HSQL_UNARY_EXPRESSION, r, p, null);
    return r || p;
  }

  // op(between_op) between_range
  private static boolean between_expr_0(PsiBuilder b, int l) {
    // The between operator is wrapped by op and must be followed by the range; on failure the
    // section is dropped for the next alternative.
    if (!recursion_guard_(b, l, "between_expr_0")) return false;
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = op(b, l + 1, HsqlExpressionParsing::between_op);
    r = r && between_range(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // comparison_op quantifier parenthesized_top_query_expression
  private static boolean quantified_comparison_expr_0(PsiBuilder b, int l) {
    // All three parts must match, or the section is dropped and the plain comparison is tried.
    if (!recursion_guard_(b, l, "quantified_comparison_expr_0")) return false;
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = comparison_op(b, l + 1);
    r = r && quantifier(b, l + 1);
    r = r && HsqlDmlParsing.parenthesized_top_query_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (escape | odbc_escape)?
  private static boolean like_expr_1(PsiBuilder b, int l) {
    // The escape part is optional; its result is ignored.
    if (!recursion_guard_(b, l, "like_expr_1")) return false;
    like_expr_1_0(b, l + 1);
    return true;
  }

  // escape | odbc_escape
  private static boolean like_expr_1_0(PsiBuilder b, int l) {
    // The ESCAPE keyword form is tried first, then the ODBC brace form.
    if (!recursion_guard_(b, l, "like_expr_1_0")) return false;
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = like_expr_1_0_0(b, l + 1);
    if (!r) r = odbc_escape(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ESCAPE expr
  private static boolean like_expr_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "like_expr_1_0_0")) return false;
    PsiBuilder.Marker m = enter_section_(b);
    // The escape expression is parsed at priority -1, so any operator is allowed.
    boolean r = consumeToken(b, HSQL_ESCAPE);
    r = r && root_expr(b, l + 1, -1);
    exit_section_(b, m, null, r);
    return r;
  }

  // MATCH UNIQUE? (PARTIAL | FULL)? parenthesized_query
  private static boolean match_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "match_expr_0")) return false;
    PsiBuilder.Marker m = enter_section_(b);
    // The checks run in a fixed sequence, and the parenthesized query is required.
    boolean r = consumeTokenSmart(b, HSQL_MATCH);
    r = r && match_expr_0_1(b, l + 1);
    r = r && match_expr_0_2(b, l + 1);
    r = r && HsqlDmlParsing.parenthesized_top_query_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // UNIQUE?
  private static boolean match_expr_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "match_expr_0_1")) return false;
    // Optional UNIQUE; always succeeds.
    consumeTokenSmart(b, HSQL_UNIQUE);
    return true;
  }

  // (PARTIAL | FULL)?
  private static boolean match_expr_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "match_expr_0_2")) return false;
    // Optional PARTIAL or FULL; always succeeds.
    match_expr_0_2_0(b, l + 1);
    return true;
  }

  // PARTIAL | FULL
  private static boolean match_expr_0_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "match_expr_0_2_0")) return false;
    // PARTIAL or FULL only; no marker is opened.
    boolean r = consumeTokenSmart(b, HSQL_PARTIAL);
    if (!r) r = consumeTokenSmart(b, HSQL_FULL);
    return r;
  }

  // op(in_op) (parenthesized_values_expr | custom_reference)
  private static boolean in_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_expr_0")) return false;
    PsiBuilder.Marker m = enter_section_(b);
    // The operator comes first; its right side must be a parenthesized value list or a custom
    // reference.
    boolean r = op(b, l + 1, HsqlExpressionParsing::in_op);
    r = r && in_expr_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // parenthesized_values_expr | custom_reference
  private static boolean in_expr_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_expr_0_1")) return false;
    PsiBuilder.Marker m = enter_section_(b);
    // A parenthesized list is tried before the custom reference.
    boolean r = parenthesized_values_expr(b, l + 1);
    if (!r) r = parseCustomReferenceExpression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // MINUS | PLUS
  private static boolean add_sub_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "add_sub_expr_0")) return false;
    // A binary MINUS or PLUS token; no marker is opened.
    boolean r = consumeTokenSmart(b, HSQL_MINUS);
    if (!r) r = consumeTokenSmart(b, HSQL_PLUS);
    return r;
  }

  // ASTERISK | DIVIDE
  private static boolean mul_div_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "mul_div_expr_0")) return false;
    // An ASTERISK or DIVIDE token; no marker is opened.
    boolean r = consumeTokenSmart(b, HSQL_ASTERISK);
    if (!r) r = consumeTokenSmart(b, HSQL_DIVIDE);
    return r;
  }

  // (PLUS | MINUS) expr
  public static boolean unary_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unary_expr")) return false;
    // Sign check before any marker is opened; pinned on the sign.
    if (!nextTokenIsSmart(b, HSQL_MINUS, HSQL_PLUS)) return false;
    boolean r, p;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, null);
    r = unary_expr_0(b, l + 1);
    p = r; // pin = 1
    // Operand at priority 7 takes only OVERLAPS, COLLATE, interval, concatenation and AT, so -a *
    // b becomes (-a) * b through the outer loop.
    r = r && root_expr(b, l, 7);
    exit_section_(b, l, m, HSQL_UNARY_EXPRESSION, r, p, null);
    return r || p;
  }

  // PLUS | MINUS
  private static boolean unary_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unary_expr_0")) return false;
    // PLUS or MINUS only; no marker is opened.
    boolean r = consumeTokenSmart(b, HSQL_PLUS);
    if (!r) r = consumeTokenSmart(b, HSQL_MINUS);
    return r;
  }

  // COLLATE collation_reference
  private static boolean collate_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "collate_expr_0")) return false;
    PsiBuilder.Marker m = enter_section_(b);
    // COLLATE followed by a reference parsed as SQL_COLLATION_REFERENCE.
    boolean r = consumeTokenSmart(b, HSQL_COLLATE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLLATION_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // CASE case_expr_body END
  public static boolean case_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expr")) return false;
    // Typed HSQL_CASE_EXPRESSION and pinned on CASE, so a CASE without a body or END still returns
    // true.
    if (!nextTokenIsSmart(b, HSQL_CASE)) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, HSQL_CASE_EXPRESSION, "<expression>");
    boolean r, p;
    r = consumeTokenSmart(b, HSQL_CASE);
    p = r; // pin = 1
    // report_error_ wraps the body so that END is still looked for after a faulty body.
    r = r && report_error_(b, case_expr_body(b, l + 1));
    // Guarded by p, so END is attempted even when the body failed.
    r = p && consumeToken(b, HSQL_END) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // INTERVAL unary_interval_literal_expr_tail
  public static boolean unary_interval_literal_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unary_interval_literal_expr")) return false;
    // INTERVAL plus its tail, typed HSQL_INTERVAL_LITERAL; there is no pin, so a bad tail drops
    // the whole section.
    if (!nextTokenIsSmart(b, HSQL_INTERVAL)) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, HSQL_INTERVAL_LITERAL, "<expression>");
    boolean r = consumeTokenSmart(b, HSQL_INTERVAL);
    r = r && unary_interval_literal_expr_tail(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // AT zone_specifier
  private static boolean timezone_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "timezone_expr_0")) return false;
    PsiBuilder.Marker m = enter_section_(b);
    // AT must be followed by a zone specifier, or the section is dropped.
    boolean r = consumeTokenSmart(b, HSQL_AT);
    r = r && zone_specifier(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (NEXT|CURRENT) VALUE FOR sequence_reference
  public static boolean sequence_value_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "sequence_value_expr")) return false;
    // Only NEXT or CURRENT can start it; VALUE FOR and a sequence reference must follow, typed
    // HSQL_SEQUENCE_VALUE_EXPRESSION.
    if (!nextTokenIsSmart(b, HSQL_CURRENT, HSQL_NEXT)) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, HSQL_SEQUENCE_VALUE_EXPRESSION, "<expression>");
    boolean r = sequence_value_expr_0(b, l + 1);
    r = r && consumeTokensSmart(b, 0, HSQL_VALUE, HSQL_FOR);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // NEXT|CURRENT
  private static boolean sequence_value_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "sequence_value_expr_0")) return false;
    // NEXT is tried first, then CURRENT; no marker is opened.
    boolean r = consumeTokenSmart(b, HSQL_NEXT);
    if (!r) r = consumeTokenSmart(b, HSQL_CURRENT);
    return r;
  }

  // LEFT_PAREN p_item RIGHT_PAREN
  public static boolean parenthesized_values_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "parenthesized_values_expr")) return false;
    // Pinned on the left parenthesis, so a missing content or closing parenthesis still returns
    // true. The content is read by p_item with the shared parser constant defined below this
    // method.
    if (!nextTokenIsSmart(b, HSQL_LEFT_PAREN)) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, HSQL_PARENTHESIZED_EXPRESSION, "<expression>");
    boolean r, p;
    r = consumeTokenSmart(b, HSQL_LEFT_PAREN);
    p = r; // pin = 1
    // report_error_ lets the closing parenthesis still be tried after bad content.
    r = r && report_error_(b, HsqlGeneratedParser.p_item(b, l + 1, parenthesized_values_expr_1_0_parser_));
    r = p && consumeToken(b, HSQL_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // query or value inside the parentheses
  static final GeneratedParserUtilBase.Parser parenthesized_values_expr_1_0_parser_ = (b, l) -> parseParenContentQorV(b, l + 1);

  // literal_impl | string_literal
  public static boolean literal_expr(PsiBuilder b, int l) {
    // literal_impl is tried first; a plain string literal is the last resort. Both sit in a
    // section typed HSQL_BINARY_EXPRESSION and opened with _COLLAPSE_.
    if (!recursion_guard_(b, l, "literal_expr")) return false;
    boolean r;
    PsiBuilder.Marker m = enter_section_(b, l, _COLLAPSE_, HSQL_BINARY_EXPRESSION, "<expression>");
    r = literal_impl(b, l + 1);
    if (!r) r = parseStringLiteral(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

}
