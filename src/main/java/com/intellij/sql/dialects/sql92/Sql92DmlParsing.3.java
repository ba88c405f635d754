package com.intellij.sql.dialects.sql92;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil.*;
import static com.intellij.sql.dialects.sql92.Sql92Types.*;

public class Sql92DmlParsing {
  public static boolean insert_dml_instruction(PsiBuilder b, int l) {
    // Every rule returns false once the nesting depth l exceeds the guard's limit. Children
    // receive l + 1.
    if (!recursion_guard_(b, l, "insert_dml_instruction")) return false;
    if (!nextTokenIs(b, SQL92_INTO)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, SQL92_INSERT_DML_INSTRUCTION, null);
    r = insert_into_clause(b, l + 1);
    // Pin on the INTO clause. Once it parses, the section is kept and true is returned even if the
    // source part fails, so the error is reported inside this node rather than the whole statement
    // backtracking.
    p = r;
    r = r && insert_dml_instruction_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    // True when INTO matched, even if the rest failed. Callers cannot read this as "fully parsed".
    return r || p;
  }

  // DEFAULT VALUES | insert_override_clause? top_query_expression
  private static boolean insert_dml_instruction_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_dml_instruction_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // DEFAULT VALUES is tried first. On failure nothing is consumed, and the query form is tried
    // from the same position.
    r = parseTokens(b, 0, SQL92_DEFAULT, SQL92_VALUES);
    if (!r) r = insert_dml_instruction_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // insert_override_clause? top_query_expression
  private static boolean insert_dml_instruction_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_dml_instruction_1_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = insert_dml_instruction_1_1_0(b, l + 1);
    r = r && top_query_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // insert_override_clause?
  private static boolean insert_dml_instruction_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_dml_instruction_1_1_0")) return false;
    // The result is ignored: an absent override clause is not an error here.
    insert_override_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // INTO insert_into_target
  static boolean insert_into_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_into_clause")) return false;
    if (!nextTokenIs(b, SQL92_INTO)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0);
    r = consumeToken(b, SQL92_INTO);
    p = r;
    r = r && insert_into_target(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // guards the column list against '(' ( SELECT | TABLE | VALUES )
  static boolean insert_into_column_list_guard(PsiBuilder b, int l) {
    // Per the rule above, a '(' that opens SELECT, TABLE or VALUES is left to the source query and
    // not read as a column list. Example: INSERT INTO t (SELECT ...).
    return otherBranchGuard(b, l + 1, Sql92DmlParsing::insert_into_column_list_guard_0_0);
  }

  // '(' ( SELECT | TABLE | VALUES )
  private static boolean insert_into_column_list_guard_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_into_column_list_guard_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokenSmart(b, SQL92_LEFT_PAREN);
    r = r && insert_into_column_list_guard_0_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // SELECT | TABLE | VALUES
  private static boolean insert_into_column_list_guard_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_into_column_list_guard_0_0_1")) return false;
    boolean r;
    r = consumeTokenSmart(b, SQL92_SELECT);
    if (!r) r = consumeTokenSmart(b, SQL92_TABLE);
    if (!r) r = consumeTokenSmart(b, SQL92_VALUES);
    return r;
  }

  /* ********************************************************** */
  // table_reference (insert_into_column_list_guard column_list_as_ref_list)?
  public static boolean insert_into_target(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_into_target")) return false;
    boolean r;
    Marker m = enter_section_(b, l, 1, SQL92_TABLE_COLUMN_LIST, "<insert into target>");
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    r = r && insert_into_target_1(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // (insert_into_column_list_guard column_list_as_ref_list)?
  private static boolean insert_into_target_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_into_target_1")) return false;
    insert_into_target_1_0(b, l + 1);
    return true;
  }

  // insert_into_column_list_guard column_list_as_ref_list
  private static boolean insert_into_target_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_into_target_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // The column list is only tried when the guard passes. A failure rolls back to just after the
    // table reference, and the optional wrapper still succeeds.
    r = insert_into_column_list_guard(b, l + 1);
    r = r && Sql92GeneratedParser.column_list_as_ref_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // INSERT column_list_as_ref_list? insert_override_clause? values_expression
  public static boolean insert_merge_dml_operation(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_merge_dml_operation")) return false;
    if (!nextTokenIs(b, SQL92_INSERT)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, SQL92_INSERT);
    r = r && insert_merge_dml_operation_1(b, l + 1);
    r = r && insert_merge_dml_operation_2(b, l + 1);
    r = r && values_expression(b, l + 1);
    // Reuses the node type of insert_dml_instruction, so an INSERT inside MERGE yields the same
    // element type. There is no pin: any failure drops the whole branch.
    exit_section_(b, m, SQL92_INSERT_DML_INSTRUCTION, r);
    return r;
  }

  // column_list_as_ref_list?
  private static boolean insert_merge_dml_operation_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_merge_dml_operation_1")) return false;
    Sql92GeneratedParser.column_list_as_ref_list(b, l + 1);
    return true;
  }

