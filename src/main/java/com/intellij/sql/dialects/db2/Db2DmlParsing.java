/*
 * Parses the data-manipulation part of Db2 SQL into PSI nodes: queries and their clauses, joins
 * and set operations, plus INSERT, UPDATE, DELETE, MERGE, TRUNCATE and RENAME. Each static method
 * handles one grammar rule in the Grammar-Kit style. It checks the recursion guard, opens a marker
 * section on the shared PsiBuilder, calls sub-rules with level l + 1, and closes the section,
 * which completes a typed node, drops the marker or rolls the builder back. Pinned rules commit
 * after their leading tokens and then report missing parts instead of backing out. Dialect
 * branches are gated by isLuw, isZos and isIs, and query_expression, join_expression and
 * assignment_lhs_ref take a priority g that drives their left-associative loops.
 */
package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;

import static com.intellij.lang.parser.GeneratedParserUtilBase._AND_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._COLLAPSE_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._NONE_;
import static com.intellij.sql.dialects.db2.Db2Types.*;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import static com.intellij.sql.dialects.db2.Db2GeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2ExpressionParsing.value_expression;
import static com.intellij.sql.dialects.db2.Db2GeneratedParser.comma_list;
import static com.intellij.sql.dialects.db2.Db2GeneratedParser.isIs;
import static com.intellij.sql.dialects.db2.Db2GeneratedParser.p_list;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import static com.intellij.sql.dialects.db2.Db2GeneratedParser.column_list_as_ref_list;
import static com.intellij.sql.dialects.db2.Db2GeneratedParser.isLuw;
import static com.intellij.sql.dialects.db2.Db2GeneratedParser.isZos;
import com.intellij.psi.tree.IElementType;
import static com.intellij.lang.parser.GeneratedParserUtilBase._LEFT_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._NOT_;

public class Db2DmlParsing {

  /**
   * Adapts assignment_lhs_ref to the two-argument Parser shape that p_list expects. It always
   * starts at priority -1, so the ..identifier loop in assignment_lhs_ref_0 is allowed to run, and
   * it adds one to the level as every nested call in this class does.
   */
  static final GeneratedParserUtilBase.Parser assignment_lhs_ref_parser_ = (b, l) -> assignment_lhs_ref(b, l + 1, -1);

