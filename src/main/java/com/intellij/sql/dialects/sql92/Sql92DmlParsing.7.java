package com.intellij.sql.dialects.sql92;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil.*;
import static com.intellij.sql.dialects.sql92.Sql92Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_WINDOW_REFERENCE;

public class Sql92DmlParsing {

  static boolean time_period_filter_clause_tail(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "time_period_filter_clause_tail")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = time_period_filter_clause_tail_0(b, l + 1);
    // Alternatives are tried in order. Each one pins on its leading keyword, so once AS, FROM or
    // BETWEEN is consumed, the later alternatives are never reached.
    if (!r) r = time_period_filter_clause_tail_1(b, l + 1);
    if (!r) r = time_period_filter_clause_tail_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean time_period_filter_clause_tail_0(final PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "time_period_filter_clause_tail_0")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0);
    r = consumeTokens(b, 1, SQL92_AS, SQL92_OF);
    // Pinned once the tokens are consumed. Returning r || p keeps the section even if the value
    // expression fails, and no other tail is tried.
    p = r;
    r = r && Sql92ExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean time_period_filter_clause_tail_1(final PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "time_period_filter_clause_tail_1")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0);
    r = consumeToken(b, SQL92_FROM);
    p = r;
    // Pinned once FROM is consumed: a missing expression is reported as an error, but the branch
    // still counts as matched.
    r = r && report_error_(b, Sql92ExpressionParsing.value_expression(b, l + 1));
    // Both r and p sit after the call, so TO and the closing expression are still parsed after an
    // error in the first expression. Parsing resumes past the bad part instead of stopping.
    r = p && report_error_(b, consumeToken(b, SQL92_TO)) && r;
    r = p && Sql92ExpressionParsing.value_expression(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean time_period_filter_clause_tail_2(final PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "time_period_filter_clause_tail_2")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0);
    r = consumeToken(b, SQL92_BETWEEN);
    p = r;
    // The modifier is optional, so this wrapper returns true unless the recursion guard trips.
    // report_error_ therefore only matters when the guard fails.
    r = r && report_error_(b, time_period_filter_clause_tail_2_1(b, l + 1));
    // The range is parsed even when an earlier step failed, because r is checked last.
    r = p && Sql92ExpressionParsing.between_range(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean time_period_filter_clause_tail_2_1(final PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "time_period_filter_clause_tail_2_1")) return false;
    time_period_filter_clause_tail_2_1_0(b, l + 1);
    return true;
  }

  // asymmetric | symmetric
  private static boolean time_period_filter_clause_tail_2_1_0(final PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "time_period_filter_clause_tail_2_1_0")) return false;
    boolean r;
    r = consumeToken(b, SQL92_ASYMMETRIC);
    if (!r) r = consumeToken(b, SQL92_SYMMETRIC);
    return r;
  }

  // with_query_expression | top_query_expression_simple
  static boolean top_query_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "top_query_expression")) return false;
    boolean r;
    Marker m = enter_section_(b, l, 0, null, "<query expression>");
    // The WITH form is tried first, before the plain query or join form.
    r = with_query_expression(b, l + 1);
    if (!r) r = top_query_expression_simple(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // (query_expression | join_query_expression) left_inner_table_op_tail?
  static boolean top_query_expression_simple(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "top_query_expression_simple")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = top_query_expression_simple_0(b, l + 1);
    r = r && top_query_expression_simple_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // query_expression | join_query_expression
  private static boolean top_query_expression_simple_0(final PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "top_query_expression_simple_0")) return false;
    boolean r;
    // Tried before join_query_expression, so input both can start is taken as a plain query
    // expression when possible.
    r = query_expression(b, l + 1, -1);
    if (!r) r = join_query_expression(b, l + 1);
    return r;
  }

  // left_inner_table_op_tail?
  private static boolean top_query_expression_simple_1(final PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "top_query_expression_simple_1")) return false;
    // Optional: the result is ignored, so a missing tail never fails the query expression.
    left_inner_table_op_tail(b, l + 1);
    return true;
  }


  /*
  truncate table <target table> [continue identity | restart identity]
   */
  public static boolean truncate_table_statement(final PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement")) return false;
    if (!nextTokenIs(b, SQL92_TRUNCATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, SQL92_TRUNCATE_TABLE_STATEMENT, null);
    r = consumeTokens(b, 1, SQL92_TRUNCATE, SQL92_TABLE);
    p = r;
    r = r && report_error_(b, target_table(b, l + 1));
    // The identity option is optional, so this step only fails if the recursion guard trips.
    r = p && truncate_table_statement_3(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [continue identity | restart identity]
  private static boolean truncate_table_statement_3(final PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_3")) return false;
    truncate_table_statement_3_0(b, l + 1);
    return true;
  }

  // continue identity | restart identity
  private static boolean truncate_table_statement_3_0(final PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_3_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = parseTokens(b, 1, SQL92_CONTINUE, SQL92_IDENTITY);
    if (!r) r = parseTokens(b, 1, SQL92_RESTART, SQL92_IDENTITY);
    exit_section_(b, m, null, r);
    return r;
  }

  // (union | except) all? corresponding_clause?
  static boolean union_op(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "union_op")) return false;
    // Quick exit when the next token is neither EXCEPT nor UNION, before any marker is opened.
    if (!nextTokenIs(b, "", SQL92_EXCEPT, SQL92_UNION)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = union_op_0(b, l + 1);
    r = r && union_op_1(b, l + 1);
    r = r && union_op_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // union | except
  private static boolean union_op_0(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "union_op_0")) return false;
    boolean r;
    r = consumeToken(b, SQL92_UNION);
    if (!r) r = consumeToken(b, SQL92_EXCEPT);
    return r;
  }

  // all ?
  private static boolean union_op_1(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "union_op_1")) return false;
    consumeToken(b, SQL92_ALL);
    return true;
  }

  // corresponding_clause ?
  private static boolean union_op_2(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "union_op_2")) return false;
    corresponding_clause(b, l + 1);
    return true;
  }


  /*
  dml_target_clause set_clause dml_where_clause?
   */
  public static boolean update_dml_instruction(final PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_dml_instruction")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, SQL92_UPDATE_DML_INSTRUCTION, "<update dml instruction>");
    r = dml_target_clause(b, l + 1);
    p = r;
    r = r && report_error_(b, set_clause(b, l + 1));
    // Runs even if the SET clause failed, so an optional WHERE after a broken SET is still parsed.
    r = p && update_dml_instruction_2(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // dml_where_clause?
  private static boolean update_dml_instruction_2(final PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_dml_instruction_2")) return false;
    dml_where_clause(b, l + 1);
    return true;
  }


  /*
  update set_clause
   */
  public static boolean update_merge_dml_instruction(final PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_merge_dml_instruction")) return false;
    if (!nextTokenIs(b, SQL92_UPDATE)) return false;
    boolean r, p;
    // Produces the same element type as update_dml_instruction, so both UPDATE forms yield one
    // node type.
    Marker m = enter_section_(b, l, 0, SQL92_UPDATE_DML_INSTRUCTION, null);
    r = consumeToken(b, SQL92_UPDATE);
    p = r;
    r = r && set_clause(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /*
  'update' update_dml_instruction
   */
  public static boolean update_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_statement")) return false;
    if (!nextTokenIs(b, SQL92_UPDATE)) return false;
    boolean r, p;
    // UPDATE is consumed here. The nested update_dml_instruction starts at the target clause and
    // wraps it in its own node.
    Marker m_ = enter_section_(b, l, 0, SQL92_UPDATE_STATEMENT, null);
    r = consumeToken(b, SQL92_UPDATE);
    p = r;
    r = r && update_dml_instruction(b, l + 1);
    exit_section_(b, l, m_, r, p, null);
    return r || p;
  }

  /*
  using_clause:: using column_list_as_ref_list
   */
  public static boolean using_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "using_clause")) return false;
    if (!nextTokenIs(b, SQL92_USING)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, SQL92_USING_CLAUSE, null);
    r = consumeToken(b, SQL92_USING);
    p = r;
    r = r && Sql92GeneratedParser.column_list_as_ref_list(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /*
  values expression:: values {row value expression list}
   */
  public static boolean values_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "values_expression")) return false;
    if (!nextTokenIs(b, SQL92_VALUES)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, SQL92_VALUES);
    // Not pinned: if the row list fails, the whole section is rolled back and no VALUES node is
    // left.
    r = r && row_constructor_list(b, l + 1);
    exit_section_(b, m, SQL92_VALUES_EXPRESSION, r);
    return r;
  }

  /*
  weak_procedure_call_expression_strict:: reference argument_list_tail
   */
  public static boolean weak_procedure_call_expression_strict(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "weak_procedure_call_expression_strict")) return false;
    boolean r;
    // Not pinned: a reference without an argument list tail fails and is rolled back, so a bare
    // name is never marked as a function call.
    Marker m_ = enter_section_(b, l, 0, SQL92_FUNCTION_CALL, "<weak procedure call expression strict>");
    r = parseReference(b, l + 1, SQL_REFERENCE);
    r = r && parseArgumentListTail(b, l + 1);
    exit_section_(b, l, m_, r, false, null);
    return r;
  }

  /*
  where_clause:: where value_expression
   */
  public static boolean where_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "where_clause")) return false;
    if (!nextTokenIs(b, SQL92_WHERE)) return false;
    boolean r, p;
    // Pinned on WHERE: a missing expression still leaves a WHERE clause node with an error.
    Marker m = enter_section_(b, l, 0, SQL92_WHERE_CLAUSE, null);
    r = consumeToken(b, SQL92_WHERE);
    p = r;
    r = r && Sql92ExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // window_body_0 | window_body_1
  static boolean window_body(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "window_body")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // window_body_inner succeeds on empty input because all three parts are optional. The first
    // alternative must also pass non_empty, and the second can match with nothing consumed.
    r = window_body_0(b, l + 1);
    if (!r) r = window_body_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // window_body_inner non_empty
  private static boolean window_body_0(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "window_body_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = window_body_inner(b, l + 1);
    // Runs only after window_body_inner. If it fails, the section rolls back and window_body_1
    // starts again from the same token.
    r = r && Sql92GeneratedParser.non_empty(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // window_body_1_0 window_body_inner
  private static boolean window_body_1(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "window_body_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = window_body_1_0(b, l + 1);
    // The optional named-window prefix comes first, so a name followed by partition, order or
    // frame clauses is accepted here.
    r = r && window_body_inner(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // window_body_1_0_0?
  private static boolean window_body_1_0(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "window_body_1_0")) return false;
    window_body_1_0_0(b, l + 1);
    return true;
  }

  // window_name_condition window_name
  private static boolean window_body_1_0_0(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "window_body_1_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = window_name_condition(b, l + 1);
    // Only attempted after window_name_condition succeeds. If no reference follows, the prefix is
    // rolled back and skipped as absent.
    r = r && parseReference(b, l + 1, SQL_WINDOW_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // partition_by_clause? order_by_clause? frame_clause?
  static boolean window_body_inner(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "window_body_inner")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = window_body_inner_0(b, l + 1);
    r = r && window_body_inner_1(b, l + 1);
    r = r && window_body_inner_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // partition_by_clause?
  private static boolean window_body_inner_0(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "window_body_inner_0")) return false;
    partition_by_clause(b, l + 1);
    return true;
  }

  // order_by_clause?
  private static boolean window_body_inner_1(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "window_body_inner_1")) return false;
    Sql92DdlParsing.order_by_clause(b, l + 1);
    return true;
  }

  // frame_clause?
  private static boolean window_body_inner_2(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "window_body_inner_2")) return false;
    frame_clause(b, l+1);
    return true;
  }


  /*
  window_clause:: 'window' window_definition(, window_definition)*
   */
  public static boolean window_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_clause")) return false;
    if (!nextTokenIs(b, SQL92_WINDOW)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, SQL92_WINDOW);
    // Each item is a window_definition, so failure in any one ends the list at that point.
    r = r && Sql92GeneratedParser.comma_list(b, l + 1, Sql92DmlParsing::window_definition);
    exit_section_(b, m, SQL92_WINDOW_CLAUSE, r);
    return r;
  }

  /*
  window_definition:: window_reference 'as' window_spec
   */
  public static boolean window_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_definition")) return false;
    boolean r;
    // Not pinned: a reference without AS and a window spec is rolled back entirely, so no partial
    // definition node remains.
    Marker m = enter_section_(b, l, 0, SQL92_WINDOW_DEFINITION, "<window definition>");
    r = parseReference(b, l + 1, SQL_WINDOW_REFERENCE);
    r = r && consumeToken(b, SQL92_AS);
    r = r && window_spec(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

}
