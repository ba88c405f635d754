package com.intellij.sql.dialects.cassandra;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.cassandra.CassGeneratedParserUtil.*;
import static com.intellij.sql.dialects.cassandra.CassTypes.*;

/**
 * Grammar-Kit style recursive-descent rules for Cassandra DDL; each rule takes the builder and a
 * nesting level l, passes l + 1 to sub-rules, and returns false without consuming input when the
 * rule cannot start here.
 */
public class CassDdlParsing {
  // DROP INDEX if_exists_clause? index_reference
  public static boolean drop_index_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_index_statement")) return false;
    if (!nextTokenIs(b, CASS_DROP)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_DROP_INDEX_STATEMENT, null);
    r = consumeTokens(b, 2, CASS_DROP, CASS_INDEX);
    // After DROP INDEX the statement is pinned: a failure later still returns true (r || p) so the
    // partial statement is kept with an error marker instead of backtracking.
    p = r; // pin = 2
    // report_error_ records a failure of the optional clause without stopping; because the helper
    // always returns true this only guards against the recursion limit.
    r = r && report_error_(b, drop_index_statement_2(b, l + 1));
    // p rather than r gates the reference, so it is still parsed after an earlier error and later
    // tokens stay inside this statement.
    r = p && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_INDEX_SHORT_REFERENCE) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // if_exists_clause?
  private static boolean drop_index_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_index_statement_2")) return false;
    // The result is ignored because the clause is optional; returning true keeps the enclosing
    // sequence going when IF EXISTS is absent.
    if_exists_clause(b, l + 1);
    return true;
  }

  // DROP KEYSPACE if_exists_clause? schema_reference
  public static boolean drop_keyspace_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_keyspace_statement")) return false;
    if (!nextTokenIs(b, CASS_DROP)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_DROP_KEYSPACE_STATEMENT, null);
    r = consumeTokens(b, 2, CASS_DROP, CASS_KEYSPACE);
    p = r; // pin = 2
    r = r && report_error_(b, drop_keyspace_statement_2(b, l + 1));
    r = p && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // if_exists_clause?
  private static boolean drop_keyspace_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_keyspace_statement_2")) return false;
    if_exists_clause(b, l + 1);
    return true;
  }

  // DROP MATERIALIZED VIEW if_exists_clause? materialized_view_reference
  public static boolean drop_materialized_view_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_materialized_view_statement")) return false;
    if (!nextTokenIs(b, CASS_DROP)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_DROP_MATERIALIZED_VIEW_STATEMENT, null);
    // Only the first two tokens form the pin; once DROP MATERIALIZED matches, a missing VIEW is
    // reported as an error inside this statement rather than letting drop_statement try other
    // alternatives.
    r = consumeTokens(b, 2, CASS_DROP, CASS_MATERIALIZED, CASS_VIEW);
    p = r; // pin = 2
    r = r && report_error_(b, drop_materialized_view_statement_3(b, l + 1));
    r = p && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_MATERIALIZED_VIEW_REFERENCE) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // if_exists_clause?
  private static boolean drop_materialized_view_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_materialized_view_statement_3")) return false;
    if_exists_clause(b, l + 1);
    return true;
  }

  // DROP ROLE if_exists_clause? role_reference
  public static boolean drop_role_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_role_statement")) return false;
    if (!nextTokenIs(b, CASS_DROP)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_DROP_ROLE_STATEMENT, null);
    r = consumeTokens(b, 2, CASS_DROP, CASS_ROLE);
    p = r; // pin = 2
    r = r && report_error_(b, drop_role_statement_2(b, l + 1));
    r = p && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // if_exists_clause?
  private static boolean drop_role_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_role_statement_2")) return false;
    if_exists_clause(b, l + 1);
    return true;
  }

  // DROP SEARCH INDEX on_table_clause with_options_clause?
  public static boolean drop_search_index_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_search_index_statement")) return false;
    if (!nextTokenIs(b, CASS_DROP)) return false;
    boolean r, p;
    // DROP SEARCH INDEX builds the same element type as DROP INDEX, so the tree does not tell the
    // two forms apart.
    Marker m = enter_section_(b, l, _NONE_, CASS_DROP_INDEX_STATEMENT, null);
    // As with materialized views, only DROP SEARCH needs to match to commit; a missing INDEX
    // becomes an error within this statement.
    r = consumeTokens(b, 2, CASS_DROP, CASS_SEARCH, CASS_INDEX);
    p = r; // pin = 2
    r = r && report_error_(b, on_table_clause(b, l + 1));
    // The trailing WITH options part is optional, so this step fails only when the recursion guard
    // trips.
    r = p && drop_search_index_statement_4(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // with_options_clause?
  private static boolean drop_search_index_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_search_index_statement_4")) return false;
    CassOtherParsing.with_options_clause(b, l + 1);
    return true;
  }

  // drop_keyspace_statement
  //     drop_table_statement
  //     drop_index_statement
  //     drop_search_index_statement
  //     drop_materialized_view_statement
  //     drop_role_statement
  //     drop_user_statement
  //     drop_function_statement
  //     drop_aggregate_statement
  //     drop_type_statement
  //     drop_trigger_statement
  public static boolean drop_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_statement")) return false;
    if (!nextTokenIs(b, CASS_DROP)) return false;
    boolean r;
    // _COLLAPSE_ lets the wrapping CASS_DROP_STATEMENT node be dropped in favour of the single
    // concrete statement node beneath it.
    Marker m = enter_section_(b, l, _COLLAPSE_, CASS_DROP_STATEMENT, null);
    // Order matters: every alternative starts with DROP, and each one that gets past its pin
    // returns true even on later errors, so the first alternative whose pinned tokens match wins
    // and the rest are never tried.
    r = drop_keyspace_statement(b, l + 1);
    if (!r) r = drop_table_statement(b, l + 1);
    if (!r) r = drop_index_statement(b, l + 1);
    if (!r) r = drop_search_index_statement(b, l + 1);
    if (!r) r = drop_materialized_view_statement(b, l + 1);
    if (!r) r = drop_role_statement(b, l + 1);
    if (!r) r = drop_user_statement(b, l + 1);
    if (!r) r = drop_function_statement(b, l + 1);
    if (!r) r = drop_aggregate_statement(b, l + 1);
    if (!r) r = drop_type_statement(b, l + 1);
    if (!r) r = drop_trigger_statement(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // DROP TABLE if_exists_clause? table_reference
  public static boolean drop_table_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_table_statement")) return false;
    if (!nextTokenIs(b, CASS_DROP)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_DROP_TABLE_STATEMENT, null);
    r = consumeTokens(b, 2, CASS_DROP, CASS_TABLE);
    p = r; // pin = 2
    r = r && report_error_(b, drop_table_statement_2(b, l + 1));
    r = p && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // if_exists_clause?
  private static boolean drop_table_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_table_statement_2")) return false;
    if_exists_clause(b, l + 1);
    return true;
  }

  // DROP TRIGGER if_exists_clause? trigger_reference on_table_clause
  public static boolean drop_trigger_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_trigger_statement")) return false;
    if (!nextTokenIs(b, CASS_DROP)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_DROP_TRIGGER_STATEMENT, null);
    r = consumeTokens(b, 2, CASS_DROP, CASS_TRIGGER);
    p = r; // pin = 2
    r = r && report_error_(b, drop_trigger_statement_2(b, l + 1));
    // report_error_ around the reference lets ON table still be parsed when the trigger name is
    // missing, so the table reference is not lost to recovery.
    r = p && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TRIGGER_SHORT_REFERENCE)) && r;
    r = p && on_table_clause(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // if_exists_clause?
  private static boolean drop_trigger_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_trigger_statement_2")) return false;
    if_exists_clause(b, l + 1);
    return true;
  }

  // DROP TYPE if_exists_clause? type_reference
  public static boolean drop_type_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_type_statement")) return false;
    if (!nextTokenIs(b, CASS_DROP)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_DROP_TYPE_STATEMENT, null);
    r = consumeTokens(b, 2, CASS_DROP, CASS_TYPE);
    p = r; // pin = 2
    r = r && report_error_(b, drop_type_statement_2(b, l + 1));
    r = p && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // if_exists_clause?
  private static boolean drop_type_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_type_statement_2")) return false;
    if_exists_clause(b, l + 1);
    return true;
  }

  // DROP USER if_exists_clause? role_reference
  public static boolean drop_user_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_user_statement")) return false;
    if (!nextTokenIs(b, CASS_DROP)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_DROP_USER_STATEMENT, null);
    r = consumeTokens(b, 2, CASS_DROP, CASS_USER);
    p = r; // pin = 2
    r = r && report_error_(b, drop_user_statement_2(b, l + 1));
    r = p && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // if_exists_clause?
  private static boolean drop_user_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_user_statement_2")) return false;
    if_exists_clause(b, l + 1);
    return true;
  }

  // AS cass_string
  public static boolean function_body_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_body_clause")) return false;
    if (!nextTokenIs(b, CASS_AS)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_FUNCTION_BODY_CLAUSE, null);
    r = consumeToken(b, CASS_AS);
    // Pinning on AS means a missing or malformed string body yields an error inside this clause
    // instead of dropping the whole AS.
    p = r; // pin = 1
    r = r && parseStringLiteral(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // !(LANGUAGE| AS)
  //     statement_recover
  static boolean function_clause_recover(PsiBuilder b, int l) {
    // Recovery predicate: keep skipping tokens while neither LANGUAGE nor AS is next and the
    // general statement recovery also allows it, so parsing resumes at the next function clause.
    if (!recursion_guard_(b, l, "function_clause_recover")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = function_clause_recover_0(b, l + 1);
    r = r && CassGeneratedParser.statement_recover(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // !(LANGUAGE| AS)
  private static boolean function_clause_recover_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_clause_recover_0")) return false;
    boolean r;
    // _NOT_ section is a negative lookahead; its marker is rolled back so the tokens tested by the
    // nested rule are never consumed.
    Marker m = enter_section_(b, l, _NOT_);
    r = !function_clause_recover_0_0(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // LANGUAGE| AS
  private static boolean function_clause_recover_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_clause_recover_0_0")) return false;
    boolean r;
    // consumeTokenFast is used here because this is only a lookahead whose consumption is undone,
    // so no expected-token error needs to be recorded.
    r = consumeTokenFast(b, CASS_LANGUAGE);
    if (!r) r = consumeTokenFast(b, CASS_AS);
    return r;
  }

  // cass_identifier type_element
  public static boolean function_parameter_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_parameter_definition")) return false;
    boolean r;
    // The name string is what appears in "expected" error messages when a parameter cannot start
    // here.
    Marker m = enter_section_(b, l, _NONE_, CASS_PARAMETER_DEFINITION, "<function parameter definition>");
    r = parseIdentifier(b, l + 1);
    r = r && type_element(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // parenthesized, possibly empty list of function_parameter_definition
  public static boolean function_parameter_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_parameter_list")) return false;
    // The quick check lets callers fail cheaply when no opening parenthesis follows; an empty ()
    // still yields a CASS_PARAMETER_LIST node.
    if (!nextTokenIs(b, CASS_LEFT_PAREN)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = CassGeneratedParser.p_opt_list(b, l + 1, CassDdlParsing::function_parameter_definition);
    exit_section_(b, m, CASS_PARAMETER_LIST, r);
    return r;
  }

  // (MAP|SET|LIST|TUPLE|FROZEN) type_parameter_list
  static boolean generic_type_element(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "generic_type_element")) return false;
    boolean r;
    // No element type is given, so on success the keyword and its parameter list attach directly
    // to the caller's node; on failure the marker rolls both back.
    Marker m = enter_section_(b);
    r = generic_type_element_0(b, l + 1);
    r = r && type_parameter_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // MAP|SET|LIST|TUPLE|FROZEN
  private static boolean generic_type_element_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "generic_type_element_0")) return false;
    boolean r;
    // consumeToken, not the fast variant, so each keyword is listed in the expected-token error
    // when none matches.
    r = consumeToken(b, CASS_MAP);
    if (!r) r = consumeToken(b, CASS_SET);
    if (!r) r = consumeToken(b, CASS_LIST);
    if (!r) r = consumeToken(b, CASS_TUPLE);
    if (!r) r = consumeToken(b, CASS_FROZEN);
    return r;
  }

  // GRANT (permissions ON resource TO role_reference | role_reference TO role_reference)
  public static boolean grant_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_statement")) return false;
    if (!nextTokenIs(b, CASS_GRANT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_GRANT_STATEMENT, null);
    r = consumeToken(b, CASS_GRANT);
    p = r; // pin = 1
    // After GRANT the statement is pinned; whichever branch fails, the GRANT node is kept with an
    // error.
    r = r && grant_statement_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // permissions ON resource TO role_reference | role_reference TO role_reference
  private static boolean grant_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_statement_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // The permissions branch is tried first; a role name that cannot start permissions falls
    // through to the role-to-role form.
    r = grant_statement_1_0(b, l + 1);
    if (!r) r = grant_statement_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // permissions ON resource TO role_reference
  private static boolean grant_statement_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_statement_1_0")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = permissions(b, l + 1);
    // Once permissions parse, this branch commits: a bad ON, resource or TO is reported here
    // rather than retrying as role TO role.
    p = r; // pin = 1
    r = r && report_error_(b, consumeToken(b, CASS_ON));
    r = p && report_error_(b, resource(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, CASS_TO)) && r;
    r = p && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // role_reference TO role_reference
  private static boolean grant_statement_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_statement_1_1")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    // Pinned on the first role reference, so a missing TO or second role is an error in this
    // branch instead of failing the whole GRANT.
    p = r; // pin = 1
    r = r && report_error_(b, consumeToken(b, CASS_TO));
    r = p && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }
}
