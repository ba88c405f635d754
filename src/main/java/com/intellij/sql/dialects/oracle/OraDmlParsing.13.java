package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.oracle.OraGeneratedParserUtil.*;

/**
 * Recursive-descent rules for Oracle DML. Every rule returns false once recursion_guard_ hits its
 * depth limit. Helpers that wrap an optional part always return true, so absence never fails the
 * caller.
 */
public class OraDmlParsing {

  static boolean top_query_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "top_query_expression")) return false;
    if (!nextTokenIs(b, "<query expression>", OraTypes.ORA_LEFT_PAREN, OraTypes.ORA_SELECT)) return false;
    Marker m = enter_section_(b, l, _NONE_, null, "<query expression>");
    boolean r;
    // Priority -1 lets query_expression absorb operators of every level before the optional
    // table-operator tail is tried.
    r = query_expression(b, l + 1, -1);
    r = r && top_query_expression_1(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  private static boolean top_query_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "top_query_expression_1")) return false;
    left_inner_table_op_tail(b, l + 1);
    return true;
  }

  public static boolean truncate_cluster_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_cluster_statement")) return false;
    if (!nextTokenIs(b, OraTypes.ORA_TRUNCATE)) return false;
    Marker m = enter_section_(b, l, _NONE_, OraTypes.ORA_TRUNCATE_CLUSTER_STATEMENT, null);
    boolean r, p;
    // TRUNCATE TABLE starts with the same token, so the nextTokenIs check alone cannot pick the
    // rule. If CLUSTER is absent, p stays false and the section rolls back, so the caller can try
    // another statement.
    r = consumeTokens(b, 2, OraTypes.ORA_TRUNCATE, OraTypes.ORA_CLUSTER);
    p = r;
    // report_error_ records a failure without ending the rule. Once TRUNCATE CLUSTER has matched,
    // a missing reference or a bad tail still yields a TRUNCATE_CLUSTER_STATEMENT node and a true
    // result.
    r = r && report_error_(b, parseReference(b, l + 1, OraElementTypes.Extra.ORA_CLUSTER_REFERENCE));
    r = p && truncate_cluster_statement_3(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean truncate_cluster_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_cluster_statement_3")) return false;
    truncate_cluster_statement_3_0(b, l + 1);
    return true;
  }

  private static boolean truncate_cluster_statement_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_cluster_statement_3_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = truncate_cluster_statement_3_0_0(b, l + 1);
    r = r && consumeToken(b, OraTypes.ORA_STORAGE);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean truncate_cluster_statement_3_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_cluster_statement_3_0_0")) return false;
    boolean r;
    r = consumeToken(b, OraTypes.ORA_DROP);
    // DROP is tried before REUSE. Either must be followed by STORAGE, or the optional part rolls
    // back.
    if (!r) r = consumeToken(b, OraTypes.ORA_REUSE);
    return r;
  }

  public static boolean truncate_table_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement")) return false;
    if (!nextTokenIs(b, OraTypes.ORA_TRUNCATE)) return false;
    Marker m = enter_section_(b, l, _NONE_, OraTypes.ORA_TRUNCATE_TABLE_STATEMENT, null);
    boolean r, p;
    r = consumeTokens(b, 2, OraTypes.ORA_TRUNCATE, OraTypes.ORA_TABLE);
    p = r;
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // Each optional part of TRUNCATE TABLE is still attempted after an earlier part failed,
    // because p is tested first and the earlier r is checked last.
    r = p && report_error_(b, truncate_table_statement_3(b, l + 1)) && r;
    r = p && report_error_(b, truncate_table_statement_4(b, l + 1)) && r;
    r = p && truncate_table_statement_5(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean truncate_table_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_3")) return false;
    truncate_table_statement_3_0(b, l + 1);
    return true;
  }

  private static boolean truncate_table_statement_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_3_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = truncate_table_statement_3_0_0(b, l + 1);
    // PRESERVE or PURGE must be followed by MATERIALIZED VIEW LOG. Otherwise the section rolls
    // back and the whole option counts as absent.
    r = r && consumeTokens(b, 0, OraTypes.ORA_MATERIALIZED, OraTypes.ORA_VIEW, OraTypes.ORA_LOG);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean truncate_table_statement_3_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_3_0_0")) return false;
    boolean r;
    r = consumeToken(b, OraTypes.ORA_PRESERVE);
    if (!r) r = consumeToken(b, OraTypes.ORA_PURGE);
    return r;
  }

  private static boolean truncate_table_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_4")) return false;
    truncate_table_statement_4_0(b, l + 1);
    return true;
  }

  private static boolean truncate_table_statement_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_4_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = truncate_table_statement_4_0_0(b, l + 1);
    r = r && consumeToken(b, OraTypes.ORA_STORAGE);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean truncate_table_statement_4_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_4_0_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // This accepts DROP STORAGE, DROP ALL STORAGE or REUSE STORAGE. The inner section rolls back a
    // DROP that has no STORAGE after it.
    r = truncate_table_statement_4_0_0_0(b, l + 1);
    if (!r) r = consumeToken(b, OraTypes.ORA_REUSE);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean truncate_table_statement_4_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_4_0_0_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, OraTypes.ORA_DROP);
    r = r && truncate_table_statement_4_0_0_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean truncate_table_statement_4_0_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_4_0_0_0_1")) return false;
    consumeToken(b, OraTypes.ORA_ALL);
    return true;
  }

  private static boolean truncate_table_statement_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_5")) return false;
    consumeToken(b, OraTypes.ORA_CASCADE);
    return true;
  }

  static boolean union_op(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "union_op")) return false;
    if (!nextTokenIs(b, "", OraTypes.ORA_MINUS, OraTypes.ORA_UNION)) return false;
    Marker m = enter_section_(b);
    boolean r;
    // UNION with optional ALL is tried before MINUS. Both branches start with different tokens, so
    // the order only affects the cost of a miss.
    r = union_op_0(b, l + 1);
    if (!r) r = consumeToken(b, OraTypes.ORA_MINUS);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean union_op_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "union_op_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, OraTypes.ORA_UNION);
    r = r && union_op_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean union_op_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "union_op_0_1")) return false;
    consumeToken(b, OraTypes.ORA_ALL);
    return true;
  }

  static boolean unpivot_as_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unpivot_as_clause")) return false;
    if (!nextTokenIs(b, OraTypes.ORA_AS)) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r, p;
    r = consumeToken(b, OraTypes.ORA_AS);
    p = r;
    // AS pins the clause. A missing value after it is an error, but the AS token stays consumed.
    r = r && unpivot_as_clause_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean unpivot_as_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unpivot_as_clause_1")) return false;
    boolean r;
    // The parenthesized form is tried before a plain value expression, so a leading parenthesis is
    // read as a list, not a grouped value.
    r = OraExpressionParsing.value_paren_expression(b, l + 1);
    if (!r) r = OraExpressionParsing.value_expression(b, l + 1);
    return r;
  }

  public static boolean unpivot_columns_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unpivot_columns_clause")) return false;
    Marker m = enter_section_(b, l, _NONE_, OraTypes.ORA_UNPIVOT_COLUMNS_CLAUSE, "<unpivot columns clause>");
    boolean r;
    // A single column definition is tried first. Only when it fails is the p_list form tried, from
    // the same position, because the failed branch consumed nothing.
    r = pivot_column_definition(b, l + 1);
    if (!r) r = OraGeneratedParser.p_list(b, l + 1, OraDmlParsing::pivot_column_definition);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  public static boolean unpivot_for_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unpivot_for_clause")) return false;
    if (!nextTokenIs(b, OraTypes.ORA_FOR)) return false;
    Marker m = enter_section_(b, l, _NONE_, OraTypes.ORA_UNPIVOT_FOR_CLAUSE, null);
    boolean r, p;
    r = consumeToken(b, OraTypes.ORA_FOR);
    p = r;
    r = r && unpivot_for_clause_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean unpivot_for_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unpivot_for_clause_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = pivot_column_definition(b, l + 1);
    if (!r) r = OraGeneratedParser.p_list(b, l + 1, OraDmlParsing::pivot_column_definition);
    exit_section_(b, m, null, r);
    return r;
  }

  public static boolean unpivot_in_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unpivot_in_clause")) return false;
    if (!nextTokenIs(b, OraTypes.ORA_IN)) return false;
    Marker m = enter_section_(b, l, _NONE_, OraTypes.ORA_UNPIVOT_IN_CLAUSE, null);
    boolean r, p;
    r = consumeToken(b, OraTypes.ORA_IN);
    p = r;
    r = r && OraGeneratedParser.p_list(b, l + 1, OraDmlParsing::unpivot_in_expression);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  static boolean unpivot_in_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unpivot_in_expression")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = unpivot_in_expression_0(b, l + 1);
    r = r && unpivot_in_expression_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean unpivot_in_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unpivot_in_expression_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // An unpivot IN item is either one short column reference or a column list, each followed by
    // an optional AS value.
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!r) r = OraGeneratedParser.column_p_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean unpivot_in_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unpivot_in_expression_1")) return false;
    unpivot_as_clause(b, l + 1);
    return true;
  }

  public static boolean unpivoted_query_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unpivoted_query_expression")) return false;
    if (!nextTokenIs(b, OraTypes.ORA_UNPIVOT)) return false;
    // This is a left section: the UNPIVOTED_QUERY_EXPRESSION node wraps the expression parsed
    // before UNPIVOT. With no pin, any missing part rolls back the whole UNPIVOT suffix and
    // returns false.
    Marker m = enter_section_(b, l, _LEFT_, OraTypes.ORA_UNPIVOTED_QUERY_EXPRESSION, null);
    boolean r;
    r = consumeToken(b, OraTypes.ORA_UNPIVOT);
    r = r && unpivoted_query_expression_1(b, l + 1);
    r = r && consumeToken(b, OraTypes.ORA_LEFT_PAREN);
    r = r && unpivot_columns_clause(b, l + 1);
    r = r && unpivot_for_clause(b, l + 1);
    r = r && unpivot_in_clause(b, l + 1);
    r = r && consumeToken(b, OraTypes.ORA_RIGHT_PAREN);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  private static boolean unpivoted_query_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unpivoted_query_expression_1")) return false;
    unpivoted_query_expression_1_0(b, l + 1);
    return true;
  }

  private static boolean unpivoted_query_expression_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unpivoted_query_expression_1_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = unpivoted_query_expression_1_0_0(b, l + 1);
    // INCLUDE or EXCLUDE without NULLS after it rolls back, leaving the option absent.
    r = r && consumeToken(b, OraTypes.ORA_NULLS);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean unpivoted_query_expression_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unpivoted_query_expression_1_0_0")) return false;
    boolean r;
    r = consumeToken(b, OraTypes.ORA_INCLUDE);
    if (!r) r = consumeToken(b, OraTypes.ORA_EXCLUDE);
    return r;
  }

  public static boolean updatability_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "updatability_clause")) return false;
    if (!nextTokenIs(b, OraTypes.ORA_FOR)) return false;
    Marker m = enter_section_(b, l, _NONE_, OraTypes.ORA_UPDATABILITY_CLAUSE, null);
    boolean r, p;
    // FOR UPDATE pins the clause. The OF list and the lock option after it are optional, and
    // errors in them are reported, not fatal.
    r = consumeTokens(b, 1, OraTypes.ORA_FOR, OraTypes.ORA_UPDATE);
    p = r;
    r = r && report_error_(b, updatability_clause_2(b, l + 1));
    // The lock option is parsed even when the OF part reported an error, as long as FOR UPDATE
    // matched.
    r = p && updatability_clause_3(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean updatability_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "updatability_clause_2")) return false;
    updatability_clause_2_0(b, l + 1);
    return true;
  }

  private static boolean updatability_clause_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "updatability_clause_2_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, OraTypes.ORA_OF);
    r = r && OraGeneratedParser.comma_list(b, l + 1, OraDdl2Parsing.column_long_ref_parser_);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean updatability_clause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "updatability_clause_3")) return false;
    updatability_clause_3_0(b, l + 1);
    return true;
  }

  private static boolean updatability_clause_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "updatability_clause_3_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, OraTypes.ORA_NOWAIT);
    if (!r) r = updatability_clause_3_0_1(b, l + 1);
    // SKIP LOCKED is the last alternative, after NOWAIT and WAIT with a number.
    if (!r) r = parseTokens(b, 0, OraTypes.ORA_SKIP, OraTypes.ORA_LOCKED);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean updatability_clause_3_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "updatability_clause_3_0_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, OraTypes.ORA_WAIT);
    // WAIT without a number fails this branch and rolls back the WAIT token, so SKIP LOCKED can
    // still be tried.
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  public static boolean update_dml_instruction(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_dml_instruction")) return false;
    // There is no lookahead check here, so the frame name "<update dml instruction>" is what
    // appears in the expected-token error when the target is missing.
    Marker m = enter_section_(b, l, _NONE_, OraTypes.ORA_UPDATE_DML_INSTRUCTION, "<update dml instruction>");
    boolean r, p;
    // The target pins the instruction. The SET clause and the later parts each report their own
    // errors, so an incomplete UPDATE still builds an UPDATE_DML_INSTRUCTION node.
    r = dml_instruction_target(b, l + 1);
    p = r;
    r = r && report_error_(b, update_set_clause(b, l + 1));
    r = p && report_error_(b, update_dml_instruction_2(b, l + 1)) && r;
    r = p && report_error_(b, update_dml_instruction_3(b, l + 1)) && r;
    r = p && update_dml_instruction_4(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

}
