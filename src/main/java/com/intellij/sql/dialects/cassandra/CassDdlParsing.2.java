package com.intellij.sql.dialects.cassandra;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.lang.parser.GeneratedParserUtilBase._COLLAPSE_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._NONE_;
import static com.intellij.sql.dialects.cassandra.CassTypes.*;

public class CassDdlParsing {

  /* ********************************************************** */
  // column reference
  static final GeneratedParserUtilBase.Parser column_ref_parser_ = (b, l) -> CassGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);

  /* ********************************************************** */
  // DROP element_path
  private static boolean alter_search_index_schema_instruction_4(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_search_index_schema_instruction_4")) return false;
    boolean r, p;
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_);
    r = CassGeneratedParserUtil.consumeToken(b, CASS_DROP);
    p = r; // pin = 1
    r = r && CassExpressionParsing.element_path(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    // Returning true once DROP matched stops the enclosing choice from trying other alternatives,
    // so errors after DROP land inside this section.
    return r || p;
  }

  /* ********************************************************** */
  // element_path '=' value_expression
  public static boolean alter_search_index_set_clause(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_search_index_set_clause")) return false;
    boolean r, p;
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_, CASS_SET_ASSIGNMENT, "<alter search index set clause>");
    r = CassExpressionParsing.element_path(b, l + 1);
    p = r; // pin = 1
    // report_error_ records a missing '=' as an error at this spot but still lets parsing
    // continue, since the clause is pinned by the element path.
    r = r && CassGeneratedParserUtil.report_error_(b, CassGeneratedParserUtil.consumeToken(b, CASS_OP_EQ));
    // Runs even when the '=' was missing, because p is already set once element_path matched, so
    // value_expression is still parsed for recovery; r keeps the earlier failure through the
    // trailing "&& r".
    r = p && CassExpressionParsing.value_expression(b, l + 1) && r;
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // ALTER SEARCH INDEX (alter_search_index_config | alter_search_index_schema)
  public static boolean alter_search_index_statement(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_search_index_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(b, CASS_ALTER)) return false;
    boolean r, p;
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_, CASS_ALTER_INDEX_STATEMENT, null);
    // The 2 pins the sequence after ALTER SEARCH: once those two tokens match, a missing INDEX is
    // reported as an error instead of making this alternative fail quietly.
    r = CassGeneratedParserUtil.consumeTokens(b, 2, CASS_ALTER, CASS_SEARCH, CASS_INDEX);
    // Pin comes from consumeTokens, so p is true only when ALTER SEARCH matched; from then on this
    // statement owns the input and returns true even on a broken tail.
    p = r;
    r = r && alter_search_index_statement_3(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // alter_search_index_config | alter_search_index_schema
  private static boolean alter_search_index_statement_3(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_search_index_statement_3")) return false;
    boolean r;
    r = alter_search_index_config(b, l + 1);
    if (!r) r = alter_search_index_schema(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // alter_keyspace_statement|alter_table_statement|alter_view_statement|alter_role_statement|alter_user_statement|alter_type_statement|alter_search_index_statement
  public static boolean alter_statement(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(b, CASS_ALTER)) return false;
    boolean r;
    // _COLLAPSE_ keeps CASS_ALTER_STATEMENT from wrapping the result when a single child statement
    // already covers the same range, so the tree holds the specific statement node.
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _COLLAPSE_, CASS_ALTER_STATEMENT, null);
    // Order matters: each alternative begins with ALTER, and each pinned one returns true as soon
    // as its keyword pair matches, so later alternatives are tried only when the earlier keyword
    // pairs did not match.
    r = alter_keyspace_statement(b, l + 1);
    if (!r) r = alter_table_statement(b, l + 1);
    if (!r) r = alter_view_statement(b, l + 1);
    if (!r) r = alter_role_statement(b, l + 1);
    if (!r) r = alter_user_statement(b, l + 1);
    if (!r) r = alter_type_statement(b, l + 1);
    if (!r) r = alter_search_index_statement(b, l + 1);
    // Not pinned: if no alternative matched, the section rolls back and the caller sees false.
    CassGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // ADD (column_definition | '(' column_definition (',' column_definition)* ')')
  //                           | DROP (column_name | '('column_name (',' column_name)* ')')
  //                           | table_or_view_options
  //                           | rename_column_clause
  //                           | ALTER column_name TYPE type_element
  public static boolean alter_table_instruction(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction")) return false;
    boolean r;
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_, CASS_ALTER_INSTRUCTION, "<alter table instruction>");
    // The first four alternatives are told apart by their leading token (ADD, DROP, the options
    // keyword, rename); ALTER ... TYPE is last and pinned on ALTER.
    r = alter_table_instruction_0(b, l + 1);
    if (!r) r = alter_table_instruction_1(b, l + 1);
    if (!r) r = table_or_view_options(b, l + 1);
    if (!r) r = rename_column_clause(b, l + 1);
    if (!r) r = alter_table_instruction_4(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // ADD (column_definition | '(' column_definition (',' column_definition)* ')')
  private static boolean alter_table_instruction_0(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_0")) return false;
    boolean r, p;
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_);
    r = CassGeneratedParserUtil.consumeToken(b, CASS_ADD);
    p = r; // pin = 1
    r = r && alter_table_instruction_0_1(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // column_definition | '(' column_definition (',' column_definition)* ')'
  private static boolean alter_table_instruction_0_1(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_0_1")) return false;
    boolean r;
    Marker m = CassGeneratedParserUtil.enter_section_(b);
    r = column_definition(b, l + 1);
    // A single column definition is tried first; only if that fails is the parenthesised comma
    // list tried.
    if (!r) r = CassGeneratedParser.p_list(b, l + 1, CassDdlParsing::column_definition);
    CassGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // DROP (column_name | '('column_name (',' column_name)* ')')
  private static boolean alter_table_instruction_1(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_1")) return false;
    boolean r, p;
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_);
    r = CassGeneratedParserUtil.consumeToken(b, CASS_DROP);
    p = r; // pin = 1
    r = r && alter_table_instruction_1_1(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // column_name | '('column_name (',' column_name)* ')'
  private static boolean alter_table_instruction_1_1(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_1_1")) return false;
    boolean r;
    Marker m = CassGeneratedParserUtil.enter_section_(b);
    r = CassGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // Same shape as the ADD branch: a bare column name first, then a parenthesised list through
    // the shared column reference parser.
    if (!r) r = CassGeneratedParser.p_list(b, l + 1, column_ref_parser_);
    CassGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // ALTER column_name TYPE type_element
  private static boolean alter_table_instruction_4(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_4")) return false;
    boolean r, p;
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_);
    r = CassGeneratedParserUtil.consumeToken(b, CASS_ALTER);
    p = r; // pin = 1
    // A missing column name is reported, yet TYPE and the type element are still parsed below
    // because the branch is pinned on ALTER.
    r = r && CassGeneratedParserUtil.report_error_(b, CassGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
    // The "&& r" at the end keeps an earlier failure, so the branch succeeds only when every part
    // matched.
    r = p && CassGeneratedParserUtil.report_error_(b, CassGeneratedParserUtil.consumeToken(b, CASS_TYPE)) && r;
    r = p && type_element(b, l + 1) && r;
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // ALTER TABLE table_reference alter_table_instruction
  public static boolean alter_table_statement(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_table_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(b, CASS_ALTER)) return false;
    boolean r, p;
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_, CASS_ALTER_TABLE_STATEMENT, null);
    // Pinned after two tokens: ALTER TABLE commits this statement, while ALTER alone leaves the
    // other alter statements free to match.
    r = CassGeneratedParserUtil.consumeTokens(b, 2, CASS_ALTER, CASS_TABLE);
    p = r; // pin = 2
    // Reports a missing table reference but carries on to the instruction so that later errors are
    // still found.
    r = r && CassGeneratedParserUtil.report_error_(b, CassGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // The instruction is parsed even when the reference failed, as long as the pin held.
    r = p && alter_table_instruction(b, l + 1) && r;
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // (ADD attribute_definition)
  //               | (RENAME rename_clause (AND rename_clause)*)
  //               | (ALTER type_attr_reference TYPE type_element)
  static boolean alter_type_instruction(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_type_instruction")) return false;
    boolean r;
    Marker m = CassGeneratedParserUtil.enter_section_(b);
    r = alter_type_instruction_0(b, l + 1);
    if (!r) r = alter_type_instruction_1(b, l + 1);
    if (!r) r = alter_type_instruction_2(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // ADD attribute_definition
  private static boolean alter_type_instruction_0(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_type_instruction_0")) return false;
    boolean r, p;
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_);
    r = CassGeneratedParserUtil.consumeToken(b, CASS_ADD);
    p = r; // pin = 1
    r = r && attribute_definition(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // RENAME rename_clause (AND rename_clause)*
  private static boolean alter_type_instruction_1(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_type_instruction_1")) return false;
    boolean r, p;
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_);
    r = CassGeneratedParserUtil.consumeToken(b, CASS_RENAME);
    p = r; // pin = 1
    // and_list parses one or more rename clauses separated by AND.
    r = r && CassGeneratedParser.and_list(b, l + 1, CassDdlParsing::rename_clause);
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ALTER type_attr_reference TYPE type_element
  private static boolean alter_type_instruction_2(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_type_instruction_2")) return false;
    boolean r, p;
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_);
    r = CassGeneratedParserUtil.consumeToken(b, CASS_ALTER);
    p = r; // pin = 1
    // Attributes are resolved as type attribute references here, unlike the column references used
    // in ALTER TABLE.
    r = r && CassGeneratedParserUtil.report_error_(b, CassGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TYPE_ATTR_SHORT_REFERENCE));
    r = p && CassGeneratedParserUtil.report_error_(b, CassGeneratedParserUtil.consumeToken(b, CASS_TYPE)) && r;
    r = p && type_element(b, l + 1) && r;
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // ALTER TYPE type_reference alter_type_instruction
  public static boolean alter_type_statement(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_type_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(b, CASS_ALTER)) return false;
    boolean r, p;
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_, CASS_ALTER_TYPE_STATEMENT, null);
    // Pinned after ALTER TYPE, so that input is never handed on to alter_search_index_statement.
    r = CassGeneratedParserUtil.consumeTokens(b, 2, CASS_ALTER, CASS_TYPE);
    p = r; // pin = 2
    r = r && CassGeneratedParserUtil.report_error_(b, CassGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE));
    r = p && alter_type_instruction(b, l + 1) && r;
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // ['WITH' PASSWORD string] [user_option]
  static boolean alter_user_instruction(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_user_instruction")) return false;
    boolean r;
    Marker m = CassGeneratedParserUtil.enter_section_(b);
    r = alter_user_instruction_0(b, l + 1);
    // Both parts are optional wrappers that always return true, so this rule succeeds even on
    // empty input and consumes nothing then.
    r = r && alter_user_instruction_1(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // ['WITH' PASSWORD string]
  private static boolean alter_user_instruction_0(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_user_instruction_0")) return false;
    // The result is ignored on purpose: the bracketed part is optional and a failed attempt rolls
    // back in its own section.
    alter_user_instruction_0_0(b, l + 1);
    return true;
  }

  // 'WITH' PASSWORD string
  private static boolean alter_user_instruction_0_0(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_user_instruction_0_0")) return false;
    boolean r;
    Marker m = CassGeneratedParserUtil.enter_section_(b);
    // Pin 0 means neither WITH nor PASSWORD alone commits; both must match or the optional part is
    // dropped.
    r = CassGeneratedParserUtil.consumeTokens(b, 0, CASS_WITH, CASS_PASSWORD);
    r = r && CassGeneratedParserUtil.parseStringLiteral(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [user_option]
  private static boolean alter_user_instruction_1(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_user_instruction_1")) return false;
    user_option(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // ALTER USER role_reference alter_user_instruction
  public static boolean alter_user_statement(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_user_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(b, CASS_ALTER)) return false;
    boolean r, p;
    // ALTER USER builds the same role statement node as ALTER ROLE, and its name parses as a role
    // reference.
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_, CASS_ALTER_ROLE_STATEMENT, null);
    // The pin of 2 commits after ALTER USER.
    r = CassGeneratedParserUtil.consumeTokens(b, 2, CASS_ALTER, CASS_USER);
    p = r; // pin = 2
    r = r && CassGeneratedParserUtil.report_error_(b, CassGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE));
    r = p && alter_user_instruction(b, l + 1) && r;
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // table_or_view_options
  public static boolean alter_view_instruction(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_view_instruction")) return false;
    // The quick check on WITH assumes table_or_view_options begins with WITH; any other token
    // fails here without entering a section.
    if (!CassGeneratedParserUtil.nextTokenIs(b, CASS_WITH)) return false;
    boolean r;
    Marker m = CassGeneratedParserUtil.enter_section_(b);
    r = table_or_view_options(b, l + 1);
    // The node type is given at exit, so CASS_ALTER_INSTRUCTION is only built when the options
    // parsed.
    CassGeneratedParserUtil.exit_section_(b, m, CASS_ALTER_INSTRUCTION, r);
    return r;
  }

  /* ********************************************************** */
  // ALTER MATERIALIZED VIEW materialized_view_reference alter_view_instruction
  public static boolean alter_view_statement(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_view_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(b, CASS_ALTER)) return false;
    boolean r, p;
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_, CASS_ALTER_VIEW_STATEMENT, null);
    // Pinned after ALTER MATERIALIZED, so a missing VIEW keyword is reported inside this
    // statement.
    r = CassGeneratedParserUtil.consumeTokens(b, 2, CASS_ALTER, CASS_MATERIALIZED, CASS_VIEW);
    p = r;
    r = r && CassGeneratedParserUtil.report_error_(b, CassGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_MATERIALIZED_VIEW_REFERENCE));
    r = p && alter_view_instruction(b, l + 1) && r;
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // '(' [aggregate_parameter_definition (',' aggregate_parameter_definition)*] ')'
  public static boolean arguments_signature(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "arguments_signature")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(b, CASS_LEFT_PAREN)) return false;
    boolean r;
    Marker m = CassGeneratedParserUtil.enter_section_(b);
    // p_opt_list handles the parentheses and allows an empty parameter list, so "()" is accepted.
    r = CassGeneratedParser.p_opt_list(b, l + 1, CassDdlParsing::aggregate_parameter_definition);
    CassGeneratedParserUtil.exit_section_(b, m, CASS_PARAMETER_LIST, r);
    return r;
  }

  /* ********************************************************** */
  // ASC | DESC
  static boolean asc_desc_clause(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "asc_desc_clause")) return false;
    // The fast lookahead rejects any token other than ASC or DESC before either consume is tried.
    if (!CassGeneratedParserUtil.nextTokenIs(b, "", CASS_ASC, CASS_DESC)) return false;
    boolean r;
    r = CassGeneratedParserUtil.consumeToken(b, CASS_ASC);
    if (!r) r = CassGeneratedParserUtil.consumeToken(b, CASS_DESC);
    return r;
  }

  /* ********************************************************** */
  // attribute_name type_element
  public static boolean attribute_definition(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "attribute_definition")) return false;
    boolean r;
    // The attribute name and its type are both required and nothing is pinned, so a partial match
    // rolls back completely.
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_, CASS_ATTRIBUTE_DEFINITION, "<attribute definition>");
    r = CassGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TYPE_ATTR_SHORT_REFERENCE);
    r = r && type_element(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // [ RETURNS NULL | CALLED ] ON NULL INPUT
  public static boolean called_on_null_input_clause(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "called_on_null_input_clause")) return false;
    boolean r, p;
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_, CASS_CALLED_ON_NULL_INPUT_CLAUSE, "<called on null input clause>");
    // The leading prefix is optional and always returns true, so the pin always holds and the
    // clause is committed at any position where it is tried.
    r = called_on_null_input_clause_0(b, l + 1);
    p = r; // pin = 1
    // The -1 pin means none of ON NULL INPUT commits on its own; a shortfall is reported through
    // report_error_ while the pinned clause still returns true.
    r = r && CassGeneratedParserUtil.report_error_(b, CassGeneratedParserUtil.consumeTokens(b, -1, CASS_ON, CASS_NULL, CASS_INPUT));
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ RETURNS NULL | CALLED ]
  private static boolean called_on_null_input_clause_0(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "called_on_null_input_clause_0")) return false;
    // The result is discarded because the bracketed prefix is optional.
    called_on_null_input_clause_0_0(b, l + 1);
    return true;
  }

}
