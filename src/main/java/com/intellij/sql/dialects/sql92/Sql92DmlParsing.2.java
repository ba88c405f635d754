package com.intellij.sql.dialects.sql92;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;

import static com.intellij.lang.parser.GeneratedParserUtilBase._NONE_;

@SuppressWarnings({"SimplifiableIfStatement", "UnnecessaryLocalVariable"})
public class Sql92DmlParsing {
  private static boolean extra_value_expressions_0_1(PsiBuilder b, int l) {
    // l is the nesting depth, and every nested call passes l + 1 so the guard can stop runaway
    // recursion.
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "extra_value_expressions_0_1")) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r = extra_value_expressions_0_1_0(b, l + 1);
    // At least one element must match; r reflects only the first. A later failed element just ends
    // the list and is rolled back.
    while (r) {
      int c = Sql92GeneratedParserUtil.current_position_(b);
      // Stops the loop when an iteration leaves the position at c. An element that consumes no
      // tokens would otherwise repeat forever.
      if (!extra_value_expressions_0_1_0(b, l + 1) || !Sql92GeneratedParserUtil.empty_element_parsed_guard_(b, "extra_value_expressions_0_1", c)) break;
    }
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [AS] select_alias_guard value_expression
  private static boolean extra_value_expressions_0_1_0(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "extra_value_expressions_0_1_0")) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r = extra_value_expressions_0_1_0_0(b, l + 1);
    r = r && select_alias_guard(b, l + 1);
    r = r && Sql92ExpressionParsing.value_expression(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [AS]
  private static boolean extra_value_expressions_0_1_0_0(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "extra_value_expressions_0_1_0_0")) return false;
    Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_AS);
    return true;
  }

  /* ********************************************************** */
  // FETCH (FIRST | NEXT) [NUMBER [PERCENT]] row_rows (ONLY | WITH TIES)
  public static boolean fetch_clause(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "fetch_clause")) return false;
    // This is a cheap lookahead: without FETCH it fails before any marker is opened or any token
    // consumed.
    if (!Sql92GeneratedParserUtil.nextTokenIs(b, Sql92Types.SQL92_FETCH)) return false;
    boolean r, p;
    // The node for a FETCH clause is tagged SQL92_LIMIT_CLAUSE, not a type of its own.
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, Sql92Types.SQL92_LIMIT_CLAUSE, null);
    r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_FETCH);
    // Once FETCH is consumed the clause is committed. A missing tail is reported as an error
    // inside this node, and the method still returns true through r || p.
    p = r; // pin = 1
    r = r && Sql92GeneratedParserUtil.report_error_(b, fetch_clause_1(b, l + 1));
    // The order p && report_error_(...) && r keeps every later part running after an earlier one
    // failed, so each missing part gets its own error. Putting r first would short-circuit and
    // skip them.
    r = p && Sql92GeneratedParserUtil.report_error_(b, fetch_clause_2(b, l + 1)) && r;
    r = p && Sql92GeneratedParserUtil.report_error_(b, row_rows(b, l + 1)) && r;
    // The final part is not wrapped in report_error_; exit_section_ reports it, using the pinned
    // flag.
    r = p && fetch_clause_4(b, l + 1) && r;
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // FIRST | NEXT
  private static boolean fetch_clause_1(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "fetch_clause_1")) return false;
    boolean r;
    r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_FIRST);
    if (!r) r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_NEXT);
    return r;
  }

  // [NUMBER [PERCENT]]
  private static boolean fetch_clause_2(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "fetch_clause_2")) return false;
    // The result is ignored because the group is optional, so this part never fails.
    fetch_clause_2_0(b, l + 1);
    return true;
  }

  // NUMBER [PERCENT]
  private static boolean fetch_clause_2_0(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "fetch_clause_2_0")) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    // PERCENT is accepted only after a number. If the number is missing, the whole group is rolled
    // back and fetch_clause_2 still succeeds.
    boolean r = Sql92GeneratedParserUtil.parseNumber(b, l + 1);
    r = r && fetch_clause_2_0_1(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [PERCENT]
  private static boolean fetch_clause_2_0_1(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "fetch_clause_2_0_1")) return false;
    Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_PERCENT);
    return true;
  }

  // ONLY | WITH TIES
  private static boolean fetch_clause_4(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "fetch_clause_4")) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_ONLY);
    // WITH and TIES must both follow. ONLY is tried first, and a lone WITH does not match.
    if (!r) r = Sql92GeneratedParserUtil.parseTokens(b, 0, Sql92Types.SQL92_WITH, Sql92Types.SQL92_TIES);
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // FOR PORTION OF reference FROM value_expression TO value_expression
  public static boolean for_portion_clause(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "for_portion_clause")) return false;
    if (!Sql92GeneratedParserUtil.nextTokenIs(b, Sql92Types.SQL92_FOR)) return false;
    boolean r, p;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, 2, Sql92Types.SQL92_EXPLICIT_TABLE_EXPRESSION, null);
    // FOR, PORTION and OF are matched as one sequence, and the clause pins once it has passed FOR.
    r = Sql92GeneratedParserUtil.consumeTokens(b, 1, Sql92Types.SQL92_FOR, Sql92Types.SQL92_PORTION, Sql92Types.SQL92_OF);
    p = r; // pin = 1
    r = r && Sql92GeneratedParserUtil.report_error_(b, Sql92GeneratedParserUtil.parseReference(b, l + 1, Sql92ElementTypes.Extra.SQL92_PERIOD_REFERENCE));
    r = p && Sql92GeneratedParserUtil.report_error_(b, for_portion_clause_4(b, l + 1)) && r;
    r = p && for_portion_clause_5(b, l + 1) && r;
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // FROM value_expression
  private static boolean for_portion_clause_4(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "for_portion_clause_4")) return false;
    boolean r, p;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_);
    r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_FROM);
    p = r; // pin = 1
    // Pinned at FROM, so a FROM without an expression becomes an error here and does not fail the
    // enclosing clause.
    r = r && Sql92ExpressionParsing.value_expression(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // TO value_expression
  private static boolean for_portion_clause_5(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "for_portion_clause_5")) return false;
    boolean r, p;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_);
    r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_TO);
    p = r; // pin = 1
    // Pinned at TO in the same way as the FROM part.
    r = r && Sql92ExpressionParsing.value_expression(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // [ row_pattern_measures_clause ] (RANGE | ROWS | GROUPS) (frame_pos | BETWEEN frame_pos AND frame_pos) [ window_exclusion_clause ]
  public static boolean frame_clause(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "frame_clause")) return false;
    boolean r, p;
    // The "<frame clause>" text names this rule in error messages when nothing matches.
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, Sql92Types.SQL92_FRAME_CLAUSE, "<frame clause>");
    r = frame_clause_0(b, l + 1);
    // frame_clause_0 returns true whenever its recursion guard passes, so the pin is reached
    // before any token is read. The method then returns true even if RANGE, ROWS or GROUPS is
    // absent, and their absence is reported as an error.
    p = r; // pin = 1
    r = r && Sql92GeneratedParserUtil.report_error_(b, frame_clause_1(b, l + 1));
    r = p && Sql92GeneratedParserUtil.report_error_(b, frame_clause_2(b, l + 1)) && r;
    r = p && frame_clause_3(b, l + 1) && r;
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ row_pattern_measures_clause ]
  private static boolean frame_clause_0(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "frame_clause_0")) return false;
    row_pattern_measures_clause(b, l + 1);
    return true;
  }

  // RANGE | ROWS | GROUPS
  private static boolean frame_clause_1(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "frame_clause_1")) return false;
    boolean r;
    r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_RANGE);
    if (!r) r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_ROWS);
    if (!r) r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_GROUPS);
    return r;
  }

  // frame_pos | BETWEEN frame_pos AND frame_pos
  private static boolean frame_clause_2(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "frame_clause_2")) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    // The single-bound form is tried first; BETWEEN ... AND ... is tried only if it fails.
    boolean r = frame_pos(b, l + 1);
    if (!r) r = frame_clause_2_1(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // BETWEEN frame_pos AND frame_pos
  private static boolean frame_clause_2_1(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "frame_clause_2_1")) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    // BETWEEN needs two bounds joined by AND. A partial match rolls back the whole alternative.
    boolean r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_BETWEEN);
    r = r && frame_pos(b, l + 1);
    r = r && Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_AND);
    r = r && frame_pos(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [ window_exclusion_clause ]
  private static boolean frame_clause_3(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "frame_clause_3")) return false;
    window_exclusion_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // CURRENT ROW | (UNBOUNDED | value_expression) (PRECEDING | FOLLOWING)
  static boolean frame_pos(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "frame_pos")) return false;
    boolean r;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    // CURRENT ROW is checked before the (UNBOUNDED | value_expression) form, which is tried only
    // if this pair does not match.
    r = Sql92GeneratedParserUtil.parseTokens(b, 0, Sql92Types.SQL92_CURRENT, Sql92Types.SQL92_ROW);
    if (!r) r = frame_pos_1(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // (UNBOUNDED | value_expression) (PRECEDING | FOLLOWING)
  private static boolean frame_pos_1(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "frame_pos_1")) return false;
    boolean r;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    r = frame_pos_1_0(b, l + 1);
    // A bound must be followed by PRECEDING or FOLLOWING, or the whole position fails and rolls
    // back.
    r = r && frame_pos_1_1(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // UNBOUNDED | value_expression
  private static boolean frame_pos_1_0(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "frame_pos_1_0")) return false;
    boolean r;
    r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_UNBOUNDED);
    if (!r) r = Sql92ExpressionParsing.value_expression(b, l + 1);
    return r;
  }

  // PRECEDING | FOLLOWING
  private static boolean frame_pos_1_1(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "frame_pos_1_1")) return false;
    boolean r;
    r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_PRECEDING);
    if (!r) r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_FOLLOWING);
    return r;
  }

  /* ********************************************************** */
  // FROM comma_join_expression
  public static boolean from_clause(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "from_clause")) return false;
    if (!Sql92GeneratedParserUtil.nextTokenIs(b, Sql92Types.SQL92_FROM)) return false;
    boolean r, p;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, Sql92Types.SQL92_FROM_CLAUSE, null);
    r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_FROM);
    p = r; // pin = 1
    r = r && comma_join_expression(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // join_expression | oj_join_expression
  static boolean from_table(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "from_table")) return false;
    boolean r;
    // join_expression is tried first; oj_join_expression only when it fails.
    r = join_expression(b, l + 1, -1);
    if (!r) r = oj_join_expression(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // time_period_filter_clause, starting at FOR
  static boolean from_temporal_table_clause(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "from_temporal_table_clause")) return false;
    if (!Sql92GeneratedParserUtil.nextTokenIs(b, Sql92Types.SQL92_FOR)) return false;
    boolean r;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, 4);
    r = time_period_filter_clause(b, l + 1);
    // Not pinned: a failure here is rolled back and returns false, so the caller can try other
    // forms.
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // GROUP BY [ select_option ] grouping_element (',' grouping_element)*
  public static boolean group_by_clause(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "group_by_clause")) return false;
    if (!Sql92GeneratedParserUtil.nextTokenIs(b, Sql92Types.SQL92_GROUP)) return false;
    boolean r, p;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, Sql92Types.SQL92_GROUP_BY_CLAUSE, null);
    r = Sql92GeneratedParserUtil.consumeTokens(b, 1, Sql92Types.SQL92_GROUP, Sql92Types.SQL92_BY);
    p = r; // pin = 1
    // The optional select_option cannot fail, so report_error_ here only passes its true result
    // along.
    r = r && Sql92GeneratedParserUtil.report_error_(b, group_by_clause_2(b, l + 1));
    // grouping_element entries are comma separated; this last part is checked by exit_section_
    // under the pin set by GROUP BY.
    r = p && Sql92GeneratedParser.comma_list(b, l + 1, Sql92DmlParsing::grouping_element) && r;
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ select_option ]
  private static boolean group_by_clause_2(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "group_by_clause_2")) return false;
    select_option(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // (ROLLUP | CUBE) '(' expr_or_list, ... ')' | GROUPING SETS '(' grouping_element, ... ')' | '(' ')' | expr_or_list
  static boolean grouping_element(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "grouping_element")) return false;
    boolean r;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    r = grouping_element_0(b, l + 1);
    if (!r) r = grouping_element_1(b, l + 1);
    // An empty "()" grouping set is tried before expr_or_list, after the keyword forms.
    if (!r) r = Sql92GeneratedParserUtil.parseTokens(b, 2, Sql92Types.SQL92_LEFT_PAREN, Sql92Types.SQL92_RIGHT_PAREN);
    if (!r) r = expr_or_list(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // (ROLLUP | CUBE) '(' expr_or_list, ... ')'
  private static boolean grouping_element_0(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "grouping_element_0")) return false;
    boolean r, p;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_);
    r = grouping_element_0_0(b, l + 1);
    // Once ROLLUP or CUBE is consumed, a missing parenthesised list is an error, and the element
    // does not fall back to expr_or_list.
    p = r; // pin = 1
    r = r && Sql92GeneratedParser.p_list(b, l + 1, Sql92DmlParsing::expr_or_list);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ROLLUP | CUBE
  private static boolean grouping_element_0_0(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "grouping_element_0_0")) return false;
    boolean r;
    r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_ROLLUP);
    if (!r) r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_CUBE);
    return r;
  }

  // GROUPING SETS '(' grouping_element, ... ')'
  private static boolean grouping_element_1(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "grouping_element_1")) return false;
    boolean r, p;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_);
    r = Sql92GeneratedParserUtil.consumeTokens(b, 1, Sql92Types.SQL92_GROUPING, Sql92Types.SQL92_SETS);
    p = r; // pin = 1
    // Grouping sets nest: each entry is a grouping_element, so ROLLUP, CUBE and GROUPING SETS may
    // appear inside.
    r = r && Sql92GeneratedParser.p_list(b, l + 1, Sql92DmlParsing::grouping_element);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // HAVING value_expression
  public static boolean having_clause(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "having_clause")) return false;
    if (!Sql92GeneratedParserUtil.nextTokenIs(b, Sql92Types.SQL92_HAVING)) return false;
    boolean r, p;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, Sql92Types.SQL92_HAVING_CLAUSE, null);
    r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_HAVING);
    p = r; // pin = 1
    // Pinned at HAVING, so a HAVING with no condition still yields a HAVING clause node with an
    // error.
    r = r && Sql92ExpressionParsing.value_expression(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // order_by_clause, then offset_clause and fetch_clause
  static boolean inner_table_op_tail(PsiBuilder b, int l) {
    return Sql92GeneratedParser.opt_any(b, l + 1, Sql92DdlParsing::order_by_clause, inner_table_op_tail_0_1_parser_);
  }

  // Held in a static final field so this combined parser is built once and shared by every call to
  // inner_table_op_tail.
  private static final GeneratedParserUtilBase.Parser inner_table_op_tail_0_1_parser_ = Sql92GeneratedParser.opt_any_$(Sql92DmlParsing::offset_clause, Sql92DmlParsing::fetch_clause);
}
