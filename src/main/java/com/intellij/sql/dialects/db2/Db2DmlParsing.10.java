package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.db2.Db2GeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

public class Db2DmlParsing {
  /**
   * updatability_clause ::= DB2_FOR ( ( DB2_READ | DB2_FETCH ) DB2_ONLY | DB2_UPDATE [ DB2_OF column_long_list ] )
   */
  public static boolean updatability_clause(PsiBuilder b, int l) {
    // Every rule first checks recursion_guard_ with its nesting level, and each nested call passes
    // l + 1. When the guard returns false, the rule fails without consuming input.
    if (!recursion_guard_(b, l, "updatability_clause")) return false;
    // This cheap lookahead rejects any other token before a marker is created.
    if (!nextTokenIs(b, DB2_FOR)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, DB2_UPDATABILITY_CLAUSE, null);
    r = consumeToken(b, DB2_FOR);
    // Pinned on FOR: once FOR is consumed, the clause node is kept even if neither alternative
    // follows it.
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
    // READ/FETCH ONLY is tried before UPDATE. The two alternatives start with different tokens, so
    // their order does not change which one matches.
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
    // The result of the optional OF part is ignored. A failed attempt is rolled back by its own
    // section, so a bare UPDATE still matches.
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
    if (!recursion_guard_(b, l, "update_comma_join_expression")) return false;
    boolean r;
    Marker m = enter_section_(b, l, 1, DB2_JOIN_EXPRESSION, "<update comma join expression>");
    // Each comma-separated item is a table reference, optionally followed by an alias.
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
    if (!recursion_guard_(b, l, "update_dml_instruction")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 1, DB2_UPDATE_DML_INSTRUCTION, "<update dml instruction>");
    r = dml_instruction_target(b, l + 1);
    // Pinned on the target: once it parses, the DB2_UPDATE_DML_INSTRUCTION node is kept even if
    // later parts fail.
    p = r; // pin = 1
    r = r && report_error_(b, update_dml_instruction_1(b, l + 1));
    // Because r sits to the right of &&, each later part is still parsed after an earlier part
    // fails, as long as the rule is pinned. This lets parsing keep building the tree past the
    // first error.
    r = p && report_error_(b, update_dml_instruction_2(b, l + 1)) && r;
    r = p && report_error_(b, set_clause(b, l + 1)) && r;
    r = p && report_error_(b, update_dml_instruction_4(b, l + 1)) && r;
    r = p && report_error_(b, update_dml_instruction_5(b, l + 1)) && r;
    // The mandatory options clause is the only part not wrapped in report_error_. Its result goes
    // straight to exit_section_ together with the pin flag.
    r = p && dml_options_clause(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    // Returning r || p makes a pinned but incomplete instruction count as matched, so the caller
    // keeps the partial node instead of backtracking.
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
    r = Db2GeneratedParser.isLuw(b, l + 1);
    // When isLuw is false the whole bracket is skipped. When it is true the FROM clause stays
    // optional.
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
    if (!recursion_guard_(b, l, "update_merge_dml_instruction")) return false;
    if (!nextTokenIs(b, DB2_UPDATE)) return false;
    boolean r, p;
    // This uses the same element type as update_dml_instruction. Here the UPDATE keyword sits
    // inside the node, while update_statement keeps UPDATE in the outer statement node.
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
    if (!recursion_guard_(b, l, "update_statement")) return false;
    if (!nextTokenIs(b, DB2_UPDATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, DB2_UPDATE_STATEMENT, null);
    // UPDATE is consumed here, so update_dml_instruction starts at the target.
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
    if (!recursion_guard_(b, l, "values_expression")) return false;
    if (!nextTokenIs(b, DB2_VALUES)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_VALUES);
    r = r && row_constructor_list(b, l + 1);
    // The type is applied only at exit and there is no pin. VALUES without a valid row list is
    // rolled back entirely and leaves no node.
    exit_section_(b, m, DB2_VALUES_EXPRESSION, r);
    return r;
  }

  /**
   * weak_procedure_call_expression_strict ::= reference argument_list_tail
   */
  public static boolean weak_procedure_call_expression_strict(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "weak_procedure_call_expression_strict")) return false;
    boolean r;
    Marker m = enter_section_(b, l, 0, DB2_FUNCTION_CALL, "<weak procedure call expression strict>");
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    // There is no pin, so a reference without an argument list tail is rolled back. A plain name
    // is not parsed as a call.
    r = r && parseArgumentListTail(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * where_clause ::= DB2_WHERE value_expression
   */
  public static boolean where_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "where_clause")) return false;
    if (!nextTokenIs(b, DB2_WHERE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, DB2_WHERE_CLAUSE, null);
    r = consumeToken(b, DB2_WHERE);
    // A WHERE with no valid expression still yields a where-clause node carrying an error.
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
    if (!recursion_guard_(b, l, "with_clause")) return false;
    // with_clause, with_ordinality_clause and with_query_expression all begin with WITH. This
    // check only rejects other tokens and does not choose between them.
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
    // RECURSIVE is accepted only when isIs holds. Otherwise the section rolls back and the
    // optional part yields nothing.
    r = r && consumeToken(b, DB2_RECURSIVE);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * [ isIs [ with_search_clause ] [ with_cycle_clause ] ]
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
    // Both clauses are optional, so this succeeds whenever isIs holds. The search clause is only
    // recognised before the cycle clause.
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
    if (!recursion_guard_(b, l, "with_cycle_clause")) return false;
    if (!nextTokenIs(b, DB2_CYCLE)) return false;
    boolean r, p;
    // No element type is given, so the CYCLE clause gets no node of its own and its tokens stay in
    // the enclosing node.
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
    // The trailing USING part is optional and never fails the clause.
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
    if (!recursion_guard_(b, l, "with_ordinality_clause")) return false;
    if (!nextTokenIs(b, DB2_WITH)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, DB2_WITH_ORDINALITY_CLAUSE, null);
    // The 1 passes the rule's pin position to consumeTokens for the WITH ORDINALITY pair.
    r = consumeTokens(b, 1, DB2_WITH, DB2_ORDINALITY);
    p = r; // pin = 1
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * with_query_expression ::= with_clause top_query_expression
   */
  public static boolean with_query_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_query_expression")) return false;
    if (!nextTokenIs(b, DB2_WITH)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, DB2_WITH_QUERY_EXPRESSION, null);
    r = with_clause(b, l + 1);
    // Pinned on the whole WITH clause: a WITH clause not followed by a query still keeps the
    // DB2_WITH_QUERY_EXPRESSION node.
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
    if (!recursion_guard_(b, l, "with_search_clause")) return false;
    if (!nextTokenIs(b, DB2_SEARCH)) return false;
    boolean r, p;
    // Like the CYCLE clause, this has no element type and no node of its own.
    Marker m = enter_section_(b, l, 0);
    r = consumeToken(b, DB2_SEARCH);
    p = r; // pin = 1
    r = r && report_error_(b, with_search_clause_1(b, l + 1));
    // The -1 passes no pin position for the FIRST BY pair. If the pair is missing, an error is
    // reported and parsing goes on with the column list.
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

}
