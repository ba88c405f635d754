package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.db2.Db2GeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

/**
 * Suppressed inspections cover the fixed rule shape below, where a result flag is written and then
 * overwritten.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class Db2DmlParsing {
  // Adapts parseNumber to the Parser interface so comma_list can call it for each list item,
  // passing one level deeper for the recursion guard.
  static final GeneratedParserUtilBase.Parser number_parser_ = (b, l) -> parseNumber(b, l + 1);

  private static boolean simple_query_expression_1(PsiBuilder b, int l) {
    // Every rule first checks nesting depth l, and each nested call passes l + 1, so very deep
    // input fails here instead of overflowing the stack.
    if (!recursion_guard_(b, l, "simple_query_expression_1")) return false;
    // The INTO clause is optional, so this rule succeeds whether or not it matched.
    Db2OtherParsing.select_into_clause(b, l + 1);
    return true;
  }

  static boolean specific_condition_select_value(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "specific_condition_select_value")) return false;
    // Checks the first token before opening a marker, so a non-matching start costs nothing and
    // still records FEDERATED as an expected token.
    if (!nextTokenIs(b, DB2_FEDERATED)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    // With pin 1, once FEDERATED matches, a missing SQLSTATE is reported as an error but the call
    // still succeeds.
    r = consumeTokens(b, 1, DB2_FEDERATED, DB2_SQLSTATE);
    p = r;
    r = r && report_error_(b, specific_condition_select_value_2(b, l + 1));
    // p comes before the call and r after it, so the string is still attempted after an earlier
    // failure; errors are reported and parsing continues.
    r = p && report_error_(b, parseString(b, l + 1)) && r;
    r = p && specific_condition_select_value_4(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    // Returning r || p keeps a pinned but incomplete clause as a node with errors instead of
    // rolling it back.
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
    r = consumeToken(b, DB2_SQLCODE);
    p = r;
    // After SQLCODE pins, the numbers are one or more comma-separated items parsed through
    // number_parser_.
    r = r && Db2GeneratedParser.comma_list(b, l + 1, number_parser_);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // from_clause where_clause? (is hierarchical_query_clause)? group_by_clause? having_clause?
  public static boolean table_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_expression")) return false;
    // Every part after from_clause is optional, so this rule succeeds whenever from_clause does.
    if (!nextTokenIs(b, DB2_FROM)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = from_clause(b, l + 1);
    // Tails are tried only in this order; a HAVING before GROUP BY leaves the GROUP BY unparsed
    // here.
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
    // The hierarchical clause is tried only when isIs passes; if either step fails, the section
    // rolls back and nothing is consumed.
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
    if (!recursion_guard_(b, l, "table_procedure_call_expression")) return false;
    boolean r;
    // The wrapper node may be collapsed when it would hold only one child; the lookahead below
    // runs first so that doNotCollapse can affect this.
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
    // An _AND_ section is a lookahead: it is always rolled back, so doNotCollapse consumes no
    // tokens and only decides success.
    Marker m = enter_section_(b, l, _AND_);
    r = doNotCollapse(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // <<parseReference SQL_TABLE_REFERENCE>>
  public static boolean table_reference(PsiBuilder b, int l) {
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
    if (!recursion_guard_(b, l, "tablesample_clause")) return false;
    if (!nextTokenIs(b, DB2_TABLESAMPLE)) return false;
    boolean r, p;
    // Pinned on TABLESAMPLE, so a missing method, parenthesis or expression is reported but the
    // clause is kept.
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
    // Pin 1 means REPEATABLE alone already commits; a missing parenthesis or expression is then an
    // error, not a silent skip.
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
    if (!recursion_guard_(b, l, "top_query_expression")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, null, "<query expression>");
    // Priority -1 is below every operator level, so no set operator is excluded from the
    // expression.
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
    // Pin 0 means no pinning: DELETE without TRIGGERS fails, and the section marker rolls back the
    // consumed tokens.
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
    // parseTokens with pin 0 is all-or-nothing, so RESTRICT without WHEN consumes nothing and the
    // option fails.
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
    // CONTINUE without IDENTITY consumes nothing, so the IMMEDIATE check that follows then fails
    // on CONTINUE.
    parseTokens(b, 0, DB2_CONTINUE, DB2_IDENTITY);
    return true;
  }

  /* ********************************************************** */
  // DB2_TRUNCATE DB2_TABLE? table_reference truncate_table_option*
  public static boolean truncate_table_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement")) return false;
    if (!nextTokenIs(b, DB2_TRUNCATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DB2_TRUNCATE_TABLE_STATEMENT, null);
    r = consumeToken(b, DB2_TRUNCATE);
    r = r && truncate_table_statement_1(b, l + 1);
    // The pin comes after the table reference, so a bare TRUNCATE with no valid reference rolls
    // back entirely; once a reference is parsed, a bad option still keeps the statement.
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
    while (true) {
      c = current_position_(b);
      if (!truncate_table_option(b, l + 1)) break;
      // Stops the loop if an option succeeded without advancing, which would otherwise repeat
      // forever.
      if (!empty_element_parsed_guard_(b, "truncate_table_statement_2", c)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // DB2_UNION (DB2_ALL | (zos | is) DB2_DISTINCT)?
  static boolean union_op(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "union_op")) return false;
    if (!nextTokenIs(b, DB2_UNION)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_UNION);
    // UNION alone is valid; ALL is always accepted, but DISTINCT only when isZos or isIs passes,
    // otherwise DISTINCT is left unconsumed.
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
    if (!recursion_guard_(b, l, "unnest_procedure_call_expression")) return false;
    // Only UNNEST or TABLE can start this rule; the string is the name shown when neither is
    // found.
    if (!nextTokenIs(b, "<unnest procedure call expression>", DB2_TABLE, DB2_UNNEST)) return false;
    boolean r;
    // The node produced is typed DB2_TABLE_EXPRESSION, not a dedicated unnest type.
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
    // Checks for UNNEST or TABLE without consuming them, so procedure_call_expression parses from
    // that same token.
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

}
