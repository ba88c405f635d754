package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parsing rules for the DML clauses of the Db2 dialect. Every rule passes l + 1 to its sub-rules
 * so that recursion_guard_ can stop descent that nests too deep, and each rule returns false at
 * once when it does.
 */
public class Db2DmlParsing {
  /**
   * Kept in a field so that every call to parenthesized_join_expression reuses one parser
   * instance. It raises the depth by one, just as a direct sub-rule call would.
   */
  static final GeneratedParserUtilBase.Parser parenthesized_join_expression_1_0_parser_ = (b, l) -> Db2GeneratedParserUtil.parseParenContentQorJ(b, l + 1);

  static boolean named_query_definition_list(PsiBuilder b, int l) {
    return Db2GeneratedParser.comma_list(b, l + 1, Db2DmlParsing::named_query_definition);
  }

  /* ********************************************************** */
  // WHEN NOT MATCHED merge_filter_clause? THEN (insert_merge_dml_operation | signal_statement)
  public static boolean not_matched_merge_clause(PsiBuilder b, int l) {
    // Once WHEN NOT has matched, this clause is pinned. Later gaps are reported as errors, but the
    // method still returns true, so callers do not backtrack.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "not_matched_merge_clause")) return false;
    boolean r, p;
    if (!Db2GeneratedParserUtil.nextTokenIs(b, Db2Types.DB2_WHEN)) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 0, Db2Types.DB2_NOT_MATCHED_MERGE_CLAUSE, null);
    // The pin index 2 means the clause commits only after both WHEN and NOT match. For example,
    // "WHEN MATCHED" fails at NOT, returns false and is left for another clause. "WHEN NOT THEN"
    // reports the missing MATCHED and still succeeds.
    r = Db2GeneratedParserUtil.consumeTokens(b, 2, Db2Types.DB2_WHEN, Db2Types.DB2_NOT, Db2Types.DB2_MATCHED);
    p = r;
    // The result is folded into r but not into p, so a bad filter clause still lets THEN and the
    // operation be parsed.
    r = r && Db2GeneratedParserUtil.report_error_(b, not_matched_merge_clause_3(b, l + 1));
    // Each step runs while p holds, even if an earlier step failed, so the parser reaches as far
    // as it can into a broken clause.
    r = p && Db2GeneratedParserUtil.report_error_(b, Db2GeneratedParserUtil.consumeToken(b, Db2Types.DB2_THEN)) && r;
    r = p && not_matched_merge_clause_5(b, l + 1) && r;
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // merge_filter_clause?
  private static boolean not_matched_merge_clause_3(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "not_matched_merge_clause_3")) return false;
    merge_filter_clause(b, l + 1);
    return true;
  }

  // insert_merge_dml_operation | signal_statement
  private static boolean not_matched_merge_clause_5(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "not_matched_merge_clause_5")) return false;
    boolean r;
    r = insert_merge_dml_operation(b, l + 1);
    // insert_merge_dml_operation is tried first, and the signal statement only when it fails.
    if (!r) r = Db2OtherParsing.signal_statement(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // (',' | OFFSET) root_expr
  static boolean offset_clause(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "offset_clause")) return false;
    if (!Db2GeneratedParserUtil.nextTokenIs(b, "", Db2Types.DB2_COMMA, Db2Types.DB2_OFFSET)) return false;
    boolean r, p;
    // This section is pinned by its first token. A ',' or OFFSET that is not followed by an
    // expression reports an error, yet the clause still counts as parsed.
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 0);
    r = offset_clause_0(b, l + 1);
    p = r;
    r = r && Db2ExpressionParsing.root_expr(b, l + 1, -1);
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ',' | OFFSET
  private static boolean offset_clause_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "offset_clause_0")) return false;
    boolean r;
    r = Db2GeneratedParserUtil.consumeToken(b, Db2Types.DB2_COMMA);
    if (!r) r = Db2GeneratedParserUtil.consumeToken(b, Db2Types.DB2_OFFSET);
    return r;
  }

  /* ********************************************************** */
  // LEFT_CBRACKET oj_join_inner RIGHT_CBRACKET
  public static boolean oj_join_expression(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "oj_join_expression")) return false;
    boolean r, p;
    if (!Db2GeneratedParserUtil.nextTokenIs(b, Db2Types.DB2_LEFT_CBRACKET)) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 0, Db2Types.DB2_JOIN_EXPRESSION, null);
    r = Db2GeneratedParserUtil.consumeToken(b, Db2Types.DB2_LEFT_CBRACKET);
    p = r;
    // An empty or broken inner part does not stop the closing bracket from being looked for.
    r = r && Db2GeneratedParserUtil.report_error_(b, oj_join_inner(b, l + 1));
    r = p && Db2GeneratedParserUtil.consumeToken(b, Db2Types.DB2_RIGHT_CBRACKET) && r;
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // oj_join_inner_0 OJ oj_join_inner2, recovering while oj_join_recover
  static boolean oj_join_inner(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "oj_join_inner")) return false;
    boolean r, p;
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 0);
    r = oj_join_inner_0(b, l + 1);
    p = r;
    // OJ is required but reported, not fatal, because p is already true.
    r = r && Db2GeneratedParserUtil.report_error_(b, Db2GeneratedParserUtil.consumeToken(b, Db2Types.DB2_OJ));
    r = p && oj_join_inner2(b, l + 1) && r;
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, p, Db2DmlParsing::oj_join_recover);
    return r || p;
  }

  // always succeeds without consuming input
  private static boolean oj_join_inner_0(PsiBuilder b, int l) {
    return true;
  }

  /* ********************************************************** */
  // oj_join_inner2_0 from_table
  public static boolean oj_join_inner2(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "oj_join_inner2")) return false;
    boolean r, p;
    // The node is a QUERY_EXPRESSION built with modifier 1, with a frame name used in error
    // messages.
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 1, Db2Types.DB2_QUERY_EXPRESSION, "<oj join inner 2>");
    r = oj_join_inner2_0(b, l + 1);
    p = r;
    r = r && from_table(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // always succeeds without consuming input
  private static boolean oj_join_inner2_0(PsiBuilder b, int l) {
    return true;
  }

  /* ********************************************************** */
  // !(';' | RIGHT_CBRACKET)
  static boolean oj_join_recover(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "oj_join_recover")) return false;
    boolean r;
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 16);
    r = !oj_join_recover_0(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // ';' | RIGHT_CBRACKET
  private static boolean oj_join_recover_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "oj_join_recover_0")) return false;
    boolean r;
    r = Db2GeneratedParserUtil.consumeTokenFast(b, Db2Types.DB2_SEMICOLON);
    if (!r) r = Db2GeneratedParserUtil.consumeTokenFast(b, Db2Types.DB2_RIGHT_CBRACKET);
    return r;
  }

  /* ********************************************************** */
  // (ONLY | OUTER) '(' table_reference ')'
  public static boolean only_table_query_expression(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "only_table_query_expression")) return false;
    boolean r;
    // Nothing is pinned here. ONLY or OUTER without a parenthesized table reference rolls back
    // entirely, leaving those keywords free for other rules.
    if (!Db2GeneratedParserUtil.nextTokenIs(b, "<only table query expression>", Db2Types.DB2_ONLY, Db2Types.DB2_OUTER)) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 0, Db2Types.DB2_ONLY_TABLE_QUERY_EXPRESSION, "<only table query expression>");
    r = only_table_query_expression_0(b, l + 1);
    r = r && Db2GeneratedParserUtil.consumeToken(b, Db2Types.DB2_LEFT_PAREN);
    r = r && table_reference(b, l + 1);
    r = r && Db2GeneratedParserUtil.consumeToken(b, Db2Types.DB2_RIGHT_PAREN);
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // ONLY | OUTER
  private static boolean only_table_query_expression_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "only_table_query_expression_0")) return false;
    boolean r;
    r = Db2GeneratedParserUtil.consumeToken(b, Db2Types.DB2_ONLY);
    if (!r) r = Db2GeneratedParserUtil.consumeToken(b, Db2Types.DB2_OUTER);
    return r;
  }

  /* ********************************************************** */
  // OPTIMIZE FOR (number | Is ALL) (ROWS | ROW)
  static boolean optimize_for_clause(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "optimize_for_clause")) return false;
    if (!Db2GeneratedParserUtil.nextTokenIs(b, Db2Types.DB2_OPTIMIZE)) return false;
    boolean r, p;
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 0);
    // Pin 1 commits as soon as OPTIMIZE matches. A missing FOR is reported rather than causing a
    // failure.
    r = Db2GeneratedParserUtil.consumeTokens(b, 1, Db2Types.DB2_OPTIMIZE, Db2Types.DB2_FOR);
    p = r;
    r = r && Db2GeneratedParserUtil.report_error_(b, optimize_for_clause_2(b, l + 1));
    r = p && optimize_for_clause_3(b, l + 1) && r;
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // number | Is ALL
  private static boolean optimize_for_clause_2(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "optimize_for_clause_2")) return false;
    boolean r;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    // A number is tried before the Is ALL form.
    r = Db2GeneratedParserUtil.parseNumber(b, l + 1);
    if (!r) r = optimize_for_clause_2_1(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // Is ALL
  private static boolean optimize_for_clause_2_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "optimize_for_clause_2_1")) return false;
    boolean r;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    r = Db2GeneratedParser.isIs(b, l + 1);
    r = r && Db2GeneratedParserUtil.consumeToken(b, Db2Types.DB2_ALL);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // ROWS | ROW
  private static boolean optimize_for_clause_3(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "optimize_for_clause_3")) return false;
    boolean r;
    r = Db2GeneratedParserUtil.consumeToken(b, Db2Types.DB2_ROWS);
    if (!r) r = Db2GeneratedParserUtil.consumeToken(b, Db2Types.DB2_ROW);
    return r;
  }

  /* ********************************************************** */
  // ORDER (Is SIBLINGS)? BY (INPUT SEQUENCE | Zos order_of_clause | order_by_expression_list)
  public static boolean order_by_clause(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "order_by_clause")) return false;
    if (!Db2GeneratedParserUtil.nextTokenIs(b, Db2Types.DB2_ORDER)) return false;
    boolean r, p;
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 0, Db2Types.DB2_ORDER_BY_CLAUSE, null);
    r = Db2GeneratedParserUtil.consumeToken(b, Db2Types.DB2_ORDER);
    p = r;
    r = r && Db2GeneratedParserUtil.report_error_(b, order_by_clause_1(b, l + 1));
    // BY is reported when missing, but the key list after it is still parsed.
    r = p && Db2GeneratedParserUtil.report_error_(b, Db2GeneratedParserUtil.consumeToken(b, Db2Types.DB2_BY)) && r;
    r = p && order_by_clause_3(b, l + 1) && r;
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (Is SIBLINGS)?
  private static boolean order_by_clause_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "order_by_clause_1")) return false;
    order_by_clause_1_0(b, l + 1);
    return true;
  }

  // Is SIBLINGS
  private static boolean order_by_clause_1_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "order_by_clause_1_0")) return false;
    boolean r;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    r = Db2GeneratedParser.isIs(b, l + 1);
    r = r && Db2GeneratedParserUtil.consumeToken(b, Db2Types.DB2_SIBLINGS);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // INPUT SEQUENCE | Zos order_of_clause | order_by_expression_list
  private static boolean order_by_clause_3(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "order_by_clause_3")) return false;
    boolean r;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    // INPUT SEQUENCE is tried before the expression list. Pin 0 means both tokens must match.
    r = Db2GeneratedParserUtil.parseTokens(b, 0, Db2Types.DB2_INPUT, Db2Types.DB2_SEQUENCE);
    if (!r) r = order_by_clause_3_1(b, l + 1);
    if (!r) r = order_by_expression_list(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // Zos order_of_clause
  private static boolean order_by_clause_3_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "order_by_clause_3_1")) return false;
    boolean r;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    // The ORDER OF form is only tried when isZos holds.
    r = Db2GeneratedParser.isZos(b, l + 1);
    r = r && order_of_clause(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // comma-separated list of order_expression
  static boolean order_by_expression_list(PsiBuilder b, int l) {
    return Db2GeneratedParser.comma_list(b, l + 1, Db2DmlParsing::order_expression);
  }

  /* ********************************************************** */
  // order_by_expression_list
  public static boolean order_by_tail(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "order_by_tail")) return false;
    boolean r;
    // Nothing is pinned here. An empty or invalid list fails the whole tail and rolls it back.
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 0, Db2Types.DB2_ORDER_BY_TAIL, "<order by tail>");
    r = order_by_expression_list(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // order_expression_0 | order_expression_1
  static boolean order_expression(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "order_expression")) return false;
    boolean r;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    r = order_expression_0(b, l + 1);
    if (!r) r = order_expression_1(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // value_expression ((ASC | DESC) (Luw (NULLS FIRST | NULLS LAST))?)?
  private static boolean order_expression_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "order_expression_0")) return false;
    boolean r;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    // The sort key is parsed through remapToPositionalRef around value_expression.
    r = Db2GeneratedParserUtil.remapToPositionalRef(b, l + 1, Db2ExpressionParsing::value_expression);
    r = r && order_expression_0_1(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // ((ASC | DESC) (Luw (NULLS FIRST | NULLS LAST))?)?
  private static boolean order_expression_0_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "order_expression_0_1")) return false;
    // The direction and null ordering are optional, so this always succeeds once the key has
    // parsed.
    order_expression_0_1_0(b, l + 1);
    return true;
  }

  // (ASC | DESC) (Luw (NULLS FIRST | NULLS LAST))?
  private static boolean order_expression_0_1_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "order_expression_0_1_0")) return false;
    boolean r;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    r = order_expression_0_1_0_0(b, l + 1);
    r = r && order_expression_0_1_0_1(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // ASC | DESC
  private static boolean order_expression_0_1_0_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "order_expression_0_1_0_0")) return false;
    boolean r;
    r = Db2GeneratedParserUtil.consumeToken(b, Db2Types.DB2_ASC);
    if (!r) r = Db2GeneratedParserUtil.consumeToken(b, Db2Types.DB2_DESC);
    return r;
  }

  // (Luw (NULLS FIRST | NULLS LAST))?
  private static boolean order_expression_0_1_0_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "order_expression_0_1_0_1")) return false;
    order_expression_0_1_0_1_0(b, l + 1);
    return true;
  }

  // Luw (NULLS FIRST | NULLS LAST)
  private static boolean order_expression_0_1_0_1_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "order_expression_0_1_0_1_0")) return false;
    boolean r;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    // The NULLS FIRST and NULLS LAST suffix is accepted only after ASC or DESC, and only when
    // isLuw holds.
    r = Db2GeneratedParser.isLuw(b, l + 1);
    r = r && order_expression_0_1_0_1_0_1(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // NULLS FIRST | NULLS LAST
  private static boolean order_expression_0_1_0_1_0_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "order_expression_0_1_0_1_0_1")) return false;
    boolean r;
    // The section rolls back on failure, so a partial NULLS that matches neither FIRST nor LAST is
    // not left consumed.
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    r = Db2GeneratedParserUtil.parseTokens(b, 0, Db2Types.DB2_NULLS, Db2Types.DB2_FIRST);
    if (!r) r = Db2GeneratedParserUtil.parseTokens(b, 0, Db2Types.DB2_NULLS, Db2Types.DB2_LAST);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // (Luw | Is) order_of_clause
  private static boolean order_expression_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "order_expression_1")) return false;
    boolean r;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    r = order_expression_1_0(b, l + 1);
    r = r && order_of_clause(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // Luw | Is
  private static boolean order_expression_1_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "order_expression_1_0")) return false;
    boolean r;
    r = Db2GeneratedParser.isLuw(b, l + 1);
    if (!r) r = Db2GeneratedParser.isIs(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // ORDER OF table reference
  static boolean order_of_clause(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "order_of_clause")) return false;
    if (!Db2GeneratedParserUtil.nextTokenIs(b, Db2Types.DB2_ORDER)) return false;
    boolean r, p;
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 0);
    // Pin 1 commits after ORDER. A missing OF or table reference is then reported, and the clause
    // still succeeds.
    r = Db2GeneratedParserUtil.consumeTokens(b, 1, Db2Types.DB2_ORDER, Db2Types.DB2_OF);
    p = r;
    r = r && Db2GeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // (LEFT | RIGHT | FULL) OUTER JOIN
  static boolean outer_join_op(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "outer_join_op")) return false;
    boolean r;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    // All three tokens must match. A bare LEFT JOIN without OUTER does not match and leaves no
    // tokens consumed.
    r = Db2GeneratedParserUtil.parseTokens(b, 0, Db2Types.DB2_LEFT, Db2Types.DB2_OUTER, Db2Types.DB2_JOIN);
    if (!r) r = Db2GeneratedParserUtil.parseTokens(b, 0, Db2Types.DB2_RIGHT, Db2Types.DB2_OUTER, Db2Types.DB2_JOIN);
    if (!r) r = Db2GeneratedParserUtil.parseTokens(b, 0, Db2Types.DB2_FULL, Db2Types.DB2_OUTER, Db2Types.DB2_JOIN);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // '(' parenthesized_join_expression_1_0 ')'
  public static boolean parenthesized_join_expression(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "parenthesized_join_expression")) return false;
    boolean r, p;
    if (!Db2GeneratedParserUtil.nextTokenIs(b, Db2Types.DB2_LEFT_PAREN)) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 0, Db2Types.DB2_PARENTHESIZED_JOIN_EXPRESSION, null);
    r = Db2GeneratedParserUtil.consumeToken(b, Db2Types.DB2_LEFT_PAREN);
    p = r;
    // The contents go through p_item with the field parser. A failure is reported, and the closing
    // parenthesis is still looked for.
    r = r && Db2GeneratedParserUtil.report_error_(b, Db2GeneratedParser.p_item(b, l + 1, parenthesized_join_expression_1_0_parser_));
    r = p && Db2GeneratedParserUtil.consumeToken(b, Db2Types.DB2_RIGHT_PAREN) && r;
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

}
