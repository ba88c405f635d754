package com.intellij.sql.dialects.cassandra;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.cassandra.CassGeneratedParserUtil.*;
import static com.intellij.sql.dialects.cassandra.CassTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Parsing rules for Cassandra DDL and DCL statements.
 */
public class CassDdlParsing {

  /**
   * Adds one to the level so the recursion guard counts the call made through comma_list.
   */
  final static GeneratedParserUtilBase.Parser identifier_token_parser_ = (builder_, level_) -> CassGeneratedParserUtil.consumeIdentifier(builder_, level_+1);

  final static GeneratedParserUtilBase.Parser string_literal_expr_parser_ = (builder_, level_) -> CassGeneratedParserUtil.parseStringLiteral(builder_, level_+1);

  // PERMISSIONS?
  private static boolean permissions_0_1(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "permissions_0_1")) return false;
    // Optional: the result is ignored, so this always succeeds.
    CassGeneratedParserUtil.consumeToken(b, CASS_PERMISSIONS);
    return true;
  }

  // permission PERMISSION?
  private static boolean permissions_1(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "permissions_1")) return false;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b);
    boolean r;
    r = permission(b, l + 1);
    r = r && permissions_1_1(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // PERMISSION?
  private static boolean permissions_1_1(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "permissions_1_1")) return false;
    CassGeneratedParserUtil.consumeToken(b, CASS_PERMISSION);
    return true;
  }

  // PRIMARY KEY '(' partition_keys_as_ref_list (',' clustering_columns_as_ref_list)? ')'
  public static boolean primary_key_definition(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "primary_key_definition")) return false;
    // The "<constraint>" label is what the error message names as expected when PRIMARY is absent.
    if (!CassGeneratedParserUtil.nextTokenIs(b, "<constraint>", CASS_PRIMARY)) return false;
    boolean r, p;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_, CASS_PRIMARY_KEY_DEFINITION, "<constraint>");
    // With pin 1, consuming PRIMARY alone commits the rule. A missing KEY or '(' becomes an error
    // inside this node instead of a rollback.
    r = CassGeneratedParserUtil.consumeTokens(b, 1, CASS_PRIMARY, CASS_KEY, CASS_LEFT_PAREN);
    p = r; // pin = 1
    // report_error_ records a failure but lets the sequence continue, so the remaining elements
    // are still matched.
    r = r && CassGeneratedParserUtil.report_error_(b, partition_keys_as_ref_list(b, l + 1));
    // Written as p && X && r so the optional clustering list and the closing paren are still
    // parsed after a partition-key error. Parsing keeps going past one error instead of stopping
    // at it.
    r = p && report_error_(b, primary_key_definition_4(b, l + 1)) && r;
    r = p && CassGeneratedParserUtil.consumeToken(b, CASS_RIGHT_PAREN) && r;
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (',' clustering_columns_as_ref_list)?
  private static boolean primary_key_definition_4(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "primary_key_definition_4")) return false;
    primary_key_definition_4_0(b, l + 1);
    return true;
  }

  // ',' clustering_columns_as_ref_list
  private static boolean primary_key_definition_4_0(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "primary_key_definition_4_0")) return false;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b);
    boolean r;
    r = CassGeneratedParserUtil.consumeToken(b, CASS_COMMA);
    r = r && clustering_columns_as_ref_list(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // PROFILES identifier (',' identifier)*
  public static boolean profiles_clause(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "profiles_clause")) return false;
    if (!nextTokenIs(b, CASS_PROFILES)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_PROFILES_CLAUSE, null);
    r = consumeToken(b, CASS_PROFILES);
    p = r; // pin = 1
    // Needs at least one identifier after PROFILES. Any error is kept inside this node because the
    // rule is pinned on PROFILES.
    r = r && CassGeneratedParser.comma_list(b, l + 1, identifier_token_parser_);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // type_attr_ref TO identifier
  public static boolean rename_clause(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "rename_clause")) return false;
    boolean r, p;
    // Shares CASS_RENAME_TO_CLAUSE with rename_column_clause, so both forms produce the same node
    // type.
    Marker m = enter_section_(b, l, _NONE_, CASS_RENAME_TO_CLAUSE, "<rename clause>");
    r = CassGeneratedParserUtil.parseReference(b, l + 1, SQL_TYPE_ATTR_SHORT_REFERENCE);
    p = r; // pin = 1
    // TO is reported but not required to continue, so the new identifier is still parsed when TO
    // is missing.
    r = r && report_error_(b, consumeToken(b, CASS_TO));
    r = p && parseIdentifier(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // RENAME rename_column_clause_1_0 (AND rename_column_clause_1_0)*
  public static boolean rename_column_clause(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "rename_column_clause")) return false;
    if (!nextTokenIs(b, CASS_RENAME)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_RENAME_TO_CLAUSE, null);
    r = consumeToken(b, CASS_RENAME);
    p = r; // pin = 1
    // Each pair is column_ref TO identifier, separated by AND. Pinned on RENAME, so an empty or
    // broken list is reported as an error inside this node.
    r = r && CassGeneratedParser.and_list(b, l+1, CassDdlParsing::rename_column_clause_1_0);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // column_ref TO identifier
  private static boolean rename_column_clause_1_0(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "rename_column_clause_1_0")) return false;
    Marker m = CassGeneratedParserUtil.enter_section_(b);
    boolean r;
    r = CassGeneratedParserUtil.parseReference(b, l + 1, SQL_COLUMN_SHORT_REFERENCE);
    // Unpinned: if TO or the new name is missing, the whole pair rolls back.
    r = r && consumeToken(b, CASS_TO);
    r = r && parseIdentifier(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /*
  resource:
    all_resources_of_type
    | KEYSPACE schema_reference
    | ROLE role_reference
    | FUNCTION function_reference p_opt_list(type_element)
    | (MBEAN | MBEANS) string_literal
    | rows_resource
    | TABLE? table_reference
  */
  static boolean resource(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "resource")) return false;
    boolean r;
    Marker m = CassGeneratedParserUtil.enter_section_(b);
    // Alternatives are tried in order and the first success wins. Each keyword-led branch pins on
    // its keyword, so a keyword followed by a bad name is reported here instead of falling through
    // to a later branch.
    r = all_resources_of_type(b, l + 1);
    if (!r) r = resource_1(b, l + 1);
    if (!r) r = resource_2(b, l + 1);
    if (!r) r = resource_3(b, l + 1);
    if (!r) r = resource_4(b, l + 1);
    if (!r) r = rows_resource(b, l + 1);
    // Kept last because TABLE is optional and a bare reference would otherwise win over the
    // keyword-led alternatives. resource_6_0 always returns true, so this alternative is always
    // pinned. Once reached, resource succeeds and reports a missing table name as an error rather
    // than failing.
    if (!r) r = resource_6(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // KEYSPACE schema_reference
  private static boolean resource_1(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "resource_1")) return false;
    boolean r, p;
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_);
    r = consumeToken(b, CASS_KEYSPACE);
    p = r; // pin = 1
    r = r && parseReference(b, l + 1, SQL_SCHEMA_REFERENCE);
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ROLE role_reference
  private static boolean resource_2(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "resource_2")) return false;
    boolean r, p;
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_);
    r = consumeToken(b, CASS_ROLE);
    p = r; // pin = 1
    r = r && parseReference(b, l + 1, SQL_ROLE_REFERENCE);
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // FUNCTION function_reference p_opt_list(type_element)
  private static boolean resource_3(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "resource_3")) return false;
    boolean r, p;
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_);
    r = consumeToken(b, CASS_FUNCTION);
    p = r; // pin = 1
    r = r && report_error_(b, parseReference(b, l + 1, SQL_FUNCTION_REFERENCE));
    r = p && CassGeneratedParser.p_opt_list(b, l + 1, CassDdlParsing::type_element) && r;
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    // Pinned on FUNCTION. A bad function reference is reported, and the argument type list is
    // still parsed.
    return r || p;
  }

  // (MBEAN | MBEANS) string_literal
  private static boolean resource_4(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "resource_4")) return false;
    boolean r, p;
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_);
    r = resource_4_0(b, l + 1);
    p = r; // pin = 1
    // Pinned on MBEAN or MBEANS, so a missing string literal is reported as an error, not treated
    // as a non-match.
    r = r && parseStringLiteral(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // MBEAN | MBEANS
  private static boolean resource_4_0(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "resource_4_0")) return false;
    boolean r;
    r = consumeToken(b, CASS_MBEAN);
    if (!r) r = consumeToken(b, CASS_MBEANS);
    return r;
  }

  // TABLE? table_reference
  private static boolean resource_6(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "resource_6")) return false;
    boolean r, p;
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_);
    r = resource_6_0(b, l + 1);
    p = r; // pin = 1
    r = r && parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // TABLE?
  private static boolean resource_6_0(PsiBuilder b, int l) {
    // Optional keyword: succeeds whether or not TABLE is present, so the caller's pin is always
    // taken.
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "resource_6_0")) return false;
    consumeToken(b, CASS_TABLE);
    return true;
  }

  // RETURNS type_element
  public static boolean returns_clause(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "returns_clause")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_RETURNS_CLAUSE, "<returns clause>");
    r = consumeToken(b, CASS_RETURNS);
    p = r; // pin = 1
    r = r && type_element(b, l + 1);
    // function_clause_recover decides how far to skip after a broken RETURNS clause. Changing it
    // changes where parsing of the surrounding function clause resumes.
    exit_section_(b, l, m, r, p, CassDdlParsing::function_clause_recover);
    return r || p;
  }

  /*
  revoke_permission_statement: REVOKE permissions ON resource FROM role_reference
  */
  public static boolean revoke_permission_statement(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "revoke_permission_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(b, CASS_REVOKE)) return false;
    boolean r, p;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_, CASS_REVOKE_STATEMENT, null);
    r = consumeToken(b, CASS_REVOKE);
    // The optional PERMISSIONS/PERMISSION keywords always match, so this fails only when no
    // permission name follows.
    r = r && permissions(b, l + 1);
    p = r; // pin = 2
    r = r && report_error_(b, consumeToken(b, CASS_ON));
    // Pinned at the second element, so REVOKE followed by something that is not a permission list
    // leaves nothing consumed and lets revoke_statement fall back to the role form. After the pin,
    // a missing ON, resource, FROM or role is still reported as an error, but the node is kept and
    // the rule returns true.
    r = p && report_error_(b, resource(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, CASS_FROM)) && r;
    r = p && CassGeneratedParserUtil.parseReference(b, l + 1, SQL_ROLE_REFERENCE) && r;
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /*
  revoke_role_statement: REVOKE role_reference FROM role_reference
  */
  public static boolean revoke_role_statement(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "revoke_role_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(b, CASS_REVOKE)) return false;
    boolean r, p;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_, CASS_REVOKE_STATEMENT, null);
    r = consumeToken(b, CASS_REVOKE);
    // Two role references are parsed through the same reference type, one on each side of FROM.
    r = r && CassGeneratedParserUtil.parseReference(b, l + 1, SQL_ROLE_REFERENCE);
    p = r; // pin = 2
    r = r && report_error_(b, consumeToken(b, CASS_FROM));
    r = p && CassGeneratedParserUtil.parseReference(b, l + 1, SQL_ROLE_REFERENCE) && r;
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /*
  revoke_statement: revoke_permission_statement | revoke_role_statement
  */
  public static boolean revoke_statement(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "revoke_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(b, CASS_REVOKE)) return false;
    boolean r;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b, l, _COLLAPSE_, CASS_REVOKE_STATEMENT, null);
    // The permission form must be tried first. Both forms start with REVOKE, and each pins only
    // after its second element, so a failed attempt rolls back cleanly. Both produce
    // CASS_REVOKE_STATEMENT, and _COLLAPSE_ keeps that from nesting twice.
    r = revoke_permission_statement(b, l + 1);
    if (!r) r = revoke_role_statement(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // PASSWORD '=' string_literal
  //   | LOGIN '=' boolean_literal
  //   | SUPERUSER '=' boolean_literal
  //   | OPTIONS '=' set_or_map_literal
  //   | ACCESS TO ALL DATACENTERS
  //   | ACCESS TO DATACENTERS '{' string_literal (',' string_literal)* '}'
  public static boolean role_option_clause(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "role_option_clause")) return false;
    boolean r;
    // Not pinned at this level. If no option matches, the rule fails and the "<role option
    // clause>" label names what was expected.
    Marker m = enter_section_(b, l, _NONE_, CASS_ROLE_OPTION_CLAUSE, "<role option clause>");
    r = role_option_clause_0(b, l + 1);
    if (!r) r = role_option_clause_1(b, l + 1);
    if (!r) r = role_option_clause_2(b, l + 1);
    if (!r) r = role_option_clause_3(b, l + 1);
    if (!r) r = role_option_clause_4(b, l + 1);
    // Must stay after role_option_clause_4, which only commits once ALL is seen. Both alternatives
    // begin with ACCESS TO.
    if (!r) r = role_option_clause_5(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // PASSWORD '=' string_literal
  private static boolean role_option_clause_0(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "role_option_clause_0")) return false;
    boolean r, p;
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_);
    // Pin 1 in consumeTokens commits as soon as PASSWORD matches, so a missing '=' or literal is
    // an error here and the later alternatives are not tried.
    r = consumeTokens(b, 1, CASS_PASSWORD, CASS_OP_EQ);
    p = r; // pin = 1
    r = r && parseStringLiteral(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // LOGIN '=' boolean_literal
  private static boolean role_option_clause_1(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "role_option_clause_1")) return false;
    boolean r, p;
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_);
    r = consumeTokens(b, 1, CASS_LOGIN, CASS_OP_EQ);
    p = r; // pin = 1
    r = r && CassExpressionParsing.boolean_literal(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // SUPERUSER '=' boolean_literal
  private static boolean role_option_clause_2(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "role_option_clause_2")) return false;
    boolean r, p;
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_);
    r = consumeTokens(b, 1, CASS_SUPERUSER, CASS_OP_EQ);
    p = r; // pin = 1
    r = r && CassExpressionParsing.boolean_literal(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // OPTIONS '=' set_or_map_literal
  private static boolean role_option_clause_3(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "role_option_clause_3")) return false;
    boolean r, p;
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_);
    r = consumeTokens(b, 1, CASS_OPTIONS, CASS_OP_EQ);
    p = r; // pin = 1
    r = r && CassExpressionParsing.set_or_map_literal(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ACCESS TO ALL DATACENTERS
  private static boolean role_option_clause_4(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "role_option_clause_4")) return false;
    boolean r, p;
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_);
    // ACCESS TO ALL is grouped with pin 0 so that a mismatch at ALL rolls back all three tokens.
    // Without this, ACCESS TO DATACENTERS input would be claimed here and role_option_clause_5
    // would never see it.
    r = role_option_clause_4_0(b, l + 1);
    p = r; // pin = 1
    r = r && consumeToken(b, CASS_DATACENTERS);
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ACCESS TO ALL
  private static boolean role_option_clause_4_0(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "role_option_clause_4_0")) return false;
    Marker m = CassGeneratedParserUtil.enter_section_(b);
    boolean r;
    // Pin 0 makes this all-or-nothing: a partial match consumes no tokens.
    r = consumeTokens(b, 0, CASS_ACCESS, CASS_TO, CASS_ALL);
    CassGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // ACCESS TO DATACENTERS '{' string_literal (',' string_literal)* '}'
  private static boolean role_option_clause_5(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "role_option_clause_5")) return false;
    boolean r, p;
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_);
    // Commits on ACCESS, which is safe only because role_option_clause_4 has already rejected
    // ACCESS TO ALL. The list needs at least one string literal.
    r = consumeTokens(b, 1, CASS_ACCESS, CASS_TO, CASS_DATACENTERS, CASS_LEFT_BRACE);
    p = r; // pin = 1
    r = r && report_error_(b, CassGeneratedParser.comma_list(b, l + 1, string_literal_expr_parser_));
    // The closing brace is still expected after a broken list, so the node spans the whole braced
    // group.
    r = p && consumeToken(b, CASS_RIGHT_BRACE) && r;
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

}
