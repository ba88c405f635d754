package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.oracle.OraGeneratedParser.comma_list;
import static com.intellij.sql.dialects.oracle.OraGeneratedParser.p_item;
import static com.intellij.sql.dialects.oracle.OraGeneratedParser.report_incomplete;
import static com.intellij.sql.dialects.oracle.OraGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_PARENTHESIZED_JOIN_EXPRESSION;

/**
 * Grammar-Kit style parser for Oracle DML: each method returns true on a match, and l is the
 * nesting depth that recursion_guard_ checks and that grows by one per call. Pinned rules return r
 * || p, so once the pin token is consumed the rule counts as matched even if later parts failed;
 * those failures become error markers instead of backtracking.
 */
public class OraDmlParsing {

  // cycle_clause?
  private static boolean named_query_definition_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "named_query_definition_7")) return false;
    cycle_clause(b, l + 1);
    return true;
  }

  // comma_list<<(!SELECT named_query_definition)>>
  static boolean named_query_definition_list(PsiBuilder b, int l) {
    return comma_list(b, l + 1, OraDmlParsing::named_query_definition_list_0_0);
  }

  // !SELECT named_query_definition
  private static boolean named_query_definition_list_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "named_query_definition_list_0_0")) return false;
    Marker m = enter_section_(b);
    boolean r = named_query_definition_list_0_0_0(b, l + 1);
    r = r && named_query_definition(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // !SELECT
  private static boolean named_query_definition_list_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "named_query_definition_list_0_0_0")) return false;
    Marker m = enter_section_(b, l, _NOT_);
    // Inside a _NOT_ section this is pure lookahead: the section rolls back whatever was consumed,
    // so SELECT is never eaten here. It stops the comma list from reading the main query after the
    // last WITH entry as one more named query.
    boolean r = !consumeToken(b, ORA_SELECT);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // NATURAL join_op
  static boolean natural_join_op(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "natural_join_op")) return false;
    if (!nextTokenIs(b, ORA_NATURAL)) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r = consumeToken(b, ORA_NATURAL);
    // Once NATURAL is consumed the rule is committed, and a missing or bad join operator is
    // reported in place.
    boolean p = r; // pin = 1
    r = r && join_op(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // WHEN NOT MATCHED THEN insert_merge_dml_instruction
  public static boolean not_matched_merge_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "not_matched_merge_clause")) return false;
    if (!nextTokenIs(b, ORA_WHEN)) return false;
    Marker m = enter_section_(b, l, _NONE_, ORA_NOT_MATCHED_MERGE_CLAUSE, null);
    // Pin 2: WHEN NOT must both match before the rule commits. "WHEN MATCHED ..." therefore fails
    // cleanly without errors, so another merge-clause rule can still try it.
    boolean r = consumeTokens(b, 2, ORA_WHEN, ORA_NOT, ORA_MATCHED, ORA_THEN);
    boolean p = r; // pin = 2
    r = r && insert_merge_dml_instruction(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // <<parseNumber>> | <<parseFloat>>
  static boolean number_or_float(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "number_or_float")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = parseNumber(b, l + 1);
    // Integer parsing is tried before float. The section undoes any partial consumption between
    // the two attempts.
    if (!r) r = parseFloat(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // '(' number_or_float ')'
  static boolean number_or_float_in_parens(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "number_or_float_in_parens")) return false;
    if (!nextTokenIs(b, ORA_LEFT_PAREN)) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r = consumeToken(b, ORA_LEFT_PAREN);
    boolean p = r; // pin = 1
    r = r && report_error_(b, number_or_float(b, l + 1));
    // The trailing "&& r" makes sure the closing paren is still consumed after an inner failure,
    // so the parens stay balanced during recovery. Putting r first would skip the consume.
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // OFFSET value_expression (ROW|ROWS)
  public static boolean offset_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "offset_clause")) return false;
    if (!nextTokenIs(b, ORA_OFFSET)) return false;
    Marker m = enter_section_(b, l, _NONE_, ORA_OFFSET_CLAUSE, null);
    boolean r = consumeToken(b, ORA_OFFSET);
    boolean p = r; // pin = 1
    r = r && report_error_(b, OraExpressionParsing.value_expression(b, l + 1));
    // ROW or ROWS is still required after a failed value expression; either failure is reported
    // inside the pinned clause.
    r = p && offset_clause_2(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ROW|ROWS
  private static boolean offset_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "offset_clause_2")) return false;
    boolean r;
    r = consumeToken(b, ORA_ROW);
    if (!r) r = consumeToken(b, ORA_ROWS);
    return r;
  }

  // '{' oj_join_inner '}'
  public static boolean oj_join_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "oj_join_expression")) return false;
    if (!nextTokenIs(b, ORA_LEFT_BRACE)) return false;
    Marker m = enter_section_(b, l, _NONE_, ORA_JOIN_EXPRESSION, null);
    boolean r = consumeToken(b, ORA_LEFT_BRACE);
    boolean p = r; // pin = 1
    r = r && report_error_(b, oj_join_inner(b, l + 1));
    // Same order as the paren form: '}' is consumed even if the inner part failed.
    r = p && consumeToken(b, ORA_RIGHT_BRACE) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // OJ oj_join_inner2, recovering up to ';' or '}'
  static boolean oj_join_inner(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "oj_join_inner")) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r = oj_join_inner_0(b, l + 1);
    boolean p = r; // pin = 1
    // oj_join_inner_0 always succeeds, so the rule is pinned before OJ: a missing OJ is reported
    // but parsing still goes on into the table part.
    r = r && report_error_(b, consumeToken(b, ORA_OJ));
    r = p && oj_join_inner2(b, l + 1) && r;
    // On failure, tokens are skipped up to ';' or '}' so the closing brace in oj_join_expression
    // can still match.
    exit_section_(b, l, m, r, p, OraDmlParsing::oj_join_recover);
    return r || p;
  }

  // empty element, always matches
  private static boolean oj_join_inner_0(PsiBuilder b, int l) {
    return true;
  }

  // from_table, collapsed into a query expression
  public static boolean oj_join_inner2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "oj_join_inner2")) return false;
    // Collapse mode: the query-expression node may be dropped from the tree instead of appearing
    // as a separate level.
    Marker m = enter_section_(b, l, _COLLAPSE_, ORA_QUERY_EXPRESSION, "<oj join inner 2>");
    boolean r = oj_join_inner2_0(b, l + 1);
    boolean p = r; // pin = 1
    r = r && from_table(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // empty element, always matches
  private static boolean oj_join_inner2_0(PsiBuilder b, int l) {
    return true;
  }

  // !(';'|'}')
  static boolean oj_join_recover(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "oj_join_recover")) return false;
    Marker m = enter_section_(b, l, _NOT_);
    // Lookahead only: the _NOT_ section rolls back the consumed ';' or '}', so this predicate
    // never eats the delimiter it stops at.
    boolean r = !oj_join_recover_0(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // ';'|'}'
  private static boolean oj_join_recover_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "oj_join_recover_0")) return false;
    boolean r;
    r = consumeTokenFast(b, ORA_SEMICOLON);
    if (!r) r = consumeTokenFast(b, ORA_RIGHT_BRACE);
    return r;
  }

  // ONLY '(' (query_table_expression | parenthesized_join_expression) ')'
  public static boolean only_table_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "only_table_expression")) return false;
    if (!nextTokenIs(b, ORA_ONLY)) return false;
    Marker m = enter_section_(b, l, _NONE_, ORA_TABLE_REFERENCING_EXPRESSION, null);
    // Pin 1: after ONLY, a missing '(' is reported as an error and does not backtrack the clause.
    boolean r = consumeTokens(b, 1, ORA_ONLY, ORA_LEFT_PAREN);
    boolean p = r; // pin = 1
    r = r && report_error_(b, only_table_expression_2(b, l + 1));
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // query_table_expression | parenthesized_join_expression
  private static boolean only_table_expression_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "only_table_expression_2")) return false;
    boolean r;
    // A plain query table expression is tried first; a parenthesized join is used only when that
    // fails.
    r = query_table_expression(b, l + 1);
    if (!r) r = parenthesized_join_expression(b, l + 1);
    return r;
  }

  // order_by_phrase order_by_expression_list
  public static boolean order_by_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_by_clause")) return false;
    if (!nextTokenIs(b, ORA_ORDER)) return false;
    Marker m = enter_section_(b, l, _NONE_, ORA_ORDER_BY_CLAUSE, null);
    // order_by_phrase also accepts a bare ORDER through the incomplete form. Because of the pin,
    // "ORDER" without BY still produces an order-by clause, with an error.
    boolean r = order_by_phrase(b, l + 1);
    boolean p = r; // pin = 1
    r = r && order_by_expression_list(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // comma_list<<order_expression>>
  static boolean order_by_expression_list(PsiBuilder b, int l) {
    return comma_list(b, l + 1, OraDmlParsing::order_expression);
  }

  // ORDER SIBLINGS BY | ORDER BY | order_by_phrase_incomplete
  static boolean order_by_phrase(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_by_phrase")) return false;
    if (!nextTokenIs(b, ORA_ORDER)) return false;
    boolean r;
    Marker m = enter_section_(b);
    // The SIBLINGS form goes first. ORDER BY is then tried from the same start, and a bare ORDER
    // falls through to the incomplete report.
    r = parseTokens(b, 0, ORA_ORDER, ORA_SIBLINGS, ORA_BY);
    if (!r) r = parseTokens(b, 0, ORA_ORDER, ORA_BY);
    if (!r) r = order_by_phrase_incomplete(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // report_incomplete<<ORDER>>
  static boolean order_by_phrase_incomplete(PsiBuilder b, int l) {
    return report_incomplete(b, l + 1, OraDmlParsing::order_by_phrase_incomplete_0_0);
  }

  // ORDER
  private static boolean order_by_phrase_incomplete_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_by_phrase_incomplete_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokenFast(b, ORA_ORDER);
    exit_section_(b, m, null, r);
    return r;
  }

  // order_by_expression_list
  public static boolean order_by_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_by_tail")) return false;
    // The ORDER_BY_TAIL node is kept only when the expression list matches; there is no pin, so a
    // failure leaves nothing behind.
    Marker m = enter_section_(b, l, _NONE_, ORA_ORDER_BY_TAIL, "<order by tail>");
    boolean r = order_by_expression_list(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // <<remapToPositionalRef value_expression>> (ASC|DESC)? (NULLS (FIRST|LAST))?
  static boolean order_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_expression")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = remapToPositionalRef(b, l + 1, OraExpressionParsing::value_expression);
    r = r && order_expression_1(b, l + 1);
    r = r && order_expression_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (ASC|DESC)?
  private static boolean order_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_expression_1")) return false;
    // Optional part: always returns true, whether ASC/DESC is present or not.
    order_expression_1_0(b, l + 1);
    return true;
  }

  // ASC|DESC
  private static boolean order_expression_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_expression_1_0")) return false;
    boolean r;
    r = consumeToken(b, ORA_ASC);
    if (!r) r = consumeToken(b, ORA_DESC);
    return r;
  }

  // (NULLS (FIRST|LAST))?
  private static boolean order_expression_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_expression_2")) return false;
    // Optional NULLS FIRST/LAST; the result is ignored, so a missing ordering never fails the
    // expression.
    order_expression_2_0(b, l + 1);
    return true;
  }

  // NULLS (FIRST|LAST)
  private static boolean order_expression_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_expression_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = parseTokens(b, 0, ORA_NULLS, ORA_FIRST);
    if (!r) r = parseTokens(b, 0, ORA_NULLS, ORA_LAST);
    exit_section_(b, m, null, r);
    return r;
  }

  // '(' any_query_expression ')'
  public static boolean parenthesized_any_query_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "parenthesized_any_query_expression")) return false;
    if (!nextTokenIs(b, ORA_LEFT_PAREN)) return false;
    Marker m = enter_section_(b, l, _NONE_, ORA_PARENTHESIZED_QUERY_EXPRESSION, null);
    boolean r = consumeToken(b, ORA_LEFT_PAREN);
    boolean p = r; // pin = 1
    r = r && report_error_(b, p_item(b, l + 1, OraDmlParsing::any_query_expression));
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // '(' parenthesized_join_expression_inner ')'
  public static boolean parenthesized_join_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "parenthesized_join_expression")) return false;
    if (!nextTokenIs(b, ORA_LEFT_PAREN)) return false;
    Marker m = enter_section_(b, l, _NONE_, ORA_PARENTHESIZED_JOIN_EXPRESSION, null);
    boolean r = consumeToken(b, ORA_LEFT_PAREN);
    boolean p = r; // pin = 1
    r = r && report_error_(b, p_item(b, l + 1, OraDmlParsing::parenthesized_join_expression_inner));
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // <<parseParenContentQorJ>> (subquery_constraint_definition <<remapCurrentFrame>>)?
  static boolean parenthesized_join_expression_inner(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "parenthesized_join_expression_inner")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = parseParenContentQorJ(b, l + 1);
    r = r && parenthesized_join_expression_inner_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (subquery_constraint_definition <<remapCurrentFrame>>)?
  private static boolean parenthesized_join_expression_inner_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "parenthesized_join_expression_inner_1")) return false;
    // Optional: the remap to SQL_PARENTHESIZED_JOIN_EXPRESSION only runs after a subquery
    // constraint definition has matched.
    parenthesized_join_expression_inner_1_0(b, l + 1);
    return true;
  }

  // subquery_constraint_definition <<remapCurrentFrame>>
  private static boolean parenthesized_join_expression_inner_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "parenthesized_join_expression_inner_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = subquery_constraint_definition(b, l + 1);
    r = r && remapCurrentFrame(b, l + 1, SQL_PARENTHESIZED_JOIN_EXPRESSION);
    exit_section_(b, m, null, r);
    return r;
  }

  // PARTITION variant or the alternative in partition_extension_clause_1, as a left-extending element
  public static boolean partition_extension_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partition_extension_clause")) return false;
    // Quick rejection for any token other than PARTITION or SUBPARTITION; the label is used in the
    // expected-token message.
    if (!nextTokenIs(b, "<partition extension clause>", ORA_PARTITION, ORA_SUBPARTITION)) return false;
    boolean r;
    // _LEFT_ section: the resulting node wraps the element parsed just before it, so this clause
    // attaches as a suffix to the preceding table reference.
    Marker m = enter_section_(b, l, _LEFT_, ORA_TABLE_REFERENCING_EXPRESSION, "<partition extension clause>");
    r = partition_extension_clause_0(b, l + 1);
    // The PARTITION branch only starts with PARTITION, so a clause starting with SUBPARTITION can
    // only match through this alternative.
    if (!r) r = partition_extension_clause_1(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // PARTITION partition_extension_clause_0_1
  private static boolean partition_extension_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partition_extension_clause_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_PARTITION);
    r = r && partition_extension_clause_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // FOR value_paren_expression | partition_extension_clause_0_1_1
  private static boolean partition_extension_clause_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partition_extension_clause_0_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // The FOR form is tried first. The surrounding section rolls back FOR if no parenthesized
    // value follows, so the other alternative starts from the same token.
    r = partition_extension_clause_0_1_0(b, l + 1);
    if (!r) r = partition_extension_clause_0_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // FOR value_paren_expression
  private static boolean partition_extension_clause_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partition_extension_clause_0_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_FOR);
    r = r && OraExpressionParsing.value_paren_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

}
