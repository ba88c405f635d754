package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;

import static com.intellij.lang.parser.GeneratedParserUtilBase._AND_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._COLLAPSE_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._NONE_;
import static com.intellij.sql.dialects.db2.Db2Types.*;

public class Db2DmlParsing {
  /**
   * Shared Parser instance so p_list can take assignment_lhs_ref, which has an extra trailing
   * argument, through the two-argument Parser interface.
   */
  static final Parser assignment_lhs_ref_parser_ = (b, l) -> assignment_lhs_ref(b, l + 1, -1);

  public static boolean analyze_table_expression(PsiBuilder b, int l) {
    // Returns false once nesting depth l is too high, so very deep input fails this rule instead
    // of overflowing the stack.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "analyze_table_expression")) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, _NONE_, DB2_ANALYZE_TABLE_EXPRESSION, "<analyze table expression>");
    boolean r = table_reference(b, l + 1);
    // Pin 1 means a mismatch after DB2_ANALYZE_TABLE is reported as an error rather than rolling
    // back, so a table reference followed by another construct still fails cleanly.
    r = r && Db2GeneratedParserUtil.consumeTokens(b, 1, DB2_ANALYZE_TABLE, DB2_LEFT_PAREN, DB2_IMPLEMENTATION);
    // p records whether the rule got past its pin; from here on a later failure is reported as an
    // error inside this node instead of making the whole rule fail.
    boolean p = r;
    // A missing or malformed string is flagged by report_error_, and parsing continues to the
    // closing parenthesis.
    r = r && Db2GeneratedParserUtil.report_error_(b, Db2GeneratedParserUtil.parseString(b, l + 1));
    // The right parenthesis is still tried when the string failed, as long as the pin was reached,
    // so recovery resumes after it; r stays false if either part failed.
    r = p && Db2GeneratedParserUtil.consumeToken(b, DB2_RIGHT_PAREN) && r;
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    // A pinned partial match still counts as success, so callers keep the ANALYZE_TABLE node and
    // its error instead of backtracking to another alternative.
    return r || p;
  }

