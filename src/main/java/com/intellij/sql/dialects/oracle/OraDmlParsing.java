package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.oracle.OraGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Parsing rules for Oracle DML and the query parts it uses; every rule takes the builder and the
 * current nesting depth, and returns whether it matched.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class OraDmlParsing {
  public static boolean any_expression(PsiBuilder b, int l) {
    // l is the nesting depth; every sub-rule is called with l + 1 so the guard can stop runaway
    // recursion.
    if (!recursion_guard_(b, l, "any_expression")) return false;
    if (!nextTokenIs(b, ORA_ANY)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_ANY);
    // ANY becomes a special literal node rather than a keyword node.
    exit_section_(b, m, ORA_SPECIAL_LITERAL, r);
    return r;
  }

  // with_query_expression | top_query_expression
  static boolean any_query_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "any_query_expression")) return false;
    boolean r;
    // WITH queries are tried before plain queries.
    r = with_query_expression(b, l + 1);
    if (!r) r = top_query_expression(b, l + 1);
    return r;
  }

  // (CROSS | OUTER) APPLY
  static boolean apply_join_op(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "apply_join_op")) return false;
    // Quick check of the first token, so no marker is opened unless CROSS or OUTER comes next.
    if (!nextTokenIs(b, "", ORA_CROSS, ORA_OUTER)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = apply_join_op_0(b, l + 1);
    r = r && consumeToken(b, ORA_APPLY);
    exit_section_(b, m, null, r);
    return r;
  }

  // CROSS | OUTER
  private static boolean apply_join_op_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "apply_join_op_0")) return false;
    boolean r;
    r = consumeToken(b, ORA_CROSS);
    if (!r) r = consumeToken(b, ORA_OUTER);
    return r;
  }

  // AS? pivot_alias_condition identifier
  public static boolean as_alias_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "as_alias_definition")) return false;
    boolean r;
    // _LEFT_ makes this node start before the element already parsed to its left.
    Marker m = enter_section_(b, l, _LEFT_, ORA_AS_ALIAS_DEFINITION, "<as alias definition>");
    r = as_alias_definition_0(b, l + 1);
    r = r && pivot_alias_condition(b, l + 1);
    r = r && parseIdentifier(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // AS?
  private static boolean as_alias_definition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "as_alias_definition_0")) return false;
    // The result is ignored because AS is optional.
    consumeToken(b, ORA_AS);
    return true;
  }

  // (pivoted_query_expression | unpivoted_query_expression | row_pattern_clause) from_alias_definition?
  static boolean atom_join_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "atom_join_clause")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = atom_join_clause_0(b, l + 1);
    p = r; // pin = 1
    r = r && atom_join_clause_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    // Once one of the three clause forms has matched, the rule counts as taken even if the alias
    // after it fails, so callers do not backtrack over it.
    return r || p;
  }

  // pivoted_query_expression | unpivoted_query_expression | row_pattern_clause
  private static boolean atom_join_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "atom_join_clause_0")) return false;
    boolean r;
    r = pivoted_query_expression(b, l + 1);
    if (!r) r = unpivoted_query_expression(b, l + 1);
    if (!r) r = row_pattern_clause(b, l + 1);
    return r;
  }

  // from_alias_definition?
  private static boolean atom_join_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "atom_join_clause_1")) return false;
    from_alias_definition(b, l + 1);
    return true;
  }

  // flashback_query_clause? from_alias_definition? atom_join_clause* query_partition_clause_left2?
  static boolean atom_join_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "atom_join_tail")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Every part is optional, so this rule matches even when none of the parts is present.
    r = atom_join_tail_0(b, l + 1);
    r = r && atom_join_tail_1(b, l + 1);
    r = r && atom_join_tail_2(b, l + 1);
    r = r && atom_join_tail_3(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // flashback_query_clause?
  private static boolean atom_join_tail_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "atom_join_tail_0")) return false;
    flashback_query_clause(b, l + 1);
    return true;
  }

  // from_alias_definition?
  private static boolean atom_join_tail_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "atom_join_tail_1")) return false;
    from_alias_definition(b, l + 1);
    return true;
  }

  // atom_join_clause*
  private static boolean atom_join_tail_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "atom_join_tail_2")) return false;
    int c = current_position_(b);
    while (true) {
      if (!atom_join_clause(b, l + 1)) break;
      // Stops the loop when an iteration consumed no tokens, so a clause that succeeds on empty
      // input cannot spin forever.
      if (!empty_element_parsed_guard_(b, "atom_join_tail_2", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // query_partition_clause_left2?
  private static boolean atom_join_tail_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "atom_join_tail_3")) return false;
    query_partition_clause_left2(b, l + 1);
    return true;
  }

  // (procedure_call_expression | column_reference) cell_for_loop_list
  static boolean cell_assignment(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_assignment")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = cell_assignment_0(b, l + 1);
    r = r && cell_for_loop_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // procedure_call_expression | column_reference
  private static boolean cell_assignment_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_assignment_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // A call is tried before a plain column, since a call also starts with a name that would
    // otherwise be taken as a column reference.
    r = procedure_call_expression(b, l + 1);
    if (!r) r = parseReference(b, l + 1, SQL_COLUMN_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // update_upsert? cell_assignment order_by_clause? OP_EQ value_expression
  static boolean cell_assignment_item(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_assignment_item")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = cell_assignment_item_0(b, l + 1);
    r = r && cell_assignment(b, l + 1);
    r = r && cell_assignment_item_2(b, l + 1);
    r = r && consumeToken(b, ORA_OP_EQ);
    r = r && OraExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // update_upsert?
  private static boolean cell_assignment_item_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_assignment_item_0")) return false;
    update_upsert(b, l + 1);
    return true;
  }

  // order_by_clause?
  private static boolean cell_assignment_item_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_assignment_item_2")) return false;
    order_by_clause(b, l + 1);
    return true;
  }

  // p_list(cell_assignment_item)
  static boolean cell_assignment_list(PsiBuilder b, int l) {
    return OraGeneratedParser.p_list(b, l + 1, OraDmlParsing::cell_assignment_item);
  }

  // LEFT_BRACKET (multi_column_for_loop | comma_list(for_loop_or_value_expression)) RIGHT_BRACKET
  static boolean cell_for_loop_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_for_loop_list")) return false;
    if (!nextTokenIs(b, ORA_LEFT_BRACKET)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, ORA_LEFT_BRACKET);
    p = r; // pin = 1
    // report_error_ records a failure in the bracket contents but lets parsing go on to the
    // closing bracket instead of abandoning the pinned section.
    r = r && report_error_(b, cell_for_loop_list_1(b, l + 1));
    // The closing bracket is tried even when the contents failed, because p comes first and r
    // last, so a broken cell list still gets its RIGHT_BRACKET matched and the error stays inside
    // the brackets.
    r = p && consumeToken(b, ORA_RIGHT_BRACKET) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // multi_column_for_loop | comma_list(for_loop_or_value_expression)
  private static boolean cell_for_loop_list_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_for_loop_list_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = multi_column_for_loop(b, l + 1);
    // A multi-column FOR loop is tried before the plain comma list.
    if (!r) r = OraGeneratedParser.comma_list(b, l + 1, OraDmlParsing::for_loop_or_value_expression);
    exit_section_(b, m, null, r);
    return r;
  }

  // (IGNORE NAV | KEEP NAV)? (UNIQUE DIMENSION | UNIQUE SINGLE REFERENCE)?
  static boolean cell_reference_options(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_reference_options")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = cell_reference_options_0(b, l + 1);
    r = r && cell_reference_options_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (IGNORE NAV | KEEP NAV)?
  private static boolean cell_reference_options_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_reference_options_0")) return false;
    cell_reference_options_0_0(b, l + 1);
    return true;
  }

  // IGNORE NAV | KEEP NAV
  private static boolean cell_reference_options_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_reference_options_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = parseTokens(b, 1, ORA_IGNORE, ORA_NAV);
    // IGNORE NAV and KEEP NAV are alternatives; at most one of them is accepted.
    if (!r) r = parseTokens(b, 1, ORA_KEEP, ORA_NAV);
    exit_section_(b, m, null, r);
    return r;
  }

  // (UNIQUE DIMENSION | UNIQUE SINGLE REFERENCE)?
  private static boolean cell_reference_options_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_reference_options_1")) return false;
    cell_reference_options_1_0(b, l + 1);
    return true;
  }

  // UNIQUE DIMENSION | UNIQUE SINGLE REFERENCE
  private static boolean cell_reference_options_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_reference_options_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = parseTokens(b, 1, ORA_UNIQUE, ORA_DIMENSION);
    // Both forms start with UNIQUE; the longer form is tried only after the shorter one fails, and
    // the marker rewinds any partial match.
    if (!r) r = parseTokens(b, 1, ORA_UNIQUE, ORA_SINGLE, ORA_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // (!LEFT_PAREN top_query_expression) | value_expression remapped to a reference
  static boolean collection_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "collection_expression")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = collection_expression_0(b, l + 1);
    // The query form is tried first; a query that starts with a parenthesis is refused there and
    // falls through to the value expression form.
    if (!r) r = collection_expression_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // !LEFT_PAREN top_query_expression
  private static boolean collection_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "collection_expression_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = collection_expression_0_0(b, l + 1);
    r = r && top_query_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // !LEFT_PAREN
  private static boolean collection_expression_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "collection_expression_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NOT_);
    // Negative lookahead: succeeds only when the next token is not LEFT_PAREN.
    r = !consumeToken(b, ORA_LEFT_PAREN);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // value_expression remapped to a reference
  private static boolean collection_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "collection_expression_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = OraExpressionParsing.value_expression(b, l + 1);
    // The node is retyped as a reference only after value_expression has succeeded, so a failed
    // expression is never remapped.
    r = r && remapReference(b, l + 1, SQL_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // p_list(simple_column_alias_definition)
  public static boolean column_alias_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_alias_list")) return false;
    if (!nextTokenIs(b, ORA_LEFT_PAREN)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = OraGeneratedParser.p_list(b, l + 1, OraDmlParsing::simple_column_alias_definition);
    exit_section_(b, m, ORA_COLUMN_ALIAS_LIST, r);
    return r;
  }

  // from_table (COMMA from_table)*
  public static boolean comma_join_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "comma_join_expression")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _COLLAPSE_, ORA_JOIN_EXPRESSION, "<comma join expression>");
    r = from_table(b, l + 1);
    p = r; // pin = 1
    r = r && comma_join_expression_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (COMMA from_table)*
  private static boolean comma_join_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "comma_join_expression_1")) return false;
    int c = current_position_(b);
    while (true) {
      if (!comma_join_expression_1_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "comma_join_expression_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // COMMA from_table
  private static boolean comma_join_expression_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "comma_join_expression_1_0")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, ORA_COMMA);
    p = r; // pin = 1
    // Pinned on COMMA: a comma must be followed by another table, and a missing table is reported
    // here.
    r = r && report_error_(b, clearVariants(b, l + 1));
    r = p && from_table(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // CROSS JOIN | NATURAL INNER JOIN
  static boolean cross_join_op(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cross_join_op")) return false;
    if (!nextTokenIs(b, "", ORA_CROSS, ORA_NATURAL)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = parseTokens(b, 1, ORA_CROSS, ORA_JOIN);
    // For CROSS APPLY the first branch fails on APPLY and the NATURAL branch fails on CROSS, so
    // the section rewinds without consuming anything and apply_join_op can still match.
    if (!r) r = cross_join_op_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // NATURAL INNER JOIN
  private static boolean cross_join_op_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cross_join_op_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_NATURAL);
    r = r && cross_join_op_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // INNER JOIN
  private static boolean cross_join_op_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cross_join_op_1_1")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    // Pinned on INNER: after NATURAL INNER, a missing JOIN is reported as an error here instead of
    // discarding the whole operator.
    r = consumeTokens(b, 1, ORA_INNER, ORA_JOIN);
    p = r; // pin = 1
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // CYCLE column_list SET column_reference TO value_expression DEFAULT value_expression
  public static boolean cycle_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cycle_clause")) return false;
    if (!nextTokenIs(b, ORA_CYCLE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_CYCLE_CLAUSE, null);
    r = consumeToken(b, ORA_CYCLE);
    p = r; // pin = 1
    // Every part after CYCLE is parsed even when an earlier one failed, so one bad piece does not
    // hide errors in the rest.
    r = r && report_error_(b, OraGeneratedParser.column_list(b, l + 1));
    r = p && report_error_(b, consumeToken(b, ORA_SET)) && r;
    r = p && report_error_(b, parseReference(b, l + 1, SQL_COLUMN_SHORT_REFERENCE)) && r;
    r = p && report_error_(b, consumeToken(b, ORA_TO)) && r;
    r = p && report_error_(b, OraExpressionParsing.value_expression(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, ORA_DEFAULT)) && r;
    // The last part has no report_error_ wrapper because exit_section_ reports a failure of the
    // pinned section.
    r = p && OraExpressionParsing.value_expression(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // delete_from_clause dml_where_clause?
  //                                  returning_clause? error_logging_clause?
  public static boolean delete_dml_instruction(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "delete_dml_instruction")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_DELETE_DML_INSTRUCTION, "<delete dml instruction>");
    // Any DELETE statement starts here.
    r = delete_from_clause(b, l + 1);
    // Pinned on the FROM part: once it matches, the statement counts as a delete even if the
    // trailing clauses are broken.
    p = r; // pin = 1
    r = r && report_error_(b, delete_dml_instruction_1(b, l + 1));
    // The optional parts always succeed; the pinned section can fail only on the clause itself or
    // on error logging.
    r = p && report_error_(b, delete_dml_instruction_2(b, l + 1)) && r;
    r = p && delete_dml_instruction_3(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // dml_where_clause?
  private static boolean delete_dml_instruction_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "delete_dml_instruction_1")) return false;
    dml_where_clause(b, l + 1);
    return true;
  }

  // returning_clause?
  private static boolean delete_dml_instruction_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "delete_dml_instruction_2")) return false;
    returning_clause(b, l + 1);
    return true;
  }

  // error_logging_clause?
  private static boolean delete_dml_instruction_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "delete_dml_instruction_3")) return false;
    error_logging_clause(b, l + 1);
    return true;
  }

}