  /**
   * Parses a table reference followed by the ANALYZE_TABLE token, '(' IMPLEMENTATION, a string and
   * ')', producing DB2_ANALYZE_TABLE_EXPRESSION. The pin falls after the ANALYZE_TABLE token. A
   * table reference with nothing after it therefore fails and rolls back, so atom_join_expression
   * can still read it as an ordinary table. A missing string or ')' is reported and the rule still
   * returns true.
   */
  public static boolean analyze_table_expression(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "analyze_table_expression")) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, _NONE_, DB2_ANALYZE_TABLE_EXPRESSION, "<analyze table expression>");
    boolean r = table_reference(b, l + 1);
    r = r && Db2GeneratedParserUtil.consumeTokens(b, 1, DB2_ANALYZE_TABLE, DB2_LEFT_PAREN, DB2_IMPLEMENTATION);
    boolean p = r;
    // report_error_ records a failure of parseString as an error and passes the result through
    // unchanged. The following p && ... && r line keeps r false once any step has failed, yet
    // still tries to read the closing parenthesis because p is true.
    r = r && Db2GeneratedParserUtil.report_error_(b, Db2GeneratedParserUtil.parseString(b, l + 1));
    r = p && Db2GeneratedParserUtil.consumeToken(b, DB2_RIGHT_PAREN) && r;
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * Tries the WITH form before the plain query. with_query_expression returns false at once unless
   * WITH is next, and once WITH is read it is pinned, so top_query_expression is reached only for
   * queries that do not start with WITH.
   */
  static boolean any_query_expression(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "any_query_expression")) return false;
    boolean r;
    r = with_query_expression(b, l + 1);
    if (!r) r = top_query_expression(b, l + 1);
    return r;
  }

  // left_paren assignment_lhs_ref (comma assignment_lhs_ref)* right_paren
  public static boolean assignment_lhs_ref_list(PsiBuilder b, int l) {
    // Parses a parenthesized, comma-separated list of assignment targets for SET (a, b) = (...),
    // completing it as DB2_REFERENCE_LIST. The early '(' check makes it fail cheaply, so
    // set_assignment_0 can fall back to a single target.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "assignment_lhs_ref_list")) return false;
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
    // Wraps one identifier as DB2_COLUMN_ALIAS_DEFINITION. The _COLLAPSE_ modifier lets
    // exit_section_ avoid nesting this node around an inner node of a related type that starts at
    // the same place.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "column_alias_definition")) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, _COLLAPSE_, DB2_COLUMN_ALIAS_DEFINITION, "<column alias definition>");
    boolean r = Db2GeneratedParserUtil.parseIdentifier(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * left_paren column_alias_definition (comma column_alias_definition)* right_paren
   */
  public static boolean column_alias_list(PsiBuilder b, int l) {
    // Parses '(' alias, alias, ... ')' through p_list, with column_alias_definition as the element
    // parser, and completes it as DB2_COLUMN_ALIAS_LIST. It is used after FROM and DML aliases and
    // in WITH definitions, for example t AS x (c1, c2).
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
    // Reads a FROM list such as t1, t2 JOIN t3 ON p as a comma_list of from_table items under a
    // collapsing DB2_JOIN_EXPRESSION section. Each item can be a whole join chain, because
    // from_table calls join_expression at priority -1.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "comma_join_expression")) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, _COLLAPSE_, DB2_JOIN_EXPRESSION, "<comma join expression>");
    boolean r = Db2GeneratedParser.comma_list(b, l + 1, Db2DmlParsing::from_table);
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // comma | &left_paren comma
  static boolean comma_or_paren(PsiBuilder b, int l) {
    // Separator between rows in row_constructor_list. It returns false at once unless a comma is
    // the next token, and otherwise consumes it.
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
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, _AND_);
    boolean r = Db2GeneratedParserUtil.consumeToken(b, DB2_LEFT_PAREN);
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * One entry inside ROLLUP(...) or CUBE(...): a single expression, or a parenthesized expression
   * list treated as one unit, as in ROLLUP(a, (b, c)). The single-expression form is tried first.
   */
  static boolean composite_group_by_item(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "composite_group_by_item")) return false;
    boolean r;
    r = simple_group_by_item(b, l + 1);
    if (!r) r = simple_group_by_item_list(b, l + 1);
    return r;
  }

  /**
   * Parses the parenthesized list after ROLLUP or CUBE. It has no guard of its own and hands
   * composite_group_by_item to p_list, which reads the parentheses and commas.
   */
  static boolean composite_group_by_item_list(PsiBuilder b, int l) {
    return Db2GeneratedParser.p_list(b, l + 1, Db2DmlParsing::composite_group_by_item);
  }

  /**
   * Part of the select statement tail, with three alternatives. WAIT FOR OUTCOME is accepted when
   * isLuw or isIs holds, SKIP LOCKED DATA when isZos or isIs holds, and USE CURRENTLY COMMITTED
   * only when isIs holds. Each alternative has its own section, so a failed keyword sequence is
   * rolled back before the next is tried. The outer section restores the position if none matches.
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
    // consumeTokens with pin 0 is all-or-nothing in its result. A partly matched WAIT FOR leaves
    // tokens consumed, and the section opened above rolls them back when r is false.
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
    // Parses RETURN DATA UNTIL followed by one or more FEDERATED SQLSTATE conditions;
    // lateral_query_expression uses it before WITHIN. The pin is the first token: once RETURN is
    // seen, a missing DATA or UNTIL is reported instead of causing a rollback, and the rule still
    // returns true.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "continue_handler_clause")) return false;
    if (!Db2GeneratedParserUtil.nextTokenIs(b, DB2_RETURN)) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, _NONE_);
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
    // Matches CROSS JOIN as two tokens. If JOIN is missing, the section rolls back the CROSS
    // token, so join_expression_0 can try join_op instead.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "cross_join_op")) return false;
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
    // Picks one of three dialect forms, gated by isLuw, isZos or isIs, and wraps it as
    // DB2_DATA_CHANGE_QUERY_EXPRESSION. Example: FINAL TABLE (INSERT INTO t VALUES (1)) used as a
    // FROM source. If a gate holds but its form fails, that branch's section rolls back and the
    // next gate is checked.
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
    // This branch accepts only FINAL or NEW TABLE around an INSERT statement. No pin is set, so a
    // malformed inner statement fails the whole form and the caller's other alternatives get a
    // chance.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "data_change_query_expression_is")) return false;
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
    // Accepts FINAL or NEW TABLE around INSERT or UPDATE, or OLD TABLE around UPDATE or DELETE.
    // OLD is tried only after the FINAL/NEW form fails, and each form opens its own section, so
    // both start from the same position.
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
    r = update_statement(b, l + 1);
    if (!r) r = delete_statement(b, l + 1);
    return r;
  }

  /**
   * final table paren ((insert_statement|update_statement|merge_statement))right_paren|
   * old table paren ((update_statement|delete_statement))right_paren
   */
  static boolean data_change_query_expression_zos(PsiBuilder b, int l) {
    // FINAL TABLE may wrap INSERT, UPDATE or MERGE, and OLD TABLE may wrap UPDATE or DELETE. NEW
    // is not accepted in this branch; the early check on FINAL or OLD rejects it before any marker
    // is opened.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "data_change_query_expression_zos")) return false;
    if (!Db2GeneratedParserUtil.nextTokenIs(b, "", DB2_FINAL, DB2_OLD)) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r = data_change_query_expression_zos_0(b, l + 1);
    if (!r) r = data_change_query_expression_zos_1(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // final table left_paren (insert_statement|update_statement|merge_statement) right_paren
  private static boolean data_change_query_expression_zos_0(PsiBuilder b, int l) {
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
  /**
   * Parses everything after the DELETE keyword, producing DB2_DELETE_DML_INSTRUCTION. The FROM
   * clause comes first and pins the rule, followed in order by optional INCLUDE columns, an
   * optional SET clause, an optional WHERE and the optional WITH options. Every part after FROM is
   * optional and its wrapper returns true, so once FROM is read the rule succeeds, and errors come
   * from the pinned sub-rules themselves. Example: FROM t AS x WHERE x.id = 1 WITH UR.
   */
  public static boolean delete_dml_instruction(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "delete_dml_instruction"))
    {
      return false;
    }
    if(!nextTokenIs(pb, DB2_FROM))
    {
      return false;
    }
    boolean r, p;
    Marker m = enter_section_(pb, l, _NONE_, DB2_DELETE_DML_INSTRUCTION, null);
    r = delete_from_clause(pb, l + 1);
    p = r;
    r = r && report_error_(pb, delete_dml_instruction_1(pb, l + 1));
    r = p && report_error_(pb, delete_dml_instruction_2(pb, l + 1)) && r;
    r = p && report_error_(pb, delete_dml_instruction_3(pb, l + 1)) && r;
    r = p && dml_options_clause(pb, l + 1) && r;
    exit_section_(pb, l, m, r, p, null);
    return r || p;
  }

  /**
   * Wrappers like this implement an optional element. They call the sub-rule, ignore its result
   * and return true, and rely on the sub-rule's own section to roll back anything it consumed when
   * it fails.
   */
  private static boolean delete_dml_instruction_1(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "delete_dml_instruction_1"))
    {
      return false;
    }
    include_columns_clause(pb, l + 1);
    return true;
  }

  private static boolean delete_dml_instruction_2(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "delete_dml_instruction_2"))
    {
      return false;
    }
    set_clause(pb, l + 1);
    return true;
  }

  private static boolean delete_dml_instruction_3(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "delete_dml_instruction_3"))
    {
      return false;
    }
    dml_where_clause(pb, l + 1);
    return true;
  }

  /**
   * FROM pins the clause, producing DB2_DELETE_FROM_CLAUSE. After it, the DML target is required:
   * a table, ONLY(table) or a parenthesized query. An error is reported if the target is missing,
   * and an optional alias follows.
   */
  public static boolean delete_from_clause(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "delete_from_clause"))
    {
      return false;
    }
    if(!nextTokenIs(pb, DB2_FROM))
    {
      return false;
    }
    boolean r, p;
    Marker m = enter_section_(pb, l, _NONE_, DB2_DELETE_FROM_CLAUSE, null);
    r = consumeToken(pb, DB2_FROM);
    p = r;
    r = r && report_error_(pb, dml_instruction_target(pb, l + 1));
    r = p && delete_from_clause_2(pb, l + 1) && r;
    exit_section_(pb, l, m, r, p, null);
    return r || p;
  }

  private static boolean delete_from_clause_2(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "delete_from_clause_2"))
    {
      return false;
    }
    dml_alias_definition(pb, l + 1);
    return true;
  }

  /**
   * The DELETE action of a WHEN MATCHED clause in MERGE: the keyword, pinned, then an optional
   * period clause from Db2DdlParsing.for_time_period_clause. It shares the
   * DB2_DELETE_DML_INSTRUCTION node type with the body of the standalone statement.
   */
  public static boolean delete_merge_dml_instruction(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "delete_merge_dml_instruction"))
    {
      return false;
    }
    if(!nextTokenIs(pb, DB2_DELETE))
    {
      return false;
    }
    boolean r, p;
    Marker m = enter_section_(pb, l, _NONE_, DB2_DELETE_DML_INSTRUCTION, null);
    r = consumeToken(pb, DB2_DELETE);
    p = r;
    r = r && delete_merge_dml_instruction_1(pb, l + 1);
    exit_section_(pb, l, m, r, p, null);
    return r || p;
  }

  private static boolean delete_merge_dml_instruction_1(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "delete_merge_dml_instruction_1"))
    {
      return false;
    }
    Db2DdlParsing.for_time_period_clause(pb, l + 1);
    return true;
  }

  /**
   * Top-level DELETE: the keyword, then delete_dml_instruction, which requires FROM next. Without
   * FROM the inner rule fails before opening a section, and this unpinned section rolls DELETE
   * back, so dml_statement moves on to the next kind. The completed node is DB2_DELETE_STATEMENT.
   */
  public static boolean delete_statement(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "delete_statement"))
    {
      return false;
    }
    if(!nextTokenIs(pb, DB2_DELETE))
    {
      return false;
    }
    boolean r;
    Marker m = enter_section_(pb);
    r = consumeToken(pb, DB2_DELETE);
    r = r && delete_dml_instruction(pb, l + 1);
    exit_section_(pb, m, DB2_DELETE_STATEMENT, r);
    return r;
  }

  /**
   * Alias after a DML target, completed as DB2_DML_ALIAS_DEFINITION. It reads an optional AS,
   * checks that the next token is not INCLUDE, SET, USING, WHERE or WITH, then reads an identifier
   * and an optional column alias list. The keyword check stops UPDATE t SET c = 1 or DELETE FROM t
   * WITH UR from taking SET or WITH as the alias name. In that case the rule fails and its section
   * rolls back any AS already read.
   */
  public static boolean dml_alias_definition(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "dml_alias_definition"))
    {
      return false;
    }
    boolean r;
    Marker m = enter_section_(pb, l, 2, DB2_DML_ALIAS_DEFINITION, "<dml alias definition>");
    r = dml_alias_definition_0(pb, l + 1);
    r = r && dml_alias_definition_1(pb, l + 1);
    r = r && parseIdentifier(pb, l + 1);
    r = r && dml_alias_definition_3(pb, l + 1);
    exit_section_(pb, l, m, r, false, null);
    return r;
  }

  private static boolean dml_alias_definition_0(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "dml_alias_definition_0"))
    {
      return false;
    }
    consumeToken(pb, DB2_AS);
    return true;
  }

  private static boolean dml_alias_definition_1(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "dml_alias_definition_1"))
    {
      return false;
    }
    // Negated test: r is true only when none of the listed keywords is next. When one matches, r
    // becomes false, the alias rule fails as a whole and the outer section restores the position.
    Marker m = enter_section_(pb, l, 16);
    boolean r = dml_alias_definition_1_0(pb, l + 1);
    r = !r;
    exit_section_(pb, l, m, r, false, null);
    return r;
  }

  private static boolean dml_alias_definition_1_0(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "dml_alias_definition_1_0"))
    {
      return false;
    }
    boolean r;
    r = consumeToken(pb, DB2_INCLUDE);
    if(!r)
    {
      r = consumeToken(pb, DB2_SET);
    }
    if(!r)
    {
      r = consumeToken(pb, DB2_USING);
    }
    if(!r)
    {
      r = consumeToken(pb, DB2_WHERE);
    }
    if(!r)
    {
      r = consumeToken(pb, DB2_WITH);
    }
    return r;
  }

  private static boolean dml_alias_definition_3(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "dml_alias_definition_3"))
    {
      return false;
    }
    column_alias_list(pb, l + 1);
    return true;
  }

  /**
   * Target of UPDATE or DELETE, in three forms tried in order: a table reference with an optional
   * period clause, ONLY ( table ), or ( query ). Each form has its own section, so a partial match
   * is undone before the next form is tried. If none matches, r is false and nothing is left
   * consumed.
   */
  static boolean dml_instruction_target(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "dml_instruction_target"))
    {
      return false;
    }
    boolean r;
    Marker m = enter_section_(pb);
    r = dml_instruction_target_0(pb, l + 1);
    if(!r)
    {
      r = dml_instruction_target_1(pb, l + 1);
    }
    if(!r)
    {
      r = dml_instruction_target_2(pb, l + 1);
    }
    exit_section_(pb, m, null, r);
    return r;
  }

  private static boolean dml_instruction_target_0(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "dml_instruction_target_0"))
    {
      return false;
    }
    Marker m = enter_section_(pb);
    boolean r = parseReference(pb, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    r = r && dml_instruction_target_0_1(pb, l + 1);
    exit_section_(pb, m, null, r);
    return r;
  }

  private static boolean dml_instruction_target_0_1(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "dml_instruction_target_0_1"))
    {
      return false;
    }
    Db2DdlParsing.for_time_period_clause(pb, l + 1);
    return true;
  }

  private static boolean dml_instruction_target_1(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "dml_instruction_target_1"))
    {
      return false;
    }
    Marker m = enter_section_(pb);
    // Both ONLY and '(' must be present for this form to continue. Otherwise the section rolls
    // back, and the parenthesized-query form is tried next.
    boolean r = consumeTokens(pb, 0, DB2_ONLY, DB2_LEFT_PAREN);
    r = r && parseReference(pb, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    r = r && consumeToken(pb, DB2_RIGHT_PAREN);
    exit_section_(pb, m, null, r);
    return r;
  }

  private static boolean dml_instruction_target_2(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "dml_instruction_target_2"))
    {
      return false;
    }
    Marker m = enter_section_(pb);
    boolean r = consumeToken(pb, DB2_LEFT_PAREN);
    r = r && top_query_expression(pb, l + 1);
    r = r && consumeToken(pb, DB2_RIGHT_PAREN);
    exit_section_(pb, m, null, r);
    return r;
  }

  /**
   * Optional WITH RR, RS, CS or UR at the end of DELETE, UPDATE and MERGE; it always returns true.
   * Inside, WITH pins the clause, so WITH followed by anything else is reported as an error and
   * WITH stays consumed.
   */
  static boolean dml_options_clause(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "dml_options_clause"))
    {
      return false;
    }
    dml_options_clause_0(pb, l + 1);
    return true;
  }

  private static boolean dml_options_clause_0(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "dml_options_clause_0"))
    {
      return false;
    }
    boolean r, p;
    Marker m = enter_section_(pb, l, _NONE_);
    r = consumeToken(pb, DB2_WITH);
    p = r;
    r = r && dml_options_clause_0_1(pb, l + 1);
    exit_section_(pb, l, m, r, p, null);
    return r || p;
  }

  private static boolean dml_options_clause_0_1(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "dml_options_clause_0_1"))
    {
      return false;
    }
    boolean r;
    r = consumeToken(pb, DB2_RR);
    if(!r)
    {
      r = consumeToken(pb, DB2_RS);
    }
    if(!r)
    {
      r = consumeToken(pb, DB2_CS);
    }
    if(!r)
    {
      r = consumeToken(pb, DB2_UR);
    }
    return r;
  }

  /**
   * Entry point for a DML statement. It tries SELECT (including WITH queries), INSERT, UPDATE,
   * DELETE, MERGE, TRUNCATE and RENAME in that order and returns the first success. Most later
   * alternatives begin with a nextTokenIs check on their keyword, so failing ones return quickly.
   * select_statement has no such check and fails when no query expression can be parsed.
   */
  static boolean dml_statement(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "dml_statement"))
    {
      return false;
    }
    boolean r;
    r = select_statement(pb, l + 1);
    if(!r)
    {
      r = insert_statement(pb, l + 1);
    }
    if(!r)
    {
      r = update_statement(pb, l + 1);
    }
    if(!r)
    {
      r = delete_statement(pb, l + 1);
    }
    if(!r)
    {
      r = merge_statement(pb, l + 1);
    }
    if(!r)
    {
      r = truncate_table_statement(pb, l + 1);
    }
    if(!r)
    {
      r = rename_statement(pb, l + 1);
    }
    return r;
  }

  /**
   * WHERE pins the clause, producing DB2_WHERE_CLAUSE. CURRENT OF cursor is tried before a general
   * expression, so CURRENT OF c is read as a cursor position and not handed to value_expression.
   * When OF does not follow CURRENT, the two-token check fails, its section rolls back, and
   * value_expression reads the text from CURRENT on.
   */
  public static boolean dml_where_clause(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "dml_where_clause"))
    {
      return false;
    }
    if(!nextTokenIs(pb, DB2_WHERE))
    {
      return false;
    }
    boolean r, p;
    Marker m = enter_section_(pb, l, _NONE_, DB2_WHERE_CLAUSE, null);
    r = consumeToken(pb, DB2_WHERE);
    p = r;
    r = r && dml_where_clause_1(pb, l + 1);
    exit_section_(pb, l, m, r, p, null);
    return r || p;
  }

  private static boolean dml_where_clause_1(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "dml_where_clause_1"))
    {
      return false;
    }
    boolean r;
    Marker m = enter_section_(pb);
    r = dml_where_clause_1_0(pb, l + 1);
    if(!r)
    {
      r = Db2ExpressionParsing.value_expression(pb, l + 1);
    }
    exit_section_(pb, m, null, r);
    return r;
  }

  private static boolean dml_where_clause_1_0(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "dml_where_clause_1_0"))
    {
      return false;
    }
    Marker m = enter_section_(pb);
    boolean r = consumeTokens(pb, 0, DB2_CURRENT, DB2_OF);
    r = r && parseReference(pb, l + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    exit_section_(pb, m, null, r);
    return r;
  }

  /**
   * Consumes a single '=' for set_assignment. No guard or section is needed, because consumeToken
   * takes exactly one token or nothing.
   */
  static boolean eq_op(PsiBuilder pb, int l)
  {
    return consumeToken(pb, DB2_OP_EQ);
  }

  /**
   * Parses EXCEPT, or MINUS when isLuw or isZos holds. An optional suffix follows: ALL under isLuw
   * or isZos, or DISTINCT under isZos or isIs. There is no nextTokenIs shortcut, because two
   * different keywords can start the operator. Under isZos, both MINUS ALL and EXCEPT DISTINCT are
   * accepted.
   */
  static boolean except_op(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "except_op"))
    {
      return false;
    }
    boolean r;
    Marker m = enter_section_(pb);
    r = except_op_0(pb, l + 1);
    r = r && except_op_1(pb, l + 1);
    exit_section_(pb, m, null, r);
    return r;
  }

  private static boolean except_op_0(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "except_op_0"))
    {
      return false;
    }
    Marker m = enter_section_(pb);
    boolean r = consumeToken(pb, DB2_EXCEPT);
    if(!r)
    {
      r = except_op_0_1(pb, l + 1);
    }
    exit_section_(pb, m, null, r);
    return r;
  }

  private static boolean except_op_0_1(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "except_op_0_1"))
    {
      return false;
    }
    Marker m = enter_section_(pb);
    boolean r = except_op_0_1_0(pb, l + 1);
    r = r && consumeToken(pb, DB2_MINUS);
    exit_section_(pb, m, null, r);
    return r;
  }

  private static boolean except_op_0_1_0(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "except_op_0_1_0"))
    {
      return false;
    }
    boolean r;
    r = Db2GeneratedParser.isLuw(pb, l + 1);
    if(!r)
    {
      r = Db2GeneratedParser.isZos(pb, l + 1);
    }
    return r;
  }

  private static boolean except_op_1(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "except_op_1"))
    {
      return false;
    }
    except_op_1_0(pb, l + 1);
    return true;
  }

  private static boolean except_op_1_0(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "except_op_1_0"))
    {
      return false;
    }
    Marker m = enter_section_(pb);
    boolean r = except_op_1_0_0(pb, l + 1);
    if(!r)
    {
      r = except_op_1_0_1(pb, l + 1);
    }
    exit_section_(pb, m, null, r);
    return r;
  }

  private static boolean except_op_1_0_0(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "except_op_1_0_0"))
    {
      return false;
    }
    Marker m = enter_section_(pb);
    boolean r = except_op_1_0_0_0(pb, l + 1);
    r = r && consumeToken(pb, DB2_ALL);
    exit_section_(pb, m, null, r);
    return r;
  }

  private static boolean except_op_1_0_0_0(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "except_op_1_0_0_0"))
    {
      return false;
    }
    boolean r;
    r = Db2GeneratedParser.isLuw(pb, l + 1);
    if(!r)
    {
      r = Db2GeneratedParser.isZos(pb, l + 1);
    }
    return r;
  }

  private static boolean except_op_1_0_1(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "except_op_1_0_1"))
    {
      return false;
    }
    Marker m = enter_section_(pb);
    boolean r = except_op_1_0_1_0(pb, l + 1);
    r = r && consumeToken(pb, DB2_DISTINCT);
    exit_section_(pb, m, null, r);
    return r;
  }

  private static boolean except_op_1_0_1_0(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "except_op_1_0_1_0"))
    {
      return false;
    }
    boolean r;
    r = Db2GeneratedParser.isZos(pb, l + 1);
    if(!r)
    {
      r = Db2GeneratedParser.isIs(pb, l + 1);
    }
    return r;
  }

  /**
   * Only under isIs: EXCEPTION JOIN, LEFT EXCEPTION JOIN or RIGHT EXCEPTION JOIN. parseTokens
   * rolls back its own partial match, so LEFT followed by something other than EXCEPTION leaves
   * LEFT unread for the next alternative.
   */
  static boolean exception_join_op(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "exception_join_op"))
    {
      return false;
    }
    boolean r;
    Marker m = enter_section_(pb);
    r = Db2GeneratedParser.isIs(pb, l + 1);
    r = r && exception_join_op_1(pb, l + 1);
    exit_section_(pb, m, null, r);
    return r;
  }

  private static boolean exception_join_op_1(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "exception_join_op_1"))
    {
      return false;
    }
    Marker m = enter_section_(pb);
    boolean r = parseTokens(pb, 0, DB2_EXCEPTION, DB2_JOIN);
    if(!r)
    {
      r = parseTokens(pb, 0, DB2_LEFT, DB2_EXCEPTION, DB2_JOIN);
    }
    if(!r)
    {
      r = parseTokens(pb, 0, DB2_RIGHT, DB2_EXCEPTION, DB2_JOIN);
    }
    exit_section_(pb, m, null, r);
    return r;
  }

  /**
   * Hands join_condition_clause to parseAndMarkError with the label "ON clause".
   * cross_join_expression_1 calls it as an optional step after the right side of a CROSS JOIN and
   * ignores its result.
   */
  static boolean extra_join_condition(PsiBuilder pb, int l)
  {
    return parseAndMarkError(pb, l + 1, "ON clause", Db2DmlParsing::join_condition_clause);
  }

  /**
   * Runs after a select target and its alias. It hands a one-or-more list of pieces, each an alias
   * condition plus a value expression, to parseAndMarkError with the label "value". In SELECT a x
   * b FROM t, target a takes alias x and the inner loop then matches b, stopping at FROM.
   * select_target_2 ignores the result.
   */
  static boolean extra_value_expressions(PsiBuilder pb, int l)
  {
    return parseAndMarkError(pb, l + 1, "value", Db2DmlParsing::extra_value_expressions_0_1);
  }

  private static boolean extra_value_expressions_0_1(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "extra_value_expressions_0_1"))
    {
      return false;
    }
    Marker m = enter_section_(pb);
    boolean r = extra_value_expressions_0_1_0(pb, l + 1);
    // One-or-more loop. After the first piece it repeats while another piece parses, and
    // empty_element_parsed_guard_ ends the loop if an iteration succeeded without advancing, which
    // would otherwise repeat forever.
    while(r)
    {
      int c = current_position_(pb);
      if(!extra_value_expressions_0_1_0(pb, l + 1))
      {
        break;
      }
      if(!empty_element_parsed_guard_(pb, "extra_value_expressions_0_1", c))
      {
        break;
      }
    }
    exit_section_(pb, m, null, r);
    return r;
  }

  // select_alias_condition value_expression
  private static boolean extra_value_expressions_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "extra_value_expressions_0_1_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // select_alias_condition fails at FROM or INTO, so the extra values end exactly where the FROM
    // or INTO clause begins.
    r = select_alias_condition(b, l + 1);
    r = r && value_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // FETCH FIRST (ROW | <Integer> (ROWS | ROW)) ONLY
  public static boolean fetch_first_clause(PsiBuilder b, int l) {
    // FETCH pins the clause, because consumeTokens is given pin 1 and reports a missing FIRST once
    // FETCH is read. Next comes ROW, or a number followed by ROWS or ROW, and finally ONLY, giving
    // a DB2_LIMIT_CLAUSE node. Examples: FETCH FIRST ROW ONLY and FETCH FIRST 10 ROWS ONLY. A
    // count that parseNumber rejects fails fetch_first_clause_2 and is reported, but ONLY is still
    // looked for.
    if (!recursion_guard_(b, l, "fetch_first_clause")) return false;
    if (!nextTokenIs(b, DB2_FETCH)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DB2_LIMIT_CLAUSE, null);
    r = consumeTokens(b, 1, DB2_FETCH, DB2_FIRST);
    p = r; // pin = 1
    r = r && report_error_(b, fetch_first_clause_2(b, l + 1));
    r = p && consumeToken(b, DB2_ONLY) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ROW | <Integer> (ROWS | ROW)
  private static boolean fetch_first_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "fetch_first_clause_2")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, DB2_ROW);
    if (!r) r = fetch_first_clause_2_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // <Integer> (ROWS | ROW)
  private static boolean fetch_first_clause_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "fetch_first_clause_2_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = parseNumber(b, l + 1);
    r = r && fetch_first_clause_2_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ROWS|ROW
  private static boolean fetch_first_clause_2_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "fetch_first_clause_2_1_1")) return false;
    boolean r;
    r = consumeToken(b, DB2_ROWS);
    if (!r) r = consumeToken(b, DB2_ROW);
    return r;
  }

  // fetch_first_clause | limit_offset_clause
  static boolean fetch_limit_clause(PsiBuilder b, int l) {
    // Either FETCH FIRST ... ONLY or LIMIT ... with an optional offset. The check on FETCH or
    // LIMIT makes the call cheap when neither is next. Both alternatives pin on their first
    // keyword, so LIMIT is tried only when FETCH was absent.
    if (!recursion_guard_(b, l, "fetch_limit_clause")) return false;
    if (!nextTokenIs(b, "", DB2_FETCH, DB2_LIMIT)) return false;
    boolean r;
    r = fetch_first_clause(b, l + 1);
    if (!r) r = limit_offset_clause(b, l + 1);
    return r;
  }

  // FOR COLUMN? Identifier
  static boolean for_column_clause_is(PsiBuilder b, int l) {
    // FOR, an optional COLUMN keyword and an identifier, used inside INCLUDE column definitions
    // when isIs holds. The whole sequence rolls back if the identifier is missing.
    if (!recursion_guard_(b, l, "for_column_clause_is")) return false;
    if (!nextTokenIs(b, DB2_FOR)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_FOR);
    r = r && for_column_clause_is_1(b, l + 1);
    r = r && parseIdentifier(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // COLUMN?
  private static boolean for_column_clause_is_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "for_column_clause_is_1")) return false;
    consumeToken(b, DB2_COLUMN);
    return true;
  }

  // not followed by a reserved or clause-starting keyword
  static boolean from_alias_condition(PsiBuilder b, int l) {
    // Negative lookahead before a FROM-item alias. It succeeds, consuming nothing, only when the
    // next token is neither a reserved keyword (per reservedKeywordCondition) nor one of the
    // listed clause keywords. For FROM t1 JOIN t2, JOIN makes it fail, so t1 gets no alias and the
    // join loop then sees JOIN. CONNECT, EXCEPTION, START and USING block an alias only when isIs
    // holds.
    if (!recursion_guard_(b, l, "from_alias_condition")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NOT_);
    // The _NOT_ section runs the keyword test as a predicate and restores the position afterwards,
    // so the keyword is never consumed here whichever way the test goes.
    r = !from_alias_condition_0(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  private static boolean from_alias_condition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_alias_condition_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = reservedKeywordCondition(b, l + 1);
    if (!r) r = consumeTokenFast(b, DB2_COMMENT);
    if (!r) r = from_alias_condition_0_2(b, l + 1);
    if (!r) r = consumeTokenFast(b, DB2_CREATE);
    if (!r) r = consumeTokenFast(b, DB2_CROSS);
    if (!r) r = consumeTokenFast(b, DB2_DO);
    if (!r) r = consumeTokenFast(b, DB2_EXCEPT);
    if (!r) r = from_alias_condition_0_7(b, l + 1);
    if (!r) r = consumeTokenFast(b, DB2_FETCH);
    if (!r) r = consumeTokenFast(b, DB2_FOR);
    if (!r) r = consumeTokenFast(b, DB2_FULL);
    if (!r) r = consumeTokenFast(b, DB2_GRANT);
    if (!r) r = consumeTokenFast(b, DB2_GROUP);
    if (!r) r = consumeTokenFast(b, DB2_HAVING);
    if (!r) r = consumeTokenFast(b, DB2_INNER);
    if (!r) r = consumeTokenFast(b, DB2_INTERSECT);
    if (!r) r = consumeTokenFast(b, DB2_INTO);
    if (!r) r = consumeTokenFast(b, DB2_JOIN);
    if (!r) r = consumeTokenFast(b, DB2_LEFT);
    if (!r) r = consumeTokenFast(b, DB2_LIMIT);
    if (!r) r = consumeTokenFast(b, DB2_ON);
    if (!r) r = consumeTokenFast(b, DB2_OPTIMIZE);
    if (!r) r = consumeTokenFast(b, DB2_ORDER);
    if (!r) r = consumeTokenFast(b, DB2_RIGHT);
    if (!r) r = from_alias_condition_0_24(b, l + 1);
    if (!r) r = consumeTokenFast(b, DB2_TABLESAMPLE);
    if (!r) r = consumeTokenFast(b, DB2_UNION);
    if (!r) r = from_alias_condition_0_27(b, l + 1);
    if (!r) r = consumeTokenFast(b, DB2_WAIT);
    if (!r) r = consumeTokenFast(b, DB2_WHERE);
    if (!r) r = consumeTokenFast(b, DB2_WITH);
    exit_section_(b, m, null, r);
    return r;
  }

  // is connect
  private static boolean from_alias_condition_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_alias_condition_0_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = isIs(b, l + 1);
    r = r && consumeTokenFast(b, DB2_CONNECT);
    exit_section_(b, m, null, r);
    return r;
  }

  // is exception
  private static boolean from_alias_condition_0_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_alias_condition_0_7")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = isIs(b, l + 1);
    r = r && consumeTokenFast(b, DB2_EXCEPTION);
    exit_section_(b, m, null, r);
    return r;
  }

  // is start
  private static boolean from_alias_condition_0_24(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_alias_condition_0_24")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = isIs(b, l + 1);
    r = r && consumeTokenFast(b, DB2_START);
    exit_section_(b, m, null, r);
    return r;
  }

  // is using
  private static boolean from_alias_condition_0_27(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_alias_condition_0_27")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = isIs(b, l + 1);
    r = r && consumeTokenFast(b, DB2_USING);
    exit_section_(b, m, null, r);
    return r;
  }

  // AS? from_alias_condition Identifier column_alias_list?
  public static boolean from_alias_definition(PsiBuilder b, int l) {
    // Reads an optional AS, the keyword check, an identifier and an optional column alias list,
    // e.g. FROM orders AS o (id, total). The check runs after AS, so for t AS WHERE it fails at
    // WHERE and the whole alias attempt, AS included, rolls back.
    if (!recursion_guard_(b, l, "from_alias_definition")) return false;
    boolean r;
    Marker m = enter_section_(b, l, 2, DB2_FROM_ALIAS_DEFINITION, "<from alias definition>");
    r = from_alias_definition_0(b, l + 1);
    r = r && from_alias_condition(b, l + 1);
    r = r && parseIdentifier(b, l + 1);
    r = r && from_alias_definition_3(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // AS?
  private static boolean from_alias_definition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_alias_definition_0")) return false;
    consumeToken(b, DB2_AS);
    return true;
  }

  // column_alias_list?
  private static boolean from_alias_definition_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_alias_definition_3")) return false;
    column_alias_list(b, l + 1);
    return true;
  }

  // FROM comma_join_expression
  public static boolean from_clause(PsiBuilder b, int l) {
    // FROM pins the clause, giving DB2_FROM_CLAUSE. After it the comma-separated table sources are
    // required; if they are missing, an error is reported while the rule still returns true.
    if (!recursion_guard_(b, l, "from_clause")) return false;
    if (!nextTokenIs(b, DB2_FROM)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DB2_FROM_CLAUSE, null);
    r = consumeToken(b, DB2_FROM);
    p = r; // pin = 1
    r = r && comma_join_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // oj_join_expression | join_expression
  static boolean from_table(PsiBuilder b, int l) {
    // A single FROM item. The curly-brace OJ form is tried first, then a join chain at priority
    // -1, so every join operator that follows is folded into this item.
    if (!recursion_guard_(b, l, "from_table")) return false;
    boolean r;
    r = oj_join_expression(b, l + 1);
    if (!r) r = join_expression(b, l + 1, -1);
    return r;
  }

  // '(' ')'
  static boolean grand_total(PsiBuilder b, int l) {
    // The empty grouping set (), read as an all-or-nothing token pair. A '(' followed by anything
    // else is left for the other grouping forms.
    if (!recursion_guard_(b, l, "grand_total")) return false;
    if (!nextTokenIs(b, DB2_LEFT_PAREN)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, DB2_LEFT_PAREN, DB2_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // GROUP BY comma_list(group_by_item) (WITH (ROLLUP | CUBE))?
  public static boolean group_by_clause(PsiBuilder b, int l) {
    // GROUP BY pins on GROUP, and a missing BY is reported. Then come one or more comma-separated
    // group_by_item entries and an optional WITH ROLLUP or WITH CUBE suffix, as
    // DB2_GROUP_BY_CLAUSE. Example: GROUP BY dept, ROLLUP(year, month), ().
    if (!recursion_guard_(b, l, "group_by_clause")) return false;
    if (!nextTokenIs(b, DB2_GROUP)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DB2_GROUP_BY_CLAUSE, null);
    r = consumeTokens(b, 1, DB2_GROUP, DB2_BY);
    p = r; // pin = 1
    r = r && report_error_(b, comma_list(b, l + 1, Db2DmlParsing::group_by_item));
    r = p && group_by_clause_3(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (WITH (ROLLUP | CUBE))?
  private static boolean group_by_clause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "group_by_clause_3")) return false;
    group_by_clause_3_0(b, l + 1);
    return true;
  }

  // WITH (ROLLUP | CUBE)
  private static boolean group_by_clause_3_0(PsiBuilder b, int l) {
    // WITH pins this optional suffix, so WITH followed by neither ROLLUP nor CUBE is reported here
    // instead of being rolled back. The wrapper above ignores the result, so the GROUP BY clause
    // still succeeds.
    if (!recursion_guard_(b, l, "group_by_clause_3_0")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, DB2_WITH);
    p = r;
    r = r && group_by_clause_3_0_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ROLLUP | CUBE
  private static boolean group_by_clause_3_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "group_by_clause_3_0_1")) return false;
    boolean r;
    r = consumeToken(b, DB2_ROLLUP);
    if (!r) r = consumeToken(b, DB2_CUBE);
    return r;
  }

  // grouping_sets_spec | grouping_set_item | grand_total
  static boolean group_by_item(PsiBuilder b, int l) {
    // Tries GROUPING SETS first, then ROLLUP/CUBE or a plain expression, then the empty set ().
    // Putting the keyword-led forms before the general expression lets them be recognised by their
    // keywords.
    if (!recursion_guard_(b, l, "group_by_item")) return false;
    boolean r;
    r = grouping_sets_spec(b, l + 1);
    if (!r) r = grouping_set_item(b, l + 1);
    if (!r) r = grand_total(b, l + 1);
    return r;
  }

  // grouping_set_item | grand_total | grouping_set_item_list
  static boolean grouping_set(PsiBuilder b, int l) {
    // One element inside GROUPING SETS (...): an item, the empty set, or a parenthesized list of
    // items, as in GROUPING SETS ((a, b), c, ()).
    if (!recursion_guard_(b, l, "grouping_set")) return false;
    boolean r;
    r = grouping_set_item(b, l + 1);
    if (!r) r = grand_total(b, l + 1);
    if (!r) r = grouping_set_item_list(b, l + 1);
    return r;
  }

  // (ROLLUP | CUBE) composite_group_by_item_list | simple_group_by_item
  static boolean grouping_set_item(PsiBuilder b, int l) {
    // ROLLUP or CUBE with its list, or else a single expression. Once ROLLUP or CUBE is read,
    // grouping_set_item_0 is pinned and returns true even if the list is missing, so the
    // expression alternative is never tried for those keywords.
    if (!recursion_guard_(b, l, "grouping_set_item")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = grouping_set_item_0(b, l + 1);
    if (!r) r = simple_group_by_item(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (ROLLUP | CUBE) composite_group_by_item_list
  private static boolean grouping_set_item_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grouping_set_item_0")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = grouping_set_item_0_0(b, l + 1);
    p = r; // pin = 1
    r = r && composite_group_by_item_list(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ROLLUP | CUBE
  private static boolean grouping_set_item_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grouping_set_item_0_0")) return false;
    boolean r;
    r = consumeToken(b, DB2_ROLLUP);
    if (!r) r = consumeToken(b, DB2_CUBE);
    return r;
  }

  // p_list(grouping_set_item)
  static boolean grouping_set_item_list(PsiBuilder b, int l) {
    // Parenthesized list of grouping_set_item. Like the other list helpers, it calls p_list
    // directly without a guard of its own.
    return p_list(b, l + 1, Db2DmlParsing::grouping_set_item);
  }

  // p_list(grouping_set)
  static boolean grouping_sets_list(PsiBuilder b, int l) {
    return p_list(b, l + 1, Db2DmlParsing::grouping_set);
  }

  // GROUPING SETS grouping_sets_list
  static boolean grouping_sets_spec(PsiBuilder b, int l) {
    // GROUPING SETS followed by a parenthesized list of grouping sets. There is no pin, so
    // GROUPING not followed by SETS is rolled back and group_by_item falls through to the other
    // forms.
    if (!recursion_guard_(b, l, "grouping_sets_spec")) return false;
    if (!nextTokenIs(b, DB2_GROUPING)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, DB2_GROUPING, DB2_SETS);
    r = r && grouping_sets_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // HAVING value_expression
  public static boolean having_clause(PsiBuilder b, int l) {
    // HAVING pins the clause and is followed by one condition expression, giving
    // DB2_HAVING_CLAUSE.
    if (!recursion_guard_(b, l, "having_clause")) return false;
    if (!nextTokenIs(b, DB2_HAVING)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DB2_HAVING_CLAUSE, null);
    r = consumeToken(b, DB2_HAVING);
    p = r; // pin = 1
    r = r && value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }
  /* ********************************************************** */
  // connect by [start with value_expression] [nocycle] value_expression
  public static boolean hierarchical_query_clause(PsiBuilder b, int l) {
    // Parses an optional START WITH condition, then CONNECT BY, an optional NOCYCLE and the
    // connect condition, as DB2_HIERARCHICAL_QUERY_CLAUSE. The early check admits CONNECT or START
    // as the first token. Pinning starts once CONNECT is read, so START WITH x not followed by
    // CONNECT fails and rolls back, and after CONNECT a missing BY is reported. Example: START
    // WITH lvl = 1 CONNECT BY NOCYCLE parent = child.
    if (!recursion_guard_(b, l, "hierarchical_query_clause")) return false;
    if (!nextTokenIs(b, "<hierarchical query clause>", DB2_CONNECT, DB2_START)) return false;
    Marker m = enter_section_(b, l, _NONE_, DB2_HIERARCHICAL_QUERY_CLAUSE, "<hierarchical query clause>");
    boolean r, p;
    r = hierarchical_query_clause_0(b, l + 1);
    r = r && consumeTokens(b, 1, DB2_CONNECT, DB2_BY);
    p = r;
    r = r && report_error_(b, hierarchical_query_clause_3(b, l + 1));
    r = p && Db2ExpressionParsing.value_expression(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (start with value_expression)?
  private static boolean hierarchical_query_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "hierarchical_query_clause_0")) return false;
    hierarchical_query_clause_0_0(b, l + 1);
    return true;
  }

  // start with value_expression
  private static boolean hierarchical_query_clause_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "hierarchical_query_clause_0_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeTokens(b, 0, DB2_START, DB2_WITH);
    r = r && Db2ExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // nocycle?
  private static boolean hierarchical_query_clause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "hierarchical_query_clause_3")) return false;
    consumeToken(b, DB2_NOCYCLE);
    return true;
  }

  /* ********************************************************** */
  // include (column_short_reference (!is | for_column_clause_is?) type_element) list
  static boolean include_columns_clause(PsiBuilder b, int l) {
    // INCLUDE pins the clause and must be followed by a parenthesized list of column definitions.
    // Each definition is a column name, an optional FOR COLUMN name part, and a data type from
    // Db2DdlParsing.type_element. Example: INCLUDE (audit_ts TIMESTAMP, note VARCHAR(20)).
    if (!recursion_guard_(b, l, "include_columns_clause")) return false;
    if (!nextTokenIs(b, DB2_INCLUDE)) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r, p;
    r = consumeToken(b, DB2_INCLUDE);
    p = r;
    r = r && Db2GeneratedParser.p_list(b, l + 1, Db2DmlParsing::include_columns_clause_1_0);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // column_short_reference (!is | for_column_clause_is?) type_element
  private static boolean include_columns_clause_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "include_columns_clause_1_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    r = r && include_columns_clause_1_0_1(b, l + 1);
    r = r && Db2DdlParsing.type_element(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // !is | for_column_clause_is?
  private static boolean include_columns_clause_1_0_1(PsiBuilder b, int l) {
    // Chooses the middle part by dialect. When isIs is false, the negated check succeeds and the
    // type follows the column name directly. When isIs holds, the check fails and the optional FOR
    // [COLUMN] name is tried instead, which also succeeds if it is absent.
    if (!recursion_guard_(b, l, "include_columns_clause_1_0_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = include_columns_clause_1_0_1_0(b, l + 1);
    if (!r) r = include_columns_clause_1_0_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // !is
  private static boolean include_columns_clause_1_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "include_columns_clause_1_0_1_0")) return false;
    Marker m = enter_section_(b, l, _NOT_);
    boolean r;
    r = !Db2GeneratedParser.isIs(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // for_column_clause_is?
  private static boolean include_columns_clause_1_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "include_columns_clause_1_0_1_1")) return false;
    for_column_clause_is(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  static boolean inner_table_op_tail(PsiBuilder b, int l) {
    // Trailing clauses after a query expression, handed to Db2GeneratedParser.opt_seq in this
    // order: an optional ORDER BY, then FETCH FIRST or LIMIT, then the WITH isolation clause.
    return Db2GeneratedParser.opt_seq(b, l + 1, Db2DmlParsing::order_by_clause, inner_table_op_tail_0_1_parser_);
  }

  /**
   * Prebuilt parser for the second part of inner_table_op_tail, combining fetch_limit_clause and
   * isolation_clause through opt_seq_$. As a static field it is built once, when the class is
   * initialised.
   */
  private static final GeneratedParserUtilBase.Parser inner_table_op_tail_0_1_parser_ = Db2GeneratedParser.opt_seq_$(Db2DmlParsing::fetch_limit_clause, Db2DmlParsing::isolation_clause);

  /* ********************************************************** */
  // (zos (atomic | not atomic continue on sqlexception))?
  static boolean insert_atomic_clause(PsiBuilder b, int l) {
    // Always succeeds. Under isZos it may read ATOMIC, or NOT ATOMIC CONTINUE ON SQLEXCEPTION.
    // parseTokens rolls back a partial match of the five-token form, so NOT ATOMIC alone leaves
    // both tokens unread.
    if (!recursion_guard_(b, l, "insert_atomic_clause")) return false;
    insert_atomic_clause_0(b, l + 1);
    return true;
  }

  // zos (atomic | not atomic continue on sqlexception)
  private static boolean insert_atomic_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_atomic_clause_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = Db2GeneratedParser.isZos(b, l + 1);
    r = r && insert_atomic_clause_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // atomic | not atomic continue on sqlexception
  private static boolean insert_atomic_clause_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_atomic_clause_0_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, DB2_ATOMIC);
    if (!r) r = parseTokens(b, 0, DB2_NOT, DB2_ATOMIC, DB2_CONTINUE, DB2_ON, DB2_SQLEXCEPTION);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // insert_into_clause include_columns_clause? insert_overriding_clause? insert_result_set_clause ((luw | is) insert_isolation_clause)?
  public static boolean insert_dml_instruction(PsiBuilder b, int l) {
    // Body of INSERT after the keyword, producing DB2_INSERT_DML_INSTRUCTION. It reads the INTO
    // target (which pins the rule), optional INCLUDE columns, an optional OVERRIDING clause, the
    // required row source, and an optional WITH isolation clause under isLuw or isIs. After the
    // pin, a missing row source is reported but parsing continues to the isolation step. Example:
    // INTO t (a, b) VALUES (1, 2) WITH RR.
    if (!recursion_guard_(b, l, "insert_dml_instruction")) return false;
    if (!nextTokenIs(b, DB2_INTO)) return false;
    Marker m = enter_section_(b, l, _NONE_, DB2_INSERT_DML_INSTRUCTION, null);
    boolean r, p;
    r = insert_into_clause(b, l + 1);
    p = r;
    r = r && report_error_(b, insert_dml_instruction_1(b, l + 1));
    r = p && report_error_(b, insert_dml_instruction_2(b, l + 1)) && r;
    r = p && report_error_(b, insert_result_set_clause(b, l + 1)) && r;
    r = p && insert_dml_instruction_4(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // include_columns_clause?
  private static boolean insert_dml_instruction_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_dml_instruction_1")) return false;
    include_columns_clause(b, l + 1);
    return true;
  }

  // insert_overriding_clause?
  private static boolean insert_dml_instruction_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_dml_instruction_2")) return false;
    insert_overriding_clause(b, l + 1);
    return true;
  }

  // ((luw | is) insert_isolation_clause)?
  private static boolean insert_dml_instruction_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_dml_instruction_4")) return false;
    insert_dml_instruction_4_0(b, l + 1);
    return true;
  }

  // (luw | is) insert_isolation_clause
  private static boolean insert_dml_instruction_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_dml_instruction_4_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = insert_dml_instruction_4_0_0(b, l + 1);
    r = r && insert_isolation_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // luw | is
  private static boolean insert_dml_instruction_4_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_dml_instruction_4_0_0")) return false;
    boolean r;
    r = Db2GeneratedParser.isLuw(b, l + 1);
    if (!r) r = Db2GeneratedParser.isIs(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // into (insert_into_target | insert_into_query_target)
  static boolean insert_into_clause(PsiBuilder b, int l) {
    // INTO pins the clause. It is followed by a table with an optional column list or, under
    // isLuw, a parenthesized query target.
    if (!recursion_guard_(b, l, "insert_into_clause")) return false;
    if (!nextTokenIs(b, DB2_INTO)) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r, p;
    r = consumeToken(b, DB2_INTO);
    p = r;
    r = r && insert_into_clause_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // insert_into_target | insert_into_query_target
  private static boolean insert_into_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_into_clause_1")) return false;
    boolean r;
    r = insert_into_target(b, l + 1);
    if (!r) r = insert_into_query_target(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // other-branch guard on '(' (select | values)
  static boolean insert_into_column_list_guard(PsiBuilder b, int l) {
    // Hands a lookahead parser for '(' followed by SELECT or VALUES to otherBranchGuard.
    // insert_into_target reads the column list only when this returns true.
    return otherBranchGuard(b, l + 1, Db2DmlParsing::insert_into_column_list_guard_0_0);
  }

  // '('(select | values)
  private static boolean insert_into_column_list_guard_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_into_column_list_guard_0_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, DB2_LEFT_PAREN);
    r = r && insert_into_column_list_guard_0_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // select | values
  private static boolean insert_into_column_list_guard_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_into_column_list_guard_0_0_1")) return false;
    boolean r;
    r = consumeToken(b, DB2_SELECT);
    if (!r) r = consumeToken(b, DB2_VALUES);
    return r;
  }

  /* ********************************************************** */
  // luw '('top_query_expression')'
  static boolean insert_into_query_target(PsiBuilder b, int l) {
    // Under isLuw, accepts a parenthesized query as the insert target. The rule pins once isLuw
    // and '(' succeed, so a missing query or ')' is reported rather than undone.
    if (!recursion_guard_(b, l, "insert_into_query_target")) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r, p;
    r = Db2GeneratedParser.isLuw(b, l + 1);
    r = r && consumeToken(b, DB2_LEFT_PAREN);
    p = r;
    r = r && report_error_(b, top_query_expression(b, l + 1));
    r = p && consumeToken(b, DB2_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // table_reference [insert_into_column_list_guard column_list_as_ref_list]
  public static boolean insert_into_target(PsiBuilder b, int l) {
    // A table reference, optionally followed by a column list, completed as DB2_TABLE_COLUMN_LIST.
    // The column list is attempted only behind insert_into_column_list_guard. The whole attempt
    // sits in a section, so a failed guard or list restores the position after the table name.
    if (!recursion_guard_(b, l, "insert_into_target")) return false;
    Marker m = enter_section_(b, l, 1, DB2_TABLE_COLUMN_LIST, "<insert into target>");
    boolean r;
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    r = r && insert_into_target_1(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // [insert_into_column_list_guard column_list_as_ref_list]
  private static boolean insert_into_target_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_into_target_1")) return false;
    insert_into_target_1_0(b, l + 1);
    return true;
  }

  // insert_into_column_list_guard column_list_as_ref_list
  private static boolean insert_into_target_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_into_target_1_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = insert_into_column_list_guard(b, l + 1);
    r = r && Db2GeneratedParser.column_list_as_ref_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // with insert_isolation_kind
  static boolean insert_isolation_clause(PsiBuilder b, int l) {
    // WITH pins the clause. The accepted isolation levels then depend on the dialect, as chosen in
    // insert_isolation_kind.
    if (!recursion_guard_(b, l, "insert_isolation_clause")) return false;
    if (!nextTokenIs(b, DB2_WITH)) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r, p;
    r = consumeToken(b, DB2_WITH);
    p = r;
    r = r && insert_isolation_kind(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // insert_isolation_kind_0 | insert_isolation_kind_1 | insert_isolation_kind_2
  static boolean insert_isolation_kind(PsiBuilder b, int l) {
    // Three dialect alternatives. Under isLuw: RR, RS, CS or UR. Under isIs: NC, NONE, UR, CHG, CS
    // [KEEP LOCKS] or RS/ALL/RR [USE AND KEEP EXCLUSIVE LOCKS]. Under isZos: RR, RS or CS. If a
    // gate holds but no level matches, that branch's section rolls back and the next gate is
    // checked.
    if (!recursion_guard_(b, l, "insert_isolation_kind")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = insert_isolation_kind_0(b, l + 1);
    if (!r) r = insert_isolation_kind_1(b, l + 1);
    if (!r) r = insert_isolation_kind_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // luw (rr | rs | cs | ur)
  private static boolean insert_isolation_kind_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_isolation_kind_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = Db2GeneratedParser.isLuw(b, l + 1);
    r = r && insert_isolation_kind_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // rr | rs | cs | ur
  private static boolean insert_isolation_kind_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_isolation_kind_0_1")) return false;
    boolean r;
    r = consumeToken(b, DB2_RR);
    if (!r) r = consumeToken(b, DB2_RS);
    if (!r) r = consumeToken(b, DB2_CS);
    if (!r) r = consumeToken(b, DB2_UR);
    return r;
  }

  // is insert_isolation_kind_1_1
  private static boolean insert_isolation_kind_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_isolation_kind_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = Db2GeneratedParser.isIs(b, l + 1);
    r = r && insert_isolation_kind_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // nc | none | ur | chg | cs [keep locks] | (rs | all | rr) [use and keep exclusive locks]
  private static boolean insert_isolation_kind_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_isolation_kind_1_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, DB2_NC);
    if (!r) r = consumeToken(b, DB2_NONE);
    if (!r) r = consumeToken(b, DB2_UR);
    if (!r) r = consumeToken(b, DB2_CHG);
    if (!r) r = insert_isolation_kind_1_1_4(b, l + 1);
    if (!r) r = insert_isolation_kind_1_1_5(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // cs [keep locks]
  private static boolean insert_isolation_kind_1_1_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_isolation_kind_1_1_4")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, DB2_CS);
    r = r && insert_isolation_kind_1_1_4_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [keep locks]
  private static boolean insert_isolation_kind_1_1_4_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_isolation_kind_1_1_4_1")) return false;
    // parseTokens is all-or-nothing here, so KEEP without LOCKS is rolled back and the CS level
    // still succeeds with KEEP left unread.
    parseTokens(b, 0, DB2_KEEP, DB2_LOCKS);
    return true;
  }

  // (rs | all | rr) [use and keep exclusive locks]
  private static boolean insert_isolation_kind_1_1_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_isolation_kind_1_1_5")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = insert_isolation_kind_1_1_5_0(b, l + 1);
    r = r && insert_isolation_kind_1_1_5_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // rs | all | rr
  private static boolean insert_isolation_kind_1_1_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_isolation_kind_1_1_5_0")) return false;
    boolean r;
    r = consumeToken(b, DB2_RS);
    if (!r) r = consumeToken(b, DB2_ALL);
    if (!r) r = consumeToken(b, DB2_RR);
    return r;
  }

  // [use and keep exclusive locks]
  private static boolean insert_isolation_kind_1_1_5_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_isolation_kind_1_1_5_1")) return false;
    parseTokens(b, 0, DB2_USE, DB2_AND, DB2_KEEP, DB2_EXCLUSIVE, DB2_LOCKS);
    return true;
  }

  // zos insert_isolation_kind_2_1
  private static boolean insert_isolation_kind_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_isolation_kind_2")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = Db2GeneratedParser.isZos(b, l + 1);
    r = r && insert_isolation_kind_2_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }
  // RR | RS | CS
  private static boolean insert_isolation_kind_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_isolation_kind_2_1")) return false;
    boolean r;
    r = consumeToken(b, DB2_RR);
    if (!r) r = consumeToken(b, DB2_RS);
    if (!r) r = consumeToken(b, DB2_CS);
    return r;
  }

  // INSERT column_list_as_ref_list? values_expression
  public static boolean insert_merge_dml_operation(PsiBuilder b, int l) {
    // INSERT action of WHEN NOT MATCHED in MERGE: INSERT, an optional column list and a VALUES
    // expression, with no INTO or table. It reuses the DB2_INSERT_DML_INSTRUCTION node type.
    // Example: THEN INSERT (id, name) VALUES (s.id, s.name). There is no pin, so a missing VALUES
    // fails the rule and not_matched_merge_clause_5 tries signal_statement.
    if (!recursion_guard_(b, l, "insert_merge_dml_operation")) return false;
    if (!nextTokenIs(b, DB2_INSERT)) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, DB2_INSERT);
    r = r && insert_merge_dml_operation_1(b, l + 1);
    r = r && values_expression(b, l + 1);
    exit_section_(b, m, DB2_INSERT_DML_INSTRUCTION, r);
    return r;
  }

  // column_list_as_ref_list?
  private static boolean insert_merge_dml_operation_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_merge_dml_operation_1")) return false;
    column_list_as_ref_list(b, l + 1);
    return true;
  }

  /*
  insert_overriding_clause ::=
      isZos @(OVERRIDING USER VALUE)
    | isIs OVERRIDING @((SYSTEM | USER) VALUE)
  */
  public static boolean insert_overriding_clause(PsiBuilder b, int l) {
    // Dialect-gated OVERRIDING clause, producing DB2_INSERT_OVERRIDING_CLAUSE. Under isZos only
    // OVERRIDING USER VALUE is accepted; under isIs, OVERRIDING SYSTEM VALUE or OVERRIDING USER
    // VALUE. The rule fails with nothing consumed when the gate is false or OVERRIDING is absent,
    // the usual case in insert_dml_instruction_2.
    if (!recursion_guard_(b, l, "insert_overriding_clause")) return false;
    Marker m = enter_section_(b, l, 0, DB2_INSERT_OVERRIDING_CLAUSE, "<insert overriding clause>");
    boolean r;
    r = insert_overriding_clause_0(b, l + 1);
    if (!r) r = insert_overriding_clause_1(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // isZos @(OVERRIDING USER VALUE)
  private static boolean insert_overriding_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_overriding_clause_0")) return false;
    boolean r;
    Marker m = enter_section_(b, l, 0);
    r = isZos(b, l + 1);
    // With pin 1, once OVERRIDING is read a missing USER or VALUE is reported and the call returns
    // true, so p and r are then both true.
    r = r && consumeTokens(b, 1, DB2_OVERRIDING, DB2_USER, DB2_VALUE);
    boolean p = r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // isIs OVERRIDING (SYSTEM | USER) VALUE
  private static boolean insert_overriding_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_overriding_clause_1")) return false;
    boolean r;
    Marker m = enter_section_(b, l, 0);
    r = isIs(b, l + 1);
    r = r && consumeToken(b, DB2_OVERRIDING);
    boolean p = r; // pin = 2
    r = r && report_error_(b, insert_overriding_clause_1_2(b, l + 1));
    r = p && consumeToken(b, DB2_VALUE) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean insert_overriding_clause_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_overriding_clause_1_2")) return false;
    boolean r;
    r = consumeToken(b, DB2_SYSTEM);
    if (!r) r = consumeToken(b, DB2_USER);
    return r;
  }

  /*
  insert_result_set_clause ::=
      values_expression insert_values_tail?
    | any_query_expression insert_result_set_clause_1_1?
    | (isIs | isZos) FOR? (number | variable) ROWS values_expression insert_atomic_clause
  */
  static boolean insert_result_set_clause(PsiBuilder b, int l) {
    // Row source for INSERT, in three forms tried in order. First, VALUES rows with an optional
    // isZos tail. Second, a query with an optional isZos isolation/QUERYNO tail. Third, under isIs
    // or isZos, [FOR] n ROWS VALUES ... with the atomic clause. Example of the third form: FOR 10
    // ROWS VALUES (1, 2).
    if (!recursion_guard_(b, l, "insert_result_set_clause")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = insert_result_set_clause_0(b, l + 1);
    if (!r) r = insert_result_set_clause_1(b, l + 1);
    if (!r) r = insert_result_set_clause_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // values_expression insert_values_tail?
  private static boolean insert_result_set_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_result_set_clause_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = values_expression(b, l + 1);
    r = r && insert_result_set_clause_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // insert_values_tail?
  private static boolean insert_result_set_clause_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_result_set_clause_0_1")) return false;
    insert_values_tail(b, l + 1);
    return true;
  }

  // any_query_expression insert_result_set_clause_1_1?
  private static boolean insert_result_set_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_result_set_clause_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = any_query_expression(b, l + 1);
    r = r && insert_result_set_clause_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // insert_result_set_clause_1_1_0?
  private static boolean insert_result_set_clause_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_result_set_clause_1_1")) return false;
    insert_result_set_clause_1_1_0(b, l + 1);
    return true;
  }

  // isZos insert_isolation_clause? (QUERYNO number)?
  private static boolean insert_result_set_clause_1_1_0(PsiBuilder b, int l) {
    // Only under isZos: an optional isolation clause and an optional QUERYNO number after the
    // query, e.g. SELECT ... WITH CS QUERYNO 7.
    if (!recursion_guard_(b, l, "insert_result_set_clause_1_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = isZos(b, l + 1);
    r = r && insert_result_set_clause_1_1_0_1(b, l + 1);
    r = r && insert_result_set_clause_1_1_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // insert_isolation_clause?
  private static boolean insert_result_set_clause_1_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_result_set_clause_1_1_0_1")) return false;
    insert_isolation_clause(b, l + 1);
    return true;
  }

  // (QUERYNO number)?
  private static boolean insert_result_set_clause_1_1_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_result_set_clause_1_1_0_2")) return false;
    insert_result_set_clause_1_1_0_2_0(b, l + 1);
    return true;
  }

  // QUERYNO number
  private static boolean insert_result_set_clause_1_1_0_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_result_set_clause_1_1_0_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_QUERYNO);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (isIs | isZos) FOR? (number | variable) ROWS values_expression insert_atomic_clause
  private static boolean insert_result_set_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_result_set_clause_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = insert_result_set_clause_2_0(b, l + 1);
    r = r && insert_result_set_clause_2_1(b, l + 1);
    r = r && insert_result_set_clause_2_2(b, l + 1);
    r = r && consumeToken(b, DB2_ROWS);
    r = r && values_expression(b, l + 1);
    r = r && insert_atomic_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // isIs| isZos
  private static boolean insert_result_set_clause_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_result_set_clause_2_0")) return false;
    boolean r;
    r = isIs(b, l + 1);
    if (!r) r = isZos(b, l + 1);
    return r;
  }

  // FOR?
  private static boolean insert_result_set_clause_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_result_set_clause_2_1")) return false;
    consumeToken(b, DB2_FOR);
    return true;
  }

  // number|variable
  private static boolean insert_result_set_clause_2_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_result_set_clause_2_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = parseNumber(b, l + 1);
    if (!r) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // INSERT insert_dml_instruction
  public static boolean insert_statement(PsiBuilder b, int l) {
    // Top-level INSERT: the keyword, then insert_dml_instruction, which requires INTO next. The
    // section is not pinned at INSERT, so INSERT without INTO rolls back and dml_statement tries
    // the remaining kinds. The completed node is DB2_INSERT_STATEMENT.
    if (!recursion_guard_(b, l, "insert_statement")) return false;
    if (!nextTokenIs(b, "<insert_statement>", DB2_INSERT)) return false;
    Marker m = enter_section_(b, l, 0, DB2_INSERT_STATEMENT, "<insert_statement>");
    boolean r;
    r = consumeToken(b, DB2_INSERT);
    r = r && insert_dml_instruction(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /*
  insert_values_tail ::=
    isZos (FOR (number | variable) ROWS)? insert_atomic_clause
  */
  static boolean insert_values_tail(PsiBuilder b, int l) {
    // Only under isZos: an optional FOR n ROWS and the atomic clause after a VALUES list.
    // insert_atomic_clause always succeeds, so the tail succeeds whenever isZos holds, even if it
    // reads nothing.
    if (!recursion_guard_(b, l, "insert_values_tail")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = isZos(b, l + 1);
    r = r && insert_values_tail_1(b, l + 1);
    r = r && insert_atomic_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (FOR (number | variable) ROWS)?
  private static boolean insert_values_tail_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_values_tail_1")) return false;
    insert_values_tail_1_0(b, l + 1);
    return true;
  }

  // FOR number|variable ROWS
  private static boolean insert_values_tail_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_values_tail_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_FOR);
    r = r && insert_values_tail_1_0_1(b, l + 1);
    r = r && consumeToken(b, DB2_ROWS);
    exit_section_(b, m, null, r);
    return r;
  }

  // number|variable
  private static boolean insert_values_tail_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_values_tail_1_0_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = parseNumber(b, l + 1);
    if (!r) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // INTERSECT ((isLuw | isZos) ALL | (isZos | isIs) DISTINCT)?
  static boolean intersect_op(PsiBuilder b, int l) {
    // INTERSECT with an optional suffix: ALL under isLuw or isZos, or DISTINCT under isZos or
    // isIs. The suffix wrapper always succeeds, so plain INTERSECT is accepted in every dialect.
    if (!recursion_guard_(b, l, "intersect_op")) return false;
    if (!nextTokenIs(b, DB2_INTERSECT)) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, DB2_INTERSECT);
    r = r && intersect_op_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ((isLuw | isZos) ALL | (isZos | isIs) DISTINCT)?
  private static boolean intersect_op_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "intersect_op_1")) return false;
    intersect_op_1_0(b, l + 1);
    return true;
  }

  // (isLuw | isZos) ALL | (isZos | isIs) DISTINCT
  private static boolean intersect_op_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "intersect_op_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = intersect_op_1_0_0(b, l + 1);
    if (!r) r = intersect_op_1_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (isLuw | isZos) ALL
  private static boolean intersect_op_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "intersect_op_1_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = intersect_op_1_0_0_0(b, l + 1);
    r = r && consumeToken(b, DB2_ALL);
    exit_section_(b, m, null, r);
    return r;
  }

  // isLuw | isZos
  private static boolean intersect_op_1_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "intersect_op_1_0_0_0")) return false;
    boolean r;
    r = isLuw(b, l + 1);
    if (!r) r = isZos(b, l + 1);
    return r;
  }

  // (isZos | isIs) DISTINCT
  private static boolean intersect_op_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "intersect_op_1_0_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = intersect_op_1_0_1_0(b, l + 1);
    r = r && consumeToken(b, DB2_DISTINCT);
    exit_section_(b, m, null, r);
    return r;
  }

  // isZos | isIs
  private static boolean intersect_op_1_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "intersect_op_1_0_1_0")) return false;
    boolean r;
    r = isZos(b, l + 1);
    if (!r) r = isIs(b, l + 1);
    return r;
  }

  /*
  isolation_clause ::= WITH isolation_kind
  */
  static boolean isolation_clause(PsiBuilder b, int l) {
    // WITH and an isolation level, used after queries. Unlike dml_options_clause it is not pinned.
    // If WITH is followed by something that is not an isolation level, the section rolls WITH back
    // and the caller sees no clause.
    if (!recursion_guard_(b, l, "isolation_clause")) return false;
    if (!nextTokenIs(b, DB2_WITH)) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, DB2_WITH);
    r = r && isolation_clause_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // isolation_kind
  private static boolean isolation_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "isolation_clause_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = isolation_kind(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
  isolation_kind ::=
      RR lock_request_clause?
    | RS lock_request_clause?
    | CS (isIs KEEP LOCKS)?
    | UR
    | isIs NC
  */
  static boolean isolation_kind(PsiBuilder b, int l) {
    // RR or RS with an optional USE AND KEEP ... LOCKS request, CS with KEEP LOCKS under isIs, UR,
    // or NC under isIs. Example: WITH RS USE AND KEEP UPDATE LOCKS, where UPDATE is accepted only
    // under isLuw or isZos.
    if (!recursion_guard_(b, l, "isolation_kind")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = isolation_kind_0(b, l + 1);
    if (!r) r = isolation_kind_1(b, l + 1);
    if (!r) r = isolation_kind_2(b, l + 1);
    if (!r) r = consumeToken(b, DB2_UR);
    if (!r) r = isolation_kind_4(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // RR lock_request_clause?
  private static boolean isolation_kind_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "isolation_kind_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_RR);
    r = r && isolation_kind_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // lock_request_clause?
  private static boolean isolation_kind_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "isolation_kind_0_1")) return false;
    lock_request_clause(b, l + 1);
    return true;
  }

  // RS lock_request_clause?
  private static boolean isolation_kind_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "isolation_kind_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_RS);
    r = r && isolation_kind_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // lock_request_clause?
  private static boolean isolation_kind_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "isolation_kind_1_1")) return false;
    lock_request_clause(b, l + 1);
    return true;
  }

  // CS (isIs KEEP LOCKS)?
  private static boolean isolation_kind_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "isolation_kind_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_CS);
    r = r && isolation_kind_2_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (isIs KEEP LOCKS)?
  private static boolean isolation_kind_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "isolation_kind_2_1")) return false;
    isolation_kind_2_1_0(b, l + 1);
    return true;
  }

  // isIs KEEP LOCKS
  private static boolean isolation_kind_2_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "isolation_kind_2_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = isIs(b, l + 1);
    r = r && consumeTokens(b, 0, DB2_KEEP, DB2_LOCKS);
    exit_section_(b, m, null, r);
    return r;
  }

  // isIs NC
  private static boolean isolation_kind_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "isolation_kind_4")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = isIs(b, l + 1);
    r = r && consumeToken(b, DB2_NC);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * <join condition clause> ::= ON <value expression> | USING <column name list>
   */
  public static boolean join_condition_clause(PsiBuilder b, int l) {
    // ON with a condition, or USING with a column list under isIs, completed as
    // DB2_JOIN_CONDITION_CLAUSE. join_expression_0 requires it after every qualified join operator
    // and closes its section pinned, so a missing condition is reported there.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "join_condition_clause")) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 0, Db2Types.DB2_JOIN_CONDITION_CLAUSE, "<join condition clause>");
    boolean r;
    r = join_condition_clause_0(b, l + 1);
    if (!r) r = join_condition_clause_1(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // ON <value expression>
  private static boolean join_condition_clause_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "join_condition_clause_0")) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = Db2GeneratedParserUtil.consumeToken(b, DB2_ON);
    r = r && Db2ExpressionParsing.value_expression(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // USING <column name list>
  private static boolean join_condition_clause_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "join_condition_clause_1")) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = Db2GeneratedParser.isIs(b, l + 1);
    r = r && Db2GeneratedParserUtil.consumeToken(b, DB2_USING);
    r = r && Db2GeneratedParser.column_list_as_ref_list(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /**
   * INNER JOIN | <outer join op> | LEFT JOIN | RIGHT JOIN | FULL JOIN | JOIN | <exception join op>
   */
  static boolean join_op(PsiBuilder b, int l) {
    // Qualified join operators, tried in order: INNER JOIN, LEFT/RIGHT/FULL OUTER JOIN, LEFT,
    // RIGHT or FULL JOIN, bare JOIN, and the isIs exception joins. For LEFT EXCEPTION JOIN, the
    // LEFT JOIN check fails on EXCEPTION and undoes LEFT, leaving it for exception_join_op. The
    // enclosing section restores the position if nothing matches.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "join_op")) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = Db2GeneratedParserUtil.parseTokens(b, 0, DB2_INNER, DB2_JOIN);
    if (!r) r = outer_join_op(b, l + 1);
    if (!r) r = Db2GeneratedParserUtil.parseTokens(b, 0, DB2_LEFT, DB2_JOIN);
    if (!r) r = Db2GeneratedParserUtil.parseTokens(b, 0, DB2_RIGHT, DB2_JOIN);
    if (!r) r = Db2GeneratedParserUtil.parseTokens(b, 0, DB2_FULL, DB2_JOIN);
    if (!r) r = Db2GeneratedParserUtil.consumeToken(b, DB2_JOIN);
    if (!r) r = exception_join_op(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /**
   * &lt;lateral query expression&gt; ::= (TABLE | LATERAL) [<continue handler clause> WITHIN] <parenthesized query expression>
   */
  public static boolean lateral_query_expression(PsiBuilder b, int l) {
    // TABLE, or LATERAL under isLuw or isIs, then an optional RETURN DATA UNTIL ... WITHIN handler
    // under isLuw, then a parenthesized query, completed as DB2_LATERAL_QUERY_EXPRESSION. Example:
    // LATERAL (SELECT * FROM t2 WHERE t2.id = t1.id). It is not pinned, so TABLE followed by
    // anything but a parenthesized query rolls back for the other table sources.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "lateral_query_expression")) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 1, DB2_LATERAL_QUERY_EXPRESSION, "<lateral query expression>");
    boolean r;
    r = lateral_query_expression_0(b, l + 1);
    r = r && lateral_query_expression_1(b, l + 1);
    r = r && parenthesized_query_expression(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // TABLE | (is luw | is is) LATERAL
  private static boolean lateral_query_expression_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "lateral_query_expression_0")) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = Db2GeneratedParserUtil.consumeToken(b, DB2_TABLE);
    if (!r) r = lateral_query_expression_0_1(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // (is luw | is is) LATERAL
  private static boolean lateral_query_expression_0_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "lateral_query_expression_0_1")) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = lateral_query_expression_0_1_0(b, l + 1);
    r = r && Db2GeneratedParserUtil.consumeToken(b, DB2_LATERAL);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // is luw | is is
  private static boolean lateral_query_expression_0_1_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "lateral_query_expression_0_1_0")) return false;
    boolean r;
    r = Db2GeneratedParser.isLuw(b, l + 1);
    if (!r) r = Db2GeneratedParser.isIs(b, l + 1);
    return r;
  }

  // [is luw <continue handler clause> WITHIN]
  private static boolean lateral_query_expression_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "lateral_query_expression_1")) return false;
    lateral_query_expression_1_0(b, l + 1);
    return true;
  }

  // is luw <continue handler clause> WITHIN
  private static boolean lateral_query_expression_1_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "lateral_query_expression_1_0")) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = Db2GeneratedParser.isLuw(b, l + 1);
    r = r && continue_handler_clause(b, l + 1);
    r = r && Db2GeneratedParserUtil.consumeToken(b, DB2_WITHIN);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // left-inner section wrapping <inner table op tail>
  static boolean left_inner_table_op_tail(PsiBuilder b, int l) {
    // top_query_expression calls this as an optional step once query_expression has consumed the
    // entire set-operation chain. An ORDER BY written after A UNION B is therefore parsed here,
    // after both operands, and not as part of B.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "left_inner_table_op_tail")) return false;
    PsiBuilder.Marker m = enter_section_(b, l, 4);
    boolean r = inner_table_op_tail(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * LIMIT <expr> [<offset clause>]
   */
  public static boolean limit_offset_clause(PsiBuilder b, int l) {
    // LIMIT pins the clause and requires an expression, parsed by root_expr at priority -1. An
    // optional offset may follow after a comma or OFFSET, as in LIMIT 10 OFFSET 20 or LIMIT 10,
    // 20. The node is DB2_LIMIT_OFFSET_CLAUSE.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "limit_offset_clause")) return false;
    if (!nextTokenIs(b, DB2_LIMIT)) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 0, DB2_LIMIT_OFFSET_CLAUSE, null);
    boolean r;
    boolean p;
    r = consumeToken(b, DB2_LIMIT);
    p = r;
    r = r && Db2GeneratedParserUtil.report_error_(b, Db2ExpressionParsing.root_expr(b, l + 1, -1));
    r = p && limit_offset_clause_2(b, l + 1) && r;
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [<offset clause>]
  private static boolean limit_offset_clause_2(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "limit_offset_clause_2")) return false;
    offset_clause(b, l + 1);
    return true;
  }

  /**
   * USE AND KEEP (EXCLUSIVE | UPDATE | SHARE) LOCKS
   */
  static boolean lock_request_clause(PsiBuilder b, int l) {
    // USE AND KEEP, pinned once USE is read. Then comes EXCLUSIVE, or SHARE or UPDATE under isLuw
    // or isZos, and finally LOCKS. A missing lock mode is reported, and LOCKS is still looked for.
    if (!recursion_guard_(b, l, "lock_request_clause")) return false;
    if (!nextTokenIs(b, DB2_USE)) return false;
    PsiBuilder.Marker m = enter_section_(b, l, 0);
    boolean r;
    boolean p;
    r = consumeTokens(b, 1, DB2_USE, DB2_AND, DB2_KEEP);
    p = r;
    r = r && report_error_(b, lock_request_clause_3(b, l + 1));
    r = p && consumeToken(b, DB2_LOCKS) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // EXCLUSIVE | (is luw | is zos) (SHARE | UPDATE)
  private static boolean lock_request_clause_3(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "lock_request_clause_3")) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = consumeToken(b, DB2_EXCLUSIVE);
    if (!r) r = lock_request_clause_3_1(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // (is luw | is zos) (SHARE | UPDATE)
  private static boolean lock_request_clause_3_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "lock_request_clause_3_1")) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = lock_request_clause_3_1_0(b, l + 1);
    r = r && lock_request_clause_3_1_1(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // is luw | is zos
  private static boolean lock_request_clause_3_1_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "lock_request_clause_3_1_0")) return false;
    boolean r;
    r = Db2GeneratedParser.isLuw(b, l + 1);
    if (!r) r = Db2GeneratedParser.isZos(b, l + 1);
    return r;
  }

  // SHARE | UPDATE
  private static boolean lock_request_clause_3_1_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "lock_request_clause_3_1_1")) return false;
    boolean r;
    r = Db2GeneratedParserUtil.consumeToken(b, DB2_SHARE);
    if (!r) r = Db2GeneratedParserUtil.consumeToken(b, DB2_UPDATE);
    return r;
  }

  /**
   * WHEN MATCHED [<merge filter clause>] THEN (<update merge dml instruction> | <delete merge dml instruction> | <signal statement>)
   */
  public static boolean matched_merge_clause(PsiBuilder b, int l) {
    // WHEN MATCHED, an optional AND condition, THEN and an action: UPDATE SET, DELETE, or a SIGNAL
    // statement from Db2OtherParsing. Both WHEN and MATCHED must be present, so WHEN NOT MATCHED
    // fails here, the section rolls WHEN back, and merge_dml_instruction_3_0 tries
    // not_matched_merge_clause. Once WHEN MATCHED is read, a missing THEN or action is reported.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "matched_merge_clause")) return false;
    if (!nextTokenIs(b, DB2_WHEN)) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 0, DB2_MATCHED_MERGE_CLAUSE, null);
    boolean r;
    boolean p;
    r = consumeTokens(b, 2, DB2_WHEN, DB2_MATCHED);
    p = r;
    r = r && report_error_(b, matched_merge_clause_2(b, l + 1));
    r = p && report_error_(b, consumeToken(b, DB2_THEN)) && r;
    r = p && matched_merge_clause_4(b, l + 1) && r;
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [<merge filter clause>]
  private static boolean matched_merge_clause_2(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "matched_merge_clause_2")) return false;
    merge_filter_clause(b, l + 1);
    return true;
  }

  // <update merge dml instruction> | <delete merge dml instruction> | <signal statement>
  private static boolean matched_merge_clause_4(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "matched_merge_clause_4")) return false;
    boolean r;
    r = update_merge_dml_instruction(b, l + 1);
    if (!r) r = delete_merge_dml_instruction(b, l + 1);
    if (!r) r = Db2OtherParsing.signal_statement(b, l + 1);
    return r;
  }

  /**
   * <merge dml instruction> ::= <merge into clause> <merge using clause> <merge on clause> (<matched merge clause> | <not matched merge clause>)+ [ELSE IGNORE] <dml options clause>
   */
  public static boolean merge_dml_instruction(PsiBuilder b, int l) {
    // Body of MERGE after the keyword, as DB2_MERGE_DML_INSTRUCTION. It reads the INTO target
    // (which pins the rule), the USING source, the ON condition, one or more WHEN clauses, an
    // optional ELSE IGNORE and the optional WITH options. Each step after the pin runs even after
    // an earlier failure, so a missing ON is reported and the WHEN clauses are still parsed.
    // Example: INTO t USING s ON t.id = s.id WHEN MATCHED THEN UPDATE SET v = s.v.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "merge_dml_instruction")) return false;
    if (!nextTokenIs(b, DB2_INTO)) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 0, DB2_MERGE_DML_INSTRUCTION, null);
    boolean r;
    boolean p;
    r = merge_into_clause(b, l + 1);
    p = r;
    r = r && report_error_(b, merge_using_clause(b, l + 1));
    r = p && report_error_(b, merge_on_clause(b, l + 1)) && r;
    r = p && report_error_(b, merge_dml_instruction_3(b, l + 1)) && r;
    r = p && report_error_(b, merge_dml_instruction_4(b, l + 1)) && r;
    r = p && dml_options_clause(b, l + 1) && r;
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (<matched merge clause> | <not matched merge clause>)+
  private static boolean merge_dml_instruction_3(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "merge_dml_instruction_3")) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r;
    // One-or-more loop: the first WHEN clause is required, and further ones are read until one
    // fails. empty_element_parsed_guard_ stops an iteration that made no progress. Matched and
    // not-matched clauses may appear in any order and number.
    r = merge_dml_instruction_3_0(b, l + 1);
    while (r) {
      int c = Db2GeneratedParserUtil.current_position_(b);
      if (!merge_dml_instruction_3_0(b, l + 1)) break;
      if (!Db2GeneratedParserUtil.empty_element_parsed_guard_(b, "merge_dml_instruction_3", c)) break;
    }
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // <matched merge clause> | <not matched merge clause>
  private static boolean merge_dml_instruction_3_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "merge_dml_instruction_3_0")) return false;
    boolean r;
    r = matched_merge_clause(b, l + 1);
    if (!r) r = not_matched_merge_clause(b, l + 1);
    return r;
  }

  // [ELSE IGNORE]
  private static boolean merge_dml_instruction_4(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "merge_dml_instruction_4")) return false;
    // With pin 1, ELSE followed by something other than IGNORE is reported while ELSE stays
    // consumed, and the wrapper still returns true.
    Db2GeneratedParserUtil.parseTokens(b, 1, DB2_ELSE, DB2_IGNORE);
    return true;
  }

  /**
   * <merge filter clause> ::= AND <value expression>
   */
  public static boolean merge_filter_clause(PsiBuilder b, int l) {
    // AND pins the filter. The condition after it is recorded as a DB2_WHERE_CLAUSE node, so in
    // WHEN MATCHED AND s.flag = 1 the filter gets the same node type as a WHERE clause.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "merge_filter_clause")) return false;
    if (!nextTokenIs(b, DB2_AND)) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 0, DB2_WHERE_CLAUSE, null);
    boolean r;
    boolean p;
    r = consumeToken(b, DB2_AND);
    p = r;
    r = r && Db2ExpressionParsing.value_expression(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * INTO (<table reference> | <parenthesized query expression>) <dml alias definition>?
   */
  static boolean merge_into_clause(PsiBuilder b, int l) {
    // INTO pins the clause. A table reference or a parenthesized query follows, then an optional
    // alias through dml_alias_definition. That rule refuses USING as an alias name, so the
    // following USING clause stays intact.
    if (!recursion_guard_(b, l, "merge_into_clause")) return false;
    if (!nextTokenIs(b, DB2_INTO)) return false;
    PsiBuilder.Marker m = enter_section_(b, l, 0);
    boolean r;
    boolean p;
    r = consumeToken(b, DB2_INTO);
    p = r;
    r = r && report_error_(b, merge_into_clause_1(b, l + 1));
    r = p && merge_into_clause_2(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // <table reference> | <parenthesized query expression>
  private static boolean merge_into_clause_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "merge_into_clause_1")) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = Db2GeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!r) r = parenthesized_query_expression(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [<dml alias definition>]
  private static boolean merge_into_clause_2(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "merge_into_clause_2")) return false;
    dml_alias_definition(b, l + 1);
    return true;
  }

  /**
   * <merge on clause> ::= ON <value expression>
   */
  public static boolean merge_on_clause(PsiBuilder b, int l) {
    // ON pins the clause and takes one condition, producing DB2_MERGE_ON_CLAUSE.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "merge_on_clause")) return false;
    if (!nextTokenIs(b, DB2_ON)) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 0, DB2_MERGE_ON_CLAUSE, null);
    boolean r;
    boolean p;
    r = consumeToken(b, DB2_ON);
    p = r;
    r = r && Db2ExpressionParsing.value_expression(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * &lt;merge statement&gt; ::= MERGE <merge dml instruction>
   */
  public static boolean merge_statement(PsiBuilder b, int l) {
    // MERGE pins the statement, giving DB2_MERGE_STATEMENT. Anything after MERGE is parsed as a
    // merge and its problems are reported, instead of dml_statement trying other kinds.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "merge_statement")) return false;
    if (!nextTokenIs(b, DB2_MERGE)) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 0, DB2_MERGE_STATEMENT, null);
    boolean r;
    boolean p;
    r = consumeToken(b, DB2_MERGE);
    p = r;
    r = r && merge_dml_instruction(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * <merge using clause> ::= USING <from table>
   */
  public static boolean merge_using_clause(PsiBuilder b, int l) {
    // USING pins the clause. Exactly one from_table source follows, which may be a table, a
    // derived source or a join chain, giving DB2_USING_CLAUSE.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "merge_using_clause")) return false;
    if (!nextTokenIs(b, DB2_USING)) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 0, DB2_USING_CLAUSE, null);
    boolean r;
    boolean p;
    r = consumeToken(b, DB2_USING);
    p = r;
    r = r && from_table(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * &lt;named query body&gt;  ::= <top query expression>
   */
  public static boolean named_query_body(PsiBuilder b, int l) {
    // The always-true first step sets p before anything is read, so this rule is pinned from the
    // start. It returns true even when no query follows; the failure is reported, and
    // paren_semicolon_recover is passed to exit_section_ as the recovery predicate. The node is
    // DB2_QUERY_EXPRESSION.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "named_query_body")) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 1, DB2_QUERY_EXPRESSION, "<named query body>");
    boolean r;
    boolean p;
    r = named_query_body_0(b, l + 1);
    p = r;
    r = r && top_query_expression(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, p, Db2GeneratedParser::paren_semicolon_recover);
    return r || p;
  }

  // empty prefix, always matches
  private static boolean named_query_body_0(PsiBuilder b, int l) {
    return true;
  }

  /**
   * &lt;named query definition&gt;  ::= <identifier> [<column alias list>] AS (<named query body>)
   */
  public static boolean named_query_definition(PsiBuilder b, int l) {
    // One WITH entry, as DB2_NAMED_QUERY_DEFINITION: a name (which pins the rule), optional column
    // aliases, then AS '(' body ')'. Example: totals (dept, amt) AS (SELECT dept, SUM(x) FROM t
    // GROUP BY dept).
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "named_query_definition")) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 0, DB2_NAMED_QUERY_DEFINITION, "<named query definition>");
    boolean r;
    boolean p;
    r = Db2GeneratedParserUtil.parseIdentifier(b, l + 1);
    p = r;
    r = r && Db2GeneratedParserUtil.report_error_(b, named_query_definition_1(b, l + 1));
    // Any missing token in AS '(' is reported as an error. Because p is already true, the body and
    // ')' are still tried afterwards.
    r = p && Db2GeneratedParserUtil.report_error_(b, consumeTokens(b, -1, DB2_AS, DB2_LEFT_PAREN)) && r;
    r = p && Db2GeneratedParserUtil.report_error_(b, named_query_body(b, l + 1)) && r;
    r = p && consumeToken(b, DB2_RIGHT_PAREN) && r;
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [<column alias list>]
  private static boolean named_query_definition_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "named_query_definition_1")) return false;
    column_alias_list(b, l + 1);
    return true;
  }
  /**
   * Element parser for the inside of a parenthesized join, delegating to parseParenContentQorJ.
   * parenthesized_join_expression calls it through p_item between the parentheses.
   */
  static final GeneratedParserUtilBase.Parser parenthesized_join_expression_1_0_parser_ = (b, l) -> Db2GeneratedParserUtil.parseParenContentQorJ(b, l + 1);

  /**
   * Comma-separated WITH entries; comma_list receives named_query_definition as the element
   * parser.
   */
  static boolean named_query_definition_list(PsiBuilder b, int l) {
    return Db2GeneratedParser.comma_list(b, l + 1, Db2DmlParsing::named_query_definition);
  }

  /* ********************************************************** */
  // WHEN NOT MATCHED merge_filter_clause? THEN (insert_merge_dml_operation | signal_statement)
  public static boolean not_matched_merge_clause(PsiBuilder b, int l) {
    // WHEN NOT MATCHED, an optional AND filter, THEN, and either an INSERT action or a SIGNAL
    // statement, as DB2_NOT_MATCHED_MERGE_CLAUSE. The pin comes after WHEN NOT: a missing MATCHED
    // is then reported and parsing continues. WHEN followed by anything other than NOT fails and
    // rolls back.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "not_matched_merge_clause")) return false;
    boolean r, p;
    if (!Db2GeneratedParserUtil.nextTokenIs(b, Db2Types.DB2_WHEN)) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 0, Db2Types.DB2_NOT_MATCHED_MERGE_CLAUSE, null);
    r = Db2GeneratedParserUtil.consumeTokens(b, 2, Db2Types.DB2_WHEN, Db2Types.DB2_NOT, Db2Types.DB2_MATCHED);
    p = r;
    r = r && Db2GeneratedParserUtil.report_error_(b, not_matched_merge_clause_3(b, l + 1));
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
    if (!r) r = Db2OtherParsing.signal_statement(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // (',' | OFFSET) root_expr
  static boolean offset_clause(PsiBuilder b, int l) {
    // A comma or OFFSET pins the clause and is followed by an expression from root_expr at
    // priority -1.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "offset_clause")) return false;
    if (!Db2GeneratedParserUtil.nextTokenIs(b, "", Db2Types.DB2_COMMA, Db2Types.DB2_OFFSET)) return false;
    boolean r, p;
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
    // Curly-brace form {OJ from_table}, for example {OJ a LEFT OUTER JOIN b ON a.id = b.id}. The
    // left brace pins it and the right brace is required, producing DB2_JOIN_EXPRESSION.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "oj_join_expression")) return false;
    boolean r, p;
    if (!Db2GeneratedParserUtil.nextTokenIs(b, Db2Types.DB2_LEFT_CBRACKET)) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 0, Db2Types.DB2_JOIN_EXPRESSION, null);
    r = Db2GeneratedParserUtil.consumeToken(b, Db2Types.DB2_LEFT_CBRACKET);
    p = r;
    r = r && Db2GeneratedParserUtil.report_error_(b, oj_join_inner(b, l + 1));
    r = p && Db2GeneratedParserUtil.consumeToken(b, Db2Types.DB2_RIGHT_CBRACKET) && r;
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // oj_join_inner_0 OJ oj_join_inner2, recovering while oj_join_recover
  static boolean oj_join_inner(PsiBuilder b, int l) {
    // The always-true first step pins this rule before anything is read, so a missing OJ is
    // reported and the table source is still parsed. oj_join_recover is passed as the recovery
    // predicate. After an error the section can skip ahead only while neither ';' nor '}' is next,
    // which keeps the closing brace for oj_join_expression.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "oj_join_inner")) return false;
    boolean r, p;
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 0);
    r = oj_join_inner_0(b, l + 1);
    p = r;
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
    // Also pinned from the start. It wraps the from_table after OJ in a DB2_QUERY_EXPRESSION
    // section and returns true even if no table source is found, with the failure reported.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "oj_join_inner2")) return false;
    boolean r, p;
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
    // Recovery predicate: true while the next token is neither ';' nor '}'. Because of the
    // negation, a semicolon or closing brace is where skipping stops.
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
    // ONLY ( table ) or OUTER ( table ), completed as DB2_ONLY_TABLE_QUERY_EXPRESSION;
    // atom_join_expression uses it only under isLuw. It is not pinned, so ONLY without the
    // parenthesized table rolls back.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "only_table_query_expression")) return false;
    boolean r;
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
    // OPTIMIZE FOR pins on OPTIMIZE. It is followed by a number, or ALL under isIs, and then ROWS
    // or ROW. Example: OPTIMIZE FOR 20 ROWS.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "optimize_for_clause")) return false;
    if (!Db2GeneratedParserUtil.nextTokenIs(b, Db2Types.DB2_OPTIMIZE)) return false;
    boolean r, p;
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 0);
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
    // ORDER pins the clause, giving DB2_ORDER_BY_CLAUSE. It is followed by an optional SIBLINGS
    // under isIs, then BY, then INPUT SEQUENCE, ORDER OF table under isZos, or a comma list of
    // sort keys. After the pin each step still runs, so ORDER with a missing BY reports the error
    // and the sort keys are parsed anyway.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "order_by_clause")) return false;
    if (!Db2GeneratedParserUtil.nextTokenIs(b, Db2Types.DB2_ORDER)) return false;
    boolean r, p;
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 0, Db2Types.DB2_ORDER_BY_CLAUSE, null);
    r = Db2GeneratedParserUtil.consumeToken(b, Db2Types.DB2_ORDER);
    p = r;
    r = r && Db2GeneratedParserUtil.report_error_(b, order_by_clause_1(b, l + 1));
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
    r = Db2GeneratedParser.isZos(b, l + 1);
    r = r && order_of_clause(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // comma-separated list of order_expression
  static boolean order_by_expression_list(PsiBuilder b, int l) {
    // Comma-separated order_expression entries, with no guard of its own.
    return Db2GeneratedParser.comma_list(b, l + 1, Db2DmlParsing::order_expression);
  }

  /* ********************************************************** */
  // order_by_expression_list
  public static boolean order_by_tail(PsiBuilder b, int l) {
    // Wraps the sort-key list, without any ORDER BY keywords, as its own DB2_ORDER_BY_TAIL node.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "order_by_tail")) return false;
    boolean r;
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 0, Db2Types.DB2_ORDER_BY_TAIL, "<order by tail>");
    r = order_by_expression_list(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // order_expression_0 | order_expression_1
  static boolean order_expression(PsiBuilder b, int l) {
    // One sort key. The first form is an expression with optional ASC or DESC and, under isLuw and
    // only after ASC or DESC, NULLS FIRST or NULLS LAST. The second form, under isLuw or isIs, is
    // ORDER OF table. Example: ORDER BY total DESC NULLS LAST.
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
    r = Db2GeneratedParserUtil.remapToPositionalRef(b, l + 1, Db2ExpressionParsing::value_expression);
    r = r && order_expression_0_1(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // ((ASC | DESC) (Luw (NULLS FIRST | NULLS LAST))?)?
  private static boolean order_expression_0_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "order_expression_0_1")) return false;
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
    r = Db2GeneratedParser.isLuw(b, l + 1);
    r = r && order_expression_0_1_0_1_0_1(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // NULLS FIRST | NULLS LAST
  private static boolean order_expression_0_1_0_1_0_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "order_expression_0_1_0_1_0_1")) return false;
    boolean r;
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
    // ORDER OF pins on ORDER and then needs a table reference. A missing OF is reported by
    // consumeTokens.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "order_of_clause")) return false;
    if (!Db2GeneratedParserUtil.nextTokenIs(b, Db2Types.DB2_ORDER)) return false;
    boolean r, p;
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 0);
    r = Db2GeneratedParserUtil.consumeTokens(b, 1, Db2Types.DB2_ORDER, Db2Types.DB2_OF);
    p = r;
    r = r && Db2GeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // (LEFT | RIGHT | FULL) OUTER JOIN
  static boolean outer_join_op(PsiBuilder b, int l) {
    // LEFT, RIGHT or FULL, then OUTER JOIN. Each is an all-or-nothing parseTokens sequence, so a
    // failed try leaves nothing consumed.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "outer_join_op")) return false;
    boolean r;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    r = Db2GeneratedParserUtil.parseTokens(b, 0, Db2Types.DB2_LEFT, Db2Types.DB2_OUTER, Db2Types.DB2_JOIN);
    if (!r) r = Db2GeneratedParserUtil.parseTokens(b, 0, Db2Types.DB2_RIGHT, Db2Types.DB2_OUTER, Db2Types.DB2_JOIN);
    if (!r) r = Db2GeneratedParserUtil.parseTokens(b, 0, Db2Types.DB2_FULL, Db2Types.DB2_OUTER, Db2Types.DB2_JOIN);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // '(' parenthesized_join_expression_1_0 ')'
  public static boolean parenthesized_join_expression(PsiBuilder b, int l) {
    // '(' pins the rule, giving DB2_PARENTHESIZED_JOIN_EXPRESSION. The content goes through p_item
    // with the parseParenContentQorJ element parser, and ')' is required.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "parenthesized_join_expression")) return false;
    boolean r, p;
    if (!Db2GeneratedParserUtil.nextTokenIs(b, Db2Types.DB2_LEFT_PAREN)) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 0, Db2Types.DB2_PARENTHESIZED_JOIN_EXPRESSION, null);
    r = Db2GeneratedParserUtil.consumeToken(b, Db2Types.DB2_LEFT_PAREN);
    p = r;
    r = r && Db2GeneratedParserUtil.report_error_(b, Db2GeneratedParser.p_item(b, l + 1, parenthesized_join_expression_1_0_parser_));
    r = p && Db2GeneratedParserUtil.consumeToken(b, Db2Types.DB2_RIGHT_PAREN) && r;
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * Optional extra values after a select target; it returns true whatever extra_value_expressions
   * returns.
   */
  private static boolean select_target_2(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_2")) return false;
    extra_value_expressions(builder_, level_ + 1);
    return true;
  }

  /**
   * One SELECT list entry: an expression, an optional alias, and any extra values. The alias node
   * is opened in left mode, so it wraps the expression just parsed. Example: SELECT price * qty AS
   * total.
   */
  static boolean select_target(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_target")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_);
    boolean result_ = Db2ExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && select_target_1(builder_, level_ + 1);
    result_ = result_ && select_target_2(builder_, level_ + 1);
    Db2GeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean select_target_1(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_1")) return false;
    select_alias_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * The first target pins the list, and further ', target' pieces are read by select_target_list_1
   * until one fails. Each piece is pinned on its comma, so SELECT a, FROM t reports a missing
   * target after the comma instead of backing the comma out.
   */
  static boolean select_target_list(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_);
    boolean result_ = select_target(builder_, level_ + 1);
    boolean pinned_ = result_; // pin = 1
    result_ = result_ && select_target_list_1(builder_, level_ + 1);
    Db2GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean select_target_list_1(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list_1")) return false;
    int pos_;
    // Records the position before each attempt and stops when an attempt fails or
    // empty_element_parsed_guard_ sees no progress. The loop itself always returns true.
    do {
      pos_ = Db2GeneratedParserUtil.current_position_(builder_);
    } while (select_target_list_1_0(builder_, level_ + 1) && Db2GeneratedParserUtil.empty_element_parsed_guard_(builder_, "select_target_list_1", pos_));
    return true;
  }

  private static boolean select_target_list_1_0(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list_1_0")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_);
    boolean result_ = Db2GeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    boolean pinned_ = result_; // pin = 1
    result_ = result_ && Db2GeneratedParserUtil.report_error_(builder_, Db2GeneratedParserUtil.clearVariants(builder_, level_ + 1));
    result_ = pinned_ && select_target(builder_, level_ + 1) && result_;
    Db2GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Pinned from the start by the always-true first step, so it returns true even when
   * value_expression fails, and that failure is reported.
   */
  static boolean row_constructor(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "row_constructor")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_);
    boolean result_ = row_constructor_0(builder_, level_ + 1);
    boolean pinned_ = result_; // pin = 1
    result_ = result_ && Db2ExpressionParsing.value_expression(builder_, level_ + 1);
    Db2GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean row_constructor_0(PsiBuilder builder_, int level_) {
    return true;
  }

  /**
   * Also pinned from the start. It hands row_constructor as the element parser and comma_or_paren
   * as the separator to parseListAsTree. Example: VALUES (1, 2), (3, 4).
   */
  static boolean row_constructor_list(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "row_constructor_list")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_);
    boolean result_ = row_constructor_list_0(builder_, level_ + 1);
    boolean pinned_ = result_; // pin = 1
    result_ = result_ && Db2GeneratedParserUtil.parseListAsTree(builder_, level_ + 1, Db2DmlParsing::row_constructor, Db2DmlParsing::comma_or_paren);
    Db2GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean row_constructor_list_0(PsiBuilder builder_, int level_) {
    return true;
  }

  // lookahead only: succeeds when the next token is neither FROM nor INTO
  static boolean select_alias_condition(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_condition")) return false;
    // The _NOT_ section restores the position after the test, so a FROM or INTO token is never
    // consumed here.
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NOT_);
    boolean result_ = !select_alias_condition_0(builder_, level_ + 1);
    Db2GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, false, null);
    return result_;
  }

  private static boolean select_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_condition_0")) return false;
    boolean result_ = Db2GeneratedParserUtil.consumeTokenFast(builder_, Db2Types.DB2_FROM);
    if (!result_) result_ = Db2GeneratedParserUtil.consumeTokenFast(builder_, Db2Types.DB2_INTO);
    return result_;
  }

  /**
   * Opened in left mode with DB2_SELECT_ALIAS_DEFINITION, so the finished node includes the
   * preceding expression. The alias is either AS not followed by a comma, or no AS when the next
   * token is not FROM or INTO, and then an identifier. price AS p takes the first path; price p
   * takes the second.
   */
  public static boolean select_alias_definition(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_definition")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._LEFT_, Db2Types.DB2_SELECT_ALIAS_DEFINITION, "<select alias definition>");
    boolean result_ = select_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && Db2GeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    Db2GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, false, null);
    return result_;
  }

  private static boolean select_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_definition_0")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_);
    boolean result_ = select_alias_definition_0_0(builder_, level_ + 1);
    if (!result_) result_ = select_alias_condition(builder_, level_ + 1);
    Db2GeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean select_alias_definition_0_0(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_definition_0_0")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_);
    // AS is kept only when the next token is not a comma. Otherwise this section rolls AS back and
    // the other branch of select_alias_definition_0 decides.
    boolean result_ = Db2GeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_AS);
    result_ = result_ && select_alias_definition_0_0_1(builder_, level_ + 1);
    Db2GeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean select_alias_definition_0_0_1(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_definition_0_0_1")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NOT_);
    boolean result_ = !Db2GeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    Db2GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, false, null);
    return result_;
  }

  /**
   * QUERYNO pins the clause and requires a number; select_statement_tail_5_0 calls it only under
   * isZos.
   */
  static boolean queryno_clause(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "queryno_clause")) return false;
    if (!Db2GeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_QUERYNO)) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_);
    boolean result_ = Db2GeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_QUERYNO);
    boolean pinned_ = result_; // pin = 1
    result_ = result_ && Db2GeneratedParserUtil.parseNumber(builder_, level_ + 1);
    Db2GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * SELECT pins the clause, giving DB2_SELECT_CLAUSE. An optional ALL or DISTINCT follows, then
   * the target list.
   */
  public static boolean select_clause(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause")) return false;
    if (!Db2GeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_SELECT)) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, Db2Types.DB2_SELECT_CLAUSE, null);
    boolean result_ = Db2GeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SELECT);
    boolean pinned_ = result_; // pin = 1
    result_ = result_ && Db2GeneratedParserUtil.report_error_(builder_, select_clause_1(builder_, level_ + 1));
    result_ = pinned_ && select_target_list(builder_, level_ + 1) && result_;
    Db2GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean select_clause_1(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause_1")) return false;
    select_option(builder_, level_ + 1);
    return true;
  }

  /**
   * ALL or DISTINCT as a DB2_SELECT_OPTION node. The early check on both tokens avoids opening a
   * section when neither is next.
   */
  public static boolean select_option(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_option")) return false;
    if (!Db2GeneratedParserUtil.nextTokenIs(builder_, "", new IElementType[]{Db2Types.DB2_ALL, Db2Types.DB2_DISTINCT})) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_);
    boolean result_ = Db2GeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ALL);
    if (!result_) result_ = Db2GeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DISTINCT);
    Db2GeneratedParserUtil.exit_section_(builder_, marker_, Db2Types.DB2_SELECT_OPTION, result_);
    return result_;
  }

  /**
   * A query, with or without WITH, followed by the statement tail, as DB2_SELECT_STATEMENT. Every
   * part of the tail is optional and always succeeds, so the statement succeeds exactly when the
   * query does.
   */
  public static boolean select_statement(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, Db2Types.DB2_SELECT_STATEMENT, "<select statement>");
    boolean result_ = any_query_expression(builder_, level_ + 1);
    result_ = result_ && select_statement_tail(builder_, level_ + 1);
    Db2GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, false, null);
    return result_;
  }

  /**
   * A fixed order of optional clauses: INTO, FOR READ ONLY/UPDATE, OPTIMIZE FOR, WITH isolation,
   * concurrent access resolution, and QUERYNO under isZos. Clauses written in a different order
   * are not picked up here. Example: FOR READ ONLY OPTIMIZE FOR 1 ROW WITH UR.
   */
  static boolean select_statement_tail(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_tail")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_);
    boolean result_ = select_statement_tail_0(builder_, level_ + 1);
    result_ = result_ && select_statement_tail_1(builder_, level_ + 1);
    result_ = result_ && select_statement_tail_2(builder_, level_ + 1);
    result_ = result_ && select_statement_tail_3(builder_, level_ + 1);
    result_ = result_ && select_statement_tail_4(builder_, level_ + 1);
    result_ = result_ && select_statement_tail_5(builder_, level_ + 1);
    Db2GeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean select_statement_tail_0(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_tail_0")) return false;
    Db2OtherParsing.select_into_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean select_statement_tail_1(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_tail_1")) return false;
    updatability_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean select_statement_tail_2(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_tail_2")) return false;
    optimize_for_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean select_statement_tail_3(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_tail_3")) return false;
    isolation_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean select_statement_tail_4(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_tail_4")) return false;
    concurrent_access_resolution_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean select_statement_tail_5(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_tail_5")) return false;
    select_statement_tail_5_0(builder_, level_ + 1);
    return true;
  }

  private static boolean select_statement_tail_5_0(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_tail_5_0")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_);
    boolean result_ = Db2GeneratedParser.isZos(builder_, level_ + 1);
    result_ = result_ && queryno_clause(builder_, level_ + 1);
    Db2GeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * A target or target list, then '=' and a value, as DB2_SET_ASSIGNMENT. The target pins the
   * rule, so a missing '=' is reported and the value is still parsed. Examples: c = c + 1 and (a,
   * b) = (1, 2).
   */
  public static boolean set_assignment(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "set_assignment")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, Db2Types.DB2_SET_ASSIGNMENT, "<set assignment>");
    boolean result_ = set_assignment_0(builder_, level_ + 1);
    boolean pinned_ = result_; // pin = 1
    result_ = result_ && Db2GeneratedParserUtil.report_error_(builder_, eq_op(builder_, level_ + 1));
    result_ = pinned_ && Db2ExpressionParsing.value_expression(builder_, level_ + 1) && result_;
    Db2GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_assignment_0(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "set_assignment_0")) return false;
    // The list form is tried first and returns false at once unless '(' is next. After that, a
    // single target is tried at priority -1.
    boolean result_ = assignment_lhs_ref_list(builder_, level_ + 1);
    if (!result_) result_ = assignment_lhs_ref(builder_, level_ + 1, -1);
    return result_;
  }

  static boolean set_assignment_list(PsiBuilder builder_, int level_) {
    return Db2GeneratedParser.comma_list(builder_, level_ + 1, Db2DmlParsing::set_assignment);
  }

  /**
   * SET pins the clause and requires a comma list of assignments, as DB2_SET_CLAUSE. UPDATE,
   * MERGE's UPDATE action and the DELETE body all use it.
   */
  public static boolean set_clause(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "set_clause")) return false;
    if (!Db2GeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_SET)) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, Db2Types.DB2_SET_CLAUSE, null);
    boolean result_ = Db2GeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SET);
    boolean pinned_ = result_; // pin = 1
    result_ = result_ && set_assignment_list(builder_, level_ + 1);
    Db2GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * A grouping expression is a value expression; this calls value_expression directly, without a
   * guard or section of its own.
   */
  static boolean simple_group_by_item(PsiBuilder builder_, int level_) {
    return Db2ExpressionParsing.value_expression(builder_, level_ + 1);
  }

  static boolean simple_group_by_item_list(PsiBuilder builder_, int level_) {
    return Db2GeneratedParser.p_list(builder_, level_ + 1, Db2DmlParsing::simple_group_by_item);
  }

  /**
   * The SELECT clause (which pins the rule), an optional INTO, and the FROM-led table expression,
   * as DB2_SIMPLE_QUERY_EXPRESSION. table_expression fails without FROM, so SELECT 1 with no FROM
   * is reported as an error while the rule still returns true.
   */
  public static boolean simple_query_expression(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "simple_query_expression")) return false;
    if (!Db2GeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_SELECT)) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, Db2Types.DB2_SIMPLE_QUERY_EXPRESSION, null);
    boolean result_ = select_clause(builder_, level_ + 1);
    boolean pinned_ = result_; // pin = 1
    result_ = result_ && Db2GeneratedParserUtil.report_error_(builder_, simple_query_expression_1(builder_, level_ + 1));
    result_ = pinned_ && table_expression(builder_, level_ + 1) && result_;
    Db2GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * The object to rename, TO and the new identifier, completed as DB2_RENAME_TO_CLAUSE. It is not
   * pinned, so a missing TO rolls the whole instruction back.
   */
  public static boolean rename_instruction(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "rename_instruction")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, Db2Types.DB2_RENAME_TO_CLAUSE, "<rename instruction>");
    boolean result_ = rename_target(builder_, level_ + 1);
    result_ = result_ && Db2GeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO);
    result_ = result_ && Db2GeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    Db2GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, false, null);
    return result_;
  }

  /**
   * Tries the isLuw TABLESPACE and STOGROUP forms first, then INDEX, then an optional TABLE
   * keyword with a table reference. The form with the optional keyword comes last, so the
   * keyword-led forms are recognised first. Example: RENAME INDEX ix1 TO ix2.
   */
  static boolean rename_target(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "rename_target")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_);
    boolean result_ = rename_target_0(builder_, level_ + 1);
    if (!result_) result_ = rename_target_1(builder_, level_ + 1);
    if (!result_) result_ = rename_target_2(builder_, level_ + 1);
    Db2GeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean rename_target_0(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "rename_target_0")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_);
    boolean result_ = Db2GeneratedParser.isLuw(builder_, level_ + 1);
    result_ = result_ && rename_target_luw(builder_, level_ + 1);
    Db2GeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean rename_target_luw(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "rename_target_luw")) return false;
    if (!Db2GeneratedParserUtil.nextTokenIs(builder_, "", new IElementType[]{Db2Types.DB2_STOGROUP, Db2Types.DB2_TABLESPACE})) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_);
    boolean result_ = rename_target_luw_0(builder_, level_ + 1);
    if (!result_) result_ = rename_target_luw_1(builder_, level_ + 1);
    Db2GeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean rename_target_luw_0(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "rename_target_luw_0")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_);
    boolean result_ = Db2GeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TABLESPACE);
    result_ = result_ && Db2GeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    Db2GeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean rename_target_luw_1(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "rename_target_luw_1")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_);
    boolean result_ = Db2GeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_STOGROUP);
    result_ = result_ && Db2GeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_STORAGE_GROUP_REFERENCE);
    Db2GeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean rename_target_1(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "rename_target_1")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_);
    boolean result_ = Db2GeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_INDEX);
    result_ = result_ && Db2GeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    Db2GeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean rename_target_2(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "rename_target_2")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_);
    boolean result_ = rename_target_2_0(builder_, level_ + 1);
    result_ = result_ && Db2GeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    Db2GeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean rename_target_2_0(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "rename_target_2_0")) return false;
    Db2GeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TABLE);
    return true;
  }

  /**
   * RENAME and the instruction, as DB2_RENAME_STATEMENT, with no pin: if the instruction cannot be
   * read, RENAME is rolled back.
   */
  public static boolean rename_statement(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "rename_statement")) return false;
    if (!Db2GeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_RENAME)) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_);
    boolean result_ = Db2GeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RENAME);
    result_ = result_ && rename_instruction(builder_, level_ + 1);
    Db2GeneratedParserUtil.exit_section_(builder_, marker_, Db2Types.DB2_RENAME_STATEMENT, result_);
    return result_;
  }

  /**
   * Adapter that lets comma_list read a list of numbers; the SQLCODE part of
   * specific_condition_select_value uses it.
   */
  static final GeneratedParserUtilBase.Parser number_parser_ = (b, l) -> Db2GeneratedParserUtil.parseNumber(b, l + 1);

  private static boolean simple_query_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "simple_query_expression_1")) return false;
    Db2OtherParsing.select_into_clause(b, l + 1);
    return true;
  }

  /**
   * FEDERATED SQLSTATE (pinned on FEDERATED), an optional VALUE, a string, and an optional SQLCODE
   * followed by numbers. Example: FEDERATED SQLSTATE VALUE '01000' SQLCODE 100, 200.
   */
  static boolean specific_condition_select_value(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "specific_condition_select_value")) return false;
    if (!nextTokenIs(b, DB2_FEDERATED)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeTokens(b, 1, DB2_FEDERATED, DB2_SQLSTATE);
    p = r;
    r = r && report_error_(b, specific_condition_select_value_2(b, l + 1));
    r = p && report_error_(b, parseString(b, l + 1)) && r;
    r = p && specific_condition_select_value_4(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // DB2_VALUE?
  private static boolean specific_condition_select_value_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "specific_condition_select_value_2")) return false;
    consumeToken(b, DB2_VALUE);
    return true;
  }

  private static boolean specific_condition_select_value_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "specific_condition_select_value_4")) return false;
    specific_condition_select_value_4_0(b, l + 1);
    return true;
  }

  // DB2_SQLCODE <<comma_list number>>
  private static boolean specific_condition_select_value_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "specific_condition_select_value_4_0")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    // SQLCODE pins this part, after which at least one number is expected.
    r = consumeToken(b, DB2_SQLCODE);
    p = r;
    r = r && Db2GeneratedParser.comma_list(b, l + 1, number_parser_);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // from_clause where_clause? (is hierarchical_query_clause)? group_by_clause? having_clause?
  public static boolean table_expression(PsiBuilder b, int l) {
    // A FROM clause, then optional WHERE, CONNECT BY under isIs, GROUP BY and HAVING, in that
    // fixed order, as DB2_TABLE_EXPRESSION. The early FROM check makes the rule fail before any
    // marker is opened when FROM is absent.
    if (!recursion_guard_(b, l, "table_expression")) return false;
    if (!nextTokenIs(b, DB2_FROM)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = from_clause(b, l + 1);
    r = r && table_expression_1(b, l + 1);
    r = r && table_expression_2(b, l + 1);
    r = r && table_expression_3(b, l + 1);
    r = r && table_expression_4(b, l + 1);
    exit_section_(b, m, DB2_TABLE_EXPRESSION, r);
    return r;
  }

  // where_clause?
  private static boolean table_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_expression_1")) return false;
    where_clause(b, l + 1);
    return true;
  }

  // (is hierarchical_query_clause)?
  private static boolean table_expression_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_expression_2")) return false;
    table_expression_2_0(b, l + 1);
    return true;
  }

  // is hierarchical_query_clause
  private static boolean table_expression_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_expression_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = Db2GeneratedParser.isIs(b, l + 1);
    r = r && hierarchical_query_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // group_by_clause?
  private static boolean table_expression_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_expression_3")) return false;
    group_by_clause(b, l + 1);
    return true;
  }

  // having_clause?
  private static boolean table_expression_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_expression_4")) return false;
    having_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // &<<doNotCollapse>> weak_procedure_call_expression_strict
  public static boolean table_procedure_call_expression(PsiBuilder b, int l) {
    // A doNotCollapse lookahead, then a reference with an argument list, under
    // DB2_TABLE_PROCEDURE_CALL_EXPRESSION with the collapse modifier. atom_join_expression reaches
    // it only after checking that VALUES is not next.
    if (!recursion_guard_(b, l, "table_procedure_call_expression")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _COLLAPSE_, DB2_TABLE_PROCEDURE_CALL_EXPRESSION, "<table procedure call expression>");
    r = table_procedure_call_expression_0(b, l + 1);
    r = r && weak_procedure_call_expression_strict(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // &<<doNotCollapse>>
  private static boolean table_procedure_call_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_procedure_call_expression_0")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _AND_);
    r = doNotCollapse(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // <<parseReference SQL_TABLE_REFERENCE>>
  public static boolean table_reference(PsiBuilder b, int l) {
    // Wraps a SQL_TABLE_REFERENCE from parseReference as DB2_TABLE_REFERENCE, using the collapse
    // modifier.
    if (!recursion_guard_(b, l, "table_reference")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _COLLAPSE_, DB2_TABLE_REFERENCE, "<table reference>");
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // DB2_TABLESAMPLE (DB2_BERNOULLI | DB2_SYSTEM) DB2_LEFT_PAREN value_expression DB2_RIGHT_PAREN tablesample_clause_5?
  static boolean tablesample_clause(PsiBuilder b, int l) {
    // TABLESAMPLE pins the clause. It is followed by BERNOULLI or SYSTEM, '(' expression ')', and
    // an optional REPEATABLE ( expression ). Example: TABLESAMPLE BERNOULLI (10) REPEATABLE (42).
    // Each part after the pin is attempted even when an earlier one is missing.
    if (!recursion_guard_(b, l, "tablesample_clause")) return false;
    if (!nextTokenIs(b, DB2_TABLESAMPLE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _LEFT_INNER_);
    r = consumeToken(b, DB2_TABLESAMPLE);
    p = r;
    r = r && report_error_(b, tablesample_clause_1(b, l + 1));
    r = p && report_error_(b, consumeToken(b, DB2_LEFT_PAREN)) && r;
    r = p && report_error_(b, Db2ExpressionParsing.value_expression(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, DB2_RIGHT_PAREN)) && r;
    r = p && tablesample_clause_5(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // DB2_BERNOULLI | DB2_SYSTEM
  private static boolean tablesample_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "tablesample_clause_1")) return false;
    boolean r;
    r = consumeToken(b, DB2_BERNOULLI);
    if (!r) r = consumeToken(b, DB2_SYSTEM);
    return r;
  }

  // tablesample_clause_5_0?
  private static boolean tablesample_clause_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "tablesample_clause_5")) return false;
    tablesample_clause_5_0(b, l + 1);
    return true;
  }

  // DB2_REPEATABLE DB2_LEFT_PAREN value_expression DB2_RIGHT_PAREN
  private static boolean tablesample_clause_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "tablesample_clause_5_0")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeTokens(b, 1, DB2_REPEATABLE, DB2_LEFT_PAREN);
    p = r;
    r = r && report_error_(b, Db2ExpressionParsing.value_expression(b, l + 1));
    r = p && consumeToken(b, DB2_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // query_expression left_inner_table_op_tail?
  static boolean top_query_expression(PsiBuilder b, int l) {
    // A query expression at the lowest priority, so it takes in every UNION, INTERSECT and EXCEPT,
    // followed by the optional ORDER BY, FETCH/LIMIT and isolation tail. The section has no
    // element type; it only supplies the "<query expression>" label.
    if (!recursion_guard_(b, l, "top_query_expression")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, null, "<query expression>");
    r = query_expression(b, l + 1, -1);
    r = r && top_query_expression_1(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // left_inner_table_op_tail?
  private static boolean top_query_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "top_query_expression_1")) return false;
    left_inner_table_op_tail(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // (DROP | REUSE) STORAGE | (IGNORE | RESTRICT WHEN) DELETE TRIGGERS | (CONTINUE IDENTITY)? IMMEDIATE
  static boolean truncate_table_option(PsiBuilder b, int l) {
    // One option: DROP or REUSE STORAGE, IGNORE or RESTRICT WHEN DELETE TRIGGERS, or [CONTINUE
    // IDENTITY] IMMEDIATE. Each alternative rolls back its own partial match.
    if (!recursion_guard_(b, l, "truncate_table_option")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = truncate_table_option_0(b, l + 1);
    if (!r) r = truncate_table_option_1(b, l + 1);
    if (!r) r = truncate_table_option_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (DROP | REUSE) STORAGE
  private static boolean truncate_table_option_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_option_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = truncate_table_option_0_0(b, l + 1);
    r = r && consumeToken(b, DB2_STORAGE);
    exit_section_(b, m, null, r);
    return r;
  }

  // DROP | REUSE
  private static boolean truncate_table_option_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_option_0_0")) return false;
    boolean r;
    r = consumeToken(b, DB2_DROP);
    if (!r) r = consumeToken(b, DB2_REUSE);
    return r;
  }

  // (IGNORE | RESTRICT WHEN) DELETE TRIGGERS
  private static boolean truncate_table_option_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_option_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = truncate_table_option_1_0(b, l + 1);
    r = r && consumeTokens(b, 0, DB2_DELETE, DB2_TRIGGERS);
    exit_section_(b, m, null, r);
    return r;
  }

  // IGNORE | RESTRICT WHEN
  private static boolean truncate_table_option_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_option_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_IGNORE);
    if (!r) r = parseTokens(b, 0, DB2_RESTRICT, DB2_WHEN);
    exit_section_(b, m, null, r);
    return r;
  }

  // (CONTINUE IDENTITY)? IMMEDIATE
  private static boolean truncate_table_option_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_option_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = truncate_table_option_2_0(b, l + 1);
    r = r && consumeToken(b, DB2_IMMEDIATE);
    exit_section_(b, m, null, r);
    return r;
  }

  // (CONTINUE IDENTITY)?
  private static boolean truncate_table_option_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_option_2_0")) return false;
    parseTokens(b, 0, DB2_CONTINUE, DB2_IDENTITY);
    return true;
  }

  /* ********************************************************** */
  // DB2_TRUNCATE DB2_TABLE? table_reference truncate_table_option*
  public static boolean truncate_table_statement(PsiBuilder b, int l) {
    // TRUNCATE, an optional TABLE and a table reference, then any number of options, as
    // DB2_TRUNCATE_TABLE_STATEMENT. The pin is set only after the table reference, so TRUNCATE
    // with no table fails and rolls back. Example: TRUNCATE TABLE t REUSE STORAGE IGNORE DELETE
    // TRIGGERS IMMEDIATE.
    if (!recursion_guard_(b, l, "truncate_table_statement")) return false;
    if (!nextTokenIs(b, DB2_TRUNCATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DB2_TRUNCATE_TABLE_STATEMENT, null);
    r = consumeToken(b, DB2_TRUNCATE);
    r = r && truncate_table_statement_1(b, l + 1);
    p = r;
    r = r && truncate_table_statement_2(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // DB2_TABLE? table_reference
  private static boolean truncate_table_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = truncate_table_statement_1_0(b, l + 1);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // DB2_TABLE?
  private static boolean truncate_table_statement_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_1_0")) return false;
    consumeToken(b, DB2_TABLE);
    return true;
  }

  // truncate_table_option*
  private static boolean truncate_table_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_2")) return false;
    int c;
    // Zero-or-more loop. empty_element_parsed_guard_ ends it if an option succeeded without moving
    // the position, and the method returns true even when no option is present.
    while (true) {
      c = current_position_(b);
      if (!truncate_table_option(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "truncate_table_statement_2", c)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // DB2_UNION (DB2_ALL | (zos | is) DB2_DISTINCT)?
  static boolean union_op(PsiBuilder b, int l) {
    // UNION with an optional ALL, or DISTINCT under isZos or isIs. The suffix is optional, so
    // UNION alone is accepted in every dialect.
    if (!recursion_guard_(b, l, "union_op")) return false;
    if (!nextTokenIs(b, DB2_UNION)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_UNION);
    r = r && union_op_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (DB2_ALL | (zos | is) DB2_DISTINCT)?
  private static boolean union_op_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "union_op_1")) return false;
    union_op_1_0(b, l + 1);
    return true;
  }

  // DB2_ALL | (zos | is) DB2_DISTINCT
  private static boolean union_op_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "union_op_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_ALL);
    if (!r) r = union_op_1_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (zos | is) DB2_DISTINCT
  private static boolean union_op_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "union_op_1_0_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = union_op_1_0_1_0(b, l + 1);
    r = r && consumeToken(b, DB2_DISTINCT);
    exit_section_(b, m, null, r);
    return r;
  }

  // zos | is
  private static boolean union_op_1_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "union_op_1_0_1_0")) return false;
    boolean r;
    r = Db2GeneratedParser.isZos(b, l + 1);
    if (!r) r = Db2GeneratedParser.isIs(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // &(UNNEST | TABLE) &<<doNotCollapse>> procedure_call_expression with_ordinality_clause?
  public static boolean unnest_procedure_call_expression(PsiBuilder b, int l) {
    // Starts at UNNEST or TABLE, checked by a lookahead that consumes nothing, so that keyword is
    // still next when procedure_call_expression from Db2DdlParsing runs. An optional WITH
    // ORDINALITY follows. The node is DB2_TABLE_EXPRESSION with the collapse modifier. Example:
    // UNNEST(arr) WITH ORDINALITY.
    if (!recursion_guard_(b, l, "unnest_procedure_call_expression")) return false;
    if (!nextTokenIs(b, "<unnest procedure call expression>", DB2_TABLE, DB2_UNNEST)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _COLLAPSE_, DB2_TABLE_EXPRESSION, "<unnest procedure call expression>");
    r = unnest_procedure_call_expression_0(b, l + 1);
    r = r && unnest_procedure_call_expression_1(b, l + 1);
    r = r && Db2DdlParsing.procedure_call_expression(b, l + 1);
    r = r && unnest_procedure_call_expression_3(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // &(UNNEST | TABLE)
  private static boolean unnest_procedure_call_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unnest_procedure_call_expression_0")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _AND_);
    r = unnest_procedure_call_expression_0_0(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // UNNEST|TABLE
  private static boolean unnest_procedure_call_expression_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unnest_procedure_call_expression_0_0")) return false;
    boolean r;
    r = consumeToken(b, DB2_UNNEST);
    if (!r) r = consumeToken(b, DB2_TABLE);
    return r;
  }

  // &<<doNotCollapse>>
  private static boolean unnest_procedure_call_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unnest_procedure_call_expression_1")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _AND_);
    r = doNotCollapse(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // with_ordinality_clause?
  private static boolean unnest_procedure_call_expression_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unnest_procedure_call_expression_3")) return false;
    with_ordinality_clause(b, l + 1);
    return true;
  }
  /**
   * updatability_clause ::= DB2_FOR ( ( DB2_READ | DB2_FETCH ) DB2_ONLY | DB2_UPDATE [ DB2_OF column_long_list ] )
   */
  public static boolean updatability_clause(PsiBuilder b, int l) {
    // FOR pins the clause, giving DB2_UPDATABILITY_CLAUSE. It is followed by READ ONLY, FETCH
    // ONLY, or UPDATE with an optional OF column list. Because of the pin, FOR followed by
    // anything else is reported here.
    if (!recursion_guard_(b, l, "updatability_clause")) return false;
    if (!nextTokenIs(b, DB2_FOR)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, DB2_UPDATABILITY_CLAUSE, null);
    r = consumeToken(b, DB2_FOR);
    p = r; // pin = 1
    r = r && updatability_clause_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ( DB2_READ | DB2_FETCH ) DB2_ONLY | DB2_UPDATE [ DB2_OF column_long_list ]
  private static boolean updatability_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "updatability_clause_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = updatability_clause_1_0(b, l + 1);
    if (!r) r = updatability_clause_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ( DB2_READ | DB2_FETCH ) DB2_ONLY
  private static boolean updatability_clause_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "updatability_clause_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = updatability_clause_1_0_0(b, l + 1);
    r = r && consumeToken(b, DB2_ONLY);
    exit_section_(b, m, null, r);
    return r;
  }

  // DB2_READ | DB2_FETCH
  private static boolean updatability_clause_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "updatability_clause_1_0_0")) return false;
    boolean r;
    r = consumeToken(b, DB2_READ);
    if (!r) r = consumeToken(b, DB2_FETCH);
    return r;
  }

  // DB2_UPDATE [ DB2_OF column_long_list ]
  private static boolean updatability_clause_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "updatability_clause_1_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_UPDATE);
    r = r && updatability_clause_1_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ DB2_OF column_long_list ]
  private static boolean updatability_clause_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "updatability_clause_1_1_1")) return false;
    updatability_clause_1_1_1_0(b, l + 1);
    return true;
  }

  // DB2_OF column_long_list
  private static boolean updatability_clause_1_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "updatability_clause_1_1_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_OF);
    r = r && Db2GeneratedParser.column_long_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * update_comma_join_expression ::= comma_list(update_comma_join_expression_0_0)
   */
  public static boolean update_comma_join_expression(PsiBuilder b, int l) {
    // Comma list of tables with optional aliases, for UPDATE ... FROM. Unlike
    // comma_join_expression, each item is a plain table reference and no join operators are read.
    if (!recursion_guard_(b, l, "update_comma_join_expression")) return false;
    boolean r;
    Marker m = enter_section_(b, l, 1, DB2_JOIN_EXPRESSION, "<update comma join expression>");
    r = Db2GeneratedParser.comma_list(b, l + 1, Db2DmlParsing::update_comma_join_expression_0_0);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // table_reference [ from_alias_definition ]
  private static boolean update_comma_join_expression_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_comma_join_expression_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = table_reference(b, l + 1);
    r = r && update_comma_join_expression_0_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ from_alias_definition ]
  private static boolean update_comma_join_expression_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_comma_join_expression_0_0_1")) return false;
    from_alias_definition(b, l + 1);
    return true;
  }

  /**
   * update_dml_instruction ::= dml_instruction_target [ dml_alias_definition ] [ include_columns_clause ]
   * set_clause [ isLuw update_from_clause ] [ dml_where_clause ] dml_options_clause
   */
  public static boolean update_dml_instruction(PsiBuilder b, int l) {
    // Everything after UPDATE, as DB2_UPDATE_DML_INSTRUCTION: the target (which pins the rule), an
    // optional alias, optional INCLUDE columns, the SET clause, a FROM list under isLuw, an
    // optional WHERE and the WITH options. The alias check refuses INCLUDE and SET, which lets
    // UPDATE t SET ... work without an alias. Example: UPDATE t AS x SET x.v = 0 WHERE x.id = 1
    // WITH RS.
    if (!recursion_guard_(b, l, "update_dml_instruction")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 1, DB2_UPDATE_DML_INSTRUCTION, "<update dml instruction>");
    r = dml_instruction_target(b, l + 1);
    p = r; // pin = 1
    r = r && report_error_(b, update_dml_instruction_1(b, l + 1));
    r = p && report_error_(b, update_dml_instruction_2(b, l + 1)) && r;
    r = p && report_error_(b, set_clause(b, l + 1)) && r;
    r = p && report_error_(b, update_dml_instruction_4(b, l + 1)) && r;
    r = p && report_error_(b, update_dml_instruction_5(b, l + 1)) && r;
    r = p && dml_options_clause(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ dml_alias_definition ]
  private static boolean update_dml_instruction_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_dml_instruction_1")) return false;
    dml_alias_definition(b, l + 1);
    return true;
  }

  // [ include_columns_clause ]
  private static boolean update_dml_instruction_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_dml_instruction_2")) return false;
    include_columns_clause(b, l + 1);
    return true;
  }

  // [ isLuw update_from_clause ]
  private static boolean update_dml_instruction_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_dml_instruction_4")) return false;
    update_dml_instruction_4_0(b, l + 1);
    return true;
  }

  // isLuw [ update_from_clause ]
  private static boolean update_dml_instruction_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_dml_instruction_4_0")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0);
    // isLuw pins this part, so under isLuw the step succeeds whether or not FROM follows. When
    // isLuw is false the part fails without consuming anything.
    r = Db2GeneratedParser.isLuw(b, l + 1);
    p = r; // pin = 1
    r = r && update_dml_instruction_4_0_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ update_from_clause ]
  private static boolean update_dml_instruction_4_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_dml_instruction_4_0_1")) return false;
    update_from_clause(b, l + 1);
    return true;
  }

  // [ dml_where_clause ]
  private static boolean update_dml_instruction_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_dml_instruction_5")) return false;
    dml_where_clause(b, l + 1);
    return true;
  }

  /**
   * update_from_clause ::= DB2_FROM update_comma_join_expression
   */
  public static boolean update_from_clause(PsiBuilder b, int l) {
    // FROM pins the clause and is followed by the comma list of tables. It reuses the
    // DB2_FROM_CLAUSE node type used by SELECT.
    if (!recursion_guard_(b, l, "update_from_clause")) return false;
    if (!nextTokenIs(b, DB2_FROM)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, DB2_FROM_CLAUSE, null);
    r = consumeToken(b, DB2_FROM);
    p = r; // pin = 1
    r = r && update_comma_join_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * update_merge_dml_instruction ::= DB2_UPDATE set_clause
   */
  public static boolean update_merge_dml_instruction(PsiBuilder b, int l) {
    // UPDATE action of WHEN MATCHED: UPDATE (pinned) and a SET clause, with no target or WHERE, as
    // DB2_UPDATE_DML_INSTRUCTION.
    if (!recursion_guard_(b, l, "update_merge_dml_instruction")) return false;
    if (!nextTokenIs(b, DB2_UPDATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, DB2_UPDATE_DML_INSTRUCTION, null);
    r = consumeToken(b, DB2_UPDATE);
    p = r; // pin = 1
    r = r && set_clause(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * update_statement ::= DB2_UPDATE update_dml_instruction
   */
  public static boolean update_statement(PsiBuilder b, int l) {
    // UPDATE pins the statement, giving DB2_UPDATE_STATEMENT. Once UPDATE is read, dml_statement
    // does not fall through to later kinds, and the body goes to update_dml_instruction.
    if (!recursion_guard_(b, l, "update_statement")) return false;
    if (!nextTokenIs(b, DB2_UPDATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, DB2_UPDATE_STATEMENT, null);
    r = consumeToken(b, DB2_UPDATE);
    p = r; // pin = 1
    r = r && update_dml_instruction(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * values_expression ::= DB2_VALUES row_constructor_list
   */
  public static boolean values_expression(PsiBuilder b, int l) {
    // VALUES and the rows, as DB2_VALUES_EXPRESSION. row_constructor_list is pinned from the
    // start, so VALUES followed by nothing still succeeds, with the error reported.
    if (!recursion_guard_(b, l, "values_expression")) return false;
    if (!nextTokenIs(b, DB2_VALUES)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_VALUES);
    r = r && row_constructor_list(b, l + 1);
    exit_section_(b, m, DB2_VALUES_EXPRESSION, r);
    return r;
  }

  /**
   * weak_procedure_call_expression_strict ::= reference argument_list_tail
   */
  public static boolean weak_procedure_call_expression_strict(PsiBuilder b, int l) {
    // A reference followed by an argument list tail, as DB2_FUNCTION_CALL. It is not pinned, so if
    // parseArgumentListTail fails, the reference is rolled back too.
    if (!recursion_guard_(b, l, "weak_procedure_call_expression_strict")) return false;
    boolean r;
    Marker m = enter_section_(b, l, 0, DB2_FUNCTION_CALL, "<weak procedure call expression strict>");
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    r = r && parseArgumentListTail(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * where_clause ::= DB2_WHERE value_expression
   */
  public static boolean where_clause(PsiBuilder b, int l) {
    // WHERE pins the clause and takes one condition, as DB2_WHERE_CLAUSE. Unlike dml_where_clause,
    // it has no CURRENT OF form.
    if (!recursion_guard_(b, l, "where_clause")) return false;
    if (!nextTokenIs(b, DB2_WHERE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, DB2_WHERE_CLAUSE, null);
    r = consumeToken(b, DB2_WHERE);
    p = r; // pin = 1
    r = r && Db2ExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * with_clause ::= DB2_WITH [ isIs DB2_RECURSIVE ] named_query_definition_list
   * [ isIs [ with_search_clause ] [ with_cycle_clause ] ]
   */
  public static boolean with_clause(PsiBuilder b, int l) {
    // WITH pins the clause, giving DB2_WITH_CLAUSE. It is followed by RECURSIVE under isIs, the
    // comma list of named queries, and under isIs optional SEARCH and CYCLE clauses. Example under
    // isIs: WITH RECURSIVE r (n) AS (VALUES 1 UNION ALL SELECT n + 1 FROM r WHERE n < 5) SEARCH
    // DEPTH FIRST BY n SET ord.
    if (!recursion_guard_(b, l, "with_clause")) return false;
    if (!nextTokenIs(b, DB2_WITH)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, DB2_WITH_CLAUSE, null);
    r = consumeToken(b, DB2_WITH);
    p = r; // pin = 1
    r = r && report_error_(b, with_clause_1(b, l + 1));
    r = p && report_error_(b, named_query_definition_list(b, l + 1)) && r;
    r = p && with_clause_3(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ isIs DB2_RECURSIVE ]
  private static boolean with_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_clause_1")) return false;
    with_clause_1_0(b, l + 1);
    return true;
  }

  // isIs DB2_RECURSIVE
  private static boolean with_clause_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_clause_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = Db2GeneratedParser.isIs(b, l + 1);
    r = r && consumeToken(b, DB2_RECURSIVE);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * Optional isIs tail after the named queries; it always returns true.
   */
  private static boolean with_clause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_clause_3")) return false;
    with_clause_3_0(b, l + 1);
    return true;
  }

  // isIs [ with_search_clause ] [ with_cycle_clause ]
  private static boolean with_clause_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_clause_3_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = Db2GeneratedParser.isIs(b, l + 1);
    r = r && with_clause_3_0_1(b, l + 1);
    r = r && with_clause_3_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ with_search_clause ]
  private static boolean with_clause_3_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_clause_3_0_1")) return false;
    with_search_clause(b, l + 1);
    return true;
  }

  // [ with_cycle_clause ]
  private static boolean with_clause_3_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_clause_3_0_2")) return false;
    with_cycle_clause(b, l + 1);
    return true;
  }

  /**
   * with_cycle_clause ::= DB2_CYCLE column_ref_list DB2_SET column_short_reference DB2_TO literal_expr
   * DB2_DEFAULT literal_expr [ DB2_USING column_short_reference ]
   */
  static boolean with_cycle_clause(PsiBuilder b, int l) {
    // CYCLE pins the clause. It is followed by columns, SET column TO literal DEFAULT literal, and
    // an optional USING column. Every part after CYCLE is attempted even when an earlier one is
    // missing, so each gap is reported separately. Example: CYCLE id SET is_cycle TO 1 DEFAULT 0
    // USING path.
    if (!recursion_guard_(b, l, "with_cycle_clause")) return false;
    if (!nextTokenIs(b, DB2_CYCLE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0);
    r = consumeToken(b, DB2_CYCLE);
    p = r; // pin = 1
    r = r && report_error_(b, Db2GeneratedParser.comma_list(b, l + 1, Db2DdlParsing.column_ref_parser_));
    r = p && report_error_(b, consumeToken(b, DB2_SET)) && r;
    r = p && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE)) && r;
    r = p && report_error_(b, consumeToken(b, DB2_TO)) && r;
    r = p && report_error_(b, Db2ExpressionParsing.literal_expr(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, DB2_DEFAULT)) && r;
    r = p && report_error_(b, Db2ExpressionParsing.literal_expr(b, l + 1)) && r;
    r = p && with_cycle_clause_8(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ DB2_USING column_short_reference ]
  private static boolean with_cycle_clause_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_cycle_clause_8")) return false;
    with_cycle_clause_8_0(b, l + 1);
    return true;
  }

  // DB2_USING column_short_reference
  private static boolean with_cycle_clause_8_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_cycle_clause_8_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_USING);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * with_ordinality_clause ::= DB2_WITH DB2_ORDINALITY
   */
  public static boolean with_ordinality_clause(PsiBuilder b, int l) {
    // WITH ORDINALITY as DB2_WITH_ORDINALITY_CLAUSE. consumeTokens pins after WITH, so once WITH
    // is read the call returns true and a missing ORDINALITY is reported.
    if (!recursion_guard_(b, l, "with_ordinality_clause")) return false;
    if (!nextTokenIs(b, DB2_WITH)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, DB2_WITH_ORDINALITY_CLAUSE, null);
    r = consumeTokens(b, 1, DB2_WITH, DB2_ORDINALITY);
    p = r; // pin = 1
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * with_query_expression ::= with_clause top_query_expression
   */
  public static boolean with_query_expression(PsiBuilder b, int l) {
    // A WITH clause (which pins the rule) followed by a top-level query, as
    // DB2_WITH_QUERY_EXPRESSION.
    if (!recursion_guard_(b, l, "with_query_expression")) return false;
    if (!nextTokenIs(b, DB2_WITH)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, DB2_WITH_QUERY_EXPRESSION, null);
    r = with_clause(b, l + 1);
    p = r; // pin = 1
    r = r && top_query_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * with_search_clause ::= DB2_SEARCH (DB2_DEPTH | DB2_BREADTH) DB2_FIRST DB2_BY
   * column_ref_list DB2_SET column_short_reference
   */
  static boolean with_search_clause(PsiBuilder b, int l) {
    // SEARCH pins the clause. It is followed by DEPTH or BREADTH, FIRST BY, a column list, SET and
    // a column. Example: SEARCH BREADTH FIRST BY id SET seq.
    if (!recursion_guard_(b, l, "with_search_clause")) return false;
    if (!nextTokenIs(b, DB2_SEARCH)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0);
    r = consumeToken(b, DB2_SEARCH);
    p = r; // pin = 1
    r = r && report_error_(b, with_search_clause_1(b, l + 1));
    r = p && report_error_(b, consumeTokens(b, -1, DB2_FIRST, DB2_BY)) && r;
    r = p && report_error_(b, Db2GeneratedParser.comma_list(b, l + 1, Db2DdlParsing.column_ref_parser_)) && r;
    r = p && report_error_(b, consumeToken(b, DB2_SET)) && r;
    r = p && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // DB2_DEPTH | DB2_BREADTH
  private static boolean with_search_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_search_clause_1")) return false;
    boolean r;
    r = consumeToken(b, DB2_DEPTH);
    if (!r) r = consumeToken(b, DB2_BREADTH);
    return r;
  }

  /**
   * Left side of a SET assignment: an l-value from parseLValueExpression, then any number of
   * ..attribute steps. addVariant registers the label for expected-element messages. The section
   * is pinned once the l-value parses and creates no node itself; the attribute loop builds
   * DB2_METHOD_REFERENCE nodes around the l-value.
   */
  public static boolean assignment_lhs_ref(PsiBuilder b, int l, int g) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "assignment_lhs_ref")) return false;
    Db2GeneratedParserUtil.addVariant(b, "<assignment lhs ref>");
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, _NONE_, "<assignment lhs ref>");
    boolean r = Db2GeneratedParserUtil.parseLValueExpression(b, l + 1);
    boolean p = r;
    r = r && assignment_lhs_ref_0(b, l + 1, g);
    Db2GeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /**
   * Left-associative loop. Each round opens a _LEFT_ section that wraps everything parsed so far,
   * so x..a..b becomes METHOD_REFERENCE(METHOD_REFERENCE(x, a), b). A round runs only when g is
   * negative and '..' with an identifier follows; otherwise its section is dropped and the loop
   * ends. r stays true, so the chain itself never fails.
   */
  public static boolean assignment_lhs_ref_0(PsiBuilder b, int l, int g) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "assignment_lhs_ref_0")) return false;
    boolean r = true;
    while (true) {
      Marker m = Db2GeneratedParserUtil.enter_section_(b, l, _LEFT_, null);
      if (g < 0 && assignment_lhs_attribute_ref_0(b, l + 1)) {
        r = true;
        Db2GeneratedParserUtil.exit_section_(b, l, m, Db2Types.DB2_METHOD_REFERENCE, r, true, null);
      }
      else {
        Db2GeneratedParserUtil.exit_section_(b, l, m, null, false, false, null);
        break;
      }
    }
    return r;
  }

  // double dot followed by an identifier
  private static boolean assignment_lhs_attribute_ref_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "assignment_lhs_attribute_ref_0")) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    // DOUBLE_DOT and the identifier are taken together. A trailing '..' with no name is rolled
    // back and ends the loop.
    boolean r = Db2GeneratedParserUtil.consumeTokenSmart(b, Db2Types.DB2_DOUBLE_DOT);
    r = r && Db2GeneratedParserUtil.parseIdentifier(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // (atom_join_expression | parenthesized_aliased_join_expression) followed by cross or qualified joins
  public static boolean join_expression(PsiBuilder b, int l, int g) {
    // Parses one table source, either an atom or a parenthesized join with an optional alias, then
    // hands priority g to join_expression_0 for the operators that follow. It is pinned once the
    // first source parses. The priority decides how far a call reaches: at -1 it takes every
    // following join, and at 0 it stops before the next operator.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "join_expression")) return false;
    Db2GeneratedParserUtil.addVariant(b, "<join>");
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, _NONE_, "<join>");
    boolean r = atom_join_expression(b, l + 1);
    r = r || parenthesized_aliased_join_expression(b, l + 1);
    boolean p = r;
    r = r && join_expression_0(b, l + 1, g);
    Db2GeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // (cross_join_op join_expression extra_join_condition? | join_op join_expression join_condition_clause)*
  public static boolean join_expression_0(PsiBuilder b, int l, int g) {
    // Builds left-deep join trees, where each round wraps what has been parsed so far in a _LEFT_
    // DB2_JOIN_EXPRESSION. CROSS JOIN reads its right side at priority 0, so that side is a single
    // source: a CROSS JOIN b JOIN c ON p gives ((a CROSS JOIN b) JOIN c ON p). Qualified joins
    // read their right side at -1: a JOIN b JOIN c ON p ON q nests as a JOIN (b JOIN c ON p) ON q,
    // while a JOIN b ON p JOIN c ON q gives ((a JOIN b ON p) JOIN c ON q).
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "join_expression_0")) return false;
    boolean r = true;
    while (true) {
      Marker m = Db2GeneratedParserUtil.enter_section_(b, l, _LEFT_, null);
      if (g < 0 && cross_join_op(b, l + 1)) {
        // The right side is read at priority 0, and the inner loop requires g < 0, so it cannot
        // take further joins. report_error_ records a missing right side while the pinned exit
        // keeps the CROSS JOIN node.
        r = Db2GeneratedParserUtil.report_error_(b, join_expression(b, l, 0));
        r = cross_join_expression_1(b, l + 1) && r;
        Db2GeneratedParserUtil.exit_section_(b, l, m, Db2Types.DB2_JOIN_EXPRESSION, r, true, null);
      }
      else if (g < 0 && join_op(b, l + 1)) {
        r = Db2GeneratedParserUtil.report_error_(b, join_expression(b, l, -1));
        r = join_condition_clause(b, l + 1) && r;
        Db2GeneratedParserUtil.exit_section_(b, l, m, Db2Types.DB2_JOIN_EXPRESSION, r, true, null);
      }
      else {
        Db2GeneratedParserUtil.exit_section_(b, l, m, null, false, false, null);
        break;
      }
    }
    return r;
  }

  // extra_join_condition?
  private static boolean cross_join_expression_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "cross_join_expression_1")) return false;
    extra_join_condition(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // one of the atomic table sources of a join
  public static boolean atom_join_expression(PsiBuilder b, int l) {
    // Tries the single-source forms in order: ANALYZE_TABLE under isLuw, a TABLE
    // (...SELECT/VALUES) lateral query, UNNEST/TABLE calls with a required alias, other derived
    // sources with an optional alias, and finally a plain table reference. Each alternative has
    // its own section, so a failed attempt is undone before the next. The node is a collapsing
    // DB2_JOIN_EXPRESSION.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression")) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, _COLLAPSE_, Db2Types.DB2_JOIN_EXPRESSION, "<join>");
    boolean r = atom_join_expression_0(b, l + 1);
    r = r || atom_join_expression_1(b, l + 1);
    r = r || atom_join_expression_2(b, l + 1);
    r = r || atom_join_expression_3(b, l + 1);
    r = r || atom_join_expression_4(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // isLuw analyze_table_expression
  private static boolean atom_join_expression_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_0")) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r = Db2GeneratedParser.isLuw(b, l + 1);
    r = r && analyze_table_expression(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // &('table' '('+ ('select' | 'values')) lateral_query_expression from_alias_definition?
  private static boolean atom_join_expression_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_1")) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    // The lookahead accepts TABLE followed by one or more '(' and then SELECT or VALUES, as in
    // TABLE ((SELECT ...)). Only then is lateral_query_expression run, so TABLE with anything else
    // inside moves on to the next alternatives.
    boolean r = atom_join_expression_1_0(b, l + 1);
    r = r && lateral_query_expression(b, l + 1);
    r = r && atom_join_expression_1_2(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // &('table' '('+ ('select' | 'values'))
  private static boolean atom_join_expression_1_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_1_0")) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, _AND_);
    boolean r = atom_join_expression_1_0_0(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // 'table' '('+ ('select' | 'values')
  private static boolean atom_join_expression_1_0_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_1_0_0")) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r = Db2GeneratedParserUtil.consumeTokenSmart(b, Db2Types.DB2_TABLE);
    r = r && atom_join_expression_1_0_0_1(b, l + 1);
    r = r && atom_join_expression_1_0_0_2(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // '('+
  private static boolean atom_join_expression_1_0_0_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_1_0_0_1")) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r = Db2GeneratedParserUtil.consumeTokenSmart(b, Db2Types.DB2_LEFT_PAREN);
    while (r) {
      int c = Db2GeneratedParserUtil.current_position_(b);
      if (!Db2GeneratedParserUtil.consumeTokenSmart(b, Db2Types.DB2_LEFT_PAREN)) break;
      if (!Db2GeneratedParserUtil.empty_element_parsed_guard_(b, "atom_join_expression_1_0_0_1", c)) break;
    }
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // 'select' | 'values'
  private static boolean atom_join_expression_1_0_0_2(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_1_0_0_2")) return false;
    boolean r;
    r = Db2GeneratedParserUtil.consumeTokenSmart(b, Db2Types.DB2_SELECT);
    if (!r) r = Db2GeneratedParserUtil.consumeTokenSmart(b, Db2Types.DB2_VALUES);
    return r;
  }

  // from_alias_definition?
  private static boolean atom_join_expression_1_2(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_1_2")) return false;
    from_alias_definition(b, l + 1);
    return true;
  }

  // unnest_procedure_call_expression from_alias_definition
  private static boolean atom_join_expression_2(PsiBuilder b, int l) {
    // An UNNEST or TABLE call must be followed by an alias here. Without one, this alternative
    // rolls back and atom_join_expression_3 is tried.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_2")) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r = unnest_procedure_call_expression(b, l + 1);
    r = r && from_alias_definition(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // (lateral_query_expression | data_change_query_expression | (isLuw only_table_query_expression) | !'values' table_procedure_call_expression) from_alias_definition?
  private static boolean atom_join_expression_3(PsiBuilder b, int l) {
    // A lateral query, a data-change table, ONLY/OUTER (table) under isLuw, or a procedure call,
    // followed by an optional alias. The !VALUES check keeps table_procedure_call_expression from
    // starting at a VALUES keyword.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_3")) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r = atom_join_expression_3_0(b, l + 1);
    r = r && atom_join_expression_3_1(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // lateral_query_expression | data_change_query_expression | (isLuw only_table_query_expression) | !'values' table_procedure_call_expression
  private static boolean atom_join_expression_3_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_3_0")) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r = lateral_query_expression(b, l + 1);
    if (!r) r = data_change_query_expression(b, l + 1);
    if (!r) r = atom_join_expression_3_0_2(b, l + 1);
    if (!r) r = atom_join_expression_3_0_3(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // isLuw only_table_query_expression
  private static boolean atom_join_expression_3_0_2(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_3_0_2")) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r = Db2GeneratedParser.isLuw(b, l + 1);
    r = r && only_table_query_expression(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // !'values' table_procedure_call_expression
  private static boolean atom_join_expression_3_0_3(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_3_0_3")) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r = atom_join_expression_3_0_3_0(b, l + 1);
    r = r && table_procedure_call_expression(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // !'values'
  private static boolean atom_join_expression_3_0_3_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_3_0_3_0")) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, _NOT_);
    boolean r = !Db2GeneratedParserUtil.consumeTokenSmart(b, Db2Types.DB2_VALUES);
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // from_alias_definition?
  private static boolean atom_join_expression_3_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_3_1")) return false;
    from_alias_definition(b, l + 1);
    return true;
  }

  // table_reference ((isLuw | isZos) from_temporal_table_clause)? from_alias_definition? (isLuw tablesample_clause)?
  private static boolean atom_join_expression_4(PsiBuilder b, int l) {
    // The plain table source: a reference, then an optional temporal clause from Db2DdlParsing
    // under isLuw or isZos, then an optional alias, then an optional TABLESAMPLE under isLuw. The
    // order is fixed, so the temporal clause must come before the alias. TABLESAMPLE is in
    // from_alias_condition's keyword list, so in emp TABLESAMPLE SYSTEM (5) the word TABLESAMPLE
    // is not read as an alias.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_4")) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r = table_reference(b, l + 1);
    r = r && atom_join_expression_4_1(b, l + 1);
    r = r && atom_join_expression_4_2(b, l + 1);
    r = r && atom_join_expression_4_3(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // ((isLuw | isZos) from_temporal_table_clause)?
  private static boolean atom_join_expression_4_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_4_1")) return false;
    atom_join_expression_4_1_0(b, l + 1);
    return true;
  }

  // (isLuw | isZos) from_temporal_table_clause
  private static boolean atom_join_expression_4_1_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_4_1_0")) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r = atom_join_expression_4_1_0_0(b, l + 1);
    r = r && Db2DdlParsing.from_temporal_table_clause(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // isLuw | isZos
  private static boolean atom_join_expression_4_1_0_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_4_1_0_0")) return false;
    boolean r;
    r = Db2GeneratedParser.isLuw(b, l + 1);
    if (!r) r = Db2GeneratedParser.isZos(b, l + 1);
    return r;
  }

  // from_alias_definition?
  private static boolean atom_join_expression_4_2(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_4_2")) return false;
    from_alias_definition(b, l + 1);
    return true;
  }

  // (isLuw tablesample_clause)?
  private static boolean atom_join_expression_4_3(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_4_3")) return false;
    atom_join_expression_4_3_0(b, l + 1);
    return true;
  }

  // isLuw tablesample_clause
  private static boolean atom_join_expression_4_3_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_4_3_0")) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r = Db2GeneratedParser.isLuw(b, l + 1);
    r = r && tablesample_clause(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // &'(' parenthesized_join_expression from_alias_definition?
  public static boolean parenthesized_aliased_join_expression(PsiBuilder b, int l) {
    // A parenthesized join followed by an optional alias, e.g. (a JOIN b ON a.k = b.k) AS j,
    // wrapped in a collapsing DB2_JOIN_EXPRESSION section. The early '(' check avoids opening a
    // section when no parenthesis is next.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "parenthesized_aliased_join_expression")) return false;
    if (!Db2GeneratedParserUtil.nextTokenIsSmart(b, Db2Types.DB2_LEFT_PAREN)) return false;
    boolean r;
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, _COLLAPSE_, Db2Types.DB2_JOIN_EXPRESSION, null);
    r = parenthesized_join_expression(b, l + 1);
    r = r && parenthesized_aliased_join_expression_1(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // from_alias_definition?
  private static boolean parenthesized_aliased_join_expression_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "parenthesized_aliased_join_expression_1")) return false;
    from_alias_definition(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // (atom_query_expression | parenthesized_query_expression) followed by union, intersect and except operations
  public static boolean query_expression(PsiBuilder b, int l, int g) {
    // Parses one operand, a SELECT/VALUES atom or a parenthesized query, then hands priority g to
    // query_expression_0 for the set operators. UNION binds loosest (allowed while g < 0),
    // INTERSECT next (g < 1) and EXCEPT tightest (g < 2). It is pinned once the first operand
    // parses, and its section adds no node type, only the "<query expression>" label.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "query_expression")) return false;
    Db2GeneratedParserUtil.addVariant(b, "<query expression>");
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, _NONE_, "<query expression>");
    boolean r = atom_query_expression(b, l + 1);
    r = r || parenthesized_query_expression(b, l + 1);
    boolean p = r;
    r = r && query_expression_0(b, l + 1, g);
    Db2GeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // (union_op query_expression | intersect_op query_expression | except_op query_expression)*
  public static boolean query_expression_0(PsiBuilder b, int l, int g) {
    // Each branch reads its right operand at its own priority, so tighter operators are absorbed
    // into that operand. A UNION B INTERSECT C gives A UNION (B INTERSECT C), because B is parsed
    // at 0, where INTERSECT is still allowed. A INTERSECT B UNION C gives (A INTERSECT B) UNION C.
    // The do-while keeps taking the same operator, so A UNION B UNION C becomes one
    // DB2_UNION_EXPRESSION with three operands, wrapped by a _LEFT_ section.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "query_expression_0")) return false;
    boolean r = true;
    while (true) {
      Marker m = Db2GeneratedParserUtil.enter_section_(b, l, _LEFT_, null);
      if (g < 0 && union_op(b, l + 1)) {
        do {
          r = Db2GeneratedParserUtil.report_error_(b, query_expression(b, l, 0));
        } while (union_op(b, l + 1));
        Db2GeneratedParserUtil.exit_section_(b, l, m, Db2Types.DB2_UNION_EXPRESSION, r, true, null);
      }
      else if (g < 1 && intersect_op(b, l + 1)) {
        do {
          r = Db2GeneratedParserUtil.report_error_(b, query_expression(b, l, 1));
        } while (intersect_op(b, l + 1));
        Db2GeneratedParserUtil.exit_section_(b, l, m, Db2Types.DB2_UNION_EXPRESSION, r, true, null);
      }
      else if (g < 2 && except_op(b, l + 1)) {
        // EXCEPT chains loop with empty_element_parsed_guard_ between operands, so the chain ends
        // if no progress was made since c was recorded. c is refreshed after each operand.
        int c = Db2GeneratedParserUtil.current_position_(b);
        while (true) {
          r = Db2GeneratedParserUtil.report_error_(b, query_expression(b, l, 2));
          if (!except_op(b, l + 1)) break;
          if (!Db2GeneratedParserUtil.empty_element_parsed_guard_(b, "except_expression", c)) break;
          c = Db2GeneratedParserUtil.current_position_(b);
        }
        Db2GeneratedParserUtil.exit_section_(b, l, m, Db2Types.DB2_UNION_EXPRESSION, r, true, null);
      }
      else {
        Db2GeneratedParserUtil.exit_section_(b, l, m, null, false, false, null);
        break;
      }
    }
    return r;
  }

  /* ********************************************************** */
  // &('select' | 'values') (simple_query_expression | values_expression)
  public static boolean atom_query_expression(PsiBuilder b, int l) {
    // SELECT ... FROM ... or VALUES ..., guarded by the early SELECT/VALUES test, as a collapsing
    // DB2_ATOM_QUERY_EXPRESSION. simple_query_expression is pinned on SELECT, so the VALUES
    // alternative is reached only when VALUES is the next token.
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_query_expression")) return false;
    if (!Db2GeneratedParserUtil.nextTokenIsSmart(b, Db2Types.DB2_SELECT, Db2Types.DB2_VALUES)) return false;
    boolean r;
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, _COLLAPSE_, Db2Types.DB2_ATOM_QUERY_EXPRESSION, "<query expression>");
    r = simple_query_expression(b, l + 1);
    r = r || values_expression(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // '(' top_query_expression ')'
  public static boolean parenthesized_query_expression(PsiBuilder b, int l) {
    // '(' pins the rule, giving DB2_PARENTHESIZED_QUERY_EXPRESSION. A full top-level query follows
    // through p_item, then ')'. Because the inner call is top_query_expression, an ORDER BY or
    // FETCH FIRST inside the parentheses belongs to the inner query, as in (SELECT a FROM t ORDER
    // BY a FETCH FIRST 1 ROW ONLY) UNION (...).
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "parenthesized_query_expression")) return false;
    if (!Db2GeneratedParserUtil.nextTokenIsSmart(b, Db2Types.DB2_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, _NONE_, Db2Types.DB2_PARENTHESIZED_QUERY_EXPRESSION, null);
    r = Db2GeneratedParserUtil.consumeTokenSmart(b, Db2Types.DB2_LEFT_PAREN);
    p = r; // pin = 1
    r = r && Db2GeneratedParserUtil.report_error_(b, Db2GeneratedParser.p_item(b, l + 1, Db2DmlParsing::top_query_expression));
    r = p && Db2GeneratedParserUtil.consumeToken(b, Db2Types.DB2_RIGHT_PAREN) && r;
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

}
