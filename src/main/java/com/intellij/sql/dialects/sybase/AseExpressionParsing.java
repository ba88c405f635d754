/*
 * Parses expressions of the ASE SQL dialect on an IntelliJ PsiBuilder by recursive descent: every
 * rule takes the builder b and a nesting depth l and returns whether it matched, using
 * enter_section_/exit_section_ markers to roll back a failed attempt or, once a "pin" part has
 * matched, to keep a partial node and record errors. root_expr parses one primary operand and then
 * hands over to root_expr_0, which climbs binary and postfix operators by a priority bound g. The
 * literal, CASE, operator and list rules feed into root_expr. value_expression tries a quick
 * literal-only path before falling back to root_expr. The only shared state is the builder's
 * position and marker stack, so each enter_section_ is paired with an exit_section_ in the same
 * method.
 */
package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

/**
 * All rules are static and keep no state apart from the PsiBuilder passed in; l is the nesting
 * depth that recursion_guard_ checks, so very deep nesting makes a rule return false instead of
 * overflowing the stack.
 */
public class AseExpressionParsing {
  /* ********************************************************** */
  // ASE_NOT ASE_BETWEEN
  //   | ASE_BETWEEN
  static boolean between_op(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "between_op")) return false;
    // The quick token check returns false before any marker is created unless the next token is
    // BETWEEN or NOT. The two-token NOT BETWEEN form is tried first; if NOT is followed by
    // something else, its section rolls back, so the plain BETWEEN attempt starts at the NOT again
    // and fails there.
    if (!nextTokenIsSmart(b, ASE_BETWEEN, ASE_NOT)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = between_op_0(b, l + 1);
    if (!r) r = consumeTokenSmart(b, ASE_BETWEEN);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_NOT ASE_BETWEEN
  private static boolean between_op_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "between_op_0")) return false;
    Marker m = enter_section_(b);
    // With pin 0 both tokens must match in order; a NOT that is not followed by BETWEEN makes the
    // section roll back, so nothing stays consumed.
    boolean r = consumeTokensSmart(b, 0, ASE_NOT, ASE_BETWEEN);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // non_bool_expr ASE_AND non_bool_expr
  static boolean between_range(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "between_range")) return false;
    boolean r, p;
    // Because between_range_0 returns true, p is always true and this rule always reports success.
    // A missing lower bound, AND or upper bound is recorded by report_error_ and does not fail the
    // BETWEEN, so the later parts are still attempted. For example, "x BETWEEN 1" yields a BETWEEN
    // node with an error where AND is expected.
    Marker m = enter_section_(b, l, _NONE_);
    r = between_range_0(b, l + 1);
    p = r; // pin = 1
    // non_bool_expr parses at priority 7, above AND's level, so the lower bound stops before AND:
    // in "x BETWEEN 1 AND 2" it takes only 1, then AND is consumed, then 2.
    r = r && report_error_(b, non_bool_expr(b, l + 1));
    r = p && report_error_(b, consumeToken(b, ASE_AND)) && r;
    r = p && non_bool_expr(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // always succeeds, pins the range
  private static boolean between_range_0(PsiBuilder b, int l) {
    return true;
  }

  /* ********************************************************** */
  // ASE_TRUE | ASE_FALSE | ASE_UNKNOWN
  public static boolean boolean_literal(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "boolean_literal")) return false;
    boolean r;
    // "<literal>" is the name shown in expected-item messages when none of the three keywords is
    // present; on failure the section leaves no node and consumes nothing.
    Marker m = enter_section_(b, l, _NONE_, ASE_BOOLEAN_LITERAL, "<literal>");
    r = consumeToken(b, ASE_TRUE);
    if (!r) r = consumeToken(b, ASE_FALSE);
    if (!r) r = consumeToken(b, ASE_UNKNOWN);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // case_clause_recover_0 statement_recover
  static boolean case_clause_recover(PsiBuilder b, int l) {
    // Used as the recovery predicate of the CASE clause rules: after a pinned clause fails, tokens
    // are skipped while this returns true. Skipping stops at a reserved keyword, WHEN, THEN, ELSE,
    // END, ')' or the completion point; otherwise statement_recover decides.
    if (!recursion_guard_(b, l, "case_clause_recover")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = case_clause_recover_0(b, l + 1);
    r = r && AseGeneratedParser.statement_recover(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // !case_clause_recover_0_0
  private static boolean case_clause_recover_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_clause_recover_0")) return false;
    boolean p;
    // In a _NOT_ section the stop tokens are only inspected: the marker is rolled back, so nothing
    // is consumed, and the result is inverted.
    Marker m = enter_section_(b, l, _NOT_);
    p = case_clause_recover_0_0(b, l + 1);
    exit_section_(b, l, m, !p, false, null);
    return !p;
  }

  // reservedKeywordCondition | ASE_WHEN | ASE_THEN | ASE_ELSE | ASE_END | ')'| isCompletionHere
  private static boolean case_clause_recover_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_clause_recover_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = reservedKeywordCondition(b, l + 1);
    if (!r) r = consumeTokenFast(b, ASE_WHEN);
    if (!r) r = consumeTokenFast(b, ASE_THEN);
    if (!r) r = consumeTokenFast(b, ASE_ELSE);
    if (!r) r = consumeTokenFast(b, ASE_END);
    if (!r) r = consumeTokenFast(b, ASE_RIGHT_PAREN);
    if (!r) r = isCompletionHere(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // case_expr_body_0 case_expr_body_1
  static boolean case_expr_body(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expr_body")) return false;
    boolean r, p;
    // Pinned on the clause part, so once at least one WHEN ... THEN pair (or a case operand) is
    // parsed the body counts as matched even if the optional ELSE part is broken.
    Marker m = enter_section_(b, l, _NONE_);
    r = case_expr_body_0(b, l + 1);
    p = r; // pin = 1
    r = r && case_expr_body_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // case_expr_body_0_0 | case_expr_body_0_1
  private static boolean case_expr_body_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expr_body_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // The searched form (clauses only) is tried before the simple form (operand then clauses).
    // "CASE WHEN a = 1 THEN 2" matches the first; in "CASE x WHEN 1 THEN 2" the first fails at x,
    // its section rolls back, and the second parses x as the operand.
    r = case_expr_body_0_0(b, l + 1);
    if (!r) r = case_expr_body_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // case_expr_when_then_clause+
  private static boolean case_expr_body_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expr_body_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = case_expr_when_then_clause(b, l + 1);
    while (r) {
      // c holds the position before each extra clause; if a clause reports success without moving
      // past c, empty_element_parsed_guard_ ends the loop, so the one-or-more repetition cannot
      // spin on the same token.
      int c = current_position_(b);
      if (!case_expr_when_then_clause(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "case_expr_body_0_0", c)) break;
    }
    exit_section_(b, m, null, r);
    return r;
  }

  // value_expression case_expr_when_then_clause+
  private static boolean case_expr_body_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expr_body_0_1")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = value_expression(b, l + 1);
    // Once the case operand is parsed this alternative is committed: missing WHEN clauses become
    // errors and the rule still returns true instead of rolling back.
    p = r; // pin = 1
    r = r && case_expr_body_0_1_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // case_expr_when_then_clause+
  private static boolean case_expr_body_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expr_body_0_1_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = case_expr_when_then_clause(b, l + 1);
    while (r) {
      int c = current_position_(b);
      if (!case_expr_when_then_clause(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "case_expr_body_0_1_1", c)) break;
    }
    exit_section_(b, m, null, r);
    return r;
  }

  // case_expr_else_clause?
  private static boolean case_expr_body_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expr_body_1")) return false;
    // The ELSE clause is optional, so its result is ignored and the rule always succeeds.
    case_expr_else_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // ASE_ELSE value_expression
  public static boolean case_expr_else_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expr_else_clause")) return false;
    boolean r, p;
    // Pinned after ELSE, so "ELSE" with no usable value still forms an ASE_ELSE_CLAUSE with an
    // error, and case_clause_recover then skips tokens up to the next clause keyword, END or ')'.
    Marker m = enter_section_(b, l, _NONE_, ASE_ELSE_CLAUSE, "<case expr else clause>");
    r = consumeToken(b, ASE_ELSE);
    p = r; // pin = 1
    r = r && value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, AseExpressionParsing::case_clause_recover);
    return r || p;
  }

  /* ********************************************************** */
  // ASE_THEN value_expression
  public static boolean case_expr_then_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expr_then_clause")) return false;
    boolean r, p;
    // Same pin and recovery as the ELSE clause: a THEN without a value keeps its ASE_THEN_CLAUSE
    // node with an error.
    Marker m = enter_section_(b, l, _NONE_, ASE_THEN_CLAUSE, "<case expr then clause>");
    r = consumeToken(b, ASE_THEN);
    p = r; // pin = 1
    r = r && value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, AseExpressionParsing::case_clause_recover);
    return r || p;
  }

  /* ********************************************************** */
  // ASE_WHEN value_expression
  public static boolean case_expr_when_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expr_when_clause")) return false;
    boolean r, p;
    // When WHEN is absent both r and p stay false, so the rule returns false and the clause loops
    // in case_expr_body end there.
    Marker m = enter_section_(b, l, _NONE_, ASE_WHEN_CLAUSE, "<case expr when clause>");
    r = consumeToken(b, ASE_WHEN);
    p = r; // pin = 1
    r = r && value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, AseExpressionParsing::case_clause_recover);
    return r || p;
  }

  /* ********************************************************** */
  // case_expr_when_clause case_expr_then_clause
  public static boolean case_expr_when_then_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expr_when_then_clause")) return false;
    boolean r, p;
    // Pinned on the WHEN clause: a missing THEN is reported inside the ASE_CASE_WHEN_THEN_CLAUSE
    // node rather than dropping the pair, and recovery resumes at the next clause keyword.
    Marker m = enter_section_(b, l, _NONE_, ASE_CASE_WHEN_THEN_CLAUSE, "<case expr when then clause>");
    r = case_expr_when_clause(b, l + 1);
    p = r; // pin = 1
    r = r && case_expr_then_clause(b, l + 1);
    exit_section_(b, l, m, r, p, AseExpressionParsing::case_clause_recover);
    return r || p;
  }

  /* ********************************************************** */
  // ASE_OP_EQ
  //   | ASE_OP_GE
  //   | ASE_OP_GT
  //   | ASE_OP_LE
  //   | ASE_OP_LT
  //   | ASE_OP_NE
  //   | ASE_OP_NE2
  //   | ASE_OP_NGT
  //   | ASE_OP_NLT
  //   | <<isOn "WHERE_CONDITION">> (ASE_OP_MUL_EQ | ASE_OP_EQ_MUL)  // outer join op only in where conditions
  static boolean comparison_op(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "comparison_op")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Each alternative is a single token, so a failed attempt consumes nothing and the next
    // alternative starts at the same position.
    r = consumeTokenSmart(b, ASE_OP_EQ);
    if (!r) r = consumeTokenSmart(b, ASE_OP_GE);
    if (!r) r = consumeTokenSmart(b, ASE_OP_GT);
    if (!r) r = consumeTokenSmart(b, ASE_OP_LE);
    if (!r) r = consumeTokenSmart(b, ASE_OP_LT);
    if (!r) r = consumeTokenSmart(b, ASE_OP_NE);
    if (!r) r = consumeTokenSmart(b, ASE_OP_NE2);
    if (!r) r = consumeTokenSmart(b, ASE_OP_NGT);
    if (!r) r = consumeTokenSmart(b, ASE_OP_NLT);
    // The outer-join tokens are tried last and only after the context check; outside that context
    // comparison_op fails on those tokens, so the operator loop in root_expr_0 ends before them.
    if (!r) r = comparison_op_9(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // <<isOn "WHERE_CONDITION">> (ASE_OP_MUL_EQ | ASE_OP_EQ_MUL)
  private static boolean comparison_op_9(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "comparison_op_9")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = comparison_op_9_0(b, l + 1);
    r = r && comparison_op_9_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // &<<isOn "WHERE_CONDITION">>
  private static boolean comparison_op_9_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "comparison_op_9_0")) return false;
    boolean r;
    // The _AND_ section makes the context check a lookahead: whatever it inspects is rolled back
    // and only its true/false result is kept.
    Marker m = enter_section_(b, l, _AND_);
    r = isOn(b, l + 1, "WHERE_CONDITION");
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // ASE_OP_MUL_EQ | ASE_OP_EQ_MUL
  private static boolean comparison_op_9_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "comparison_op_9_1")) return false;
    boolean r;
    r = consumeTokenSmart(b, ASE_OP_MUL_EQ);
    if (!r) r = consumeTokenSmart(b, ASE_OP_EQ_MUL);
    return r;
  }

  /* ********************************************************** */
  // ASE_DATE string_literal
  public static boolean date_literal(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "date_literal")) return false;
    // Fails at once unless the next token is DATE, recording "<literal>" as the expected item.
    // With no pin, a DATE not followed by a string fails the whole rule and rolls back, leaving
    // the token for the later alternatives of literal_impl and root_expr.
    if (!nextTokenIs(b, "<literal>", ASE_DATE)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, ASE_DATE_LITERAL, "<literal>");
    r = consumeToken(b, ASE_DATE);
    r = r && parseString(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // comma_list<<value_expression>>
  public static boolean evaluable_comma_list_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "evaluable_comma_list_expression")) return false;
    boolean r;
    // The items are parsed with value_expression through the shared comma_list rule; the result is
    // marked ASE_PARENTHESIZED_EXPRESSION in collapse mode.
    Marker m = enter_section_(b, l, _COLLAPSE_, ASE_PARENTHESIZED_EXPRESSION, "<evaluable comma list expression>");
    r = AseGeneratedParser.comma_list(b, l + 1, AseExpressionParsing::value_expression);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // evaluable_expression_0 | select_statement | evaluable_comma_list_expression
  public static boolean evaluable_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "evaluable_expression")) return false;
    boolean r;
    // The alternatives run in order and the first match wins: a leading '(' is offered to
    // query_or_value first, then a bare select statement is tried, then a plain comma list of
    // values.
    Marker m = enter_section_(b, l, _NONE_, null, "<evaluable expression>");
    r = evaluable_expression_0(b, l + 1);
    if (!r) r = AseDmlParsing.select_statement(b, l + 1);
    if (!r) r = evaluable_comma_list_expression(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // &'(' query_or_value select_statement_tail_left?
  private static boolean evaluable_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "evaluable_expression_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // The &'(' lookahead consumes nothing, so query_or_value is started only at an opening
    // parenthesis and still sees it as its first token.
    r = evaluable_expression_0_0(b, l + 1);
    r = r && query_or_value(b, l + 1);
    r = r && evaluable_expression_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // &'('
  private static boolean evaluable_expression_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "evaluable_expression_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _AND_);
    r = consumeToken(b, ASE_LEFT_PAREN);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // select_statement_tail_left?
  private static boolean evaluable_expression_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "evaluable_expression_0_2")) return false;
    // The tail is optional, so its result is ignored and this part always succeeds.
    select_statement_tail_left(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // ASE_NOT ASE_IN | ASE_IN
  static boolean in_op(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_op")) return false;
    // Same shape as between_op: NOT IN is tried as a token pair first and rolls back if IN does
    // not follow, then IN alone is tried.
    if (!nextTokenIsSmart(b, ASE_IN, ASE_NOT)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = in_op_0(b, l + 1);
    if (!r) r = consumeTokenSmart(b, ASE_IN);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_NOT ASE_IN
  private static boolean in_op_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_op_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokensSmart(b, 0, ASE_NOT, ASE_IN);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ASE_IS ASE_NOT?
  static boolean is_op(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_op")) return false;
    // IS is required and NOT optional, so "x IS NOT NULL" consumes IS NOT here and root_expr_0
    // then parses NULL as the right operand.
    if (!nextTokenIsSmart(b, ASE_IS)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokenSmart(b, ASE_IS);
    r = r && is_op_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_NOT?
  private static boolean is_op_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_op_1")) return false;
    consumeTokenSmart(b, ASE_NOT);
    return true;
  }

  /* ********************************************************** */
  // ASE_NOT? ASE_LIKE
  static boolean like_op(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "like_op")) return false;
    // The quick check admits LIKE or NOT; a NOT followed by anything other than LIKE fails the
    // LIKE step and the section rolls back the NOT.
    if (!nextTokenIsSmart(b, ASE_LIKE, ASE_NOT)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = like_op_0(b, l + 1);
    r = r && consumeToken(b, ASE_LIKE);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_NOT?
  private static boolean like_op_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "like_op_0")) return false;
    consumeTokenSmart(b, ASE_NOT);
    return true;
  }

  /* ********************************************************** */
  // special_literal | null_literal | value_reference | boolean_literal | numeric_literal | date_literal | time_literal
  static boolean literal_impl(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "literal_impl")) return false;
    boolean r;
    // No marker is needed here because every alternative restores the position when it fails. The
    // order matters: DEFAULT is claimed by special_literal only when no '(' follows,
    // value_reference only when its name is not followed by '(', and DATE or TIME only when a
    // string follows.
    r = special_literal(b, l + 1);
    if (!r) r = null_literal(b, l + 1);
    if (!r) r = value_reference(b, l + 1);
    if (!r) r = boolean_literal(b, l + 1);
    if (!r) r = numeric_literal(b, l + 1);
    if (!r) r = date_literal(b, l + 1);
    if (!r) r = time_literal(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // ASE_MATCH ASE_UNIQUE? (ASE_PARTIAL | ASE_FULL)?
  static boolean match_op(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "match_op")) return false;
    if (!nextTokenIsSmart(b, ASE_MATCH)) return false;
    boolean r;
    Marker m = enter_section_(b);
    // MATCH is required and both following parts are optional and never fail, so "MATCH UNIQUE
    // FULL" consumes three tokens and "MATCH" alone consumes one.
    r = consumeTokenSmart(b, ASE_MATCH);
    r = r && match_op_1(b, l + 1);
    r = r && match_op_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_UNIQUE?
  private static boolean match_op_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "match_op_1")) return false;
    consumeTokenSmart(b, ASE_UNIQUE);
    return true;
  }

  // (ASE_PARTIAL | ASE_FULL)?
  private static boolean match_op_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "match_op_2")) return false;
    match_op_2_0(b, l + 1);
    return true;
  }

  // ASE_PARTIAL | ASE_FULL
  private static boolean match_op_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "match_op_2_0")) return false;
    boolean r;
    r = consumeTokenSmart(b, ASE_PARTIAL);
    if (!r) r = consumeTokenSmart(b, ASE_FULL);
    return r;
  }

  /* ********************************************************** */
  // comma_list<<value_expression>>
  public static boolean no_paren_param_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "no_paren_param_list")) return false;
    boolean r;
    // Parses a comma list of values as an ASE_EXPRESSION_LIST node;
    // possible_no_paren_function_call uses it for arguments written without parentheses.
    Marker m = enter_section_(b, l, _NONE_, ASE_EXPRESSION_LIST, "<no paren param list>");
    r = AseGeneratedParser.comma_list(b, l + 1, AseExpressionParsing::value_expression);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // root_expr<<p 7>>
  static boolean non_bool_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "non_bool_expr")) return false;
    boolean r;
    // Priority 7 means root_expr_0 takes only operators above it: + and - (8), *, / and modulo
    // (9), OVERLAPS (11), COLLATE (13) and concatenation (14). Comparisons, bitwise operators, AND
    // and OR end the expression.
    Marker m = enter_section_(b, l, _NONE_, null, "<expression>");
    r = root_expr(b, l + 1, 7);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // ASE_NULL
  public static boolean null_literal(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "null_literal")) return false;
    if (!nextTokenIs(b, "<literal>", ASE_NULL)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, ASE_SPECIAL_LITERAL, "<literal>");
    r = consumeToken(b, ASE_NULL);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // ASE_INTEGER_TOKEN | ASE_FLOAT_TOKEN
  public static boolean numeric_literal(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "numeric_literal")) return false;
    if (!nextTokenIs(b, "<literal>", ASE_FLOAT_TOKEN, ASE_INTEGER_TOKEN)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, ASE_NUMERIC_LITERAL, "<literal>");
    r = consumeToken(b, ASE_INTEGER_TOKEN);
    if (!r) r = consumeToken(b, ASE_FLOAT_TOKEN);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // ASE_LEFT_CBRACKET ASE_ESCAPE root_expr ASE_RIGHT_CBRACKET
  public static boolean odbc_escape(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "odbc_escape")) return false;
    if (!nextTokenIs(b, ASE_LEFT_CBRACKET)) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Matches "{ escape expr }". With no pin, any missing piece rolls back the whole span; on
    // success it becomes one ASE_SPECIAL_LITERAL node. The inner root_expr runs at -1, so every
    // operator is allowed inside the braces.
    r = consumeTokens(b, 0, ASE_LEFT_CBRACKET, ASE_ESCAPE);
    r = r && root_expr(b, l + 1, -1);
    r = r && consumeToken(b, ASE_RIGHT_CBRACKET);
    exit_section_(b, m, ASE_SPECIAL_LITERAL, r);
    return r;
  }

  /* ********************************************************** */
  // <<_p>>, wrapped in a generic element that is unwrapped when it has a single child
  public static boolean op(PsiBuilder b, int l, Parser _p) {
    if (!recursion_guard_(b, l, "op")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // _p runs at the same depth l. The hook is registered before exit_section_, so it acts on this
    // section's ASE_GENERIC_ELEMENT. For example, NOT LIKE keeps a generic element holding both
    // tokens, while LIKE alone is left as the bare token.
    r = _p.parse(b, l);
    register_hook_(b, UNWRAP_IF_SINGLE, null);
    exit_section_(b, m, ASE_GENERIC_ELEMENT, r);
    return r;
  }

  /* ********************************************************** */
  // reference<<SQL_ANY_CALLABLE_REFERENCE>> (argument_list_tail | no_paren_param_list)?
  public static boolean possible_no_paren_function_call(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "possible_no_paren_function_call")) return false;
    boolean r;
    // A callable reference is required. The parenthesized argument tail is tried before the comma
    // list without parentheses, and both are optional, so a bare name with nothing after it still
    // succeeds as a function call node in collapse mode.
    Marker m = enter_section_(b, l, _COLLAPSE_, ASE_FUNCTION_CALL, "<possible no paren function call>");
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ANY_CALLABLE_REFERENCE);
    r = r && possible_no_paren_function_call_1(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // (argument_list_tail | no_paren_param_list)?
  private static boolean possible_no_paren_function_call_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "possible_no_paren_function_call_1")) return false;
    possible_no_paren_function_call_1_0(b, l + 1);
    return true;
  }

  // argument_list_tail | no_paren_param_list
  private static boolean possible_no_paren_function_call_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "possible_no_paren_function_call_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = parseArgumentListTail(b, l + 1);
    if (!r) r = no_paren_param_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ASE_ALL | ASE_SOME | ASE_ANY
  static boolean quantifier(PsiBuilder b, int l) {
    // Single-token alternatives, so nothing is consumed on failure; only
    // quantified_comparison_expr_0 uses this, right after a comparison operator.
    if (!recursion_guard_(b, l, "quantifier")) return false;
    boolean r;
    r = consumeToken(b, ASE_ALL);
    if (!r) r = consumeToken(b, ASE_SOME);
    if (!r) r = consumeToken(b, ASE_ANY);
    return r;
  }

  /* ********************************************************** */
  // <<parseParenContentQorV>>
  public static boolean query_or_value(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "query_or_value")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _COLLAPSE_, ASE_PARENTHESIZED_EXPRESSION, "<query or value>");
    r = parseParenContentQorV(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // value_expression
  static boolean row_element(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_element")) return false;
    boolean r, p;
    // Pinned on a part that always succeeds, so the element always reports success. When no value
    // can be parsed the error is recorded and comma_paren_semicolon_recover skips tokens, which
    // keeps the list going past a bad element.
    Marker m = enter_section_(b, l, _NONE_);
    r = row_element_0(b, l + 1);
    p = r; // pin = 1
    r = r && value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, AseGeneratedParser::comma_paren_semicolon_recover);
    return r || p;
  }

  // always succeeds, pins the element
  private static boolean row_element_0(PsiBuilder b, int l) {
    return true;
  }

  /* ********************************************************** */
  // list<row_element, row_element_list_separator>
  static boolean row_element_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_element_list")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = row_element_list_0(b, l + 1);
    p = r; // pin = 1
    // parseListAsTree alternates row_element and row_element_list_separator; because of the pin
    // above, the list rule itself always returns true.
    r = r && parseListAsTree(b, l + 1, AseExpressionParsing::row_element, AseExpressionParsing::row_element_list_separator);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // always succeeds, pins the list
  private static boolean row_element_list_0(PsiBuilder b, int l) {
    return true;
  }

  /* ********************************************************** */
  // ASE_COMMA | &value_expression_fast ASE_COMMA
  static boolean row_element_list_separator(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_element_list_separator")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // A real comma is tried first. Otherwise the pinned lookahead branch accepts a missing comma
    // when a fast literal follows: for "(1 2)", after 1 no comma is found, the lookahead sees 2,
    // the missing comma is reported, and the next row_element parses 2.
    r = consumeToken(b, ASE_COMMA);
    if (!r) r = row_element_list_separator_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // &value_expression_fast ASE_COMMA
  private static boolean row_element_list_separator_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_element_list_separator_1")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = row_element_list_separator_1_0(b, l + 1);
    p = r; // pin = 1
    r = r && consumeToken(b, ASE_COMMA);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // &value_expression_fast
  private static boolean row_element_list_separator_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_element_list_separator_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _AND_);
    // value_expression_fast runs inside an _AND_ section here, so the literal it finds is only
    // inspected and stays unconsumed for the next row_element.
    r = value_expression_fast(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // &<<isQueryParsed>> select_statement_tail?
  public static boolean select_statement_tail_left(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_statement_tail_left")) return false;
    boolean r, p;
    // The _LEFT_ marker wraps the node built just before it, the parenthesized query, into an
    // ASE_SELECT_STATEMENT. Pinned on the isQueryParsed lookahead, so when that holds the wrapping
    // happens even with no tail. When it does not hold, the rule returns false and the tree is
    // unchanged.
    Marker m = enter_section_(b, l, _LEFT_, ASE_SELECT_STATEMENT, "<select statement tail left>");
    r = select_statement_tail_left_0(b, l + 1);
    p = r; // pin = 1
    r = r && select_statement_tail_left_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // &<<isQueryParsed>>
  private static boolean select_statement_tail_left_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_statement_tail_left_0")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _AND_);
    r = isQueryParsed(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // select_statement_tail?
  private static boolean select_statement_tail_left_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_statement_tail_left_1")) return false;
    AseDmlParsing.select_statement_tail(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // (ASE_DEFAULT !'(') | '$action'
  public static boolean special_literal(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "special_literal")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, ASE_SPECIAL_LITERAL, "<literal>");
    // A second alternative matches the token text "$action" through consumeToken with a string.
    r = special_literal_0(b, l + 1);
    if (!r) r = consumeToken(b, "$action");
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // ASE_DEFAULT !'('
  private static boolean special_literal_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "special_literal_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_DEFAULT);
    r = r && special_literal_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // !'('
  private static boolean special_literal_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "special_literal_0_1")) return false;
    boolean p;
    Marker m = enter_section_(b, l, _NOT_);
    // Inside the _NOT_ section the '(' is only inspected and rolled back; "DEFAULT(" makes
    // special_literal fail, and the DEFAULT token is restored by the enclosing section.
    p = !consumeToken(b, ASE_LEFT_PAREN);
    exit_section_(b, l, m, p, false, null);
    return p;
  }

  /* ********************************************************** */
  // ASE_TIME string_literal
  public static boolean time_literal(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "time_literal")) return false;
    if (!nextTokenIs(b, "<literal>", ASE_TIME)) return false;
    boolean r;
    // Mirrors date_literal: TIME must be followed by a string, or the whole rule fails and rolls
    // back.
    Marker m = enter_section_(b, l, _NONE_, ASE_TIME_LITERAL, "<literal>");
    r = consumeToken(b, ASE_TIME);
    r = r && parseString(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // (value_expression_fast <<commaParenSemicolonFast>>) | root_expr
  static boolean value_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "value_expression")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // The fast path is tried first. If either of its parts fails, its section rolls back and
    // root_expr(-1) parses a full expression from the same token. When the fast path succeeds, the
    // literal is kept without root_expr's operator loop or its "<expression>" variant.
    r = value_expression_0(b, l + 1);
    if (!r) r = root_expr(b, l + 1, -1);
    exit_section_(b, m, null, r);
    return r;
  }

  // value_expression_fast <<commaParenSemicolonFast>>
  private static boolean value_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "value_expression_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = value_expression_fast(b, l + 1);
    // The check after the literal must also pass; a literal alone is not enough to take the fast
    // path.
    r = r && commaParenSemicolonFast(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // !isInCompletion literal_expr
  static boolean value_expression_fast(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "value_expression_fast")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = value_expression_fast_0(b, l + 1);
    r = r && literal_expr(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // !isInCompletion
  private static boolean value_expression_fast_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "value_expression_fast_0")) return false;
    boolean p;
    Marker m = enter_section_(b, l, _NOT_);
    // The inverted result lets the fast path run only outside completion, so during completion
    // value_expression always goes through root_expr and its expected-item variants.
    p = !isInCompletion(b, l + 1);
    exit_section_(b, l, m, p, false, null);
    return p;
  }

  /* ********************************************************** */
  // '(' row_element_list ')'
  public static boolean value_paren_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "value_paren_expression")) return false;
    // There is no pin, and row_element_list always succeeds, so a missing ')' is the only way this
    // fails; in that case the whole span, '(' included, rolls back.
    if (!nextTokenIs(b, ASE_LEFT_PAREN)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_LEFT_PAREN);
    r = r && row_element_list(b, l + 1);
    r = r && consumeToken(b, ASE_RIGHT_PAREN);
    exit_section_(b, m, ASE_PARENTHESIZED_EXPRESSION, r);
    return r;
  }

  /* ********************************************************** */
  // &ASE_VALUE reference<<SQL_COLUMN_SHORT_REFERENCE>> !'('
  public static boolean value_reference(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "value_reference")) return false;
    if (!nextTokenIs(b, ASE_VALUE)) return false;
    boolean r;
    // Requires ASE_VALUE as the next token and a column short reference that is not followed by
    // '(' (call syntax is rejected here); the result is ASE_VALUE_REFERENCE in collapse mode.
    Marker m = enter_section_(b, l, _COLLAPSE_, ASE_VALUE_REFERENCE, null);
    r = value_reference_0(b, l + 1);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    r = r && value_reference_2(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // &ASE_VALUE
  private static boolean value_reference_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "value_reference_0")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _AND_);
    r = consumeToken(b, ASE_VALUE);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // !'('
  private static boolean value_reference_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "value_reference_2")) return false;
    boolean p;
    Marker m = enter_section_(b, l, _NOT_);
    p = !consumeToken(b, ASE_LEFT_PAREN);
    exit_section_(b, l, m, p, false, null);
    return p;
  }

  /* ********************************************************** */
  // ASE_NOT? ASE_XMLTEST
  static boolean xmltest_op(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "xmltest_op")) return false;
    // Same shape as like_op: an optional NOT, then XMLTEST is required, and a NOT without XMLTEST
    // rolls back.
    if (!nextTokenIsSmart(b, ASE_NOT, ASE_XMLTEST)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = xmltest_op_0(b, l + 1);
    r = r && consumeToken(b, ASE_XMLTEST);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_NOT?
  private static boolean xmltest_op_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "xmltest_op_0")) return false;
    consumeTokenSmart(b, ASE_NOT);
    return true;
  }

  /* ********************************************************** */
  // unary_not_expr
  //   | unary_expr
  //   | case_expr
  //   | parenthesized_values_expr
  //   | <<parseOdbcSequence>>
  //   | literal_expr
  //   | <<parseReferenceOrFunction>>
  // followed by the binary operators of root_expr_0 with priority above g
  public static boolean root_expr(PsiBuilder b, int l, int g) {
    if (!recursion_guard_(b, l, "root_expr")) return false;
    // Records "<expression>" as the expected item at this position, used in error messages when no
    // primary matches.
    addVariant(b, "<expression>");
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, "<expression>");
    // Exactly one primary is parsed per call. The forms that begin with an operator token, NOT and
    // a sign, come first; CASE and '(' forms come next; parseOdbcSequence and literals follow;
    // parseReferenceOrFunction is the last resort.
    r = unary_not_expr(b, l + 1);
    if (!r) r = unary_expr(b, l + 1);
    if (!r) r = case_expr(b, l + 1);
    if (!r) r = parenthesized_values_expr(b, l + 1);
    if (!r) r = parseOdbcSequence(b, l + 1);
    if (!r) r = literal_expr(b, l + 1);
    if (!r) r = parseReferenceOrFunction(b, l + 1);
    // Once a primary is parsed, root_expr reports success even if an operator's right operand
    // later fails; those errors stay in the tree.
    p = r; // pin = 1
    // g bounds which operators may follow. For "a OR b AND c" at -1: a is parsed, OR is taken, and
    // the right side is root_expr(0), which parses b and then takes AND (0 < 1) with c, giving a
    // OR (b AND c).
    r = r && root_expr_0(b, l + 1, g);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // consumes binary operators whose priority is greater than g, wrapping the left operand each time
  public static boolean root_expr_0(PsiBuilder b, int l, int g) {
    if (!recursion_guard_(b, l, "root_expr_0")) return false;
    boolean r = true;
    while (true) {
      // Each turn opens a _LEFT_ marker; on exit with an element type it wraps the left operand
      // already built together with the operator and the right operand. r keeps the right
      // operand's result from the last turn.
      Marker m = enter_section_(b, l, _LEFT_, null);
      // The right side runs at 0, which admits every operator except OR, so "a OR b OR c" groups
      // as (a OR b) OR c.
      if (g < 0 && consumeTokenSmart(b, ASE_OR)) {
        r = root_expr(b, l, 0);
        exit_section_(b, l, m, ASE_BINARY_EXPRESSION, r, true, null);
      }
      else if (g < 1 && consumeTokenSmart(b, ASE_AND)) {
        r = root_expr(b, l, 1);
        exit_section_(b, l, m, ASE_BINARY_EXPRESSION, r, true, null);
      }
      else if (g < 3 && between_expr_0(b, l + 1)) {
        r = true;
        exit_section_(b, l, m, ASE_BETWEEN_EXPRESSION, r, true, null);
      }
      else if (g < 4 && quantified_comparison_expr_0(b, l + 1)) {
        r = true;
        exit_section_(b, l, m, ASE_BINARY_EXPRESSION, r, true, null);
      }
      else if (g < 4 && comparison_op(b, l + 1)) {
        // The right operand runs at 4, so arithmetic and bitwise operators bind tighter: "a = b +
        // 1" groups as a = (b + 1), while "a = b = c" groups as (a = b) = c.
        r = root_expr(b, l, 4);
        exit_section_(b, l, m, ASE_BINARY_EXPRESSION, r, true, null);
      }
      else if (g < 4 && op(b, l + 1, AseExpressionParsing::is_op)) {
        r = root_expr(b, l, 4);
        exit_section_(b, l, m, ASE_BINARY_EXPRESSION, r, true, null);
      }
      else if (g < 4 && op(b, l + 1, AseExpressionParsing::like_op)) {
        // report_error_ keeps the LIKE node even when the pattern is missing; the optional ESCAPE
        // part is attempted either way.
        r = report_error_(b, root_expr(b, l, 4));
        r = like_expr_1(b, l + 1) && r;
        exit_section_(b, l, m, ASE_BINARY_EXPRESSION, r, true, null);
      }
      else if (g < 4 && op(b, l + 1, AseExpressionParsing::xmltest_op)) {
        r = root_expr(b, l, 4);
        exit_section_(b, l, m, ASE_BINARY_EXPRESSION, r, true, null);
      }
      else if (g < 4 && match_expr_0(b, l + 1)) {
        r = true;
        exit_section_(b, l, m, ASE_BINARY_EXPRESSION, r, true, null);
      }
      else if (g < 4 && in_expr_0(b, l + 1)) {
        r = true;
        exit_section_(b, l, m, ASE_BINARY_EXPRESSION, r, true, null);
      }
      else if (g < 5 && consumeTokenSmart(b, ASE_BW_XOR)) {
        // The bitwise levels rise XOR (5), OR (6), AND (7): "a ^ b | c" at -1 takes a, then ^,
        // then root_expr(5) parses b and takes | (5 < 6) with c, giving a ^ (b | c).
        r = root_expr(b, l, 5);
        exit_section_(b, l, m, ASE_BINARY_EXPRESSION, r, true, null);
      }
      else if (g < 6 && consumeTokenSmart(b, ASE_BW_OR)) {
        r = root_expr(b, l, 6);
        exit_section_(b, l, m, ASE_BINARY_EXPRESSION, r, true, null);
      }
      else if (g < 7 && consumeTokenSmart(b, ASE_BW_AND)) {
        r = root_expr(b, l, 7);
        exit_section_(b, l, m, ASE_BINARY_EXPRESSION, r, true, null);
      }
      else if (g < 8 && add_sub_expr_0(b, l + 1)) {
        // Addition sits below multiplication: "a + b * c" gives a + (b * c). A right side at 8
        // stops at the next + or -, so "a - b - c" gives (a - b) - c.
        r = root_expr(b, l, 8);
        exit_section_(b, l, m, ASE_BINARY_EXPRESSION, r, true, null);
      }
      else if (g < 9 && mul_div_expr_0(b, l + 1)) {
        r = root_expr(b, l, 9);
        exit_section_(b, l, m, ASE_BINARY_EXPRESSION, r, true, null);
      }
      else if (g < 11 && consumeTokenSmart(b, ASE_OVERLAPS)) {
        r = root_expr(b, l, 11);
        exit_section_(b, l, m, ASE_BINARY_EXPRESSION, r, true, null);
      }
      else if (g < 13 && collate_expr_0(b, l + 1)) {
        // COLLATE is postfix: collate_expr_0 consumes the keyword and the collation name, and the
        // node wraps "x COLLATE name".
        r = true;
        exit_section_(b, l, m, ASE_BINARY_EXPRESSION, r, true, null);
      }
      else if (g < 14 && consumeTokenSmart(b, ASE_CONCAT_BARS)) {
        // Concatenation binds tightest: "a + b || c" takes a, then +, then root_expr(8) parses b
        // and takes || (8 < 14), giving a + (b || c).
        r = root_expr(b, l, 14);
        exit_section_(b, l, m, ASE_BINARY_EXPRESSION, r, true, null);
      }
      else {
        // No operator is allowed at this level or none is present: the marker is dropped without a
        // node and the loop ends.
        exit_section_(b, l, m, null, false, false, null);
        break;
      }
    }
    return r;
  }

  // ASE_NOT root_expr<<p 2>>
  public static boolean unary_not_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unary_not_expr")) return false;
    if (!nextTokenIsSmart(b, ASE_NOT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokenSmart(b, ASE_NOT);
    p = r; // pin = 1
    // The operand runs at 2, so comparisons bind inside the NOT but AND and OR do not: "NOT a = 1
    // AND b" gives (NOT (a = 1)) AND b, with the AND taken by the caller's loop.
    r = p && root_expr(b, l, 2);
    exit_section_(b, l, m, ASE_UNARY_EXPRESSION, r, p, null);
    return r || p;
  }

  // between_op between_range
  private static boolean between_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "between_expr_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // between_range always succeeds once called, so this helper succeeds exactly when between_op
    // matches.
    r = op(b, l + 1, AseExpressionParsing::between_op);
    r = r && between_range(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // comparison_op quantifier parenthesized_query_expression
  private static boolean quantified_comparison_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "quantified_comparison_expr_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // All three parts are required; any miss rolls the section back so the plain comparison branch
    // can retry.
    r = comparison_op(b, l + 1);
    r = r && quantifier(b, l + 1);
    r = r && AseDmlParsing.parenthesized_query_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // like_expr_1_0?
  private static boolean like_expr_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "like_expr_1")) return false;
    // The escape part is optional; its result is ignored.
    like_expr_1_0(b, l + 1);
    return true;
  }

  // like_expr_1_0_0 | odbc_escape
  private static boolean like_expr_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "like_expr_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // The keyword form "ESCAPE expr" is tried before the brace form, which odbc_escape handles.
    r = like_expr_1_0_0(b, l + 1);
    if (!r) r = odbc_escape(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_ESCAPE root_expr
  private static boolean like_expr_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "like_expr_1_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_ESCAPE);
    r = r && root_expr(b, l + 1, -1);
    exit_section_(b, m, null, r);
    return r;
  }

  // match_op parenthesized_query_expression
  private static boolean match_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "match_expr_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Both the operator and the parenthesized query are required; otherwise the section rolls back
    // and the loop tries the next branch.
    r = op(b, l + 1, AseExpressionParsing::match_op);
    r = r && AseDmlParsing.parenthesized_query_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // in_op in_expr_0_1
  private static boolean in_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_expr_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = op(b, l + 1, AseExpressionParsing::in_op);
    r = r && in_expr_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // parenthesized_values_expr | parseCustomReferenceExpression
  private static boolean in_expr_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_expr_0_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // A parenthesized list is tried first; otherwise the right side of IN is parsed by
    // parseCustomReferenceExpression.
    r = parenthesized_values_expr(b, l + 1);
    if (!r) r = parseCustomReferenceExpression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_MINUS | ASE_PLUS
  private static boolean add_sub_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "add_sub_expr_0")) return false;
    boolean r;
    // Single tokens, so no marker is needed: a failed attempt consumes nothing.
    r = consumeTokenSmart(b, ASE_MINUS);
    if (!r) r = consumeTokenSmart(b, ASE_PLUS);
    return r;
  }

  // ASE_ASTERISK | ASE_DIVIDE | ASE_MODULO
  private static boolean mul_div_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "mul_div_expr_0")) return false;
    boolean r;
    r = consumeTokenSmart(b, ASE_ASTERISK);
    if (!r) r = consumeTokenSmart(b, ASE_DIVIDE);
    if (!r) r = consumeTokenSmart(b, ASE_MODULO);
    return r;
  }

  // (ASE_PLUS | ASE_MINUS) root_expr<<p 10>>
  public static boolean unary_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unary_expr")) return false;
    if (!nextTokenIsSmart(b, ASE_MINUS, ASE_PLUS)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = unary_expr_0(b, l + 1);
    p = r; // pin = 1
    // The operand runs at 10, so only OVERLAPS, COLLATE and concatenation bind inside the sign:
    // "-a * b" gives (-a) * b, while "-a || b" gives -(a || b).
    r = p && root_expr(b, l, 10);
    exit_section_(b, l, m, ASE_UNARY_EXPRESSION, r, p, null);
    return r || p;
  }

  // ASE_PLUS | ASE_MINUS
  private static boolean unary_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unary_expr_0")) return false;
    boolean r;
    r = consumeTokenSmart(b, ASE_PLUS);
    if (!r) r = consumeTokenSmart(b, ASE_MINUS);
    return r;
  }

  /* ********************************************************** */
  // ASE_CASE case_expr_body ASE_END
  public static boolean case_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expr")) return false;
    if (!nextTokenIsSmart(b, ASE_CASE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ASE_CASE_EXPRESSION, "<expression>");
    r = consumeTokenSmart(b, ASE_CASE);
    p = r; // pin = 1
    // Pinned on CASE; report_error_ keeps going so END is still looked for. "CASE END" yields an
    // ASE_CASE_EXPRESSION with an error for the missing body, and the rule returns true.
    r = r && report_error_(b, case_expr_body(b, l + 1));
    r = p && consumeToken(b, ASE_END) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // ASE_COLLATE reference<<SQL_COLLATION_REFERENCE>>
  private static boolean collate_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "collate_expr_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokenSmart(b, ASE_COLLATE);
    // Both COLLATE and a collation reference are required; a COLLATE with no name rolls back, and
    // the operator loop stops before it.
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLLATION_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // '(' <<parseParenContentQorV>> ')'
  public static boolean parenthesized_values_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "parenthesized_values_expr")) return false;
    if (!nextTokenIsSmart(b, ASE_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ASE_PARENTHESIZED_EXPRESSION, "<expression>");
    r = consumeTokenSmart(b, ASE_LEFT_PAREN);
    p = r; // pin = 1
    // Pinned on '('; the content is parsed by the shared parser field, and report_error_ makes
    // sure ')' is still attempted after bad content.
    r = r && report_error_(b, AseGeneratedParser.p_item(b, l + 1, parenthesized_values_expr_1_0_parser_));
    r = p && consumeToken(b, ASE_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // literal_impl | <<parseStringLiteral>>
  public static boolean literal_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "literal_expr")) return false;
    boolean r;
    // A literal_impl form is tried before a string literal; the node type ASE_BINARY_EXPRESSION is
    // given in collapse mode.
    Marker m = enter_section_(b, l, _COLLAPSE_, ASE_BINARY_EXPRESSION, "<expression>");
    r = literal_impl(b, l + 1);
    if (!r) r = parseStringLiteral(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * The Parser is created once and shared by every call of parenthesized_values_expr; it adds one
   * to the depth before calling parseParenContentQorV.
   */
  static final Parser parenthesized_values_expr_1_0_parser_ = (b, l) -> parseParenContentQorV(b, l + 1);

}