  static boolean any_query_expression(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "any_query_expression")) return false;
    boolean r;
    // The WITH form is tried first, then a plain query expression.
    r = with_query_expression(b, l + 1);
    if (!r) r = top_query_expression(b, l + 1);
    return r;
  }

  // left_paren assignment_lhs_ref (comma assignment_lhs_ref)* right_paren
  public static boolean assignment_lhs_ref_list(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "assignment_lhs_ref_list")) return false;
    // The list must open with a left parenthesis; checking first avoids creating a marker for
    // input that cannot match.
    if (!Db2GeneratedParserUtil.nextTokenIs(b, DB2_LEFT_PAREN)) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r = Db2GeneratedParser.p_list(b, l + 1, assignment_lhs_ref_parser_);
    Db2GeneratedParserUtil.exit_section_(b, m, DB2_REFERENCE_LIST, r);
    return r;
  }

  /**
   * identifier
   */
  public static boolean column_alias_definition(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "column_alias_definition")) return false;
    // _COLLAPSE_ keeps the tree flat when the alias is just one identifier node.
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, _COLLAPSE_, DB2_COLUMN_ALIAS_DEFINITION, "<column alias definition>");
    boolean r = Db2GeneratedParserUtil.parseIdentifier(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * left_paren column_alias_definition (comma column_alias_definition)* right_paren
   */
  public static boolean column_alias_list(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "column_alias_list")) return false;
    if (!Db2GeneratedParserUtil.nextTokenIs(b, DB2_LEFT_PAREN)) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r = Db2GeneratedParser.p_list(b, l + 1, Db2DmlParsing::column_alias_definition);
    Db2GeneratedParserUtil.exit_section_(b, m, DB2_COLUMN_ALIAS_LIST, r);
    return r;
  }

  /**
   * from_table (comma from_table)*
   */
  public static boolean comma_join_expression(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "comma_join_expression")) return false;
    // With _COLLAPSE_, a lone from_table is not wrapped in a join-expression node; the node is
    // kept only when the comma list has more than one item.
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, _COLLAPSE_, DB2_JOIN_EXPRESSION, "<comma join expression>");
    boolean r = Db2GeneratedParser.comma_list(b, l + 1, Db2DmlParsing::from_table);
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // comma | &left_paren comma
  static boolean comma_or_paren(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "comma_or_paren")) return false;
    if (!Db2GeneratedParserUtil.nextTokenIs(b, DB2_COMMA)) return false;
    boolean r;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    r = Db2GeneratedParserUtil.consumeToken(b, DB2_COMMA);
    if (!r) r = comma_or_paren_1(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // &left_paren comma
  private static boolean comma_or_paren_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "comma_or_paren_1")) return false;
    boolean r;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    r = comma_or_paren_1_0(b, l + 1);
    r = r && Db2GeneratedParserUtil.consumeToken(b, DB2_COMMA);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // &left_paren
  private static boolean comma_or_paren_1_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "comma_or_paren_1_0")) return false;
    // _AND_ makes this a lookahead: the left parenthesis is only tested for and is not kept in the
    // tree or consumed.
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, _AND_);
    boolean r = Db2GeneratedParserUtil.consumeToken(b, DB2_LEFT_PAREN);
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  static boolean composite_group_by_item(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "composite_group_by_item")) return false;
    boolean r;
    r = simple_group_by_item(b, l + 1);
    // A single item is tried before a parenthesized item list, so the list form is reached only
    // when simple_group_by_item fails.
    if (!r) r = simple_group_by_item_list(b, l + 1);
    return r;
  }

  static boolean composite_group_by_item_list(PsiBuilder b, int l) {
    // No recursion guard of its own; depth is checked by p_list and composite_group_by_item
    // through l + 1.
    return Db2GeneratedParser.p_list(b, l + 1, Db2DmlParsing::composite_group_by_item);
  }

  /**
   * Each alternative begins with a dialect check, and IS passes all three, so on IS every form is
   * tried in turn; the outer marker rolls back if none match.
   */
  static boolean concurrent_access_resolution_clause(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "concurrent_access_resolution_clause")) return false;
    boolean r;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    r = concurrent_access_resolution_clause_0(b, l + 1);
    if (!r) r = concurrent_access_resolution_clause_1(b, l + 1);
    if (!r) r = concurrent_access_resolution_clause_2(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // (LUW|IS) WAIT FOR OUTCOME
  private static boolean concurrent_access_resolution_clause_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "concurrent_access_resolution_clause_0")) return false;
    boolean r;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    r = concurrent_access_resolution_clause_0_0(b, l + 1);
    // Pin 0 turns off pinning: any missing keyword fails this alternative, and exit_section_
    // discards what was consumed so the next alternative can start from the same token.
    r = r && Db2GeneratedParserUtil.consumeTokens(b, 0, DB2_WAIT, DB2_FOR, DB2_OUTCOME);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // LUW|IS
  private static boolean concurrent_access_resolution_clause_0_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "concurrent_access_resolution_clause_0_0")) return false;
    boolean r;
    r = Db2GeneratedParser.isLuw(b, l + 1);
    if (!r) r = Db2GeneratedParser.isIs(b, l + 1);
    return r;
  }

  // (ZOS|IS) SKIP LOCKED DATA
  private static boolean concurrent_access_resolution_clause_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "concurrent_access_resolution_clause_1")) return false;
    boolean r;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    r = concurrent_access_resolution_clause_1_0(b, l + 1);
    r = r && Db2GeneratedParserUtil.consumeTokens(b, 0, DB2_SKIP, DB2_LOCKED, DB2_DATA);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // ZOS|IS
  private static boolean concurrent_access_resolution_clause_1_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "concurrent_access_resolution_clause_1_0")) return false;
    boolean r;
    r = Db2GeneratedParser.isZos(b, l + 1);
    if (!r) r = Db2GeneratedParser.isIs(b, l + 1);
    return r;
  }

  // IS (USE CURRENTLY COMMITTED)
  private static boolean concurrent_access_resolution_clause_2(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "concurrent_access_resolution_clause_2")) return false;
    boolean r;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    r = Db2GeneratedParser.isIs(b, l + 1);
    r = r && Db2GeneratedParserUtil.consumeTokens(b, 0, DB2_USE, DB2_CURRENTLY, DB2_COMMITTED);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /**
   * RETURN DATA UNTIL specific_condition_select_value (comma specific_condition_select_value)*
   */
  static boolean continue_handler_clause(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "continue_handler_clause")) return false;
    // Cheap first-token check that fails without opening a marker when the clause cannot start
    // here.
    if (!Db2GeneratedParserUtil.nextTokenIs(b, DB2_RETURN)) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, _NONE_);
    // Once RETURN DATA UNTIL has matched, the clause is kept even if the value list is broken; the
    // list errors are reported in place.
    boolean r = Db2GeneratedParserUtil.consumeTokens(b, 1, DB2_RETURN, DB2_DATA, DB2_UNTIL);
    boolean p = r;
    r = r && Db2GeneratedParser.comma_list(b, l + 1, Db2DmlParsing::specific_condition_select_value);
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * CROSS JOIN
   */
  static boolean cross_join_op(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "cross_join_op")) return false;
    // CROSS must be the next token, or the rule fails at once without a marker.
    if (!Db2GeneratedParserUtil.nextTokenIs(b, DB2_CROSS)) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r = Db2GeneratedParserUtil.consumeTokens(b, 0, DB2_CROSS, DB2_JOIN);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /**
   * LUW data_change_query_expression_luw | ZOS data_change_query_expression_zos | IS data_change_query_expression_is
   */
  public static boolean data_change_query_expression(PsiBuilder b, int l) {
    // Each variant is gated by its dialect check first, so only the grammar for the active dialect
    // is attempted; the matched text is wrapped in one DB2_DATA_CHANGE_QUERY_EXPRESSION node.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "data_change_query_expression")) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, _NONE_, DB2_DATA_CHANGE_QUERY_EXPRESSION, "<data change query expression>");
    boolean r = data_change_query_expression_0(b, l + 1);
    if (!r) r = data_change_query_expression_1(b, l + 1);
    if (!r) r = data_change_query_expression_2(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // LUW data_change_query_expression_luw
  private static boolean data_change_query_expression_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "data_change_query_expression_0")) return false;
    boolean r;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    r = Db2GeneratedParser.isLuw(b, l + 1);
    r = r && data_change_query_expression_luw(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // ZOS data_change_query_expression_zos
  private static boolean data_change_query_expression_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "data_change_query_expression_1")) return false;
    boolean r;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    r = Db2GeneratedParser.isZos(b, l + 1);
    r = r && data_change_query_expression_zos(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // IS data_change_query_expression_is
  private static boolean data_change_query_expression_2(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "data_change_query_expression_2")) return false;
    boolean r;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    r = Db2GeneratedParser.isIs(b, l + 1);
    r = r && data_change_query_expression_is(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /**
   * (final | new) table left_paren insert_statement right_paren
   */
  static boolean data_change_query_expression_is(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "data_change_query_expression_is")) return false;
    // The IS form accepts FINAL or NEW only, and only an insert_statement inside the parentheses.
    if (!Db2GeneratedParserUtil.nextTokenIs(b, "", DB2_FINAL, DB2_NEW)) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r = data_change_query_expression_is_0(b, l + 1);
    r = r && Db2GeneratedParserUtil.consumeTokens(b, 0, DB2_TABLE, DB2_LEFT_PAREN);
    r = r && data_change_query_expression_is_3(b, l + 1);
    r = r && Db2GeneratedParserUtil.consumeToken(b, DB2_RIGHT_PAREN);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // final | new
  private static boolean data_change_query_expression_is_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "data_change_query_expression_is_0")) return false;
    boolean r;
    r = Db2GeneratedParserUtil.consumeToken(b, DB2_FINAL);
    if (!r) r = Db2GeneratedParserUtil.consumeToken(b, DB2_NEW);
    return r;
  }

  // insert_statement
  private static boolean data_change_query_expression_is_3(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "data_change_query_expression_is_3")) return false;
    boolean r;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    r = insert_statement(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // (final | new) table left_paren (insert_statement|update_statement) right_paren|
  // old table left_paren (update_statement|delete_statement) right_paren
  static boolean data_change_query_expression_luw(PsiBuilder b, int l) {
    // FINAL/NEW TABLE wraps insert or update; OLD TABLE wraps update or delete. If the first form
    // fails, its marker rolls back so the OLD form starts from the same token.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "data_change_query_expression_luw")) return false;
    boolean r;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    r = data_change_query_expression_luw_0(b, l + 1);
    if (!r) r = data_change_query_expression_luw_1(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // (final | new) table left_paren (insert_statement|update_statement) right_paren
  private static boolean data_change_query_expression_luw_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "data_change_query_expression_luw_0")) return false;
    boolean r;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    r = data_change_query_expression_luw_0_0(b, l + 1);
    r = r && Db2GeneratedParserUtil.consumeTokens(b, 0, DB2_TABLE, DB2_LEFT_PAREN);
    r = r && data_change_query_expression_luw_0_3(b, l + 1);
    r = r && Db2GeneratedParserUtil.consumeToken(b, DB2_RIGHT_PAREN);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // final | new
  private static boolean data_change_query_expression_luw_0_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "data_change_query_expression_luw_0_0")) return false;
    boolean r;
    r = Db2GeneratedParserUtil.consumeToken(b, DB2_FINAL);
    if (!r) r = Db2GeneratedParserUtil.consumeToken(b, DB2_NEW);
    return r;
  }

  // insert_statement|update_statement
  private static boolean data_change_query_expression_luw_0_3(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "data_change_query_expression_luw_0_3")) return false;
    boolean r;
    // insert_statement is tried before update_statement; the first one that matches wins.
    r = insert_statement(b, l + 1);
    if (!r) r = update_statement(b, l + 1);
    return r;
  }

  // old table left_paren (update_statement|delete_statement) right_paren
  private static boolean data_change_query_expression_luw_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "data_change_query_expression_luw_1")) return false;
    boolean r;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    r = Db2GeneratedParserUtil.consumeTokens(b, 0, DB2_OLD, DB2_TABLE, DB2_LEFT_PAREN);
    r = r && data_change_query_expression_luw_1_3(b, l + 1);
    r = r && Db2GeneratedParserUtil.consumeToken(b, DB2_RIGHT_PAREN);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // update_statement|delete_statement
  private static boolean data_change_query_expression_luw_1_3(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "data_change_query_expression_luw_1_3")) return false;
    boolean r;
    // update_statement is tried before delete_statement.
    r = update_statement(b, l + 1);
    if (!r) r = delete_statement(b, l + 1);
    return r;
  }

  /**
   * final table paren ((insert_statement|update_statement|merge_statement))right_paren|
   * old table paren ((update_statement|delete_statement))right_paren
   */
  static boolean data_change_query_expression_zos(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "data_change_query_expression_zos")) return false;
    // Only FINAL or OLD can start the z/OS form; NEW is rejected here, unlike the LUW and IS
    // forms.
    if (!Db2GeneratedParserUtil.nextTokenIs(b, "", DB2_FINAL, DB2_OLD)) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r = data_change_query_expression_zos_0(b, l + 1);
    if (!r) r = data_change_query_expression_zos_1(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // final table left_paren (insert_statement|update_statement|merge_statement) right_paren
  private static boolean data_change_query_expression_zos_0(PsiBuilder b, int l) {
    // In the z/OS FINAL form, merge_statement is also allowed inside the parentheses, in addition
    // to insert and update.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "data_change_query_expression_zos_0")) return false;
    boolean r;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    r = Db2GeneratedParserUtil.consumeTokens(b, 0, DB2_FINAL, DB2_TABLE, DB2_LEFT_PAREN);
    r = r && data_change_query_expression_zos_0_3(b, l + 1);
    r = r && Db2GeneratedParserUtil.consumeToken(b, DB2_RIGHT_PAREN);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // insert_statement|update_statement|merge_statement
  private static boolean data_change_query_expression_zos_0_3(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "data_change_query_expression_zos_0_3")) return false;
    boolean r;
    r = insert_statement(b, l + 1);
    if (!r) r = update_statement(b, l + 1);
    if (!r) r = merge_statement(b, l + 1);
    return r;
  }

  // old table left_paren (update_statement|delete_statement) right_paren
  private static boolean data_change_query_expression_zos_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "data_change_query_expression_zos_1")) return false;
    boolean r;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    r = Db2GeneratedParserUtil.consumeTokens(b, 0, DB2_OLD, DB2_TABLE, DB2_LEFT_PAREN);
    r = r && data_change_query_expression_zos_1_3(b, l + 1);
    r = r && Db2GeneratedParserUtil.consumeToken(b, DB2_RIGHT_PAREN);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // update_statement|delete_statement
  private static boolean data_change_query_expression_zos_1_3(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "data_change_query_expression_zos_1_3")) return false;
    boolean r;
    r = update_statement(b, l + 1);
    if (!r) r = delete_statement(b, l + 1);
    return r;
  }

}
