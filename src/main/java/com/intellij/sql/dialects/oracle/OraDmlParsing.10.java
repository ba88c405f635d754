package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Each rule method takes the builder and the current nesting depth, and passes depth + 1 to every
 * sub-rule so that recursion_guard_ can stop runaway nesting. A method returns true when its rule
 * matched, or when it was pinned and its errors were already reported.
 */
public class OraDmlParsing {
  /**
   * Shared parser for the PATTERN body. It starts the expression at priority -1, so operators of
   * every priority are accepted.
   */
  static final GeneratedParserUtilBase.Parser row_pattern_expression_parser_ = (b, l) -> row_pattern_expression(b, l + 1, -1);

  /**
   * Pinned on REFERENCE. Once that token is consumed the method returns true, even when later
   * parts fail. Those failures are reported as errors instead of backtracking.
   */
  static boolean reference_model(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "reference_model")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, ORA_REFERENCE)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = OraGeneratedParserUtil.consumeToken(b, ORA_REFERENCE);
    boolean p = r; // pin = 1
    r = r && OraGeneratedParserUtil.report_error_(b, OraGeneratedParserUtil.parseReference(b, l + 1, OraElementTypes.Extra.ORA_JAVA_REFERENCE));
    // p comes before the call and r comes after it, so every remaining part is still attempted
    // after an earlier part failed. This lets one broken part still yield a full tree.
    r = p && OraGeneratedParserUtil.report_error_(b, OraGeneratedParserUtil.consumeTokens(b, -1, ORA_ON, ORA_LEFT_PAREN)) && r;
    r = p && OraGeneratedParserUtil.report_error_(b, any_query_expression(b, l + 1)) && r;
    r = p && OraGeneratedParserUtil.report_error_(b, OraGeneratedParserUtil.consumeToken(b, ORA_RIGHT_PAREN)) && r;
    r = p && OraGeneratedParserUtil.report_error_(b, model_column_clauses(b, l + 1)) && r;
    // The trailing cell reference options are optional and can never fail this rule.
    r = p && reference_model_7(b, l + 1) && r;
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean reference_model_7(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "reference_model_7")) return false;
    cell_reference_options(b, l + 1);
    return true;
  }

  /**
   * Not pinned. A RENAME that is not followed by a valid rename clause is rolled back, and no
   * ORA_RENAME_STATEMENT node is built.
   */
  public static boolean rename_statement(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "rename_statement")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, ORA_RENAME)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r = OraGeneratedParserUtil.consumeToken(b, ORA_RENAME);
    r = r && generic_rename_clause(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, ORA_RENAME_STATEMENT, r);
    return r;
  }

  /**
   * Pinned on RETURN. A RETURN without UPDATED ROWS or ALL ROWS is still accepted, with an error.
   */
  static boolean return_rows_clause(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "return_rows_clause")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, ORA_RETURN)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = OraGeneratedParserUtil.consumeToken(b, ORA_RETURN);
    boolean p = r; // pin = 1
    r = r && return_rows_clause_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * UPDATED ROWS is tried first, then ALL ROWS. A failed first attempt is rolled back by the
   * enclosing section.
   */
  private static boolean return_rows_clause_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "return_rows_clause_1")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r = OraGeneratedParserUtil.parseTokens(b, 0, ORA_UPDATED, ORA_ROWS);
    if (!r) r = OraGeneratedParserUtil.parseTokens(b, 0, ORA_ALL, ORA_ROWS);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /**
   * Both RETURN and RETURNING start this clause. After the keyword, a comma list of values must
   * follow, then an INTO or BULK COLLECT INTO target.
   */
  public static boolean returning_clause(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "returning_clause")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, "<returning clause>", ORA_RETURN, ORA_RETURNING)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, ORA_RETURNING_CLAUSE, "<returning clause>");
    boolean r = returning_clause_0(b, l + 1);
    boolean p = r; // pin = 1
    r = r && OraGeneratedParserUtil.report_error_(b, OraGeneratedParser.comma_list(b, l + 1, OraExpressionParsing::value_expression));
    r = p && returning_clause_2(b, l + 1) && r;
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * RETURNING is tried before RETURN. The two are distinct tokens, so the order only decides which
   * match is checked first.
   */
  private static boolean returning_clause_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "returning_clause_0")) return false;
    boolean r = OraGeneratedParserUtil.consumeToken(b, ORA_RETURNING);
    if (!r) r = OraGeneratedParserUtil.consumeToken(b, ORA_RETURN);
    return r;
  }

  /**
   * A plain INTO target is preferred, and BULK COLLECT INTO is the fallback.
   */
  private static boolean returning_clause_2(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "returning_clause_2")) return false;
    boolean r = into_clause_returning(b, l + 1);
    if (!r) r = OraPlParsing.bulk_collect_into_clause(b, l + 1);
    return r;
  }

  /**
   * Pinned on ROLLUP or CUBE. What follows is a parenthesized list of expression lists.
   */
  static boolean rollup_cube_clause(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "rollup_cube_clause")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, "", ORA_CUBE, ORA_ROLLUP)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = rollup_cube_clause_0(b, l + 1);
    boolean p = r; // pin = 1
    r = r && OraGeneratedParser.p_list(b, l + 1, OraDmlParsing::expression_list);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean rollup_cube_clause_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "rollup_cube_clause_0")) return false;
    boolean r = OraGeneratedParserUtil.consumeToken(b, ORA_ROLLUP);
    if (!r) r = OraGeneratedParserUtil.consumeToken(b, ORA_CUBE);
    return r;
  }

  /**
   * The parenthesized form is tried first, and a plain value expression is the fallback.
   */
  static boolean row_constructor(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_constructor")) return false;
    boolean r = OraExpressionParsing.value_paren_expression(b, l + 1);
    if (!r) r = OraExpressionParsing.value_expression(b, l + 1);
    return r;
  }

  /**
   * Both parts are optional, so this rule also succeeds on input that has neither OFFSET nor FETCH
   * and consumes nothing.
   */
  static boolean row_limiting_clause(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_limiting_clause")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r = row_limiting_clause_0(b, l + 1);
    r = r && row_limiting_clause_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  private static boolean row_limiting_clause_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_limiting_clause_0")) return false;
    offset_clause(b, l + 1);
    return true;
  }

  private static boolean row_limiting_clause_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_limiting_clause_1")) return false;
    fetch_n_clause(b, l + 1);
    return true;
  }

  /**
   * Not pinned. If AS or the expression is missing, the whole definition is rolled back.
   */
  public static boolean row_pattern_alias_definition(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_alias_definition")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, ORA_ROW_PATTERN_ALIAS_DEFINITION, "<row pattern alias definition>");
    boolean r = OraGeneratedParserUtil.parseIdentifier(b, l + 1);
    r = r && OraGeneratedParserUtil.consumeToken(b, ORA_AS);
    r = r && OraExpressionParsing.value_expression(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * Pinned on MATCH_RECOGNIZE followed by a left parenthesis. The inner clauses are parsed with
   * the ROW_PATTERN flag switched on through withOn.
   */
  public static boolean row_pattern_clause(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_clause")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, ORA_MATCH_RECOGNIZE)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 4, ORA_ROW_PATTERN_CLAUSE, null);
    boolean r = OraGeneratedParserUtil.consumeTokens(b, 1, ORA_MATCH_RECOGNIZE, ORA_LEFT_PAREN);
    boolean p = r; // pin = 1
    // If the inner clauses fail, the error is reported, and the closing parenthesis is still
    // looked for.
    r = r && OraGeneratedParserUtil.report_error_(b, OraGeneratedParserUtil.withOn(b, l + 1, "ROW_PATTERN", OraDmlParsing::row_pattern_clause_inner));
    r = p && OraGeneratedParserUtil.consumeToken(b, ORA_RIGHT_PAREN) && r;
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * The sub-clauses must appear in this fixed order. Only the PATTERN and DEFINE clauses are
   * required, and all the others always return true. A missing PATTERN or DEFINE fails the whole
   * sequence, because neither is pinned before its first token.
   */
  static boolean row_pattern_clause_inner(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_clause_inner")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r = row_pattern_clause_inner_0(b, l + 1);
    r = r && row_pattern_clause_inner_1(b, l + 1);
    r = r && row_pattern_clause_inner_2(b, l + 1);
    r = r && row_pattern_clause_inner_3(b, l + 1);
    r = r && row_pattern_clause_inner_4(b, l + 1);
    r = r && row_pattern_pattern_clause(b, l + 1);
    r = r && row_pattern_clause_inner_6(b, l + 1);
    r = r && row_pattern_define_clause(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  private static boolean row_pattern_clause_inner_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_clause_inner_0")) return false;
    row_pattern_partition_clause(b, l + 1);
    return true;
  }

  private static boolean row_pattern_clause_inner_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_clause_inner_1")) return false;
    row_pattern_order_clause(b, l + 1);
    return true;
  }

  private static boolean row_pattern_clause_inner_2(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_clause_inner_2")) return false;
    row_pattern_measures_clause(b, l + 1);
    return true;
  }

  private static boolean row_pattern_clause_inner_3(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_clause_inner_3")) return false;
    row_pattern_rpm_clause(b, l + 1);
    return true;
  }

  private static boolean row_pattern_clause_inner_4(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_clause_inner_4")) return false;
    row_pattern_skip_to_clause(b, l + 1);
    return true;
  }

  private static boolean row_pattern_clause_inner_6(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_clause_inner_6")) return false;
    row_pattern_subset_clause(b, l + 1);
    return true;
  }

  /**
   * Used as the recovery predicate of the sub-clauses. It holds while the next token is none of
   * the listed ones. Error recovery therefore skips tokens only up to a closing parenthesis or a
   * keyword that can start another MATCH_RECOGNIZE sub-clause.
   */
  static boolean row_pattern_clause_recover(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_clause_recover")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 16);
    // The result is negated. The enclosing section is entered with modifier 16, so the tokens
    // matched here only serve as a lookahead test.
    boolean r = !row_pattern_clause_recover_0(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * Adding a keyword that starts a new sub-clause requires adding it here as well. Otherwise
   * recovery inside the previous sub-clause would swallow that keyword.
   */
  private static boolean row_pattern_clause_recover_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_clause_recover_0")) return false;
    boolean r = OraGeneratedParserUtil.consumeTokenFast(b, ORA_RIGHT_PAREN);
    if (!r) r = OraGeneratedParserUtil.consumeTokenFast(b, ORA_AFTER);
    if (!r) r = OraGeneratedParserUtil.consumeTokenFast(b, ORA_ALL);
    if (!r) r = OraGeneratedParserUtil.consumeTokenFast(b, ORA_MEASURES);
    if (!r) r = OraGeneratedParserUtil.consumeTokenFast(b, ORA_ONE);
    if (!r) r = OraGeneratedParserUtil.consumeTokenFast(b, ORA_ORDER);
    if (!r) r = OraGeneratedParserUtil.consumeTokenFast(b, ORA_PARTITION);
    if (!r) r = OraGeneratedParserUtil.consumeTokenFast(b, ORA_PATTERN);
    if (!r) r = OraGeneratedParserUtil.consumeTokenFast(b, ORA_DEFINE);
    if (!r) r = OraGeneratedParserUtil.consumeTokenFast(b, ORA_SUBSET);
    return r;
  }

  /**
   * Pinned on DEFINE. An empty or broken list after DEFINE is still a DEFINE clause node, with an
   * error.
   */
  public static boolean row_pattern_define_clause(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_define_clause")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, ORA_ROW_PATTERN_DEFINE_CLAUSE, "<row pattern define clause>");
    boolean r = OraGeneratedParserUtil.consumeToken(b, ORA_DEFINE);
    boolean p = r; // pin = 1
    r = r && OraGeneratedParser.comma_list(b, l + 1, OraDmlParsing::row_pattern_alias_definition);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, OraDmlParsing::row_pattern_clause_recover);
    return r || p;
  }

  /**
   * Produces no node of its own. Only the FINAL or RUNNING token is consumed.
   */
  public static boolean row_pattern_function_modifier(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_function_modifier")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, "<row pattern function modifier>", ORA_FINAL, ORA_RUNNING)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, null, "<row pattern function modifier>");
    boolean r = OraGeneratedParserUtil.consumeToken(b, ORA_FINAL);
    if (!r) r = OraGeneratedParserUtil.consumeToken(b, ORA_RUNNING);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  public static boolean row_pattern_measures_clause(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_measures_clause")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, ORA_ROW_PATTERN_MEASURES_CLAUSE, "<row pattern measures clause>");
    boolean r = OraGeneratedParserUtil.consumeToken(b, ORA_MEASURES);
    boolean p = r; // pin = 1
    r = r && OraGeneratedParser.comma_list(b, l + 1, OraDmlParsing::row_pattern_measures_column);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, OraDmlParsing::row_pattern_clause_recover);
    return r || p;
  }

  /**
   * Pinned on the measure expression. Once an expression parses, a missing AS or alias name is
   * reported, but the column alias node is kept.
   */
  public static boolean row_pattern_measures_column(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_measures_column")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, ORA_COLUMN_ALIAS_DEFINITION, "<row pattern measures column>");
    boolean r = OraExpressionParsing.value_expression(b, l + 1);
    boolean p = r; // pin = 1
    r = r && OraGeneratedParserUtil.report_error_(b, OraGeneratedParserUtil.consumeToken(b, ORA_AS));
    r = p && OraGeneratedParserUtil.parseIdentifier(b, l + 1) && r;
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  public static boolean row_pattern_order_clause(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_order_clause")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, ORA_ROW_PATTERN_ORDER_CLAUSE, "<row pattern order clause>");
    // The pin value 1 lets ORDER alone start the clause, so a missing BY is reported rather than
    // backtracked.
    boolean r = OraGeneratedParserUtil.consumeTokens(b, 1, ORA_ORDER, ORA_BY);
    boolean p = r; // pin = 1
    r = r && OraGeneratedParser.column_list(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, OraDmlParsing::row_pattern_clause_recover);
    return r || p;
  }

  public static boolean row_pattern_partition_clause(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_partition_clause")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, ORA_ROW_PATTERN_PARTITION_CLAUSE, "<row pattern partition clause>");
    boolean r = OraGeneratedParserUtil.consumeTokens(b, 1, ORA_PARTITION, ORA_BY);
    boolean p = r; // pin = 1
    r = r && OraGeneratedParser.column_list(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, OraDmlParsing::row_pattern_clause_recover);
    return r || p;
  }

  public static boolean row_pattern_pattern_clause(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_pattern_clause")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, ORA_ROW_PATTERN_PATTERN_CLAUSE, "<row pattern pattern clause>");
    boolean r = OraGeneratedParserUtil.consumeTokens(b, 1, ORA_PATTERN, ORA_LEFT_PAREN);
    boolean p = r; // pin = 1
    // The pattern body is wrapped by p_item, and any failure inside is reported before the closing
    // parenthesis is checked.
    r = r && OraGeneratedParserUtil.report_error_(b, OraGeneratedParser.p_item(b, l + 1, row_pattern_expression_parser_));
    r = p && OraGeneratedParserUtil.consumeToken(b, ORA_RIGHT_PAREN) && r;
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, OraDmlParsing::row_pattern_clause_recover);
    return r || p;
  }

  /**
   * The first alternative is a two-part sequence. If it fails, it is rolled back before the second
   * alternative is tried.
   */
  static boolean row_pattern_quantifier(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_quantifier")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r = row_pattern_quantifier_0(b, l + 1);
    if (!r) r = row_pattern_quantifier_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  private static boolean row_pattern_quantifier_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_quantifier_0")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r = row_pattern_quantifier_0_0(b, l + 1);
    r = r && row_pattern_quantifier_0_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }
}
