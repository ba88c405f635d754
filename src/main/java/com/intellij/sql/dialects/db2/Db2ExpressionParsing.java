/*
 * Parses Db2 SQL expressions into PSI nodes on a PsiBuilder, using static rule methods that each
 * take the builder and a nesting depth and return whether their rule matched. Values mostly enter
 * through value_expression. It tries a quick literal path and otherwise calls root_expr, a
 * precedence-climbing parser that reads one primary operand and then loops in root_expr_0. That
 * loop wraps the finished left node into binary, BETWEEN, call or reference nodes while each
 * operator's priority exceeds the caller's bound. Smaller rules cover literals, CASE bodies,
 * operator keywords, row lists and parenthesized queries or value lists. The rules share the
 * builder's token position and marker stack, and a failed unpinned section rolls the position
 * back, so alternatives are tried in the order written.
 */
package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.db2.Db2GeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * The depth argument l grows by one for most nested calls so recursion_guard_ can stop runaway
 * nesting, and an unpinned failure rolls its section's marker back so the next alternative starts
 * from the same token.
 */
public class Db2ExpressionParsing {
  static boolean array_tail(PsiBuilder b, int l) {
    // In root_expr_0 this is a postfix step at priority 19. The zero-width column-reference check
    // must pass first, then '[' value ']' is read. Any missing piece rolls the whole section back,
    // so root_expr_0 can try qualified_ref_expr_0 next.
    if (!recursion_guard_(b, l, "array_tail")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = array_tail_0(b, l + 1);
    r = r && consumeToken(b, DB2_LEFT_BRACKET);
    r = r && value_expression(b, l + 1);
    r = r && consumeToken(b, DB2_RIGHT_BRACKET);
    exit_section_(b, m, null, r);
    return r;
  }

  // &<<checkReference SQL_COLUMN_REFERENCE>>
  private static boolean array_tail_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "array_tail_0")) return false;
    // _AND_ makes this a positive lookahead: checkReference runs and the builder is rewound, so
    // nothing is consumed whatever the result.
    Marker m = enter_section_(b, l, _AND_);
    boolean r = checkReference(b, l + 1, SQL_COLUMN_REFERENCE);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // 'NOT' 'BETWEEN' | 'BETWEEN'
  static boolean between_op(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "between_op")) return false;
    // Exits fast unless BETWEEN or NOT is next. The NOT BETWEEN pair is tried before bare BETWEEN;
    // on NOT LIKE, between_op_0 fails after NOT and rolls back, and bare BETWEEN fails too.
    if (!nextTokenIsSmart(b, DB2_BETWEEN, DB2_NOT)) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = between_op_0(b, l + 1);
    if (!r) r = consumeTokenSmart(b, DB2_BETWEEN);
    exit_section_(b, m, null, r);
    return r;
  }

  // 'NOT' 'BETWEEN'
  private static boolean between_op_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "between_op_0")) return false;
    Marker m = enter_section_(b);
    // Pin 0 means no pin: both tokens must match or the section rewinds, so a lone NOT is never
    // taken as part of this operator.
    boolean r = consumeTokensSmart(b, 0, DB2_NOT, DB2_BETWEEN);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // non_bool_expr 'AND' non_bool_expr
  static boolean between_range(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "between_range")) return false;
    // between_range_0 always succeeds, so p is true before any token is read and the rule always
    // returns true; a missing bound or AND is reported as an error instead of failing the BETWEEN.
    // Both bounds use non_bool_expr, which cannot consume AND, so in x BETWEEN 1 AND 5 AND y the
    // bounds are 1 and 5 and the trailing AND y is left for the outer loop.
    Marker m = enter_section_(b, l, _NONE_);
    boolean r, p;
    r = between_range_0(b, l + 1);
    p = r; // pin = 1
    r = r && report_error_(b, non_bool_expr(b, l + 1));
    // These steps are guarded by p, not r, so the AND and the upper bound are still attempted
    // after a failed lower bound; r only records whether every part matched.
    r = p && report_error_(b, consumeToken(b, DB2_AND)) && r;
    r = p && non_bool_expr(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // always succeeds
  private static boolean between_range_0(PsiBuilder b, int l) {
    return true;
  }

  /* ********************************************************** */
  // 'TRUE' | 'FALSE' | 'UNKNOWN'
  public static boolean boolean_literal(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "boolean_literal")) return false;
    // Unlike is_boolean_literal, this also accepts UNKNOWN and has no next-token precheck, so its
    // section opens even on non-matching input; literal_impl reaches it after value_reference.
    Marker m = enter_section_(b, l, _NONE_, DB2_BOOLEAN_LITERAL, "<literal>");
    boolean r;
    r = consumeToken(b, DB2_TRUE);
    if (!r) r = consumeToken(b, DB2_FALSE);
    if (!r) r = consumeToken(b, DB2_UNKNOWN);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // !(reservedKeywordCondition|'FROM'|'WHEN'|'THEN'|'ELSE'|'END'|')'|<<isCompletionHere>>)
  // statement_recover
  static boolean case_clause_recover(PsiBuilder b, int l) {
    // Recovery predicate passed to the WHEN, THEN and ELSE clause rules. While it holds, recovery
    // keeps skipping tokens, so skipping stops at a reserved keyword, FROM, a CASE boundary
    // keyword, ')', the completion point, or wherever statement_recover fails.
    if (!recursion_guard_(b, l, "case_clause_recover")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = case_clause_recover_0(b, l + 1);
    r = r && Db2GeneratedParser.statement_recover(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // !(reservedKeywordCondition|'FROM'|'WHEN'|'THEN'|'ELSE'|'END'|')'|<<isCompletionHere>>)
  private static boolean case_clause_recover_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_clause_recover_0")) return false;
    // _NOT_ section: a negative lookahead that consumes nothing and is true only when none of the
    // stop conditions matches the next token.
    Marker m = enter_section_(b, l, _NOT_);
    boolean r = !case_clause_recover_0_0(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // reservedKeywordCondition|'FROM'|'WHEN'|'THEN'|'ELSE'|'END'|')'|<<isCompletionHere>>
  private static boolean case_clause_recover_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_clause_recover_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Any single match stops recovery, so the order of these checks does not change the result;
    // the enclosing _NOT_ section rewinds whatever was probed.
    r = reservedKeywordCondition(b, l + 1);
    if (!r) r = consumeTokenFast(b, DB2_FROM);
    if (!r) r = consumeTokenFast(b, DB2_WHEN);
    if (!r) r = consumeTokenFast(b, DB2_THEN);
    if (!r) r = consumeTokenFast(b, DB2_ELSE);
    if (!r) r = consumeTokenFast(b, DB2_END);
    if (!r) r = consumeTokenFast(b, DB2_RIGHT_PAREN);
    if (!r) r = isCompletionHere(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // (case_expr_when_then_clause+ | value_expression case_expr_when_then_clause+) [case_expr_else_clause]
  static boolean case_expr_body(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expr_body")) return false;
    // Pins once either WHEN/THEN form has matched, so a missing or broken ELSE does not undo the
    // clauses already parsed; the ELSE part is optional and never fails.
    Marker m = enter_section_(b, l, _NONE_);
    boolean r, p;
    r = case_expr_body_0(b, l + 1);
    p = r; // pin = 1
    r = r && case_expr_body_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // case_expr_when_then_clause+ | value_expression case_expr_when_then_clause+
  private static boolean case_expr_body_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expr_body_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // The searched form with a leading WHEN is tried before the form with an operand. For CASE x
    // WHEN 1 THEN 2, case_expr_body_0_0 fails on x and rolls back, then case_expr_body_0_1 reads x
    // as the operand.
    r = case_expr_body_0_0(b, l + 1);
    if (!r) r = case_expr_body_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // case_expr_when_then_clause+
  private static boolean case_expr_body_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expr_body_0_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // One clause is required; more clauses repeat until one fails. empty_element_parsed_guard_
    // breaks the loop if the position has not moved since c, which prevents an endless loop.
    r = case_expr_when_then_clause(b, l + 1);
    int c = current_position_(b);
    while (r) {
      if (!case_expr_when_then_clause(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "case_expr_body_0_0", c)) break;
      c = current_position_(b);
    }
    exit_section_(b, m, null, r);
    return r;
  }

  // value_expression case_expr_when_then_clause+
  private static boolean case_expr_body_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expr_body_0_1")) return false;
    // Pins after the operand, so CASE x END with no WHEN still counts as this form, and the
    // missing clauses are reported as errors instead of failing.
    Marker m = enter_section_(b, l, _NONE_);
    boolean r, p;
    r = value_expression(b, l + 1);
    p = r; // pin = 1
    r = r && case_expr_body_0_1_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // case_expr_when_then_clause+
  private static boolean case_expr_body_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expr_body_0_1_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = case_expr_when_then_clause(b, l + 1);
    // Same one-or-more loop as case_expr_body_0_0, guarded by position in the same way.
    int c = current_position_(b);
    while (r) {
      if (!case_expr_when_then_clause(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "case_expr_body_0_1_1", c)) break;
      c = current_position_(b);
    }
    exit_section_(b, m, null, r);
    return r;
  }

  // [case_expr_else_clause]
  private static boolean case_expr_body_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expr_body_1")) return false;
    // The optional ELSE's own result is ignored; once past the recursion guard this rule returns
    // true.
    case_expr_else_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // 'ELSE' value_expression
  public static boolean case_expr_else_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expr_else_clause")) return false;
    // Pinned on ELSE: if no value follows, the DB2_ELSE_CLAUSE node is still built with an error,
    // and case_clause_recover skips tokens up to a boundary such as END.
    Marker m = enter_section_(b, l, _NONE_, DB2_ELSE_CLAUSE, "<case expr else clause>");
    boolean r, p;
    r = consumeToken(b, DB2_ELSE);
    p = r; // pin = 1
    r = r && value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, Db2ExpressionParsing::case_clause_recover);
    return r || p;
  }

  /* ********************************************************** */
  // 'THEN' value_expression
  public static boolean case_expr_then_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expr_then_clause")) return false;
    // Same pin-and-recover scheme as the ELSE clause, producing DB2_THEN_CLAUSE.
    Marker m = enter_section_(b, l, _NONE_, DB2_THEN_CLAUSE, "<case expr then clause>");
    boolean r, p;
    r = consumeToken(b, DB2_THEN);
    p = r; // pin = 1
    r = r && value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, Db2ExpressionParsing::case_clause_recover);
    return r || p;
  }

  /* ********************************************************** */
  // 'WHEN' value_expression
  public static boolean case_expr_when_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expr_when_clause")) return false;
    // Pinned on WHEN. value_expression falls back to root_expr<-1>, so the value here may contain
    // any operator, AND and OR included.
    Marker m = enter_section_(b, l, _NONE_, DB2_WHEN_CLAUSE, "<case expr when clause>");
    boolean r, p;
    r = consumeToken(b, DB2_WHEN);
    p = r; // pin = 1
    r = r && value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, Db2ExpressionParsing::case_clause_recover);
    return r || p;
  }

  /* ********************************************************** */
  // case_expr_when_clause case_expr_then_clause
  public static boolean case_expr_when_then_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expr_when_then_clause")) return false;
    // Pins on a successful WHEN clause, so WHEN a without THEN yields the node with an error
    // instead of failing. The clause loops in case_expr_body therefore stop only when no WHEN is
    // next.
    Marker m = enter_section_(b, l, _NONE_, DB2_CASE_WHEN_THEN_CLAUSE, "<case expr when then clause>");
    boolean r, p;
    r = case_expr_when_clause(b, l + 1);
    p = r; // pin = 1
    r = r && case_expr_then_clause(b, l + 1);
    exit_section_(b, l, m, r, p, Db2ExpressionParsing::case_clause_recover);
    return r || p;
  }

  /* ********************************************************** */
  // &<<checkReference SQL_METHOD_REFERENCE>> | &<<checkReference SQL_COLUMN_REFERENCE>>
  static boolean check_callable_ref(PsiBuilder b, int l) {
    // Two zero-width checks, method reference first, then column reference. Neither consumes
    // tokens, so the result only decides whether call_expr_0 may go on to read an argument list.
    if (!recursion_guard_(b, l, "check_callable_ref")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = check_callable_ref_0(b, l + 1);
    if (!r) r = check_callable_ref_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // &<<checkReference SQL_METHOD_REFERENCE>>
  private static boolean check_callable_ref_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "check_callable_ref_0")) return false;
    Marker m = enter_section_(b, l, _AND_);
    boolean r = checkReference(b, l + 1, SQL_METHOD_REFERENCE);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // &<<checkReference SQL_COLUMN_REFERENCE>>
  private static boolean check_callable_ref_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "check_callable_ref_1")) return false;
    Marker m = enter_section_(b, l, _AND_);
    boolean r = checkReference(b, l + 1, SQL_COLUMN_REFERENCE);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // '=' |'>='|'>'|'<='|'<'|'<>'|'!='
  static boolean comparison_op(PsiBuilder b, int l) {
    // No marker: each consumeTokenSmart consumes one operator token or nothing, so a failed call
    // leaves the position unchanged. '<>' and '!=' are separate token types, both accepted here.
    if (!recursion_guard_(b, l, "comparison_op")) return false;
    boolean r;
    r = consumeTokenSmart(b, DB2_OP_EQ);
    if (!r) r = consumeTokenSmart(b, DB2_OP_GE);
    if (!r) r = consumeTokenSmart(b, DB2_OP_GT);
    if (!r) r = consumeTokenSmart(b, DB2_OP_LE);
    if (!r) r = consumeTokenSmart(b, DB2_OP_LT);
    if (!r) r = consumeTokenSmart(b, DB2_OP_NE);
    if (!r) r = consumeTokenSmart(b, DB2_OP_NE2);
    return r;
  }

  /* ********************************************************** */
  // 'DATE' STRING
  public static boolean date_literal(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "date_literal")) return false;
    // Fails fast unless DATE is next, recording <literal> as the expected text. DATE must be
    // followed by a string accepted by parseString; otherwise the section rolls back, leaving DATE
    // for later alternatives.
    if (!nextTokenIs(b, "<literal>", DB2_DATE)) return false;
    Marker m = enter_section_(b, l, _NONE_, DB2_DATE_LITERAL, "<literal>");
    boolean r = consumeToken(b, DB2_DATE);
    r = r && parseString(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // comma_list[value_expression]
  public static boolean evaluable_comma_list_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "evaluable_comma_list_expression")) return false;
    // _COLLAPSE_ keeps the DB2_PARENTHESIZED_EXPRESSION node only when it would hold more than one
    // child, so a one-item list stays as that item's own node.
    Marker m = enter_section_(b, l, _COLLAPSE_, DB2_PARENTHESIZED_EXPRESSION, "<evaluable comma list expression>");
    boolean r = Db2GeneratedParser.comma_list(b, l + 1, Db2ExpressionParsing::value_expression);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // &'(' query_or_value select_statement_tail_left?
  //     |select_statement
  //     |evaluable_comma_list_expression
  public static boolean evaluable_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "evaluable_expression")) return false;
    boolean r;
    // Alternatives in order: a '(' start read by query_or_value with an optional query tail, then
    // a full select_statement, then a comma list of values. The null type means no wrapping node
    // is built; <evaluable expression> is only the hint used in errors.
    Marker m = enter_section_(b, l, _NONE_, null, "<evaluable expression>");
    r = evaluable_expression_0(b, l + 1);
    if (!r) r = Db2DmlParsing.select_statement(b, l + 1);
    if (!r) r = evaluable_comma_list_expression(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // &'(' query_or_value select_statement_tail_left?
  private static boolean evaluable_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "evaluable_expression_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // The '(' check is zero-width, so query_or_value starts from that same '(' token.
    r = evaluable_expression_0_0(b, l + 1);
    r = r && query_or_value(b, l + 1);
    r = r && evaluable_expression_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // &'('
  private static boolean evaluable_expression_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "evaluable_expression_0_0")) return false;
    Marker m = enter_section_(b, l, _AND_);
    boolean r = consumeToken(b, DB2_LEFT_PAREN);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // select_statement_tail_left?
  private static boolean evaluable_expression_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "evaluable_expression_0_2")) return false;
    // The tail is optional and its result is ignored.
    select_statement_tail_left(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // 'NOT' 'IN' | 'IN'
  static boolean in_op(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_op")) return false;
    // Same fast exit and NOT-first order as between_op, for IN.
    if (!nextTokenIsSmart(b, DB2_IN, DB2_NOT)) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = in_op_0(b, l + 1);
    if (!r) r = consumeTokenSmart(b, DB2_IN);
    exit_section_(b, m, null, r);
    return r;
  }

  // 'NOT' 'IN'
  private static boolean in_op_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_op_0")) return false;
    Marker m = enter_section_(b);
    // Both NOT and IN are needed, or the section rewinds.
    boolean r = consumeTokensSmart(b, 0, DB2_NOT, DB2_IN);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // 'FALSE' | 'TRUE'
  public static boolean is_boolean_literal(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_boolean_literal")) return false;
    // Used after IS [NOT], where UNKNOWN is not accepted; it builds the same DB2_BOOLEAN_LITERAL
    // type as boolean_literal.
    if (!nextTokenIs(b, "<literal>", DB2_FALSE, DB2_TRUE)) return false;
    Marker m = enter_section_(b, l, _NONE_, DB2_BOOLEAN_LITERAL, "<literal>");
    boolean r;
    r = consumeToken(b, DB2_FALSE);
    if (!r) r = consumeToken(b, DB2_TRUE);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // 'IS' ['NOT'] 'DISTINCT' 'FROM'
  static boolean is_distinct_op(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_distinct_op")) return false;
    // Passing r as the pin flag keeps a complete IS [NOT] DISTINCT FROM, while a partial match
    // such as IS NULL is rolled back with no error. consumeTokensSmart pins at index 1, so once
    // DISTINCT is read, a missing FROM is reported but the operator is still accepted.
    if (!nextTokenIsSmart(b, DB2_IS)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeTokenSmart(b, DB2_IS);
    r = r && is_distinct_op_1(b, l + 1);
    r = r && consumeTokensSmart(b, 1, DB2_DISTINCT, DB2_FROM);
    exit_section_(b, l, m, r, r, null);
    return r;
  }

  // ['NOT']
  private static boolean is_distinct_op_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_distinct_op_1")) return false;
    // NOT is optional and its result is ignored.
    consumeTokenSmart(b, DB2_NOT);
    return true;
  }

  /* ********************************************************** */
  // 'IS' ['NOT']
  static boolean is_op(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_op")) return false;
    // Pins on IS, so it returns true once IS is read, with or without NOT; is_expr_0 still rolls
    // back if no NULL, TRUE or FALSE follows.
    if (!nextTokenIsSmart(b, DB2_IS)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeTokenSmart(b, DB2_IS);
    p = r; // pin = 1
    r = r && is_op_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ['NOT']
  private static boolean is_op_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_op_1")) return false;
    consumeTokenSmart(b, DB2_NOT);
    return true;
  }

  /* ********************************************************** */
  // 'NOT' 'LIKE' | 'LIKE'
  static boolean like_op(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "like_op")) return false;
    // Same fast exit and NOT-first order as between_op, for LIKE.
    if (!nextTokenIsSmart(b, DB2_LIKE, DB2_NOT)) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = like_op_0(b, l + 1);
    if (!r) r = consumeTokenSmart(b, DB2_LIKE);
    exit_section_(b, m, null, r);
    return r;
  }

  // 'NOT' 'LIKE'
  private static boolean like_op_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "like_op_0")) return false;
    Marker m = enter_section_(b);
    boolean r = consumeTokensSmart(b, 0, DB2_NOT, DB2_LIKE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // special_literal | null_literal | value_reference | boolean_literal | numeric_literal | timestamp_literal | date_literal | time_literal
  static boolean literal_impl(PsiBuilder b, int l) {
    // No marker of its own; each alternative builds its own node. special_literal comes first, so
    // DEFAULT without '(' and special registers are tried before value_reference, booleans,
    // numbers and the typed date and time literals.
    if (!recursion_guard_(b, l, "literal_impl")) return false;
    boolean r;
    r = special_literal(b, l + 1);
    if (!r) r = null_literal(b, l + 1);
    if (!r) r = value_reference(b, l + 1);
    if (!r) r = boolean_literal(b, l + 1);
    if (!r) r = numeric_literal(b, l + 1);
    if (!r) r = timestamp_literal(b, l + 1);
    if (!r) r = date_literal(b, l + 1);
    if (!r) r = time_literal(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // root_expr<4>
  static boolean non_bool_expr(PsiBuilder b, int l) {
    // Bound 4 lets only arithmetic, COLLATE, concatenation and postfix steps join the operand.
    // Comparisons, IS, LIKE, IN, BETWEEN, AND and OR all need a bound below 4, so they are left to
    // the caller.
    if (!recursion_guard_(b, l, "non_bool_expr")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, null, "<expression>");
    r = root_expr(b, l + 1, 4);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // 'NULL'
  public static boolean null_literal(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "null_literal")) return false;
    if (!nextTokenIs(b, "<literal>", DB2_NULL)) return false;
    // NULL is tagged DB2_SPECIAL_LITERAL, the same type used by special_literal and odbc_escape.
    Marker m = enter_section_(b, l, _NONE_, DB2_SPECIAL_LITERAL, "<literal>");
    boolean r = consumeToken(b, DB2_NULL);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // INTEGER_TOKEN | FLOAT_TOKEN
  public static boolean numeric_literal(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "numeric_literal")) return false;
    // One precheck covers both numeric token types before the section opens.
    if (!nextTokenIs(b, "<literal>", DB2_FLOAT_TOKEN, DB2_INTEGER_TOKEN)) return false;
    Marker m = enter_section_(b, l, _NONE_, DB2_NUMERIC_LITERAL, "<literal>");
    boolean r;
    r = consumeToken(b, DB2_INTEGER_TOKEN);
    if (!r) r = consumeToken(b, DB2_FLOAT_TOKEN);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // '{' 'ESCAPE' root_expr<-1> '}'
  public static boolean odbc_escape(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "odbc_escape")) return false;
    // The braced escape form. consumeTokens with pin 0 needs both '{' and ESCAPE, and any missing
    // piece rewinds the whole section, so a bare '{' is left untouched. On success the node is
    // typed DB2_SPECIAL_LITERAL.
    if (!nextTokenIs(b, DB2_LEFT_CBRACKET)) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeTokens(b, 0, DB2_LEFT_CBRACKET, DB2_ESCAPE);
    r = r && root_expr(b, l + 1, -1);
    r = r && consumeToken(b, DB2_RIGHT_CBRACKET);
    exit_section_(b, m, DB2_SPECIAL_LITERAL, r);
    return r;
  }

  /* ********************************************************** */
  // item_, unwrapped when it is a single element
  public static boolean op(PsiBuilder b, int l, GeneratedParserUtilBase.Parser item_) {
    // Runs item_ at the same depth l, then registers UNWRAP_IF_SINGLE before exit_section_ closes
    // the DB2_GENERIC_ELEMENT marker. root_expr_0 uses it for IS DISTINCT and LIKE, and
    // between_expr_0, is_expr_0 and in_expr_0 use it for their keywords.
    if (!recursion_guard_(b, l, "op")) return false;
    Marker m = enter_section_(b);
    boolean r = item_.parse(b, l);
    register_hook_(b, UNWRAP_IF_SINGLE, null);
    exit_section_(b, m, Db2Types.DB2_GENERIC_ELEMENT, r);
    return r;
  }

  /* ********************************************************** */
  // '(' <<p_item <<parseParenContentQorV>>>> ')'
  static boolean parenthesized_values_expr_impl(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "parenthesized_values_expr_impl")) return false;
    // Pinned on '(': the content goes through p_item with the shared parser field, and
    // report_error_ keeps a bad content from skipping the ')' check. A missing ')' still returns
    // true because p is set.
    if (!nextTokenIs(b, DB2_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, DB2_LEFT_PAREN);
    p = r; // pin = 1
    r = r && report_error_(b, Db2GeneratedParser.p_item(b, l + 1, parenthesized_values_expr_impl_1_0_parser_));
    r = p && consumeToken(b, DB2_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // 'ALL'|'SOME'|'ANY'
  static boolean quantifier(PsiBuilder b, int l) {
    // No marker; reached only after comparison_op inside quantified_comparison_expr_0, whose
    // section rewinds the operator when no quantifier follows.
    if (!recursion_guard_(b, l, "quantifier")) return false;
    boolean r;
    r = consumeToken(b, DB2_ALL);
    if (!r) r = consumeToken(b, DB2_SOME);
    if (!r) r = consumeToken(b, DB2_ANY);
    return r;
  }

  /* ********************************************************** */
  // <<parseParenContentQorV>>
  public static boolean query_or_value(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "query_or_value")) return false;
    // _COLLAPSE_ drops the DB2_PARENTHESIZED_EXPRESSION wrapper when parseParenContentQorV yields
    // a single child node.
    Marker m = enter_section_(b, l, _COLLAPSE_, DB2_PARENTHESIZED_EXPRESSION, "<query or value>");
    boolean r = parseParenContentQorV(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // value_expression
  static boolean row_element(PsiBuilder b, int l) {
    // row_element_0 always succeeds, so this pins before reading anything and always returns true.
    // If value_expression fails, comma_paren_semicolon_recover decides which tokens are skipped
    // before the next element.
    if (!recursion_guard_(b, l, "row_element")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = row_element_0(b, l + 1);
    p = r; // pin = 1
    r = r && value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, Db2GeneratedParser::comma_paren_semicolon_recover);
    return r || p;
  }

  // always succeeds
  private static boolean row_element_0(PsiBuilder b, int l) {
    return true;
  }

  /* ********************************************************** */
  // <<parseListAsTree row_element row_element_list_separator>>
  static boolean row_element_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_element_list")) return false;
    // Also pinned up front, so an empty or malformed list is accepted with errors; parseListAsTree
    // receives the element and separator rules as method references.
    Marker m = enter_section_(b, l, _NONE_);
    boolean r, p;
    r = row_element_list_0(b, l + 1);
    p = r; // pin = 1
    r = r && parseListAsTree(b, l + 1, Db2ExpressionParsing::row_element, Db2ExpressionParsing::row_element_list_separator);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // always succeeds
  private static boolean row_element_list_0(PsiBuilder b, int l) {
    return true;
  }

  /* ********************************************************** */
  // ',' | &value_expression_fast ','
  static boolean row_element_list_separator(PsiBuilder b, int l) {
    // A real comma is taken first. Otherwise, if a value starts here, the second branch pins on
    // the zero-width lookahead and reports the missing comma while returning true. For (1 2), the
    // separator after 1 fails on 2, value_expression_fast matches 2 but is rewound, the comma
    // error is logged, and 2 is read as the next element.
    if (!recursion_guard_(b, l, "row_element_list_separator")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, DB2_COMMA);
    if (!r) r = row_element_list_separator_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // &value_expression_fast ','
  private static boolean row_element_list_separator_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_element_list_separator_1")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = row_element_list_separator_1_0(b, l + 1);
    p = r; // pin = 1
    r = r && consumeToken(b, DB2_COMMA);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // &value_expression_fast
  private static boolean row_element_list_separator_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_element_list_separator_1_0")) return false;
    // _AND_ rewinds whatever value_expression_fast consumed, so the lookahead only tests that a
    // value starts here.
    Marker m = enter_section_(b, l, _AND_);
    boolean r = value_expression_fast(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // &isQueryParsed select_statement_tail?
  public static boolean select_statement_tail_left(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_statement_tail_left")) return false;
    // _LEFT_ makes the DB2_SELECT_STATEMENT node start at the node completed just before, such as
    // the one built by query_or_value. The zero-width isQueryParsed check is the pin, so once it
    // holds the rule returns true with or without a tail; if it fails, nothing is wrapped.
    Marker m = enter_section_(b, l, _LEFT_, DB2_SELECT_STATEMENT, "<select statement tail left>");
    boolean r, p;
    r = select_statement_tail_left_0(b, l + 1);
    p = r; // pin = 1
    r = r && select_statement_tail_left_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // &isQueryParsed
  private static boolean select_statement_tail_left_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_statement_tail_left_0")) return false;
    Marker m = enter_section_(b, l, _AND_);
    boolean r = isQueryParsed(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // select_statement_tail?
  private static boolean select_statement_tail_left_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_statement_tail_left_1")) return false;
    // The tail is optional; its result is ignored.
    Db2DmlParsing.select_statement_tail(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // 'DEFAULT'!'('|special_register
  public static boolean special_literal(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "special_literal")) return false;
    boolean r;
    // DEFAULT counts as a literal only when no '(' follows; otherwise special_register is tried.
    // _COLLAPSE_ drops the DB2_SPECIAL_LITERAL wrapper when a single child node results.
    Marker m = enter_section_(b, l, _COLLAPSE_, DB2_SPECIAL_LITERAL, "<literal>");
    r = special_literal_0(b, l + 1);
    if (!r) r = Db2OtherParsing.special_register(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // 'DEFAULT'!'('
  private static boolean special_literal_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "special_literal_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_DEFAULT);
    r = r && special_literal_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // !'('
  private static boolean special_literal_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "special_literal_0_1")) return false;
    Marker m = enter_section_(b, l, _NOT_);
    // Negative lookahead: the '(' probe is rewound either way, and the result is true only when
    // '(' is not next.
    boolean r = !consumeToken(b, DB2_LEFT_PAREN);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // 'TIME' STRING
  public static boolean time_literal(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "time_literal")) return false;
    // Same pattern as date_literal, with TIME and DB2_TIME_LITERAL.
    if (!nextTokenIs(b, "<literal>", DB2_TIME)) return false;
    Marker m = enter_section_(b, l, _NONE_, DB2_TIME_LITERAL, "<literal>");
    boolean r = consumeToken(b, DB2_TIME);
    r = r && parseString(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // 'TIMESTAMP' STRING
  public static boolean timestamp_literal(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "timestamp_literal")) return false;
    // Same pattern as date_literal, with TIMESTAMP and DB2_TIMESTAMP_LITERAL.
    if (!nextTokenIs(b, "<literal>", DB2_TIMESTAMP)) return false;
    Marker m = enter_section_(b, l, _NONE_, DB2_TIMESTAMP_LITERAL, "<literal>");
    boolean r = consumeToken(b, DB2_TIMESTAMP);
    r = r && parseString(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // value_expression_fast <<commaParenSemicolonFast>>
  //             |root_expr<-1>
  static boolean value_expression(PsiBuilder b, int l) {
    // Fast path first: outside completion, a lone literal followed by what commaParenSemicolonFast
    // accepts is taken without root_expr. If that check fails, the section rolls back and
    // root_expr<-1> re-parses from the same token, so operators of every priority, OR included,
    // can follow.
    if (!recursion_guard_(b, l, "value_expression")) return false;
    boolean r;
    Marker m = enter_section_(b);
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
    r = r && commaParenSemicolonFast(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // !{{{isInCompletion}}} literal_expr
  static boolean value_expression_fast(PsiBuilder b, int l) {
    // The _NOT_ around isInCompletion disables the fast path during completion, so completion
    // always goes through root_expr, which adds the <expression> variant.
    if (!recursion_guard_(b, l, "value_expression_fast")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = value_expression_fast_0(b, l + 1);
    r = r && literal_expr(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // !{{{isInCompletion}}}
  private static boolean value_expression_fast_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "value_expression_fast_0")) return false;
    Marker m = enter_section_(b, l, _NOT_);
    boolean r = !isInCompletion(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // &'VALUE' <<parseReference SQL_COLUMN_SHORT_REFERENCE>> !'('
  public static boolean value_reference(PsiBuilder b, int l) {
    // VALUE must be next and must not be followed by '('; otherwise the reference read by
    // parseReference is rolled back. _COLLAPSE_ drops the DB2_VALUE_REFERENCE wrapper when a
    // single child node results.
    if (!recursion_guard_(b, l, "value_reference")) return false;
    if (!nextTokenIs(b, DB2_VALUE)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _COLLAPSE_, DB2_VALUE_REFERENCE, null);
    r = value_reference_0(b, l + 1);
    r = r && parseReference(b, l + 1, SQL_COLUMN_SHORT_REFERENCE);
    r = r && value_reference_2(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // &'VALUE'
  private static boolean value_reference_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "value_reference_0")) return false;
    Marker m = enter_section_(b, l, _AND_);
    boolean r = consumeToken(b, DB2_VALUE);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // !'('
  private static boolean value_reference_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "value_reference_2")) return false;
    Marker m = enter_section_(b, l, _NOT_);
    boolean r = !consumeToken(b, DB2_LEFT_PAREN);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // (unary_not_expr|unary_expr|case_expr|sequence_value_expr|cursor_for_expr|row_change_expr|unary_prior_expr|unary_connect_by_root_expr|parenthesized_values_expr|<<parseOdbcSequence>>|literal_expr|simple_ref_expr) root_expr_0
  public static boolean root_expr(PsiBuilder b, int l, int r) {
    // r is the caller's bound: root_expr_0 accepts an operator only when r is below its priority.
    // Primaries are tried in order, keyword-led forms before literals and literals before plain
    // references, so TRUE or NULL becomes a literal rather than a column reference. Pinned after
    // the primary, so once an operand is read the rule returns true even if a later right operand
    // fails.
    if (!recursion_guard_(b, l, "root_expr")) return false;
    addVariant(b, "<expression>");
    boolean r_, p;
    Marker m = enter_section_(b, l, _NONE_, "<expression>");
    r_ = unary_not_expr(b, l + 1);
    if (!r_) r_ = unary_expr(b, l + 1);
    if (!r_) r_ = case_expr(b, l + 1);
    if (!r_) r_ = sequence_value_expr(b, l + 1);
    if (!r_) r_ = cursor_for_expr(b, l + 1);
    if (!r_) r_ = row_change_expr(b, l + 1);
    if (!r_) r_ = unary_prior_expr(b, l + 1);
    if (!r_) r_ = unary_connect_by_root_expr(b, l + 1);
    if (!r_) r_ = parenthesized_values_expr(b, l + 1);
    if (!r_) r_ = parseOdbcSequence(b, l + 1);
    if (!r_) r_ = literal_expr(b, l + 1);
    if (!r_) r_ = simple_ref_expr(b, l + 1);
    p = r_; // pin = 1
    // Nested operands reuse depth l rather than l + 1, here and in the unary rules.
    r_ = r_ && root_expr_0(b, l + 1, r);
    exit_section_(b, l, m, null, r_, p, null);
    return r_ || p;
  }

  // root_expr_0*
  public static boolean root_expr_0(PsiBuilder b, int l, int r) {
    if (!recursion_guard_(b, l, "root_expr_0")) return false;
    boolean r_ = true;
    while (true) {
      // Each pass opens a _LEFT_ marker, so the node built so far becomes the first child of the
      // operator node. Right operands are parsed with the operator's own priority as the bound,
      // which makes operators left-associative: in a - b - c, the call for b has bound 5 and
      // cannot take the second '-', so the loop wraps (a - b) and then subtracts c.
      Marker m = enter_section_(b, l, _LEFT_, null);
      // OR has the lowest priority, 0. Its right side, parsed with bound 0, still takes AND, so a
      // OR b AND c groups as a OR (b AND c).
      if (r < 0 && consumeTokenSmart(b, DB2_OR)) {
        r_ = root_expr(b, l, 0);
        exit_section_(b, l, m, DB2_BINARY_EXPRESSION, r_, true, null);
      }
      else if (r < 1 && consumeTokenSmart(b, DB2_AND)) {
        r_ = root_expr(b, l, 1);
        exit_section_(b, l, m, DB2_BINARY_EXPRESSION, r_, true, null);
      }
      else if (r < 3 && between_expr_0(b, l + 1)) {
        r_ = true;
        exit_section_(b, l, m, DB2_BETWEEN_EXPRESSION, r_, true, null);
      }
      else if (r < 4 && quantified_comparison_expr_0(b, l + 1)) {
        r_ = root_expr(b, l, 4);
        exit_section_(b, l, m, DB2_BINARY_EXPRESSION, r_, true, null);
      }
      else if (r < 4 && comparison_op(b, l + 1)) {
        r_ = root_expr(b, l, 4);
        exit_section_(b, l, m, DB2_BINARY_EXPRESSION, r_, true, null);
      }
      else if (r < 4 && is_expr_0(b, l + 1)) {
        r_ = true;
        exit_section_(b, l, m, DB2_BINARY_EXPRESSION, r_, true, null);
      }
      else if (r < 4 && op(b, l + 1, Db2ExpressionParsing::is_distinct_op)) {
        r_ = root_expr(b, l, 4);
        exit_section_(b, l, m, DB2_BINARY_EXPRESSION, r_, true, null);
      }
      else if (r < 4 && op(b, l + 1, Db2ExpressionParsing::like_op)) {
        // report_error_ records a missing pattern but still lets the optional escape part be
        // tried. like_expr_1 always returns true, so r_ reflects only the pattern.
        r_ = report_error_(b, root_expr(b, l, 4));
        r_ = like_expr_1(b, l + 1) && r_;
        exit_section_(b, l, m, DB2_BINARY_EXPRESSION, r_, true, null);
      }
      else if (r < 4 && in_expr_0(b, l + 1)) {
        r_ = true;
        exit_section_(b, l, m, DB2_BINARY_EXPRESSION, r_, true, null);
      }
      else if (r < 5 && add_sub_expr_0(b, l + 1)) {
        r_ = root_expr(b, l, 5);
        exit_section_(b, l, m, DB2_BINARY_EXPRESSION, r_, true, null);
      }
      else if (r < 6 && mul_div_expr_0(b, l + 1)) {
        r_ = root_expr(b, l, 6);
        exit_section_(b, l, m, DB2_BINARY_EXPRESSION, r_, true, null);
      }
      else if (r < 9 && collate_expr_0(b, l + 1)) {
        r_ = true;
        exit_section_(b, l, m, DB2_BINARY_EXPRESSION, r_, true, null);
      }
      else if (r < 10 && string_expr_0(b, l + 1)) {
        r_ = root_expr(b, l, 10);
        exit_section_(b, l, m, DB2_BINARY_EXPRESSION, r_, true, null);
      }
      else if (r < 14 && Db2DdlParsing.duration_label(b, l + 1)) {
        r_ = true;
        exit_section_(b, l, m, DB2_TIMESTAMP_LITERAL, r_, true, null);
      }
      else if (r < 15 && call_expr_0(b, l + 1)) {
        r_ = true;
        exit_section_(b, l, m, DB2_FUNCTION_CALL, r_, true, null);
      }
      else if (r < 16 && method_callee_expr_0(b, l + 1)) {
        r_ = true;
        exit_section_(b, l, m, DB2_METHOD_REFERENCE, r_, true, null);
      }
      else if (r < 19 && array_tail(b, l + 1)) {
        r_ = true;
        exit_section_(b, l, m, DB2_BINARY_EXPRESSION, r_, true, null);
      }
      else if (r < 19 && qualified_ref_expr_0(b, l + 1)) {
        r_ = true;
        exit_section_(b, l, m, DB2_REFERENCE, r_, true, null);
      }
      else {
        // No operator applies: the unused marker is closed with no node. r_ keeps the outcome of
        // the last right operand, or true if none was read.
        exit_section_(b, l, m, null, false, false, null);
        break;
      }
    }
    return r_;
  }

  /* ********************************************************** */
  // 'NOT' root_expr<2>
  public static boolean unary_not_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unary_not_expr")) return false;
    // Operand bound 2 keeps AND and OR outside but admits BETWEEN (3) and comparisons (4), so NOT
    // a = b AND c parses as (NOT (a = b)) AND c. Pinned on NOT; the node type DB2_UNARY_EXPRESSION
    // is only given at exit.
    if (!nextTokenIsSmart(b, DB2_NOT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokenSmart(b, DB2_NOT);
    p = r; // pin = 1
    r = p && root_expr(b, l, 2);
    exit_section_(b, l, m, DB2_UNARY_EXPRESSION, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // op between_range
  private static boolean between_expr_0(PsiBuilder b, int l) {
    // op wraps BETWEEN or NOT BETWEEN; between_range always succeeds once reached, so this returns
    // true as soon as the operator matches.
    if (!recursion_guard_(b, l, "between_expr_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = op(b, l + 1, Db2ExpressionParsing::between_op);
    r = r && between_range(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // comparison_op quantifier
  private static boolean quantified_comparison_expr_0(PsiBuilder b, int l) {
    // Plain section: if comparison_op matches but no ALL, SOME or ANY follows, the operator token
    // is rewound.
    if (!recursion_guard_(b, l, "quantified_comparison_expr_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = comparison_op(b, l + 1);
    r = r && quantifier(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // op (null_literal|is_boolean_literal)
  private static boolean is_expr_0(PsiBuilder b, int l) {
    // op(is_op) returns true once IS is read, so a failure here comes from is_expr_0_1, and the
    // plain section then rewinds IS too.
    if (!recursion_guard_(b, l, "is_expr_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = op(b, l + 1, Db2ExpressionParsing::is_op);
    r = r && is_expr_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // null_literal|is_boolean_literal
  private static boolean is_expr_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_expr_0_1")) return false;
    boolean r;
    // NULL first, then FALSE or TRUE; UNKNOWN is not accepted after IS.
    r = null_literal(b, l + 1);
    if (!r) r = is_boolean_literal(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // like_expr_1_0?
  private static boolean like_expr_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "like_expr_1")) return false;
    // The escape part is optional; its result is ignored.
    like_expr_1_0(b, l + 1);
    return true;
  }

  // like_expr_1_0_0|odbc_escape
  private static boolean like_expr_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "like_expr_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // 'ESCAPE expr' is tried before the braced form. Both parse the escape value with bound -1,
    // which admits operators of every priority.
    r = like_expr_1_0_0(b, l + 1);
    if (!r) r = odbc_escape(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // 'ESCAPE' root_expr<-1>
  private static boolean like_expr_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "like_expr_1_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_ESCAPE);
    r = r && root_expr(b, l + 1, -1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // op (parenthesized_values_expr|<<parseCustomReferenceExpression>>)
  private static boolean in_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_expr_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // A parenthesized list or query is tried first after IN or NOT IN, then
    // parseCustomReferenceExpression. If both fail, the IN keyword is rewound as well.
    r = op(b, l + 1, Db2ExpressionParsing::in_op);
    r = r && in_expr_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // parenthesized_values_expr|<<parseCustomReferenceExpression>>
  private static boolean in_expr_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_expr_0_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = parenthesized_values_expr(b, l + 1);
    if (!r) r = parseCustomReferenceExpression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // '-'|'+'
  private static boolean add_sub_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "add_sub_expr_0")) return false;
    boolean r;
    // No marker; root_expr_0's _LEFT_ section builds the binary node around the operator.
    r = consumeTokenSmart(b, DB2_MINUS);
    if (!r) r = consumeTokenSmart(b, DB2_PLUS);
    return r;
  }

  /* ********************************************************** */
  // '*'|'/'
  private static boolean mul_div_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "mul_div_expr_0")) return false;
    boolean r;
    // Same as add_sub_expr_0, for '*' and '/'.
    r = consumeTokenSmart(b, DB2_ASTERISK);
    if (!r) r = consumeTokenSmart(b, DB2_DIVIDE);
    return r;
  }

  /* ********************************************************** */
  // ('+'|'-') root_expr<7>
  public static boolean unary_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unary_expr")) return false;
    // Operand bound 7 excludes '*', '/', '+' and '-' but admits COLLATE, concatenation and postfix
    // steps. So -a * b is (-a) * b, while -a || b is -(a || b).
    if (!nextTokenIsSmart(b, DB2_MINUS, DB2_PLUS)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = unary_expr_0(b, l + 1);
    p = r; // pin = 1
    r = p && root_expr(b, l, 7);
    exit_section_(b, l, m, DB2_UNARY_EXPRESSION, r, p, null);
    return r || p;
  }

  // '+'|'-'
  private static boolean unary_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unary_expr_0")) return false;
    boolean r;
    r = consumeTokenSmart(b, DB2_PLUS);
    if (!r) r = consumeTokenSmart(b, DB2_MINUS);
    return r;
  }

  /* ********************************************************** */
  // 'CASE' case_expr_body 'END'
  public static boolean case_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expr")) return false;
    if (!nextTokenIsSmart(b, DB2_CASE)) return false;
    boolean r, p;
    // Pin index 2: the node is kept once CASE and a body are read, even if END is missing. If the
    // body fails right after CASE, the section rolls back and CASE is left for later primaries.
    Marker m = enter_section_(b, l, _NONE_, DB2_CASE_EXPRESSION, "<expression>");
    r = consumeTokenSmart(b, DB2_CASE);
    r = r && case_expr_body(b, l + 1);
    p = r; // pin = 2
    r = r && consumeToken(b, DB2_END);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // 'COLLATE' <<reference_parser SQL_COLLATION_REFERENCE>>
  private static boolean collate_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "collate_expr_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // COLLATE is kept only when parseReference reads a collation reference; otherwise the section
    // rewinds it.
    r = consumeTokenSmart(b, DB2_COLLATE);
    r = r && parseReference(b, l + 1, SQL_COLLATION_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // '||' | 'CONCAT'
  private static boolean string_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "string_expr_0")) return false;
    boolean r;
    r = consumeTokenSmart(b, DB2_CONCAT_BARS);
    if (!r) r = consumeTokenSmart(b, DB2_CONCAT);
    return r;
  }

  /* ********************************************************** */
  // ('NEXT' 'VALUE' 'FOR'
  //     |'NEXTVAL' 'FOR'
  //     |'PREVIOUS' 'VALUE' 'FOR'
  //     |'PREVVAL' 'FOR') reference_parser
  public static boolean sequence_value_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "sequence_value_expr")) return false;
    boolean r;
    // No next-token precheck, so the section opens for every primary that reaches here. Each
    // alternative uses pin 0 and needs all of its tokens, and a failed reference rolls back the
    // prefix tokens.
    Marker m = enter_section_(b, l, _NONE_, DB2_SEQUENCE_VALUE_EXPRESSION, "<expression>");
    r = sequence_value_expr_0(b, l + 1);
    r = r && parseReference(b, l + 1, SQL_SEQUENCE_REFERENCE);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // 'NEXT' 'VALUE' 'FOR'
  //     |'NEXTVAL' 'FOR'
  //     |'PREVIOUS' 'VALUE' 'FOR'
  //     |'PREVVAL' 'FOR'
  private static boolean sequence_value_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "sequence_value_expr_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // The three-token forms with VALUE are listed alongside the one-word forms; each is tried in
    // turn from the same position.
    r = parseTokensSmart(b, 0, DB2_NEXT, DB2_VALUE, DB2_FOR);
    if (!r) r = parseTokensSmart(b, 0, DB2_NEXTVAL, DB2_FOR);
    if (!r) r = parseTokensSmart(b, 0, DB2_PREVIOUS, DB2_VALUE, DB2_FOR);
    if (!r) r = parseTokensSmart(b, 0, DB2_PREVVAL, DB2_FOR);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // 'CURSOR' cursor_definition_tail
  public static boolean cursor_for_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cursor_for_expr")) return false;
    // CURSOR is consumed only if cursor_definition_tail also succeeds; otherwise the section
    // rewinds.
    if (!nextTokenIsSmart(b, DB2_CURSOR)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, DB2_CURSOR_FOR_EXPRESSION, "<expression>");
    r = consumeTokenSmart(b, DB2_CURSOR);
    r = r && Db2PlParsing.cursor_definition_tail(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // 'ROW' 'CHANGE' 'TOKEN' 'FOR' table_reference
  public static boolean row_change_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_change_expr")) return false;
    // Unpinned: ROW without CHANGE TOKEN FOR and a table reference fails and is rewound, leaving
    // ROW for later alternatives. The node type is the generic DB2_EXPRESSION.
    if (!nextTokenIsSmart(b, DB2_ROW)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, DB2_EXPRESSION, "<expression>");
    r = consumeTokensSmart(b, 0, DB2_ROW, DB2_CHANGE, DB2_TOKEN, DB2_FOR);
    r = r && parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // check_callable_ref <<parseArgumentListTail>>
  private static boolean call_expr_0(PsiBuilder b, int l) {
    // The callable check is zero-width, so parseArgumentListTail starts at the token right after
    // the left operand.
    if (!recursion_guard_(b, l, "call_expr_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = check_callable_ref(b, l + 1);
    r = r && parseArgumentListTail(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // '..'regular_identifier
  private static boolean method_callee_expr_0(PsiBuilder b, int l) {
    // '..' followed by an identifier; root_expr_0 then types the left node as
    // DB2_METHOD_REFERENCE.
    if (!recursion_guard_(b, l, "method_callee_expr_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokenSmart(b, DB2_DOUBLE_DOT);
    r = r && parseIdentifier(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // 'PRIOR' root_expr<17>
  public static boolean unary_prior_expr(PsiBuilder b, int l) {
    // Operand bound 17 lets only indexing and '.' qualification (19) attach. PRIOR a.b covers the
    // qualified reference, while PRIOR a = b compares (PRIOR a) with b.
    if (!recursion_guard_(b, l, "unary_prior_expr")) return false;
    if (!nextTokenIsSmart(b, DB2_PRIOR)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokenSmart(b, DB2_PRIOR);
    p = r; // pin = 1
    r = p && root_expr(b, l, 17);
    exit_section_(b, l, m, DB2_UNARY_EXPRESSION, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // 'CONNECT_BY_ROOT' root_expr<18>
  public static boolean unary_connect_by_root_expr(PsiBuilder b, int l) {
    // Bound 18 admits the same postfix steps as PRIOR, indexing and qualification.
    if (!recursion_guard_(b, l, "unary_connect_by_root_expr")) return false;
    if (!nextTokenIsSmart(b, DB2_CONNECT_BY_ROOT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokenSmart(b, DB2_CONNECT_BY_ROOT);
    p = r; // pin = 1
    r = p && root_expr(b, l, 18);
    exit_section_(b, l, m, DB2_UNARY_EXPRESSION, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // parenthesized_values_expr_impl
  public static boolean parenthesized_values_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "parenthesized_values_expr")) return false;
    // The smart precheck on '(' avoids opening a section otherwise; this rule only adds the
    // DB2_PARENTHESIZED_EXPRESSION node around parenthesized_values_expr_impl.
    if (!nextTokenIsSmart(b, DB2_LEFT_PAREN)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, DB2_PARENTHESIZED_EXPRESSION, "<expression>");
    r = parenthesized_values_expr_impl(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // literal_impl | <<parseStringLiteral>>
  public static boolean literal_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "literal_expr")) return false;
    boolean r;
    // _COLLAPSE_ drops the DB2_BINARY_EXPRESSION wrapper when a single child node results, so a
    // plain literal keeps its own node type.
    Marker m = enter_section_(b, l, _COLLAPSE_, DB2_BINARY_EXPRESSION, "<expression>");
    r = literal_impl(b, l + 1);
    if (!r) r = parseStringLiteral(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // &<<checkReference SQL_COLUMN_REFERENCE>> '.' <<parseQualificationItem>>
  private static boolean qualified_ref_expr_0(PsiBuilder b, int l) {
    // '.' is consumed only after the zero-width column-reference check passes, and
    // parseQualificationItem must then succeed or the '.' is rewound.
    if (!recursion_guard_(b, l, "qualified_ref_expr_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = qualified_ref_expr_0_0(b, l + 1);
    r = r && consumeTokenSmart(b, DB2_DOT);
    r = r && parseQualificationItem(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // &<<checkReference SQL_COLUMN_REFERENCE>>
  private static boolean qualified_ref_expr_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "qualified_ref_expr_0_0")) return false;
    Marker m = enter_section_(b, l, _AND_);
    boolean r = checkReference(b, l + 1, SQL_COLUMN_REFERENCE);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // <<custom_reference_expression>>|column_ref
  public static boolean simple_ref_expr(PsiBuilder b, int l) {
    // Last primary in root_expr: the custom reference form first, then a column reference;
    // _COLLAPSE_ drops the wrapper around a single child.
    if (!recursion_guard_(b, l, "simple_ref_expr")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _COLLAPSE_, DB2_BINARY_EXPRESSION, "<expression>");
    r = parseCustomReferenceExpression(b, l + 1);
    if (!r) r = parseReference(b, l + 1, SQL_COLUMN_REFERENCE);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * Shared parser handed to p_item by parenthesized_values_expr_impl; it adds one to the depth it
   * receives before calling parseParenContentQorV.
   */
  final static GeneratedParserUtilBase.Parser parenthesized_values_expr_impl_1_0_parser_ = (b, l) -> parseParenContentQorV(b, l + 1);
}
