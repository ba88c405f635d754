package com.intellij.sql.dialects.cassandra;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Each public rule follows one pattern: check the recursion depth, peek at the first token, open a
 * marker, consume the keywords, then parse the remaining parts and close the marker. A rule
 * returns false only when it consumed nothing, so create_statement and ddl_statement can try the
 * next alternative from the same position.
 */
public class CassDdlParsing {

  // CREATE KEYSPACE [IF NOT EXISTS] keyspace_name keyspace_options
  public static boolean create_keyspace_statement(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_keyspace_statement")) return false;
    // Checking for a CREATE token first lets each alternative fail fast without opening a marker.
    // That matters because create_statement tries up to eleven of them in order.
    if (!CassGeneratedParserUtil.nextTokenIs(builder, CassTypes.CASS_CREATE)) return false;
    boolean result, pinned;
    PsiBuilder.Marker marker = CassGeneratedParserUtil.enter_section_(builder, level, 0, CassTypes.CASS_CREATE_SCHEMA_STATEMENT, null);
    result = CassGeneratedParserUtil.consumeTokens(builder, 2, CassTypes.CASS_CREATE, CassTypes.CASS_KEYSPACE);
    // The pin is set only after the first two tokens match (here CREATE KEYSPACE). If only CREATE
    // matches, the section is rolled back and the caller can try a different CREATE statement.
    pinned = result; // pin = 2
    result = result && CassGeneratedParserUtil.report_error_(builder, create_keyspace_statement_2(builder, level + 1));
    // Once pinned, later parts are parsed even if an earlier part failed, so the tree still has a
    // reference node for tooling. The "&& result" at the end keeps any earlier failure in the
    // result.
    result = pinned && CassGeneratedParserUtil.report_error_(builder, CassGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE)) && result;
    // The last part is not wrapped in report_error_, so a failure here only clears result. Since
    // the rule is pinned it still returns true.
    result = pinned && keyspace_options(builder, level + 1) && result;
    CassGeneratedParserUtil.exit_section_(builder, level, marker, result, pinned, null);
    // Returning true once pinned stops create_statement from trying the remaining alternatives
    // after CREATE KEYSPACE has matched, even if the keyspace name or options are broken. The
    // errors stay inside this node.
    return result || pinned;
  }

  // [IF NOT EXISTS]
  private static boolean create_keyspace_statement_2(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_keyspace_statement_2")) return false;
    // The return value is ignored, so IF NOT EXISTS is optional and this helper always succeeds.
    // Only the recursion guard can make it fail.
    if_not_exists(builder, level + 1);
    return true;
  }

  // CREATE MATERIALIZED VIEW [IF NOT EXISTS] view_name materialized_view_query_clause primary_key_definition? table_or_view_options?
  public static boolean create_materialized_view_statement(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_materialized_view_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder, CassTypes.CASS_CREATE)) return false;
    boolean result, pinned;
    PsiBuilder.Marker marker = CassGeneratedParserUtil.enter_section_(builder, level, 0, CassTypes.CASS_CREATE_MATERIALIZED_VIEW_STATEMENT, null);
    // The pin count is 2 but three tokens are listed. CREATE MATERIALIZED pins the rule, and a
    // missing VIEW is then reported as an error inside this statement instead of falling through
    // to create_statement's other alternatives.
    result = CassGeneratedParserUtil.consumeTokens(builder, 2, CassTypes.CASS_CREATE, CassTypes.CASS_MATERIALIZED, CassTypes.CASS_VIEW);
    pinned = result; // pin = 2
    result = result && CassGeneratedParserUtil.report_error_(builder, create_materialized_view_statement_3(builder, level + 1));
    result = pinned && CassGeneratedParserUtil.report_error_(builder, CassGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_MATERIALIZED_VIEW_REFERENCE)) && result;
    result = pinned && CassGeneratedParserUtil.report_error_(builder, materialized_view_query_clause(builder, level + 1)) && result;
    // primary_key_definition is optional here and this wrapper always returns true, so the
    // report_error_ around it never reports anything in practice.
    result = pinned && CassGeneratedParserUtil.report_error_(builder, create_materialized_view_statement_6(builder, level + 1)) && result;
    result = pinned && create_materialized_view_statement_7(builder, level + 1) && result;
    CassGeneratedParserUtil.exit_section_(builder, level, marker, result, pinned, null);
    return result || pinned;
  }

  // [IF NOT EXISTS]
  private static boolean create_materialized_view_statement_3(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_materialized_view_statement_3")) return false;
    if_not_exists(builder, level + 1);
    return true;
  }

  // primary_key_definition
  private static boolean create_materialized_view_statement_6(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_materialized_view_statement_6")) return false;
    primary_key_definition(builder, level + 1);
    return true;
  }

  // table_or_view_options
  private static boolean create_materialized_view_statement_7(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_materialized_view_statement_7")) return false;
    table_or_view_options(builder, level + 1);
    return true;
  }

  // CREATE ROLE [IF NOT EXISTS] role_name role_options?
  public static boolean create_role_statement(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_role_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder, CassTypes.CASS_CREATE)) return false;
    boolean result, pinned;
    PsiBuilder.Marker marker = CassGeneratedParserUtil.enter_section_(builder, level, 0, CassTypes.CASS_CREATE_ROLE_STATEMENT, null);
    result = CassGeneratedParserUtil.consumeTokens(builder, 2, CassTypes.CASS_CREATE, CassTypes.CASS_ROLE);
    pinned = result; // pin = 2
    result = result && CassGeneratedParserUtil.report_error_(builder, create_role_statement_2(builder, level + 1));
    result = pinned && CassGeneratedParserUtil.report_error_(builder, CassGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE)) && result;
    result = pinned && create_role_statement_4(builder, level + 1) && result;
    CassGeneratedParserUtil.exit_section_(builder, level, marker, result, pinned, null);
    return result || pinned;
  }

  // [IF NOT EXISTS]
  private static boolean create_role_statement_2(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_role_statement_2")) return false;
    if_not_exists(builder, level + 1);
    return true;
  }

  // role_options?
  private static boolean create_role_statement_4(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_role_statement_4")) return false;
    role_options(builder, level + 1);
    return true;
  }

  // CREATE SEARCH INDEX [IF NOT EXISTS] on_table_clause search_index_options?
  public static boolean create_search_index_statement(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_search_index_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder, CassTypes.CASS_CREATE)) return false;
    boolean result, pinned;
    // This uses the same node type as ordinary CREATE INDEX, so later code does not tell the two
    // forms apart by node type.
    PsiBuilder.Marker marker = CassGeneratedParserUtil.enter_section_(builder, level, 0, CassTypes.CASS_CREATE_INDEX_STATEMENT, null);
    // Like the materialized view rule, the rule pins after CREATE SEARCH and expects INDEX after
    // that. Because create_index_statement is tried earlier in create_statement, plain CREATE
    // INDEX never reaches this rule.
    result = CassGeneratedParserUtil.consumeTokens(builder, 2, CassTypes.CASS_CREATE, CassTypes.CASS_SEARCH, CassTypes.CASS_INDEX);
    pinned = result; // pin = 2
    result = result && CassGeneratedParserUtil.report_error_(builder, create_search_index_statement_3(builder, level + 1));
    result = pinned && CassGeneratedParserUtil.report_error_(builder, on_table_clause(builder, level + 1)) && result;
    result = pinned && create_search_index_statement_5(builder, level + 1) && result;
    CassGeneratedParserUtil.exit_section_(builder, level, marker, result, pinned, null);
    return result || pinned;
  }

  // [IF NOT EXISTS]
  private static boolean create_search_index_statement_3(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_search_index_statement_3")) return false;
    if_not_exists(builder, level + 1);
    return true;
  }

  // search_index_options
  private static boolean create_search_index_statement_5(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_search_index_statement_5")) return false;
    search_index_options(builder, level + 1);
    return true;
  }

  // create_keyspace_statement | create_table_statement | create_index_statement | create_search_index_statement | create_materialized_view_statement | create_role_statement
  // | create_user_statement | create_function_statement | create_aggregate_statement | create_type_statement | create_trigger_statement
  public static boolean create_statement(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder, CassTypes.CASS_CREATE)) return false;
    boolean result;
    // Modifier 1 is passed here while the concrete statements pass 0. This wrapper node is created
    // only if one of the alternatives succeeds; with result false the marker is dropped.
    PsiBuilder.Marker marker = CassGeneratedParserUtil.enter_section_(builder, level, 1, CassTypes.CASS_CREATE_STATEMENT, null);
    // The order matters only among alternatives that share their second keyword or its prefix.
    // Every alternative begins with CREATE and is pinned after two tokens, so the first one whose
    // second keyword matches takes over.
    result = create_keyspace_statement(builder, level + 1);
    if (!result) result = create_table_statement(builder, level + 1);
    if (!result) result = create_index_statement(builder, level + 1);
    if (!result) result = create_search_index_statement(builder, level + 1);
    if (!result) result = create_materialized_view_statement(builder, level + 1);
    if (!result) result = create_role_statement(builder, level + 1);
    if (!result) result = create_user_statement(builder, level + 1);
    if (!result) result = create_function_statement(builder, level + 1);
    if (!result) result = create_aggregate_statement(builder, level + 1);
    if (!result) result = create_type_statement(builder, level + 1);
    if (!result) result = create_trigger_statement(builder, level + 1);
    CassGeneratedParserUtil.exit_section_(builder, level, marker, result, false, null);
    return result;
  }

  // CREATE TABLE [IF NOT EXISTS] table_name table_element_list table_or_view_options?
  public static boolean create_table_statement(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_table_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder, CassTypes.CASS_CREATE)) return false;
    boolean result, pinned;
    PsiBuilder.Marker marker = CassGeneratedParserUtil.enter_section_(builder, level, 0, CassTypes.CASS_CREATE_TABLE_STATEMENT, null);
    result = CassGeneratedParserUtil.consumeTokens(builder, 2, CassTypes.CASS_CREATE, CassTypes.CASS_TABLE);
    pinned = result; // pin = 2
    result = result && CassGeneratedParserUtil.report_error_(builder, create_table_statement_2(builder, level + 1));
    result = pinned && CassGeneratedParserUtil.report_error_(builder, CassGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result;
    // The element list is parsed through a lazy variant, so the column list may be parsed as a
    // separate collapsible unit.
    result = pinned && CassGeneratedParserUtil.report_error_(builder, table_element_list_lazy(builder, level + 1)) && result;
    result = pinned && create_table_statement_5(builder, level + 1) && result;
    CassGeneratedParserUtil.exit_section_(builder, level, marker, result, pinned, null);
    return result || pinned;
  }

  // [IF NOT EXISTS]
  private static boolean create_table_statement_2(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_table_statement_2")) return false;
    if_not_exists(builder, level + 1);
    return true;
  }

  // table_or_view_options?
  private static boolean create_table_statement_5(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_table_statement_5")) return false;
    table_or_view_options(builder, level + 1);
    return true;
  }

  // CREATE TRIGGER [IF NOT EXISTS] trigger_name on_table_clause trigger_using_clause
  public static boolean create_trigger_statement(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_trigger_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder, CassTypes.CASS_CREATE)) return false;
    boolean result, pinned;
    PsiBuilder.Marker marker = CassGeneratedParserUtil.enter_section_(builder, level, 0, CassTypes.CASS_CREATE_TRIGGER_STATEMENT, null);
    result = CassGeneratedParserUtil.consumeTokens(builder, 2, CassTypes.CASS_CREATE, CassTypes.CASS_TRIGGER);
    pinned = result; // pin = 2
    result = result && CassGeneratedParserUtil.report_error_(builder, create_trigger_statement_2(builder, level + 1));
    result = pinned && CassGeneratedParserUtil.report_error_(builder, CassGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_TRIGGER_SHORT_REFERENCE)) && result;
    result = pinned && CassGeneratedParserUtil.report_error_(builder, on_table_clause(builder, level + 1)) && result;
    result = pinned && trigger_using_clause(builder, level + 1) && result;
    CassGeneratedParserUtil.exit_section_(builder, level, marker, result, pinned, null);
    return result || pinned;
  }

  // [IF NOT EXISTS]
  private static boolean create_trigger_statement_2(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_trigger_statement_2")) return false;
    if_not_exists(builder, level + 1);
    return true;
  }

  //  CREATE TYPE [IF NOT EXISTS] type_name '(' attribute_definition (',' attribute_definition)* ')'
  public static boolean create_type_statement(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_type_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder, CassTypes.CASS_CREATE)) return false;
    boolean result, pinned;
    PsiBuilder.Marker marker = CassGeneratedParserUtil.enter_section_(builder, level, 0, CassTypes.CASS_CREATE_TYPE_STATEMENT, null);
    result = CassGeneratedParserUtil.consumeTokens(builder, 2, CassTypes.CASS_CREATE, CassTypes.CASS_TYPE);
    pinned = result; // pin = 2
    result = result && CassGeneratedParserUtil.report_error_(builder, create_type_statement_2(builder, level + 1));
    result = pinned && CassGeneratedParserUtil.report_error_(builder, CassGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE)) && result;
    // The attribute list is parsed by the shared p_list helper, which takes attribute_definition
    // as the item parser. The parentheses and commas come from that helper.
    result = pinned && CassGeneratedParser.p_list(builder, level + 1, CassDdlParsing::attribute_definition) && result;
    CassGeneratedParserUtil.exit_section_(builder, level, marker, result, pinned, null);
    return result || pinned;
  }

  // [IF NOT EXISTS]
  private static boolean create_type_statement_2(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_type_statement_2")) return false;
    if_not_exists(builder, level + 1);
    return true;
  }
  
  // CREATE USER [IF NOT EXISTS] user_name (WITH PASSWORD STRING_LITERAL)? user_option?
  public static boolean create_user_statement(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_user_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder, CassTypes.CASS_CREATE)) return false;
    boolean result, pinned;
    // CREATE USER produces the same node type as CREATE ROLE, and the user name is parsed as a
    // role reference. Any code that handles roles therefore sees users too.
    PsiBuilder.Marker marker = CassGeneratedParserUtil.enter_section_(builder, level, 0, CassTypes.CASS_CREATE_ROLE_STATEMENT, null);
    result = CassGeneratedParserUtil.consumeTokens(builder, 2, CassTypes.CASS_CREATE, CassTypes.CASS_USER);
    pinned = result; // pin = 2
    result = result && CassGeneratedParserUtil.report_error_(builder, create_user_statement_2(builder, level + 1));
    result = pinned && CassGeneratedParserUtil.report_error_(builder, CassGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE)) && result;
    // WITH PASSWORD is optional because the wrapper always returns true. An error reported inside
    // the inner rule still counts, though, because the inner rule returns true once WITH PASSWORD
    // has been consumed.
    result = pinned && CassGeneratedParserUtil.report_error_(builder, create_user_statement_4(builder, level + 1)) && result;
    result = pinned && create_user_statement_5(builder, level + 1) && result;
    CassGeneratedParserUtil.exit_section_(builder, level, marker, result, pinned, null);
    return result || pinned;
  }

  // [IF NOT EXISTS]
  private static boolean create_user_statement_2(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_user_statement_2")) return false;
    if_not_exists(builder, level + 1);
    return true;
  }

  // (WITH PASSWORD STRING_LITERAL)?
  private static boolean create_user_statement_4(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_user_statement_4")) return false;
    create_user_statement_4_0(builder, level + 1);
    return true;
  }

  // WITH PASSWORD STRING_LITERAL
  private static boolean create_user_statement_4_0(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_user_statement_4_0")) return false;
    boolean result, pinned;
    PsiBuilder.Marker marker = CassGeneratedParserUtil.enter_section_(builder, level, 0);
    // Pin 1 means that WITH alone commits this group. A WITH not followed by PASSWORD is reported
    // here and not left for user_option to parse.
    result = CassGeneratedParserUtil.consumeTokens(builder, 1, CassTypes.CASS_WITH, CassTypes.CASS_PASSWORD);
    pinned = result; // pin = 1
    result = result && CassGeneratedParserUtil.parseStringLiteral(builder, level + 1);
    CassGeneratedParserUtil.exit_section_(builder, level, marker, result, pinned, null);
    // When the string literal is missing, pinned is still true, so this returns true. The error
    // stays inside the group and the outer rule continues with user_option.
    return result || pinned;
  }

  // user_option?
  private static boolean create_user_statement_5(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_user_statement_5")) return false;
    user_option(builder, level + 1);
    return true;
  }

  /**
   * This rule makes no recursion check and creates no marker of its own. A custom type is just a
   * string literal node in the tree.
   */
  static boolean custom_type(PsiBuilder builder, int level) {
    return CassGeneratedParserUtil.parseStringLiteral(builder, level + 1);
  }

  // use_keyspace_statement | create_statement | drop_statement| alter_statement| grant_statement| revoke_statement | truncate_table_statement
  public static boolean ddl_statement(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "ddl_statement")) return false;
    boolean result;
    // The "<ddl statement>" name is what parse errors show when none of the seven alternatives
    // matches at this position.
    PsiBuilder.Marker marker = CassGeneratedParserUtil.enter_section_(builder, level, 1, CassTypes.CASS_DDL_STATEMENT, "<ddl statement>");
    // use_keyspace_statement is tried first. The other alternatives start with different leading
    // keywords, so the order among them only affects how fast a match is found.
    result = use_keyspace_statement(builder, level + 1);
    if (!result) result = create_statement(builder, level + 1);
    if (!result) result = drop_statement(builder, level + 1);
    if (!result) result = alter_statement(builder, level + 1);
    if (!result) result = grant_statement(builder, level + 1);
    if (!result) result = revoke_statement(builder, level + 1);
    if (!result) result = truncate_table_statement(builder, level + 1);
    CassGeneratedParserUtil.exit_section_(builder, level, marker, result, false, null);
    return result;
  }

  // DROP AGGREGATE [ IF EXISTS ] aggregate_name arguments_signature?
  public static boolean drop_aggregate_statement(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "drop_aggregate_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder, CassTypes.CASS_DROP)) return false;
    boolean result, pinned;
    PsiBuilder.Marker marker = CassGeneratedParserUtil.enter_section_(builder, level, 0, CassTypes.CASS_DROP_AGGREGATE_STATEMENT, null);
    // DROP AGGREGATE pins the rule. After that a missing name or a malformed signature is reported
    // inside this node.
    result = CassGeneratedParserUtil.consumeTokens(builder, 2, CassTypes.CASS_DROP, CassTypes.CASS_AGGREGATE);
    pinned = result; // pin = 2
    result = result && CassGeneratedParserUtil.report_error_(builder, drop_aggregate_statement_2(builder, level + 1));
    result = pinned && CassGeneratedParserUtil.report_error_(builder, CassGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_AGGREGATE_REFERENCE)) && result;
    // The argument signature is optional. This wrapper always succeeds, so the statement can end
    // right after the aggregate name.
    result = pinned && drop_aggregate_statement_4(builder, level + 1) && result;
    CassGeneratedParserUtil.exit_section_(builder, level, marker, result, pinned, null);
    return result || pinned;
  }

  // [ IF EXISTS]
  private static boolean drop_aggregate_statement_2(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "drop_aggregate_statement_2")) return false;
    if_exists_clause(builder, level + 1);
    return true;
  }

  // arguments_signature
  private static boolean drop_aggregate_statement_4(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "drop_aggregate_statement_4")) return false;
    arguments_signature(builder, level + 1);
    return true;
  }

  // DROP FUNCTION [ IF EXISTS ] function_name arguments_signature?
  public static boolean drop_function_statement(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "drop_function_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder, CassTypes.CASS_DROP)) return false;
    boolean result, pinned;
    PsiBuilder.Marker marker = CassGeneratedParserUtil.enter_section_(builder, level, 0, CassTypes.CASS_DROP_FUNCTION_STATEMENT, null);
    // This has the same shape as DROP AGGREGATE. The two differ only in the second keyword, the
    // node type and the kind of reference they resolve.
    result = CassGeneratedParserUtil.consumeTokens(builder, 2, CassTypes.CASS_DROP, CassTypes.CASS_FUNCTION);
    pinned = result; // pin = 2
    result = result && CassGeneratedParserUtil.report_error_(builder, drop_function_statement_2(builder, level + 1));
    result = pinned && CassGeneratedParserUtil.report_error_(builder, CassGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE)) && result;
    result = pinned && drop_function_statement_4(builder, level + 1) && result;
    CassGeneratedParserUtil.exit_section_(builder, level, marker, result, pinned, null);
    return result || pinned;
  }

  // [ IF EXISTS]
  private static boolean drop_function_statement_2(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "drop_function_statement_2")) return false;
    if_exists_clause(builder, level + 1);
    return true;
  }

  // arguments_signature
  private static boolean drop_function_statement_4(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "drop_function_statement_4")) return false;
    arguments_signature(builder, level + 1);
    return true;
  }

}
