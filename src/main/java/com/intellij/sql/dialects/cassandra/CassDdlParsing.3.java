package com.intellij.sql.dialects.cassandra;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.cassandra.CassGeneratedParserUtil.*;
import static com.intellij.sql.dialects.cassandra.CassTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

@SuppressWarnings({"SpellCheckingInspection", "UnusedAssignment"})
public class CassDdlParsing {

  private static boolean called_on_null_input_clause_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "called_on_null_input_clause_0_0")) return false;
    Marker m = enter_section_(b);
    boolean r = false;
    r = consumeToken(b, CASS_CALLED);
    // This is an alternative to CALLED, not a sequence. RETURNS NULL matches here with pin 0,
    // which means both tokens must match or nothing is consumed.
    if (!r) r = parseTokens(b, 0, CASS_RETURNS, CASS_NULL);
    exit_section_(b, m, null, r);
    return r;
  }

  // The level is bumped by one because this parser is invoked as a list element one nesting deeper
  // than its caller.
  static final GeneratedParserUtilBase.Parser column_ref_parser_ = (builder, level) -> parseReference(
    builder, level + 1,
    SQL_COLUMN_SHORT_REFERENCE
  );

  public static boolean clustering_columns_as_ref_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "clustering_columns_as_ref_list")) return false;
    Marker m = enter_section_(b, l, _NONE_, CASS_REFERENCE_LIST, "<clustering columns as ref list>");
    // No recursion-guard level is spent on the element parser itself. comma_list receives l + 1,
    // and the element parser adds another level.
    boolean r = CassGeneratedParser.comma_list(b, l + 1, column_ref_parser_);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  public static boolean clustering_order(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "clustering_order")) return false;
    if (!nextTokenIs(b, CASS_LEFT_PAREN)) return false;
    Marker m = enter_section_(b);
    // The list elements must each carry ASC or DESC. A bare column name fails
    // clustering_order_value.
    boolean r = CassGeneratedParser.p_list(b, l + 1, CassDdlParsing::clustering_order_value);
    exit_section_(b, m, CASS_REFERENCE_LIST, r);
    return r;
  }

  public static boolean clustering_order_by_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "clustering_order_by_clause")) return false;
    if (!nextTokenIs(b, CASS_CLUSTERING)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_CLUSTERING_ORDER_BY_CLAUSE, null);
    // The pin is 1. After CLUSTERING matches, a missing ORDER or BY is reported as an error and
    // does not make the clause fail.
    r = consumeTokens(b, 1, CASS_CLUSTERING, CASS_ORDER, CASS_BY);
    p = r;
    r = r && clustering_order(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    // Returning r || p means the clause counts as matched once CLUSTERING ORDER BY is consumed,
    // even if the parenthesised list is malformed. The caller then keeps going instead of
    // backtracking.
    return r || p;
  }

  static boolean clustering_order_value(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "clustering_order_value")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = parseReference(b, l + 1, SQL_COLUMN_SHORT_REFERENCE);
    r = r && asc_desc_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  public static boolean column_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_definition")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_COLUMN_DEFINITION, "<column definition>");
    r = parseIdentifier(b, l + 1);
    p = r;
    r = r && report_error_(b, column_definition_1(b, l + 1));
    // Every later step is guarded by p rather than r, so once the column name parses, the
    // remaining optional parts still run after an earlier step fails. report_error_ records the
    // failure and does not stop parsing. This keeps the tree usable while the user is typing.
    r = p && report_error_(b, column_definition_2(b, l + 1)) && r;
    r = p && column_definition_3(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean column_definition_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_definition_1")) return false;
    // The type is optional. Its result is ignored so that a column with only a name still forms a
    // definition node.
    type_element(b, l + 1);
    return true;
  }

  private static boolean column_definition_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_definition_2")) return false;
    consumeToken(b, CASS_STATIC);
    return true;
  }

  private static boolean column_definition_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_definition_3")) return false;
    column_primary_key_definition(b, l + 1);
    return true;
  }

  public static boolean column_primary_key_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_primary_key_definition")) return false;
    // The "<constraint>" label is what the error message names when PRIMARY is expected here.
    if (!nextTokenIs(b, "<constraint>", CASS_PRIMARY)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_COLUMN_PRIMARY_KEY_DEFINITION, "<constraint>");
    // With pin 1, PRIMARY without KEY still yields a primary key node, and the gap is reported as
    // an error.
    r = consumeTokens(b, 1, CASS_PRIMARY, CASS_KEY);
    p = r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  public static boolean columns_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "columns_clause")) return false;
    if (!nextTokenIs(b, CASS_COLUMNS)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_COLUMNS_CLAUSE, null);
    r = consumeToken(b, CASS_COLUMNS);
    p = r;
    r = r && search_index_column_list_as_ref_list(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  static boolean comma_angle_bracket_semicolon_recover(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "comma_angle_bracket_semicolon_recover")) return false;
    // This is a negative lookahead, so it consumes nothing. It succeeds only when the next token
    // is not a comma, ">" or ";", and the recovery loop stops at those tokens.
    Marker m = enter_section_(b, l, _NOT_);
    boolean r = !comma_angle_bracket_semicolon_recover_0(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  private static boolean comma_angle_bracket_semicolon_recover_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "comma_angle_bracket_semicolon_recover_0")) return false;
    boolean r = false;
    // The fast variant is enough because this runs under the _NOT_ section. Any tokens it consumes
    // are rolled back.
    r = consumeTokenFast(b, CASS_COMMA);
    if (!r) r = consumeTokenFast(b, CASS_OP_GT);
    if (!r) r = consumeTokenFast(b, CASS_SEMICOLON);
    return r;
  }

  public static boolean compact_storage_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "compact_storage_clause")) return false;
    if (!nextTokenIs(b, CASS_COMPACT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_COMPACT_STORAGE_CLAUSE, null);
    r = consumeTokens(b, 1, CASS_COMPACT, CASS_STORAGE);
    p = r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  public static boolean config_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "config_clause")) return false;
    if (!nextTokenIs(b, CASS_CONFIG)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_CONFIG_CLAUSE, null);
    r = consumeToken(b, CASS_CONFIG);
    p = r;
    r = r && options_map(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // CREATE is checked first as a cheap lookahead. The CREATE statements share that first token, so
  // each one relies on its own two-token prefix to tell them apart.
  public static boolean create_aggregate_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_aggregate_statement")) return false;
    if (!nextTokenIs(b, CASS_CREATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_CREATE_AGGREGATE_STATEMENT, null);
    r = create_aggregate_statement_0(b, l + 1);
    p = r;
    r = r && report_error_(b, create_aggregate_statement_1(b, l + 1));
    // After the CREATE AGGREGATE prefix, each element is parsed in order even when an earlier one
    // failed. Only the SFUNC, STYPE and signature parts are required for a successful result.
    r = p && report_error_(b, parseReference(b, l + 1, SQL_AGGREGATE_REFERENCE)) && r;
    r = p && report_error_(b, arguments_signature(b, l + 1)) && r;
    r = p && report_error_(b, aggregate_sfunc_clause(b, l + 1)) && r;
    r = p && report_error_(b, aggregate_stype_clause(b, l + 1)) && r;
    // FINALFUNC and INITCOND are optional. These wrappers always return true, so leaving them out
    // never fails the statement.
    r = p && report_error_(b, create_aggregate_statement_6(b, l + 1)) && r;
    r = p && create_aggregate_statement_7(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean create_aggregate_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_aggregate_statement_0")) return false;
    Marker m = enter_section_(b);
    boolean r = false;
    // The pin of 2 only binds once both CREATE and AGGREGATE match. Plain "CREATE X" therefore
    // fails without consuming input, so the OR REPLACE alternative can still be tried.
    r = parseTokens(b, 2, CASS_CREATE, CASS_AGGREGATE);
    if (!r) r = create_aggregate_statement_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean create_aggregate_statement_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_aggregate_statement_0_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, CASS_CREATE);
    r = r && or_replace(b, l + 1);
    r = r && consumeToken(b, CASS_AGGREGATE);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean create_aggregate_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_aggregate_statement_1")) return false;
    if_not_exists(b, l + 1);
    return true;
  }

  private static boolean create_aggregate_statement_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_aggregate_statement_6")) return false;
    aggregate_finalfunc_clause(b, l + 1);
    return true;
  }

  private static boolean create_aggregate_statement_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_aggregate_statement_7")) return false;
    aggregate_initcond_clause(b, l + 1);
    return true;
  }

  // The steps run in a fixed order: name, parameters, null-input clause, RETURNS, LANGUAGE, then
  // body. Every one of them except IF NOT EXISTS is required.
  public static boolean create_function_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_function_statement")) return false;
    if (!nextTokenIs(b, CASS_CREATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_CREATE_FUNCTION_STATEMENT, null);
    r = create_function_statement_0(b, l + 1);
    p = r;
    r = r && report_error_(b, create_function_statement_1(b, l + 1));
    r = p && report_error_(b, parseReference(b, l + 1, SQL_FUNCTION_REFERENCE)) && r;
    r = p && report_error_(b, function_parameter_list(b, l + 1)) && r;
    // called_on_null_input_clause is required here, so a function declared without it is flagged
    // as an error.
    r = p && report_error_(b, called_on_null_input_clause(b, l + 1)) && r;
    r = p && report_error_(b, returns_clause(b, l + 1)) && r;
    r = p && report_error_(b, language_clause(b, l + 1)) && r;
    r = p && function_body_clause(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean create_function_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_function_statement_0")) return false;
    Marker m = enter_section_(b);
    boolean r = false;
    r = parseTokens(b, 2, CASS_CREATE, CASS_FUNCTION);
    if (!r) r = create_function_statement_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean create_function_statement_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_function_statement_0_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, CASS_CREATE);
    r = r && or_replace(b, l + 1);
    r = r && consumeToken(b, CASS_FUNCTION);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean create_function_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_function_statement_1")) return false;
    if_not_exists(b, l + 1);
    return true;
  }

  public static boolean create_index_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_index_statement")) return false;
    if (!nextTokenIs(b, CASS_CREATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_CREATE_INDEX_STATEMENT, null);
    r = create_index_statement_0(b, l + 1);
    p = r;
    r = r && report_error_(b, create_index_statement_1(b, l + 1));
    r = p && report_error_(b, create_index_statement_2(b, l + 1)) && r;
    r = p && report_error_(b, create_index_statement_3(b, l + 1)) && r;
    r = p && create_index_statement_4(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean create_index_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_index_statement_0")) return false;
    Marker m = enter_section_(b);
    boolean r = false;
    // The plain form is tried first. Without CUSTOM, the second alternative fails at its second
    // token and so pins nothing.
    r = parseTokens(b, 2, CASS_CREATE, CASS_INDEX);
    // The pin of 2 covers CREATE CUSTOM. After those two tokens match, a missing INDEX is reported
    // rather than backtracked.
    if (!r) r = parseTokens(b, 2, CASS_CREATE, CASS_CUSTOM, CASS_INDEX);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean create_index_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_index_statement_1")) return false;
    if_not_exists(b, l + 1);
    return true;
  }

  // The unnamed form "ON table (...)" is tried before the named form. This stops an index name
  // from being mistaken for the ON keyword path.
  private static boolean create_index_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_index_statement_2")) return false;
    Marker m = enter_section_(b);
    boolean r = false;
    r = on_table_column_list_clause(b, l + 1);
    if (!r) r = create_index_statement_2_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean create_index_statement_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_index_statement_2_1")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = parseReference(b, l + 1, SQL_INDEX_SHORT_REFERENCE);
    p = r;
    // Once the index name parses, the section is pinned. A broken ON clause then gets reported
    // inside the named form instead of falling through.
    r = r && on_table_column_list_clause(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean create_index_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_index_statement_3")) return false;
    using_index_clause(b, l + 1);
    return true;
  }

  private static boolean create_index_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_index_statement_4")) return false;
    with_options_equals_clause(b, l + 1);
    return true;
  }
}
