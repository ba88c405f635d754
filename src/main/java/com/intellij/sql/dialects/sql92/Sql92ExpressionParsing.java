/*
 * Parses SQL value expressions into a syntax tree, covering literals, CASE, intervals,
 * parenthesized lists and subqueries, and the binary, BETWEEN, IN, IS, LIKE, MATCH, COLLATE and
 * time-zone operators. root_expr parses one operand by trying the prefix and primary forms in a
 * fixed order, then hands off to root_expr_0. That loop matches any operator allowed above the
 * caller's binding level g, parses the right side by calling root_expr again at that operator's
 * level, and wraps the left node in the new one. Each method receives the builder and a nesting
 * depth and returns whether it matched; most bracket their work in enter_section_/exit_section_,
 * so a failed attempt rolls the builder back. Pinned sections (p) keep a partly matched construct
 * and report errors instead of backtracking, and recovery predicates decide where skipping stops.
 */
package com.intellij.sql.dialects.sql92;

import static com.intellij.lang.parser.GeneratedParserUtilBase._AND_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._COLLAPSE_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._LEFT_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._NONE_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._NOT_;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class Sql92ExpressionParsing {

  /**
   * Matches one of TRUE, FALSE or UNKNOWN as a BOOLEAN_LITERAL. There is no leading-token
   * precheck, so the section is always entered, and "<literal>" names what was expected when none
   * of the three is next.
   */
  public static boolean boolean_literal(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "boolean_literal")) {
      return false;
    }
    PsiBuilder.Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, Sql92Types.SQL92_BOOLEAN_LITERAL, "<literal>");
    boolean r;
    r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_TRUE);
    if(!r) {
      r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_FALSE);
    }
    if(!r) {
      r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_UNKNOWN);
    }
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * Recognizes the BETWEEN operator tokens only; the range after them is parsed by between_range.
   * The nextTokenIsSmart check rejects input that starts with neither BETWEEN nor NOT before any
   * section is opened. The two-token NOT BETWEEN form is tried before the bare keyword.
   */
  static boolean between_op(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "between_op")) {
      return false;
    }
    if(!Sql92GeneratedParserUtil.nextTokenIsSmart(b, Sql92Types.SQL92_BETWEEN, Sql92Types.SQL92_NOT)) {
      return false;
    }
    PsiBuilder.Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = between_op_0(b, l + 1);
    if(!r) {
      r = Sql92GeneratedParserUtil.consumeTokenSmart(b, Sql92Types.SQL92_BETWEEN);
    }
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // NOT BETWEEN
  private static boolean between_op_0(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "between_op_0")) {
      return false;
    }
    // consumeTokensSmart can take NOT and then miss BETWEEN. Closing this section with r false
    // rolls the builder back, so input such as NOT IN or NOT LIKE is left intact for the later
    // operator checks in root_expr_0.
    PsiBuilder.Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = Sql92GeneratedParserUtil.consumeTokensSmart(b, 0, Sql92Types.SQL92_NOT, Sql92Types.SQL92_BETWEEN);
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /**
   * Parses the 'low AND high' part after BETWEEN. The always-true between_range_0 pins the section
   * at once, so a missing bound or AND is reported as an error, yet the method still returns true
   * and the BETWEEN node is built. Both bounds go through non_bool_expr, so in x BETWEEN 1 AND 2
   * AND y the first AND separates the bounds and the second ends the range, giving (x BETWEEN 1
   * AND 2) AND y.
   */
  static boolean between_range(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "between_range")) {
      return false;
    }
    PsiBuilder.Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_);
    boolean r, p;
    r = between_range_0(b, l + 1);
    p = r;
    r = r && Sql92GeneratedParserUtil.report_error_(b, Sql92ExpressionParsing.non_bool_expr(b, l + 1));
    // The AND is still tried after a failed low bound, because p rather than r guards the call, so
    // parsing stays aligned with the input. The trailing '&& r' keeps an earlier failure in the
    // result.
    r = p && Sql92GeneratedParserUtil.report_error_(b, Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_AND)) && r;
    r = p && Sql92ExpressionParsing.non_bool_expr(b, l + 1) && r;
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean between_range_0(PsiBuilder b, int l) {
    return true;
  }

  /**
   * Parses CASE ... END. CASE pins the node, so after it the body and END are each attempted even
   * if the part before failed, with errors reported in place. END is matched under 'p && ...', so
   * a broken body does not stop the closing keyword from being consumed. Returns true whenever
   * CASE was seen.
   */
  public static boolean case_expr(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "case_expr")) {
      return false;
    }
    if(!Sql92GeneratedParserUtil.nextTokenIsSmart(b, Sql92Types.SQL92_CASE)) {
      return false;
    }
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, Sql92Types.SQL92_CASE_EXPRESSION, "<expression>");
    boolean r, p;
    r = Sql92GeneratedParserUtil.consumeTokenSmart(b, Sql92Types.SQL92_CASE);
    p = r; // pin = 1
    r = r && Sql92GeneratedParserUtil.report_error_(b, Sql92ExpressionParsing.case_expr_body(b, l + 1));
    r = p && Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_END) && r;
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * Body of either CASE form: one or more WHEN/THEN pairs, then an optional ELSE. p is set after
   * the alternatives, so a matched head is final. case_expr_body_1 always succeeds, so a missing
   * ELSE never makes a body fail.
   */
  static boolean case_expr_body(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "case_expr_body")) {
      return false;
    }
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_);
    boolean r, p;
    r = case_expr_body_0(b, l + 1);
    p = r;
    r = r && case_expr_body_1(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  //case_expr_body_0_0 | case_expr_body_0_1
  private static boolean case_expr_body_0(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "case_expr_body_0")) {
      return false;
    }
    // The searched form, where WHEN comes first, is tried before the simple form, which starts
    // with an operand. If the WHEN loop fails, its section rolls back and the same tokens are read
    // again as a case operand followed by WHEN clauses.
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = case_expr_body_0_0(b, l + 1);
    if(!r) {
      r = case_expr_body_0_1(b, l + 1);
    }
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // case_expr_when_then_clause+
  private static boolean case_expr_body_0_0(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "case_expr_body_0_0")) {
      return false;
    }
    // One or more WHEN/THEN pairs: the first is required, and later ones are taken greedily until
    // one fails.
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = case_expr_when_then_clause(b, l + 1);
    while(r) {
      int c = Sql92GeneratedParserUtil.current_position_(b);
      // empty_element_parsed_guard_ ends the loop when a pair succeeds without moving past
      // position c; otherwise the same match would repeat forever.
      if(!case_expr_when_then_clause(b, l + 1) || !Sql92GeneratedParserUtil.empty_element_parsed_guard_(b, "case_expr_body_0_0", c)) {
        break;
      }
    }
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  private static boolean case_expr_body_0_1(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "case_expr_body_0_1")) {
      return false;
    }
    // Simple CASE. value_expression pins this alternative, so once a case operand parses, the WHEN
    // pairs are required and their absence is an error rather than a fallback. Example: CASE x
    // WHEN 1 THEN 2 END takes x here, then one pair.
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_);
    boolean r, p;

    r = value_expression(b, l + 1);
    p = r;
    r = r && case_expr_body_0_1_1(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean case_expr_body_0_1_1(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "case_expr_body_0_1_1")) {
      return false;
    }
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r;

    // Same one-or-more loop as case_expr_body_0_0, applied to the pairs that follow the case
    // operand, with the same empty-match guard.
    r = case_expr_when_then_clause(b, l + 1);
    while(r) {
      int c = Sql92GeneratedParserUtil.current_position_(b);
      if(!case_expr_when_then_clause(b, l + 1) || !Sql92GeneratedParserUtil.empty_element_parsed_guard_(b, "case_expr_body_0_1_1", c)) {
        break;
      }
    }
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // case_expr_else_clause?
  private static boolean case_expr_body_1(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "case_expr_body_1")) {
      return false;
    }
    // The ELSE clause is optional: its result is ignored, and the method returns true whenever the
    // recursion guard passes.
    case_expr_else_clause(b, l + 1);
    return true;
  }

  // ELSE value ...
  public static boolean case_expr_else_clause(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "case_expr_else_clause")) {
      return false;
    }
    // ELSE pins the ELSE_CLAUSE node. If the value after it fails, case_clause_recover skips
    // tokens up to a stop token, so one bad branch does not derail the rest of the CASE.
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, Sql92Types.SQL92_ELSE_CLAUSE, "<case expr else clause>");
    boolean r, p;
    r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_ELSE);
    p = r; // pin = 1
    r = r && Sql92ExpressionParsing.value_expression(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, Sql92ExpressionParsing::case_clause_recover);
    return r || p;
  }

  // THEN value ...
  public static boolean case_expr_then_clause(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "case_expr_then_clause")) {
      return false;
    }
    // Same pinned pattern as the ELSE clause, keyed on THEN and building a THEN_CLAUSE node with
    // the same recovery.
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, Sql92Types.SQL92_THEN_CLAUSE, "<case expr then clause>");
    boolean r, p;
    r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_THEN);
    p = r; // pin = 1
    r = r && Sql92ExpressionParsing.value_expression(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, Sql92ExpressionParsing::case_clause_recover);
    return r || p;
  }

  // WHEN value ...
  public static boolean case_expr_when_clause(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "case_expr_when_clause")) {
      return false;
    }
    // Same pinned pattern keyed on WHEN, building a WHEN_CLAUSE node; the condition is any
    // value_expression.
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, Sql92Types.SQL92_WHEN_CLAUSE, "<case expr when clause>");
    boolean r, p;
    r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_WHEN);
    p = r; // pin = 1
    r = r && Sql92ExpressionParsing.value_expression(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, Sql92ExpressionParsing::case_clause_recover);
    return r || p;
  }

  // case_expr_when_clause case_expr_then_clause
  public static boolean case_expr_when_then_clause(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "case_expr_when_then_clause")) {
      return false;
    }
    // Pinned on the WHEN clause, so WHEN a END still produces a CASE_WHEN_THEN_CLAUSE node. The
    // missing THEN is reported, and recovery stops at END.
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, Sql92Types.SQL92_CASE_WHEN_THEN_CLAUSE, "<case expr when then clause>");
    boolean r, p;
    r = case_expr_when_clause(b, l + 1);
    p = r; // pin = 1
    r = r && case_expr_then_clause(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, Sql92ExpressionParsing::case_clause_recover);
    return r || p;
  }

  /**
   * Recovery predicate shared by the CASE clauses: it returns true while the current token may be
   * skipped. That holds only when the token is not in the stop set checked by
   * case_clause_recover_0_0 and Sql92GeneratedParser.statement_recover also returns true for it.
   */
  static boolean case_clause_recover(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "case_clause_recover")) {
      return false;
    }
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = case_clause_recover_0(b, l + 1);
    r = r && Sql92GeneratedParser.statement_recover(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  private static boolean case_clause_recover_0(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "case_clause_recover_0")) {
      return false;
    }
    // The _NOT_ section is a negative lookahead: whatever case_clause_recover_0_0 consumes is
    // rolled back, and only its negated success is kept.
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NOT_);
    boolean r;
    r = !case_clause_recover_0_0(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  private static boolean case_clause_recover_0_0(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "case_clause_recover_0_0")) {
      return false;
    }
    // Stop set for CASE recovery: a reserved keyword, WHEN, THEN, ELSE, END, ')' or the completion
    // point. They are tried in order and the first match wins; the enclosing _NOT_ section undoes
    // any consumed token.
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = Sql92GeneratedParserUtil.reservedKeywordCondition(b, l + 1);
    if(!r) {
      r = Sql92GeneratedParserUtil.consumeTokenFast(b, Sql92Types.SQL92_WHEN);
    }
    if(!r) {
      r = Sql92GeneratedParserUtil.consumeTokenFast(b, Sql92Types.SQL92_THEN);
    }
    if(!r) {
      r = Sql92GeneratedParserUtil.consumeTokenFast(b, Sql92Types.SQL92_ELSE);
    }
    if(!r) {
      r = Sql92GeneratedParserUtil.consumeTokenFast(b, Sql92Types.SQL92_END);
    }
    if(!r) {
      r = Sql92GeneratedParserUtil.consumeTokenFast(b, Sql92Types.SQL92_RIGHT_PAREN);
    }
    if(!r) {
      r = Sql92GeneratedParserUtil.isCompletionHere(b, l + 1);
    }
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  public static boolean date_literal(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "date_literal")) {
      return false;
    }
    // DATE followed by a string becomes a DATE_LITERAL. nextTokenIs fails fast with "<literal>" as
    // the expectation before any section opens; if the string is missing, the section rolls back
    // DATE as well.
    if(!Sql92GeneratedParserUtil.nextTokenIs(b, "<literal>", Sql92Types.SQL92_DATE)) {
      return false;
    }
    PsiBuilder.Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, Sql92Types.SQL92_DATE_LITERAL, "<literal>");
    boolean r;
    r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_DATE);
    r = r && Sql92GeneratedParserUtil.parseString(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // comma list of value expressions
  public static boolean evaluable_comma_list_expression(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "evaluable_comma_list_expression")) {
      return false;
    }
    // Parses a comma list of value expressions through Sql92GeneratedParser.comma_list, reading
    // each element with value_expression. The section is typed PARENTHESIZED_EXPRESSION with the
    // _COLLAPSE_ modifier.
    PsiBuilder.Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _COLLAPSE_, Sql92Types.SQL92_PARENTHESIZED_EXPRESSION, "<evaluable comma list expression>");
    boolean r;
    r = Sql92GeneratedParser.comma_list(b, l + 1, Sql92ExpressionParsing::value_expression);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  public static boolean evaluable_expression(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "evaluable_expression")) {
      return false;
    }
    // A SELECT statement is tried first, and the input is read as a comma list of values only if
    // that fails. The section has no element type, so it adds no node of its own; "<evaluable
    // expression>" names the expectation on failure.
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, null, "<evaluable expression>");
    boolean r;
    r = Sql92DmlParsing.select_statement(b, l + 1);
    if(!r) {
      r = evaluable_comma_list_expression(b, l + 1);
    }
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  static boolean in_op(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "in_op")) {
      return false;
    }
    // Same structure as between_op: the precheck admits IN or NOT, and NOT IN is tried before the
    // bare IN.
    if(!Sql92GeneratedParserUtil.nextTokenIsSmart(b, Sql92Types.SQL92_IN, Sql92Types.SQL92_NOT)) {
      return false;
    }
    PsiBuilder.Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = in_op_0(b, l + 1);
    if(!r) {
      r = Sql92GeneratedParserUtil.consumeTokenSmart(b, Sql92Types.SQL92_IN);
    }
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // NOT IN
  private static boolean in_op_0(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "in_op_0")) {
      return false;
    }
    // If IN does not follow NOT, the failed section rolls back the consumed NOT.
    PsiBuilder.Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = Sql92GeneratedParserUtil.consumeTokensSmart(b, 0, Sql92Types.SQL92_NOT, Sql92Types.SQL92_IN);
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // IS NOT? [ DISTINCT FROM ]
  static boolean is_op(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "is_op")) {
      return false;
    }
    // Parses IS, an optional NOT, then DISTINCT FROM when DISTINCT is next. IS NULL and IS NOT
    // NULL match only IS or IS NOT, leaving NULL as the right operand; IS NOT DISTINCT FROM takes
    // all four tokens. If DISTINCT appears without FROM, the whole operator fails and the section
    // rolls back to before IS.
    if(!Sql92GeneratedParserUtil.nextTokenIsSmart(b, Sql92Types.SQL92_IS)) {
      return false;
    }
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = Sql92GeneratedParserUtil.consumeTokenSmart(b, Sql92Types.SQL92_IS);
    r = r && is_op_1(b, l + 1);
    if(r && Sql92GeneratedParserUtil.nextTokenIsSmart(b, Sql92Types.SQL92_DISTINCT)) {
      r = Sql92GeneratedParserUtil.consumeTokensSmart(b, 0, Sql92Types.SQL92_DISTINCT, Sql92Types.SQL92_FROM);
    }
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // NOT?
  private static boolean is_op_1(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "is_op_1")) {
      return false;
    }
    // Optional NOT: the result is ignored, so this step never fails.
    Sql92GeneratedParserUtil.consumeTokenSmart(b, Sql92Types.SQL92_NOT);
    return true;
  }

  // NOT? LIKE
  static boolean like_op(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "like_op")) {
      return false;
    }
    // The precheck admits NOT as well as LIKE. For NOT IN, like_op_0 takes the NOT, LIKE is then
    // missing, and the section rolls back to before NOT, so root_expr_0 can still reach its IN
    // check.
    if(!Sql92GeneratedParserUtil.nextTokenIsSmart(b, Sql92Types.SQL92_LIKE, Sql92Types.SQL92_NOT)) {
      return false;
    }
    PsiBuilder.Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = like_op_0(b, l + 1);
    r = r && Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_LIKE);
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // NOT?
  private static boolean like_op_0(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "like_op_0")) {
      return false;
    }
    Sql92GeneratedParserUtil.consumeTokenSmart(b, Sql92Types.SQL92_NOT);
    return true;
  }

  static boolean literal_impl(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "literal_impl")) {
      return false;
    }
    // Tries the literal kinds in a fixed order and returns the first match. There is no section
    // here, so each alternative's own section handles rollback. special_literal comes first, so
    // NULL, DEFAULT and VALUE are tested before the other kinds.
    boolean r;
    r = special_literal(b, l + 1);
    if(!r) {
      r = boolean_literal(b, l + 1);
    }
    if(!r) {
      r = numeric_literal(b, l + 1);
    }
    if(!r) {
      r = date_literal(b, l + 1);
    }
    if(!r) {
      r = time_literal(b, l + 1);
    }
    if(!r) {
      r = timestamp_literal(b, l + 1);
    }
    return r;
  }

  // MATCH UNIQUE? (PARTIAL | FULL)?
  static boolean match_op(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "match_op")) {
      return false;
    }
    // MATCH followed by an optional UNIQUE and an optional PARTIAL or FULL. Both optional steps
    // always succeed, so MATCH alone is a complete operator.
    if(!Sql92GeneratedParserUtil.nextTokenIsSmart(b, Sql92Types.SQL92_MATCH)) {
      return false;
    }
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = Sql92GeneratedParserUtil.consumeTokenSmart(b, Sql92Types.SQL92_MATCH);
    r = r && match_op_1(b, l + 1);
    r = r && match_op_2(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  private static boolean match_op_1(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "match_op_1")) {
      return false;
    }
    Sql92GeneratedParserUtil.consumeTokenSmart(b, Sql92Types.SQL92_UNIQUE);
    return true;
  }

  // (PARTIAL | FULL)?
  private static boolean match_op_2(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "match_op_2")) {
      return false;
    }
    // The result is ignored, which makes the PARTIAL/FULL choice optional.
    Sql92ExpressionParsing.match_op_2_0(b, l + 1);
    return true;
  }

  private static boolean match_op_2_0(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "match_op_2_0")) {
      return false;
    }
    boolean r;
    r = Sql92GeneratedParserUtil.consumeTokenSmart(b, Sql92Types.SQL92_PARTIAL);
    if(!r) {
      r = Sql92GeneratedParserUtil.consumeTokenSmart(b, Sql92Types.SQL92_FULL);
    }
    return r;
  }

  // not OR and AND
  static boolean non_bool_expr(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "non_bool_expr")) {
      return false;
    }
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, null, "<expression>");
    boolean r;
    // Level 4 lets arithmetic, OVERLAPS, COLLATE, interval tails, || and AT TIME ZONE into the
    // operand. It stops at OR, AND, BETWEEN, comparisons, IS, LIKE, MATCH and IN. Example: in x
    // BETWEEN a + 1 AND b the low bound is a + 1, because + needs g < 5 and 4 < 5.
    r = root_expr(b, l + 1, 4); // WARN: this will break logic if precedence of AND or OR changes from previous ones
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  public static boolean numeric_literal(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "numeric_literal")) {
      return false;
    }
    // The precheck covers both numeric token types, so the section is entered only when one of
    // them is next; the token becomes a NUMERIC_LITERAL.
    if(!Sql92GeneratedParserUtil.nextTokenIs(b, "<literal>", Sql92Types.SQL92_FLOAT_TOKEN, Sql92Types.SQL92_INTEGER_TOKEN)) {
      return false;
    }
    PsiBuilder.Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, Sql92Types.SQL92_NUMERIC_LITERAL, "<literal>");
    boolean r;
    r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_INTEGER_TOKEN);
    if(!r) {
      r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_FLOAT_TOKEN);
    }
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * Wraps an operator parser. _param consumes the operator tokens, which are closed as a
   * GENERIC_ELEMENT with the UNWRAP_IF_SINGLE hook registered before the section ends. It is used
   * for the BETWEEN, IS, LIKE, MATCH and IN operators, some of which span several tokens, such as
   * NOT LIKE or IS NOT DISTINCT FROM. If _param fails, the section rolls back and nothing is
   * marked.
   */
  public static boolean op(PsiBuilder b, int l, GeneratedParserUtilBase.Parser _param) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "op")) {
      return false;
    }
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = _param.parse(b, l);
    Sql92GeneratedParserUtil.register_hook_(b, Sql92GeneratedParserUtil.UNWRAP_IF_SINGLE, null);
    Sql92GeneratedParserUtil.exit_section_(b, m, Sql92Types.SQL92_GENERIC_ELEMENT, r);
    return r;
  }

  // ALL|SOME|ANY
  static boolean quantifier(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "quantifier")) {
      return false;
    }
    boolean r;
    // One of ALL, SOME or ANY; quantified_comparison_expr_0 calls it right after a comparison
    // operator.
    r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_ALL);
    if(!r) {
      r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_SOME);
    }
    if(!r) {
      r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_ANY);
    }
    return r;
  }

  static boolean row_element(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "row_element")) {
      return false;
    }
    // One element of a row list. The always-true row_element_0 pins the section from the start. A
    // failed value_expression is therefore reported as an error, comma_paren_semicolon_recover
    // skips ahead, and the method still returns true so the list keeps going.
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_);
    boolean r, p;
    r = row_element_0(b, l + 1);
    p = r;
    r = r && Sql92ExpressionParsing.value_expression(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, Sql92GeneratedParser::comma_paren_semicolon_recover);
    return r || p;
  }

  private static boolean row_element_0(PsiBuilder b, int l) {
    return true;
  }

  static boolean row_element_list(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "row_element_list")) {
      return false;
    }
    // Builds the element list with parseListAsTree, alternating row_element and
    // row_element_list_separator. Like row_element, it is pinned from the start by
    // row_element_list_0, so a failure is reported rather than backtracked.
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_);
    boolean r, p;
    r = row_element_list_0(b, l + 1);
    p = r;
    r = r && Sql92GeneratedParserUtil.parseListAsTree(b, l + 1, Sql92ExpressionParsing::row_element, Sql92ExpressionParsing::row_element_list_separator);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean row_element_list_0(PsiBuilder b, int l) {
    return true;
  }

  static boolean row_element_list_separator(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "row_element_list_separator")) {
      return false;
    }
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r;
    // A comma, or else row_element_list_separator_1, which accepts a missing comma before a fast
    // literal. In (1 2), after 1 the comma check fails, the lookahead sees the literal 2, the
    // missing comma is reported, and the list continues with 2.
    r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_COMMA);
    if(!r) {
      r = row_element_list_separator_1(b, l + 1);
    }
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  private static boolean row_element_list_separator_1(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "row_element_list_separator_1")) {
      return false;
    }
    // Pinned on the lookahead alone, so the comma after it may be absent. Its absence is reported,
    // but the separator still counts as matched.
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_);
    boolean r, p;
    r = row_element_list_separator_1_0(b, l + 1);
    p = r;
    r = r && Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_COMMA);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean row_element_list_separator_1_0(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "row_element_list_separator_1_0")) {
      return false;
    }
    // _AND_ is a positive lookahead: the literal is checked and then rolled back, which leaves it
    // for the next row_element.
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _AND_);
    boolean r;
    r = Sql92ExpressionParsing.value_expression_fast(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  public static boolean special_literal(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "special_literal")) {
      return false;
    }
    // Matches NULL, or DEFAULT or VALUE when not followed by '('. With a '(' after the keyword,
    // neither alternative matches and the keyword is not taken as a SPECIAL_LITERAL.
    PsiBuilder.Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, Sql92Types.SQL92_SPECIAL_LITERAL, "<literal>");
    boolean r;
    r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_NULL);
    if(!r) {
      r = special_literal_1(b, l + 1);
    }
    if(!r) {
      r = special_literal_2(b, l + 1);
    }
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  private static boolean special_literal_1(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "special_literal_1")) {
      return false;
    }
    PsiBuilder.Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_DEFAULT);
    r = r && special_literal_1_1(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  private static boolean special_literal_1_1(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "special_literal_1_1")) {
      return false;
    }
    // _NOT_ lookahead: the '(' is only peeked and then rolled back, and success means no '('
    // follows DEFAULT.
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NOT_);
    boolean r;
    r = !Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_LEFT_PAREN);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  private static boolean special_literal_2(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "special_literal_2")) {
      return false;
    }
    PsiBuilder.Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_VALUE);
    r = r && special_literal_2_1(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  private static boolean special_literal_2_1(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "special_literal_2_1")) {
      return false;
    }
    // Same peek-and-negate check for '(' after VALUE.
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NOT_);
    boolean r;
    r = !Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_LEFT_PAREN);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // (select ...)
  public static boolean subquery_expr(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "subquery_expr")) {
      return false;
    }
    // Parses '(' query ')' as a PARENTHESIZED_QUERY_EXPRESSION. Unlike parenthesized_values_expr
    // it is not pinned, so any failure, including a missing ')', rolls back to before '('.
    if(!Sql92GeneratedParserUtil.nextTokenIs(b, "<expression>", Sql92Types.SQL92_LEFT_PAREN)) {
      return false;
    }
    PsiBuilder.Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, Sql92Types.SQL92_PARENTHESIZED_QUERY_EXPRESSION, "<expression>");
    boolean r;
    r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_LEFT_PAREN);
    r = r && Sql92DmlParsing.top_query_expression(b, l + 1);
    r = r && Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_RIGHT_PAREN);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  public static boolean time_literal(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "time_literal")) {
      return false;
    }
    // TIME followed by a string becomes a TIME_LITERAL. If the string is missing, the section
    // rolls back TIME.
    if(!Sql92GeneratedParserUtil.nextTokenIs(b, "<literal>", Sql92Types.SQL92_TIME)) {
      return false;
    }
    PsiBuilder.Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, Sql92Types.SQL92_TIME_LITERAL, "<literal>");
    boolean r;
    r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_TIME);
    r = r && Sql92GeneratedParserUtil.parseString(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  public static boolean timestamp_literal(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "timestamp_literal")) {
      return false;
    }
    // TIMESTAMP followed by a string becomes a TIMESTAMP_LITERAL, with the same fast precheck and
    // rollback as the DATE and TIME forms.
    if(!Sql92GeneratedParserUtil.nextTokenIs(b, "<literal>", Sql92Types.SQL92_TIMESTAMP)) {
      return false;
    }
    PsiBuilder.Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, Sql92Types.SQL92_TIMESTAMP_LITERAL, "<literal>");
    boolean r;
    r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_TIMESTAMP);
    r = r && Sql92GeneratedParserUtil.parseString(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  public static boolean unary_interval_literal_expr_tail(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "unary_interval_literal_expr_tail")) {
      return false;
    }
    // The part after INTERVAL: an optional sign, the string, then the interval qualifier from
    // Sql92DdlParsing.interval_type_tail. There is no pin, so a partial match such as a sign with
    // no string fails and rolls back.
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, Sql92Types.SQL92_INTERVAL_LITERAL, "<unary interval literal expr tail>");
    boolean r;
    r = unary_interval_literal_expr_tail_0(b, l + 1);
    r = r && Sql92GeneratedParserUtil.parseString(b, l + 1);
    r = r && Sql92DdlParsing.interval_type_tail(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  private static boolean unary_interval_literal_expr_tail_0(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "unary_interval_literal_expr_tail_0")) {
      return false;
    }
    // The sign is optional: the result is ignored and this step always succeeds.
    unary_interval_literal_expr_tail_0_0(b, l + 1);
    return true;
  }

  // '+' | '-'
  private static boolean unary_interval_literal_expr_tail_0_0(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "unary_interval_literal_expr_tail_0_0")) {
      return false;
    }
    boolean r;
    r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_PLUS);
    if(!r) {
      r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_MINUS);
    }
    return r;
  }

  // expression parser
  static boolean value_expression(PsiBuilder b, int l) {
    // Entry point for a full value expression. The fast path tries a bare literal and skips the
    // precedence loop. If it fails, its section rolls back and root_expr parses from the same
    // token. Example: in 1, 2 the 1 takes the fast path because a comma follows; in 1 + 2 the +
    // sends it to root_expr.
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "value_expression")) {
      return false;
    }
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = value_expression_0(b, l + 1);
    if(!r) {
      // g = -1 is below every operator level, so OR and every tighter operator are accepted.
      r = root_expr(b, l + 1, -1);
    }
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // fast literal followed by a comma, paren or semicolon
  private static boolean value_expression_0(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "value_expression_0")) {
      return false;
    }
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r;
    // The literal must be followed directly by one of those tokens. Otherwise r is false and the
    // section gives the literal back.
    r = value_expression_fast(b, l + 1);
    r = r && Sql92GeneratedParserUtil.commaParenSemicolonFast(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  static boolean value_expression_fast(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "value_expression_fast")) {
      return false;
    }
    // Reads a literal, but only outside code completion. value_expression_fast_0 is a lookahead
    // that consumes nothing.
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = value_expression_fast_0(b, l + 1);
    r = r && Sql92ExpressionParsing.literal_expr(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

        // not while completing
  private static boolean value_expression_fast_0(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "value_expression_fast_0")) {
      return false;
    }
    // The negated completion check sits inside a _NOT_ section, so it succeeds without consuming
    // anything when completion is not running.
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NOT_);
    boolean r;
    r = !Sql92GeneratedParserUtil.isInCompletion(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  public static boolean parenthesized_values_expr(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "parenthesized_values_expr")) {
      return false;
    }
    if(!Sql92GeneratedParserUtil.nextTokenIsSmart(b, Sql92Types.SQL92_LEFT_PAREN)) {
      return false;
    }
    // Parses '(' content ')' as a PARENTHESIZED_EXPRESSION, pinned on '('. A failure of the
    // content helper is reported, but ')' is still tried because the closing match is guarded by
    // p. If the content fails right at ')', that ')' is still consumed into this node.
    PsiBuilder.Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, Sql92Types.SQL92_PARENTHESIZED_EXPRESSION, "<expression>");
    boolean r, p;
    r = Sql92GeneratedParserUtil.consumeTokenSmart(b, Sql92Types.SQL92_LEFT_PAREN);
    p = r; // pin = 1
    r = r && Sql92GeneratedParserUtil.report_error_(b, Sql92GeneratedParserUtil.parseParenContentQorV(b, l + 1));
    r = p && Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_RIGHT_PAREN) && r;
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  static boolean zone_specifier(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "zone_specifier")) {
      return false;
    }
    // Accepts LOCAL, or TIME ZONE followed by an expression. The precheck admits only LOCAL or
    // TIME.
    if(!Sql92GeneratedParserUtil.nextTokenIs(b, "", Sql92Types.SQL92_LOCAL, Sql92Types.SQL92_TIME)) {
      return false;
    }
    PsiBuilder.Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_LOCAL);
    if(!r) {
      r = zone_specifier_1(b, l + 1);
    }
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // TIME ZONE expression
  private static boolean zone_specifier_1(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "zone_specifier_1")) {
      return false;
    }
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = Sql92GeneratedParserUtil.consumeTokens(b, 0, Sql92Types.SQL92_TIME, Sql92Types.SQL92_ZONE);
    // The zone value is parsed with g = -1, so every following operator extends it. In x AT TIME
    // ZONE a || b the zone is a || b.
    r = r && root_expr(b, l + 1, -1);
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /**
   * Parses one operand plus every operator that binds above level g. The operand forms are tried
   * in order and the first match wins; NOT and unary +/- come first and recurse into root_expr for
   * their own operand. Once an operand parses, p pins the section, so a broken right-hand side
   * later on is reported as an error while the method still returns true. exit_section_ gets no
   * element type: nodes come from the operand parsers and from the _LEFT_ sections in root_expr_0.
   */
  public static boolean root_expr(PsiBuilder b, int l, int g) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "root_expr")) {
      return false;
    }
    // Registers "<expression>" as what is expected at this point, for error messages and
    // completion.
    Sql92GeneratedParserUtil.addVariant(b, "<expression>");
    boolean r, p;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, "<expression>");
    // Marker before the operand, passed to operand_suffix so a suffix can wrap the operand just
    // parsed. It is dropped when no operand matched, because every PsiBuilder marker must be
    // either done or dropped.
    PsiBuilder.Marker operand = b.mark();
    r = Sql92ExpressionParsing.unary_not_expr(b, l + 1);
    if(!r) {
      r = Sql92ExpressionParsing.unary_expr(b, l + 1);
    }
    if(!r) {
      r = Sql92ExpressionParsing.case_expr(b, l + 1);
    }
    if(!r) {
      r = Sql92ExpressionParsing.unary_interval_literal_expr(b, l + 1);
    }
    if(!r) {
      r = Sql92ExpressionParsing.parenthesized_values_expr(b, l + 1);
    }
    if(!r) {
      r = Sql92GeneratedParserUtil.parseOdbcSequence(b, l + 1);
    }
    if(!r) {
      r = Sql92ExpressionParsing.literal_expr(b, l + 1);
    }
    if(!r) {
      r = Sql92GeneratedParserUtil.parseReferenceOrFunction(b, l + 1);
    }
    // what the dialect lets follow any operand (PostgreSQL's '::' type)
    if(r) {
      Sql92GeneratedParserUtil.operand_suffix(b, l + 1, operand);
    } else {
      operand.drop();
    }
    p = r; // pin = 1
    // root_expr_0 receives the same g, so the loop stops at the first operator whose level is not
    // above g.
    r = r && Sql92ExpressionParsing.root_expr_0(b, l + 1, g);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /**
   * Operator loop after an operand. r starts true and then holds the result of the latest right
   * operand, which is what the method returns. Each pass opens a _LEFT_ section; closing it with a
   * node type makes the new node enclose the left operand already built. In a - b - c, the right
   * side of the first - is parsed at level 5, which refuses the second -; this loop then takes it,
   * giving ((a - b) - c).
   */
  public static boolean root_expr_0(PsiBuilder b, int l, int g) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "root_expr_0")) {
      return false;
    }
    boolean r;
    IElementType type;
    r = true;
    while(true) {
      Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _LEFT_, null);
      // Precedence loop: g is the binding level of the caller, and each operator applies only when
      // g is below its own level, so a right operand parsed with a higher g stops at operators
      // that bind looser. Levels run OR 0, AND 1, BETWEEN 3, comparisons/IS/LIKE/MATCH/IN 4, +,-
      // 5, *,/ 6, OVERLAPS 8, COLLATE 9, interval tail 12, || 13, AT TIME ZONE 14.
      // A dialect's own operators apply at the level each of them names.
      if(g < 0 && Sql92GeneratedParserUtil.consumeTokenSmart(b, Sql92Types.SQL92_OR)) { // BINARY_EXPRESSION
        // The right operand of OR is parsed at level 0, which still accepts AND, so a OR b AND c
        // gives a OR (b AND c).
        r = Sql92ExpressionParsing.root_expr(b, l, 0);
        // The section is closed pinned (true), so a BINARY_EXPRESSION is built even if the right
        // operand failed; r records that failure.
        Sql92GeneratedParserUtil.exit_section_(b, l, m, Sql92Types.SQL92_BINARY_EXPRESSION, r, true, null);
        // continue
      } else if(g < 1 && Sql92GeneratedParserUtil.consumeTokenSmart(b, Sql92Types.SQL92_AND)) { // BINARY_EXPRESSION
        r = Sql92ExpressionParsing.root_expr(b, l, 1);
        Sql92GeneratedParserUtil.exit_section_(b, l, m, Sql92Types.SQL92_BINARY_EXPRESSION, r, true, null);
        // continue
      } else if(g < 3 && Sql92ExpressionParsing.between_expr_0(b, l + 1)) { // BETWEEN_EXPRESSION
        // between_range is pinned from its start, so once the BETWEEN operator matched this step
        // always succeeds, and no further right operand is parsed.
        r = true;
        Sql92GeneratedParserUtil.exit_section_(b, l, m, Sql92Types.SQL92_BETWEEN_EXPRESSION, r, true, null);
        // continue
      } else if(g < 4 && Sql92ExpressionParsing.quantified_comparison_expr_0(b, l + 1)) { // BINARY_EXPRESSION
        // The quantified check needs a comparison token followed by ALL, SOME or ANY, and rolls
        // back when the quantifier is missing, so the next branch can take the bare comparison.
        // For a = ANY (...), the parenthesized part becomes the right operand at level 4.
        r = Sql92ExpressionParsing.root_expr(b, l, 4);
        Sql92GeneratedParserUtil.exit_section_(b, l, m, Sql92Types.SQL92_BINARY_EXPRESSION, r, true, null);
        // continue
      } else if(g < 4 && Sql92ExpressionParsing.comparison_op(b, l + 1)) { // BINARY_EXPRESSION
        // The right side is parsed at level 4, so a < b + 1 compares a with b + 1. A second
        // comparison is left to this loop and chains to the left.
        r = Sql92ExpressionParsing.root_expr(b, l, 4);
        Sql92GeneratedParserUtil.exit_section_(b, l, m, Sql92Types.SQL92_BINARY_EXPRESSION, r, true, null);
        // continue
      } else if(g < 4 && op(b, l + 1, Sql92ExpressionParsing::is_op)) { // BINARY_EXPRESSION
        // For a IS NOT NULL the operator element is IS NOT, and NULL is parsed as the right
        // operand, a special literal.
        r = Sql92ExpressionParsing.root_expr(b, l, 4);
        Sql92GeneratedParserUtil.exit_section_(b, l, m, Sql92Types.SQL92_BINARY_EXPRESSION, r, true, null);
        // continue
      } else if(g < 4 && op(b, l + 1, Sql92ExpressionParsing::like_op)) { // BINARY_EXPRESSION
        // The LIKE pattern is pinned: a missing pattern is reported, yet the optional ESCAPE
        // clause is still tried. like_expr_1 always succeeds, so r reflects only the pattern.
        r = Sql92GeneratedParserUtil.report_error_(b, Sql92ExpressionParsing.root_expr(b, l, 4)); // pin = 2
        r = Sql92ExpressionParsing.like_expr_1(b, l + 1) && r;
        Sql92GeneratedParserUtil.exit_section_(b, l, m, Sql92Types.SQL92_BINARY_EXPRESSION, r, true, null);
        // continue
      } else if(g < 4 && op(b, l + 1, Sql92ExpressionParsing::match_op)) { // BINARY_EXPRESSION
        // Any UNIQUE and PARTIAL/FULL words belong to the operator element, and the right operand
        // is parsed at level 4.
        r = Sql92ExpressionParsing.root_expr(b, l, 4);
        Sql92GeneratedParserUtil.exit_section_(b, l, m, Sql92Types.SQL92_BINARY_EXPRESSION, r, true, null);
        // continue
      } else if(g < 4 && Sql92ExpressionParsing.in_expr_0(b, l + 1)) { // BINARY_EXPRESSION
        // in_expr_0 has already parsed both the operator and the list or reference after it, so
        // there is no separate right operand.
        r = true;
        Sql92GeneratedParserUtil.exit_section_(b, l, m, Sql92Types.SQL92_BINARY_EXPRESSION, r, true, null);
        // continue
      } else if(g < 5 && Sql92ExpressionParsing.add_sub_expr_0(b, l + 1)) { // BINARY_EXPRESSION
        // + and - share level 5, and * and / level 6, so a + b * c takes b * c as the right side
        // of +.
        r = Sql92ExpressionParsing.root_expr(b, l, 5);
        Sql92GeneratedParserUtil.exit_section_(b, l, m, Sql92Types.SQL92_BINARY_EXPRESSION, r, true, null);
        // continue
      } else if(g < 6 && Sql92ExpressionParsing.mul_div_expr_0(b, l + 1)) { // BINARY_EXPRESSION
        r = Sql92ExpressionParsing.root_expr(b, l, 6);
        Sql92GeneratedParserUtil.exit_section_(b, l, m, Sql92Types.SQL92_BINARY_EXPRESSION, r, true, null);
        // continue
      } else if(g < 8 && Sql92GeneratedParserUtil.consumeTokenSmart(b, Sql92Types.SQL92_OVERLAPS)) { // BINARY_EXPRESSION
        // OVERLAPS takes its right operand at level 8, which still admits COLLATE, interval tails,
        // || and AT TIME ZONE.
        r = Sql92ExpressionParsing.root_expr(b, l, 8);
        Sql92GeneratedParserUtil.exit_section_(b, l, m, Sql92Types.SQL92_BINARY_EXPRESSION, r, true, null);
        // continue
      } else if(g < 9 && Sql92ExpressionParsing.collate_expr_0(b, l + 1)) { // BINARY_EXPRESSION
        // COLLATE takes a collation reference rather than an expression; collate_expr_0 parsed it,
        // so nothing more is read here.
        r = true;
        Sql92GeneratedParserUtil.exit_section_(b, l, m, Sql92Types.SQL92_BINARY_EXPRESSION, r, true, null);
        // continue
      } else if(g < 12 && Sql92DdlParsing.interval_type_tail(b, l + 1)) { // INTERVAL_LITERAL
        // An interval qualifier directly after an operand turns the operand into an
        // INTERVAL_LITERAL, with no right operand.
        r = true;
        Sql92GeneratedParserUtil.exit_section_(b, l, m, Sql92Types.SQL92_INTERVAL_LITERAL, r, true, null);
        // continue
      } else if(g < 13 && Sql92GeneratedParserUtil.consumeTokenSmart(b, Sql92Types.SQL92_CONCAT_BARS)) { // BINARY_EXPRESSION
        // || binds at 13, tighter than arithmetic, so a + b || c gives a + (b || c).
        r = Sql92ExpressionParsing.root_expr(b, l, 13);
        Sql92GeneratedParserUtil.exit_section_(b, l, m, Sql92Types.SQL92_BINARY_EXPRESSION, r, true, null);
        // continue
      } else if(g < 14 && Sql92ExpressionParsing.timezone_expr_0(b, l + 1)) { // WITH_TIME_ZONE_EXPRESSION
        // timezone_expr_0 matches AT and the zone specifier together, so the zone value is already
        // parsed.
        r = true;
        Sql92GeneratedParserUtil.exit_section_(b, l, m, Sql92Types.SQL92_WITH_TIME_ZONE_EXPRESSION, r, true, null);
        // continue
      } else if((type = Sql92GeneratedParserUtil.operator_tail(b, l + 1, g)) != null) { // the dialect's own, at their levels
        // operator_tail receives g and returns the node type for closing the section, or null when
        // nothing matched.
        r = true;
        Sql92GeneratedParserUtil.exit_section_(b, l, m, type, r, true, null);
        // continue
      } else {
        // No operator applies at this level. The _LEFT_ section is closed unsuccessfully, which
        // discards it, and the loop ends with r from the latest operand.
        Sql92GeneratedParserUtil.exit_section_(b, l, m, null, false, false, null);
        break;
      }
    }
    return r;
  }

  /**
   * NOT with its operand parsed at level 2. That refuses AND (1) and OR (0) but takes BETWEEN,
   * comparisons and everything tighter, so NOT a = b AND c gives (NOT (a = b)) AND c. The node is
   * pinned on NOT, so a UNARY_EXPRESSION is produced even if the operand is missing.
   */
  public static boolean unary_not_expr(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "unary_not_expr")) {
      return false;
    }
    if(!Sql92GeneratedParserUtil.nextTokenIsSmart(b, Sql92Types.SQL92_NOT)) {
      return false;
    }
    PsiBuilder.Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, null);
    boolean r, p;
    r = Sql92GeneratedParserUtil.consumeTokenSmart(b, Sql92Types.SQL92_NOT);
    p = r; // pin = 1
    r = r && Sql92ExpressionParsing.root_expr(b, l, 2);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, Sql92Types.SQL92_UNARY_EXPRESSION, r, p, null);
    return r || p;
  }

  private static boolean between_expr_0(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "between_expr_0")) {
      return false;
    }
    // The BETWEEN operator element, then the range. The section rolls back if op fails; once
    // reached, between_range itself does not fail.
    PsiBuilder.Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = op(b, l + 1, Sql92ExpressionParsing::between_op);
    r = r && between_range(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  private static boolean quantified_comparison_expr_0(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "quantified_comparison_expr_0")) {
      return false;
    }
    // Both the comparison and the quantifier must match; otherwise this plain section rolls back
    // the comparison token.
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = comparison_op(b, l + 1);
    r = r && quantifier(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  static boolean comparison_op(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "comparison_op")) {
      return false;
    }
    // Matches one of the seven comparison tokens, including both OP_NE and OP_NE2. No section is
    // needed, since at most one token is consumed and only on success.
    boolean r;
    r = Sql92GeneratedParserUtil.consumeTokenSmart(b, Sql92Types.SQL92_OP_EQ);
    if(!r) {
      r = Sql92GeneratedParserUtil.consumeTokenSmart(b, Sql92Types.SQL92_OP_GE);
    }
    if(!r) {
      r = Sql92GeneratedParserUtil.consumeTokenSmart(b, Sql92Types.SQL92_OP_GT);
    }
    if(!r) {
      r = Sql92GeneratedParserUtil.consumeTokenSmart(b, Sql92Types.SQL92_OP_LE);
    }
    if(!r) {
      r = Sql92GeneratedParserUtil.consumeTokenSmart(b, Sql92Types.SQL92_OP_LT);
    }
    if(!r) {
      r = Sql92GeneratedParserUtil.consumeTokenSmart(b, Sql92Types.SQL92_OP_NE);
    }
    if(!r) {
      r = Sql92GeneratedParserUtil.consumeTokenSmart(b, Sql92Types.SQL92_OP_NE2);
    }
    return r;
  }

  private static boolean like_expr_1(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "like_expr_1")) {
      return false;
    }
    // Optional ESCAPE clause: the result is ignored, so this step always succeeds.
    Sql92ExpressionParsing.like_expr_1_0(b, l + 1);
    return true;
  }

  private static boolean like_expr_1_0(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "like_expr_1_0")) {
      return false;
    }
    // ESCAPE must be followed by an expression; if that expression fails, the section rolls back
    // ESCAPE too.
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_ESCAPE);
    r = r && Sql92ExpressionParsing.root_expr(b, l + 1, -1);
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  private static boolean in_expr_0(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "in_expr_0")) {
      return false;
    }
    // The IN operator element, then either a parenthesized list through parenthesized_values_expr
    // or, failing that, a reference from parseCustomReferenceExpression. If neither follows, the
    // operator is rolled back as well.
    PsiBuilder.Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = op(b, l + 1, Sql92ExpressionParsing::in_op);
    r = r && in_expr_0_1(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  private static boolean in_expr_0_1(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "in_expr_0_1")) {
      return false;
    }
    PsiBuilder.Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = Sql92ExpressionParsing.parenthesized_values_expr(b, l + 1);
    if(!r) {
      r = Sql92GeneratedParserUtil.parseCustomReferenceExpression(b, l + 1);
    }
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  private static boolean add_sub_expr_0(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "add_sub_expr_0")) {
      return false;
    }
    // Only the operator token is consumed here; root_expr_0 parses the right operand at level 5.
    boolean r;
    r = Sql92GeneratedParserUtil.consumeTokenSmart(b, Sql92Types.SQL92_MINUS);
    if(!r) {
      r = Sql92GeneratedParserUtil.consumeTokenSmart(b, Sql92Types.SQL92_PLUS);
    }
    return r;
  }

  private static boolean mul_div_expr_0(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "mul_div_expr_0")) {
      return false;
    }
    // Only the operator token is consumed here; root_expr_0 parses the right operand at level 6.
    boolean r;
    r = Sql92GeneratedParserUtil.consumeTokenSmart(b, Sql92Types.SQL92_ASTERISK);
    if(!r) {
      r = Sql92GeneratedParserUtil.consumeTokenSmart(b, Sql92Types.SQL92_DIVIDE);
    }
    return r;
  }

  public static boolean unary_expr(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "unary_expr")) {
      return false;
    }
    // Prefix + or - with its operand at level 7, so only OVERLAPS, COLLATE, interval tails, || and
    // AT TIME ZONE bind inside it. -a * b gives (-a) * b, while -a || b gives -(a || b). The node
    // is pinned on the sign.
    if(!Sql92GeneratedParserUtil.nextTokenIsSmart(b, Sql92Types.SQL92_MINUS, Sql92Types.SQL92_PLUS)) {
      return false;
    }
    PsiBuilder.Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, null);
    boolean r, p;
    r = Sql92ExpressionParsing.unary_expr_0(b, l + 1);
    p = r; // pin = 1
    r = r && Sql92ExpressionParsing.root_expr(b, l, 7);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, Sql92Types.SQL92_UNARY_EXPRESSION, r, p, null);
    return r || p;
  }

  private static boolean unary_expr_0(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "unary_expr_0")) {
      return false;
    }
    boolean r;
    r = Sql92GeneratedParserUtil.consumeTokenSmart(b, Sql92Types.SQL92_PLUS);
    if(!r) {
      r = Sql92GeneratedParserUtil.consumeTokenSmart(b, Sql92Types.SQL92_MINUS);
    }
    return r;
  }

  private static boolean collate_expr_0(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "collate_expr_0")) {
      return false;
    }
    // COLLATE followed by a reference of type SQL_COLLATION_REFERENCE; both must match or the
    // section rolls back.
    PsiBuilder.Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = Sql92GeneratedParserUtil.consumeTokenSmart(b, Sql92Types.SQL92_COLLATE);
    r = r && Sql92GeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLLATION_REFERENCE);
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  public static boolean unary_interval_literal_expr(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "unary_interval_literal_expr")) {
      return false;
    }
    if(!Sql92GeneratedParserUtil.nextTokenIsSmart(b, Sql92Types.SQL92_INTERVAL)) {
      return false;
    }
    // INTERVAL followed by the tail. It is not pinned, so an incomplete interval rolls back and
    // lets root_expr try the later operand forms.
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, Sql92Types.SQL92_INTERVAL_LITERAL, "<expression>");
    boolean r;
    r = Sql92GeneratedParserUtil.consumeTokenSmart(b, Sql92Types.SQL92_INTERVAL);
    r = r && Sql92ExpressionParsing.unary_interval_literal_expr_tail(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  private static boolean timezone_expr_0(PsiBuilder b, int p) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, p, "timezone_expr_0")) {
      return false;
    }
    // AT followed by a zone specifier; if no specifier follows, the section gives AT back.
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = Sql92GeneratedParserUtil.consumeTokenSmart(b, Sql92Types.SQL92_AT);
    r = r && Sql92ExpressionParsing.zone_specifier(b, p + 1);
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // literal or string literal
  public static boolean literal_expr(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "literal_expr")) {
      return false;
    }
    // Takes any literal kind from literal_impl or, failing those, a string literal. The section is
    // typed BINARY_EXPRESSION with the _COLLAPSE_ modifier, and "<expression>" is the expectation
    // reported on failure.
    PsiBuilder.Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _COLLAPSE_, Sql92Types.SQL92_BINARY_EXPRESSION, "<expression>");
    boolean r;
    r = Sql92ExpressionParsing.literal_impl(b, l + 1);
    if(!r) {
      r = Sql92GeneratedParserUtil.parseStringLiteral(b, l + 1);
    }
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // '(' row_element_list ')'
  public static boolean value_paren_expression(PsiBuilder b, int l) {
    if(!Sql92GeneratedParserUtil.recursion_guard_(b, l, "value_paren_expression")) {
      return false;
    }
    if(!Sql92GeneratedParserUtil.nextTokenIs(b, Sql92Types.SQL92_LEFT_PAREN)) {
      return false;
    }
    // Parses '(' row list ')' as a PARENTHESIZED_EXPRESSION, pinned on '(' like
    // parenthesized_values_expr. row_element_list is pinned from its start, so the list part
    // reports errors instead of failing, and ')' is then still tried.
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, Sql92Types.SQL92_PARENTHESIZED_EXPRESSION, null);
    boolean r, p;
    r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_LEFT_PAREN);
    p = r; // pin = 1
    r = r && Sql92GeneratedParserUtil.report_error_(b, row_element_list(b, l + 1));
    r = p && Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_RIGHT_PAREN) && r;
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }
}