  // insert_override_clause?
  private static boolean insert_merge_dml_operation_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_merge_dml_operation_2")) return false;
    insert_override_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // OVERRIDING (USER | SYSTEM) VALUE
  public static boolean insert_override_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_override_clause")) return false;
    if (!nextTokenIs(b, SQL92_OVERRIDING)) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Pin 2 ties the alternative to its first two tokens. After OVERRIDING USER, a missing VALUE
    // is reported as an error instead of falling through to SYSTEM. On OVERRIDING SYSTEM this
    // attempt stops before the pin and rolls back.
    r = parseTokens(b, 2, SQL92_OVERRIDING, SQL92_USER, SQL92_VALUE);
    if (!r) r = parseTokens(b, 2, SQL92_OVERRIDING, SQL92_SYSTEM, SQL92_VALUE);
    exit_section_(b, m, SQL92_INSERT_OVERRIDE_CLAUSE, r);
    return r;
  }

  /* ********************************************************** */
  // INSERT insert_dml_instruction
  public static boolean insert_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_statement")) return false;
    // The name passed here describes the expected token when INSERT is absent.
    if (!nextTokenIs(b, "<insert_statement>", SQL92_INSERT)) return false;
    boolean r;
    Marker m = enter_section_(b, l, 0, SQL92_INSERT_STATEMENT, "<insert_statement>");
    r = consumeToken(b, SQL92_INSERT);
    r = r && insert_dml_instruction(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // INTERSECT ALL? corresponding_clause?
  static boolean intersect_op(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "intersect_op")) return false;
    if (!nextTokenIs(b, SQL92_INTERSECT)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, SQL92_INTERSECT);
    r = r && intersect_op_1(b, l + 1);
    r = r && intersect_op_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ALL?
  private static boolean intersect_op_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "intersect_op_1")) return false;
    // The optional ALL is consumed if present. The rule succeeds either way.
    consumeToken(b, SQL92_ALL);
    return true;
  }

  // corresponding_clause?
  private static boolean intersect_op_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "intersect_op_2")) return false;
    corresponding_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // ON value_expression
  public static boolean join_condition_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "join_condition_clause")) return false;
    if (!nextTokenIs(b, SQL92_ON)) return false;
    boolean r, p;
    // Pinned on ON. A missing expression still leaves a JOIN_CONDITION_CLAUSE node, with an error
    // in it.
    Marker m = enter_section_(b, l, 0, SQL92_JOIN_CONDITION_CLAUSE, null);
    r = consumeToken(b, SQL92_ON);
    p = r;
    r = r && Sql92ExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // join_op_tail
  static boolean join_op(PsiBuilder b, int l) {
    return join_op_tail(b, l + 1);
  }

  /* ********************************************************** */
  // UNION JOIN |
  //                    INNER JOIN |
  //                    LEFT OUTER? JOIN |
  //                    RIGHT OUTER? JOIN |
  //                    FULL OUTER? JOIN |
  //                    JOIN
  static boolean join_op_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "join_op_tail")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Each alternative restarts from the same token. For LEFT, RIGHT and FULL, the OUTER form is
    // tried before the bare form.
    r = parseTokens(b, 0, SQL92_UNION, SQL92_JOIN);
    if (!r) r = parseTokens(b, 0, SQL92_INNER, SQL92_JOIN);
    if (!r) r = parseTokens(b, 0, SQL92_LEFT, SQL92_OUTER, SQL92_JOIN);
    if (!r) r = parseTokens(b, 0, SQL92_LEFT, SQL92_JOIN);
    if (!r) r = parseTokens(b, 0, SQL92_RIGHT, SQL92_OUTER, SQL92_JOIN);
    if (!r) r = parseTokens(b, 0, SQL92_RIGHT, SQL92_JOIN);
    if (!r) r = parseTokens(b, 0, SQL92_FULL, SQL92_OUTER, SQL92_JOIN);
    if (!r) r = parseTokens(b, 0, SQL92_FULL, SQL92_JOIN);
    // A bare JOIN is accepted last, as plain JOIN with no qualifier.
    if (!r) r = consumeToken(b, SQL92_JOIN);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // table_atom_join_expression followed by the join expression tail
  public static boolean join_query_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "join_query_expression")) return false;
    boolean r;
    Marker m = enter_section_(b, l, 1, SQL92_JOIN_QUERY_EXPRESSION, "<query expression>");
    // The tail is parsed only after a table atom succeeds. If either fails, the section reports
    // the frame name "<query expression>".
    r = table_atom_join_expression(b, l + 1);
    r = r && joinExpressionTail(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // LATERAL '(' top_query_expression ')' table_alias_definition?
  public static boolean lateral_query_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "lateral_query_expression")) return false;
    if (!nextTokenIs(b, SQL92_LATERAL)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 1, SQL92_EXPLICIT_TABLE_EXPRESSION, null);
    // Pins after LATERAL '(' (pin 2). A later failure is reported as an error in the pinned node,
    // not a rollback.
    r = consumeTokens(b, 2, SQL92_LATERAL, SQL92_LEFT_PAREN);
    p = r;
    r = r && report_error_(b, top_query_expression(b, l + 1));
    // p is checked first and r last so that ')' is still tried after a broken inner query, and the
    // error is reported where it occurs. Writing "r && ..." would skip it.
    r = p && report_error_(b, consumeToken(b, SQL92_RIGHT_PAREN)) && r;
    r = p && lateral_query_expression_4(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // table_alias_definition?
  private static boolean lateral_query_expression_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "lateral_query_expression_4")) return false;
    table_alias_definition(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // inner_table_op_tail
  static boolean left_inner_table_op_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "left_inner_table_op_tail")) return false;
    boolean r;
    Marker m = enter_section_(b, l, 4);
    r = inner_table_op_tail(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // number | variable_reference
  static boolean limit_term(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "limit_term")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // A number is tried before a variable reference. Only one of the two is consumed.
    r = parseNumber(b, l + 1);
    if (!r) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // WHEN MATCHED merge_filter_clause? THEN (update_merge_dml_instruction|delete_merge_dml_instruction)
  public static boolean matched_merge_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "matched_merge_clause")) return false;
    if (!nextTokenIs(b, SQL92_WHEN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, SQL92_MATCHED_MERGE_CLAUSE, null);
    // Pin 2 needs both WHEN and MATCHED before the clause is committed. WHEN followed by anything
    // else rolls back, leaving other WHEN clauses free to match.
    r = consumeTokens(b, 2, SQL92_WHEN, SQL92_MATCHED);
    p = r;
    r = r && report_error_(b, matched_merge_clause_2(b, l + 1));
    // THEN and its branch are still attempted after a failed filter clause, because p is tested
    // before r.
    r = p && matched_merge_clause_3(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // merge_filter_clause?
  private static boolean matched_merge_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "matched_merge_clause_2")) return false;
    merge_filter_clause(b, l + 1);
    return true;
  }

  // THEN (update_merge_dml_instruction|delete_merge_dml_instruction)
  private static boolean matched_merge_clause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "matched_merge_clause_3")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0);
    r = consumeToken(b, SQL92_THEN);
    p = r;
    r = r && matched_merge_clause_3_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // update_merge_dml_instruction|delete_merge_dml_instruction
  private static boolean matched_merge_clause_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "matched_merge_clause_3_1")) return false;
    boolean r;
    // Update is tried before delete. If neither matches, the pinned THEN section reports the
    // error.
    r = update_merge_dml_instruction(b, l + 1);
    if (!r) r = delete_merge_dml_instruction(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // merge_into_clause merge_using_clause merge_on_clause followed by the merge when clauses
  public static boolean merge_dml_instruction(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_dml_instruction")) return false;
    if (!nextTokenIs(b, SQL92_INTO)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, SQL92_DML_INSTRUCTION, null);
    r = merge_into_clause(b, l + 1);
    p = r;
    r = r && report_error_(b, merge_using_clause(b, l + 1));
    // Same operand order as the line above: the ON clause and the WHEN clauses are still attempted
    // after a failed USING clause, once INTO is pinned.
    r = p && report_error_(b, merge_on_clause(b, l + 1)) && r;
    r = p && merge_dml_instruction_3(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

}
