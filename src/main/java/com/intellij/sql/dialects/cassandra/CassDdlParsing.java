/*
 * Parses Cassandra definition and access statements (CREATE, ALTER, DROP, USE, GRANT, REVOKE,
 * TRUNCATE) into PSI nodes through a PsiBuilder. ddl_statement tries each statement family, each
 * family tries its concrete statements, and those descend into clause, option, type and list
 * rules, handing expressions, view queries and list shapes to sibling parsing classes. Each rule
 * passes level + 1 down and shares only the builder's position and open markers. A rule failing
 * before its pin rolls back, so the next alternative starts at the same token and order matters
 * where prefixes overlap; past the pin it commits, reports missing parts and keeps its node.
 */
package com.intellij.sql.dialects.cassandra;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import static com.intellij.lang.parser.GeneratedParserUtilBase._COLLAPSE_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._NONE_;
import static com.intellij.sql.dialects.cassandra.CassTypes.*;
import static com.intellij.sql.dialects.cassandra.CassGeneratedParserUtil.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static com.intellij.sql.dialects.cassandra.CassExpressionParsing.non_bool_expr;
import static com.intellij.sql.dialects.cassandra.CassExpressionParsing.set_or_map_literal;
import static com.intellij.sql.dialects.cassandra.CassExpressionParsing.value_expression;
import static com.intellij.sql.dialects.cassandra.CassGeneratedParser.and_list;
import static com.intellij.sql.dialects.cassandra.CassGeneratedParser.comma_list;
import static com.intellij.sql.dialects.cassandra.CassGeneratedParser.p_list;

/**
 * Keeps no mutable state: its only fields are three static final Parser lambdas, and each method
 * reads and advances nothing but the PsiBuilder it is given.
 */
public class CassDdlParsing {
  /**
   * {@code aggregate_finalfunc_clause} – handles the {@code FINALFUNC function} part of a {@code CREATE AGGREGATE}; any result is reported into an {@code CassTypes#CASS_AGGREGATE_FINALFUNC_CLAUSE} node
   * <pre>
   * CASS_FINALFUNC sql_function_reference
   * </pre>
   */
  public static boolean aggregate_finalfunc_clause(PsiBuilder b, int l) {
    // The guard returns false without touching the builder when the nesting level l is refused, so
    // deeply nested input makes the rule fail instead of recursing further; every rule in this
    // class starts with the same check under its own name.
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "aggregate_finalfunc_clause")) return false;
    // The token check rejects input not starting with FINALFUNC before any marker is opened, which
    // keeps it cheap for create_aggregate_statement to probe this optional clause after STYPE.
    if (!CassGeneratedParserUtil.nextTokenIs(b, CassTypes.CASS_FINALFUNC)) return false;
    PsiBuilder.Marker m;
    boolean r, p;
    // The section is opened with CASS_AGGREGATE_FINALFUNC_CLAUSE, so on success, or after the pin,
    // the consumed tokens become one node of that type.
    m = CassGeneratedParserUtil.enter_section_(b, l, 0, CassTypes.CASS_AGGREGATE_FINALFUNC_CLAUSE, null);
    r = CassGeneratedParserUtil.consumeToken(b, CassTypes.CASS_FINALFUNC);
    // Pinning at the keyword commits the clause: if the function reference after FINALFUNC is
    // missing, r turns false but p stays true, so the node is kept and an error reported instead
    // of letting the caller try something else at this token.
    p = r; // pin = 1
    r = r && CassGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    // exit_section_ receives both flags: with p true the node is kept even if r is false, and only
    // when both are false is the builder rolled back to where the section began.
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    // Returning r || p tells the caller the clause was present whenever FINALFUNC was consumed,
    // even if its function name was not.
    return r || p;
  }

  /**
   * {@code aggregate_initcond_clause} – handles the {@code INITCOND initial_condition} part of a {@code CREATE AGGREGATE}; any result is reported into an {@code CassTypes#CASS_AGGREGATE_INITCOND_CLAUSE} node
   * <pre>
   * CASS_INITCOND value_expression
   * </pre>
   */
  public static boolean aggregate_initcond_clause(PsiBuilder b, int l) {
    // Same shape as the FINALFUNC clause: the keyword check lets create_aggregate_statement_7
    // probe for INITCOND without opening a section.
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "aggregate_initcond_clause")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(b, CassTypes.CASS_INITCOND)) return false;
    PsiBuilder.Marker m;
    boolean r, p;
    m = CassGeneratedParserUtil.enter_section_(b, l, 0, CassTypes.CASS_AGGREGATE_INITCOND_CLAUSE, null);
    r = CassGeneratedParserUtil.consumeToken(b, CassTypes.CASS_INITCOND);
    p = r; // pin = 1
    // The initial state is read by CassExpressionParsing.value_expression, so any value expression
    // is accepted, for example INITCOND 0; a missing expression after INITCOND is reported but,
    // with p set, the clause still returns true.
    r = r && CassExpressionParsing.value_expression(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * {@code aggregate_parameter_definition} – one of the types of the aggregate parameters; reported into a {@code CassTypes#CASS_PARAMETER_DEFINITION} node
   * <pre>
   * type_element
   * </pre>
   */
  public static boolean aggregate_parameter_definition(PsiBuilder b, int l) {
    // No leading-token check is possible here because a type can start with many different tokens;
    // the string label names this rule where an expected item is reported.
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "aggregate_parameter_definition")) return false;
    boolean r;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b, l, 0, CassTypes.CASS_PARAMETER_DEFINITION, "<aggregate parameter definition>");
    // An aggregate parameter is a bare type with no name before it, unlike
    // function_parameter_definition, which reads an identifier first; both build
    // CASS_PARAMETER_DEFINITION, so aggregate and function parameter lists share node types.
    r = type_element(b, l + 1);
    // Passing false as the pin means a failed type rolls the whole section back, leaving nothing
    // half-built inside the enclosing list.
    CassGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * {@code aggregate_sfunc_clause} – handles the {@code SFUNC function} part of a {@code CREATE AGGREGATE}; any result is reported into an {@code CassTypes#CASS_AGGREGATE_SFUNC_CLAUSE} node
   * <pre>
   * CASS_SFUNC sql_function_reference
   * </pre>
   */
  public static boolean aggregate_sfunc_clause(PsiBuilder b, int l) {
    // Mirrors aggregate_finalfunc_clause with SFUNC as the keyword; create_aggregate_statement
    // calls it directly, not through an optional wrapper, so its absence is reported at that
    // position.
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "aggregate_sfunc_clause")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(b, CassTypes.CASS_SFUNC)) return false;
    PsiBuilder.Marker m;
    boolean r, p;
    m = CassGeneratedParserUtil.enter_section_(b, l, 0, CassTypes.CASS_AGGREGATE_SFUNC_CLAUSE, null);
    r = CassGeneratedParserUtil.consumeToken(b, CassTypes.CASS_SFUNC);
    p = r; // pin = 1
    // The state function is read as SQL_FUNCTION_REFERENCE, the same element type used after
    // FINALFUNC and for the name in CREATE FUNCTION.
    r = r && CassGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * {@code aggregate_stype_clause} – handles the {@code STYPE state_type} part of a {@code CREATE AGGREGATE}; any result is reported into an {@code CassTypes#CASS_AGGREGATE_STYPE_CLAUSE} node
   * <pre>
   * CASS_STYPE type_element
   * </pre>
   */
  public static boolean aggregate_stype_clause(PsiBuilder b, int l) {
    // STYPE is also called without an optional wrapper by create_aggregate_statement, so a missing
    // state type is reported right after the SFUNC clause.
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "aggregate_stype_clause")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(b, CassTypes.CASS_STYPE)) return false;
    PsiBuilder.Marker m;
    boolean r, p;
    m = CassGeneratedParserUtil.enter_section_(b, l, 0, CassTypes.CASS_AGGREGATE_STYPE_CLAUSE, null);
    r = CassGeneratedParserUtil.consumeToken(b, CassTypes.CASS_STYPE);
    p = r; // pin = 1
    // The state type goes through the full type_element rule, so native, generic, referenced and
    // string-named types are all allowed.
    r = r && type_element(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * Resource type
   * <pre>
   * CASS_ALL (CASS_KEYSPACES | CASS_ROLES | CASS_MBEANS | CASS_FUNCTIONS (CASS_IN CASS_KEYSPACE sql_schema_reference)?)
   * </pre>
   */
  static boolean all_resources_of_type(PsiBuilder b, int l) {
    // Builds no node of its own: the plain enter_section_ only records a rollback point, and the
    // tokens end up inside the node of the enclosing GRANT or REVOKE statement.
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "all_resources_of_type")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(b, CassTypes.CASS_ALL)) return false;
    boolean r;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b);
    r = CassGeneratedParserUtil.consumeToken(b, CassTypes.CASS_ALL);
    // There is no pin, so ALL followed by anything other than KEYSPACES, ROLES, MBEANS or
    // FUNCTIONS makes r false and the consumed ALL is rolled back, leaving resource free to try
    // its later alternatives at the same token.
    r = r && all_resources_of_type_1(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // CASS_KEYSPACES | CASS_ROLES | CASS_MBEANS | all_resources_of_type_1_3
  private static boolean all_resources_of_type_1(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "all_resources_of_type_1")) return false;
    boolean r;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b);
    // Each alternative starts with a different keyword, so at most one can consume its first token
    // and the order does not change which one matches.
    r = CassGeneratedParserUtil.consumeToken(b, CassTypes.CASS_KEYSPACES);
    if (!r) r = CassGeneratedParserUtil.consumeToken(b, CassTypes.CASS_ROLES);
    if (!r) r = CassGeneratedParserUtil.consumeToken(b, CassTypes.CASS_MBEANS);
    if (!r) r = all_resources_of_type_1_3(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // CASS_FUNCTIONS all_resources_of_type_1_3_1
  private static boolean all_resources_of_type_1_3(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "all_resources_of_type_1_3")) return false;
    boolean r;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b);
    r = CassGeneratedParserUtil.consumeToken(b, CassTypes.CASS_FUNCTIONS);
    // The keyspace scope is optional and its wrapper returns true, so ALL FUNCTIONS on its own is
    // a complete match.
    r = r && all_resources_of_type_1_3_1(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // (CASS_IN CASS_KEYSPACE sql_schema_reference)?
  private static boolean all_resources_of_type_1_3_1(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "all_resources_of_type_1_3_1")) return false;
    // Ignoring the scope's result is what makes the group optional; when only part of IN KEYSPACE
    // name is present, the inner section rolls back and none of it stays consumed.
    all_resources_of_type_1_3_1_0(b, l + 1);
    return true;
  }

  // CASS_IN CASS_KEYSPACE sql_schema_reference
  private static boolean all_resources_of_type_1_3_1_0(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "all_resources_of_type_1_3_1_0")) return false;
    boolean r;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b);
    // Pin 0 gives no commit point: IN and KEYSPACE must both be present, so ALL FUNCTIONS IN ks
    // without KEYSPACE fails this group and the IN is given back.
    r = CassGeneratedParserUtil.consumeTokens(b, 0, new IElementType[]{CassTypes.CASS_IN, CassTypes.CASS_KEYSPACE});
    r = r && CassGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    CassGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /**
   * {@code alter_keyspace_instruction} – the instruction that defines the keyspace options; reported into a {@code CassTypes#CASS_ALTER_INSTRUCTION} node
   * <pre>
   * keyspace_options (starting with CASS_WITH)
   * </pre>
   */
  public static boolean alter_keyspace_instruction(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_keyspace_instruction")) return false;
    // The WITH check repeats the first check inside keyspace_options so a wrong token is rejected
    // before a section is opened.
    if (!CassGeneratedParserUtil.nextTokenIs(b, CassTypes.CASS_WITH)) return false;
    boolean r;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b);
    r = keyspace_options(b, l + 1);
    // The element type is given at exit rather than entry, so the CASS_ALTER_INSTRUCTION node is
    // created only on success and wraps the CASS_WITH_OPTIONS_CLAUSE node that keyspace_options
    // builds; on failure the WITH is rolled back.
    CassGeneratedParserUtil.exit_section_(b, m, CassTypes.CASS_ALTER_INSTRUCTION, r);
    return r;
  }

  /**
   * {@code alter_keyspace_statement} – handles the {@code ALTER KEYSPACE} of a Cassandra database; any result is reported into an {@code CassTypes#CASS_ALTER_KEYSPACE_STATEMENT} node
   * <pre>
   * CASS_ALTER CASS_KEYSPACE sql_schema_reference alter_keyspace_instruction
   * </pre>
   */
  public static boolean alter_keyspace_statement(PsiBuilder b, int l) {
    // alter_statement tries this first among seven alternatives that all start with ALTER, so the
    // second keyword is what tells them apart.
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_keyspace_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(b, CassTypes.CASS_ALTER)) return false;
    PsiBuilder.Marker m;
    boolean r, p;
    m = CassGeneratedParserUtil.enter_section_(b, l, 0, CassTypes.CASS_ALTER_KEYSPACE_STATEMENT, null);
    // Pin 2 commits only after both ALTER and KEYSPACE match. For ALTER TABLE t WITH ..., ALTER is
    // consumed, KEYSPACE fails before the pin is reached, r and p are false, exit_section_ rolls
    // back to ALTER and alter_statement tries alter_table_statement from the same token.
    r = CassGeneratedParserUtil.consumeTokens(b, 2, new IElementType[]{CassTypes.CASS_ALTER, CassTypes.CASS_KEYSPACE});
    p = r; // pin = 2
    // report_error_ reports a missing keyspace name but still passes its false result into r.
    r = r && CassGeneratedParserUtil.report_error_(b, CassGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE));
    // p is tested first and r last, so the instruction is still parsed after a missing name and
    // only the combined result carries both failures; every pinned sequence in the class uses this
    // order.
    r = p && alter_keyspace_instruction(b, l + 1) && r;
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    // Returning r || p makes a committed but broken statement count as matched, so alter_statement
    // stops trying alternatives and keeps this node with its errors.
    return r || p;
  }

  /**
   * {@code alter_role_statement} – handles the {@code ALTER ROLE} of a Cassandra database; any result is reported into an {@code CassTypes#CASS_ALTER_ROLE_STATEMENT} node
   * <pre>
   * CASS_ALTER CASS_ROLE sql_role_reference role_options
   * </pre>
   */
  public static boolean alter_role_statement(PsiBuilder b, int l) {
    // Chosen among the ALTER forms by its second keyword ROLE, with the same pin-2 commit.
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_role_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(b, CassTypes.CASS_ALTER)) return false;
    PsiBuilder.Marker m;
    boolean r, p;
    m = CassGeneratedParserUtil.enter_section_(b, l, 0, CassTypes.CASS_ALTER_ROLE_STATEMENT, null);
    r = CassGeneratedParserUtil.consumeTokens(b, 2, new IElementType[]{CassTypes.CASS_ALTER, CassTypes.CASS_ROLE});
    p = r; // pin = 2
    r = r && CassGeneratedParserUtil.report_error_(b, CassGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE));
    // role_options is mandatory here, with no optional wrapper as in create_role_statement, so
    // ALTER ROLE r without a WITH clause is reported as an error.
    r = p && role_options(b, l + 1) && r;
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * {@code alter_search_index_config} – the alter instructions for the search index config
   * <pre>
   * CASS_CONFIG on_table_clause alter_search_index_config_instruction
   * </pre>
   */
  static boolean alter_search_index_config(PsiBuilder b, int l) {
    // The section has no element type, so after the pin it commits without a node of its own and
    // its tokens attach to the CASS_ALTER_INDEX_STATEMENT node of alter_search_index_statement.
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_search_index_config")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(b, CassTypes.CASS_CONFIG)) return false;
    boolean r, p;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b, l, 0);
    r = CassGeneratedParserUtil.consumeToken(b, CassTypes.CASS_CONFIG);
    p = r; // pin = 1
    // The ON table target is required; when it is missing the error is reported and the
    // instruction is still attempted.
    r = r && CassGeneratedParserUtil.report_error_(b, on_table_clause(b, l + 1));
    r = p && alter_search_index_config_instruction(b, l + 1) && r;
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * List of available instructions for alter search index config
   * <pre>
   * (CASS_ADD element_path CASS_WITH value_expression &lt;&lt;injectJson&gt;&gt;) | (CASS_SET alter_search_index_set_clause) | (CASS_DROP element_path)
   * </pre>
   */
  static boolean alter_search_index_config_instruction(PsiBuilder b, int l) {
    // Each alternative starts with a different keyword (ADD, SET, DROP) and pins on it, so
    // whichever matches its keyword decides the outcome alone, even if what follows is broken.
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_search_index_config_instruction")) return false;
    boolean r;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b);
    r = alter_search_index_config_instruction_0(b, l + 1);
    if (!r) r = alter_search_index_config_instruction_1(b, l + 1);
    if (!r) r = alter_search_index_config_instruction_2(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // CASS_ADD element_path CASS_WITH value_expression <<injectJson>>
  private static boolean alter_search_index_config_instruction_0(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_search_index_config_instruction_0")) return false;
    boolean r, p;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b, l, 0);
    r = CassGeneratedParserUtil.consumeToken(b, CassTypes.CASS_ADD);
    p = r; // pin = 1
    // report_error_ on each of the first three parts, combined with the p-first order, lets a
    // missing element path, WITH or value each be reported while the remaining parts are still
    // read.
    r = r && CassGeneratedParserUtil.report_error_(b, CassExpressionParsing.element_path(b, l + 1));
    r = p && CassGeneratedParserUtil.report_error_(b, CassGeneratedParserUtil.consumeToken(b, CassTypes.CASS_WITH)) && r;
    r = p && CassGeneratedParserUtil.report_error_(b, CassExpressionParsing.value_expression(b, l + 1)) && r;
    r = p && CassGeneratedParserUtil.injectJson(b, l + 1) && r;
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // CASS_SET alter_search_index_set_clause
  private static boolean alter_search_index_config_instruction_1(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_search_index_config_instruction_1")) return false;
    boolean r, p;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b, l, 0);
    r = CassGeneratedParserUtil.consumeToken(b, CassTypes.CASS_SET);
    p = r; // pin = 1
    // alter_search_index_set_clause builds a CASS_SET_ASSIGNMENT node for the path = value part.
    r = r && alter_search_index_set_clause(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // CASS_DROP element_path
  private static boolean alter_search_index_config_instruction_2(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_search_index_config_instruction_2")) return false;
    boolean r, p;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b, l, 0);
    r = CassGeneratedParserUtil.consumeToken(b, CassTypes.CASS_DROP);
    p = r; // pin = 1
    // DROP takes only an element path, with no value, and the pin on DROP turns a missing path
    // into an error rather than a fallback.
    r = r && CassExpressionParsing.element_path(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * {@code alter_search_index_schema} – the instructions to alter the schema of a search index
   * <pre>
   * CASS_SCHEMA on_table_clause alter_search_index_schema_instruction
   * </pre>
   */
  static boolean alter_search_index_schema(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_search_index_schema")) return false;
    // Same structure as alter_search_index_config with SCHEMA as the keyword;
    // alter_search_index_statement_3 tells the two apart by that first token alone.
    if (!CassGeneratedParserUtil.nextTokenIs(b, CassTypes.CASS_SCHEMA)) return false;
    boolean r, p;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b, l, 0);
    r = CassGeneratedParserUtil.consumeToken(b, CassTypes.CASS_SCHEMA);
    p = r; // pin = 1
    r = r && CassGeneratedParserUtil.report_error_(b, on_table_clause(b, l + 1));
    r = p && alter_search_index_schema_instruction(b, l + 1) && r;
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * List of instructions to manage the schema of a search index
   * <pre>
   * CASS_ADD CASS_FIELD !CASS_LEFT_BRACKET identifier | CASS_ADD element_path alter_search_index_schema_instruction_1_2 | CASS_SET alter_search_index_set_clause | CASS_DROP CASS_FIELD !CASS_LEFT_BRACKET identifier | alter_search_index_schema_instruction_4
   * </pre>
   */
  static boolean alter_search_index_schema_instruction(PsiBuilder b, int l) {
    // Order matters: _0 must precede _1 and _3 must precede _4, because _1 and _4 pin on their
    // first keyword alone. _0 takes ADD FIELD followed by anything but a left bracket; with a
    // bracket its lookahead fails, _0 rolls back to ADD, and _1 reads everything after ADD as an
    // element path. DROP FIELD splits between _3 and _4 the same way.
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_search_index_schema_instruction")) return false;
    boolean r;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b);
    r = alter_search_index_schema_instruction_0(b, l + 1);
    if (!r) r = alter_search_index_schema_instruction_1(b, l + 1);
    if (!r) r = alter_search_index_schema_instruction_2(b, l + 1);
    if (!r) r = alter_search_index_schema_instruction_3(b, l + 1);
    if (!r) r = alter_search_index_schema_instruction_4(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // CASS_ADD CASS_FIELD !CASS_LEFT_BRACKET identifier
  private static boolean alter_search_index_schema_instruction_0(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_search_index_schema_instruction_0")) return false;
    boolean r, p;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b, l, 0);
    // The pin counts the whole ADD FIELD plus bracket check as element 1, so the rule commits only
    // after all three pass; a missing identifier after that is reported instead of letting _1 try.
    r = alter_search_index_schema_instruction_0_0(b, l + 1);
    p = r; // pin = 1
    r = r && CassGeneratedParserUtil.consumeIdentifier(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // CASS_ADD CASS_FIELD !CASS_LEFT_BRACKET
  private static boolean alter_search_index_schema_instruction_0_0(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_search_index_schema_instruction_0_0")) return false;
    boolean r;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b);
    // Pin 0 requires both ADD and FIELD with no commit point, so ADD followed by anything else
    // fails here and is rolled back.
    r = CassGeneratedParserUtil.consumeTokens(b, 0, new IElementType[]{CassTypes.CASS_ADD, CassTypes.CASS_FIELD});
    r = r && alter_search_index_schema_instruction_0_0_2(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // !CASS_LEFT_BRACKET (16 marks a negative lookahead section)
  private static boolean alter_search_index_schema_instruction_0_0_2(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_search_index_schema_instruction_0_0_2")) return false;
    boolean r;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b, l, 16);
    // The consumeToken result is inverted: a following '[' makes r false and the whole ADD FIELD
    // attempt unwinds, while any other token makes r true.
    r = !CassGeneratedParserUtil.consumeToken(b, CassTypes.CASS_LEFT_BRACKET);
    CassGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // CASS_ADD element_path alter_search_index_schema_instruction_1_2
  private static boolean alter_search_index_schema_instruction_1(PsiBuilder b, int l) {
    // Reached when ADD is not followed by FIELD, or FIELD is followed by '['; pinning on ADD means
    // no later alternative is tried once ADD is consumed here.
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_search_index_schema_instruction_1")) return false;
    boolean r, p;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b, l, 0);
    r = CassGeneratedParserUtil.consumeToken(b, CassTypes.CASS_ADD);
    p = r; // pin = 1
    r = r && CassGeneratedParserUtil.report_error_(b, CassExpressionParsing.element_path(b, l + 1));
    // The WITH value part is optional, so ADD and a path alone form a complete instruction.
    r = p && alter_search_index_schema_instruction_1_2(b, l + 1) && r;
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // alter_search_index_schema_instruction_1_2_0?
  private static boolean alter_search_index_schema_instruction_1_2(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_search_index_schema_instruction_1_2")) return false;
    // Ignoring the result lets the instruction succeed with or without WITH; a partial WITH group
    // rolls back inside alter_search_index_schema_instruction_1_2_0.
    alter_search_index_schema_instruction_1_2_0(b, l + 1);
    return true;
  }

  // CASS_WITH value_expression <<injectJson>>
  private static boolean alter_search_index_schema_instruction_1_2_0(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_search_index_schema_instruction_1_2_0")) return false;
    boolean r;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b);
    // No pin: WITH, the value and injectJson must all succeed, otherwise the group unwinds and the
    // WITH is left unconsumed.
    r = CassGeneratedParserUtil.consumeToken(b, CassTypes.CASS_WITH);
    r = r && CassExpressionParsing.value_expression(b, l + 1);
    r = r && CassGeneratedParserUtil.injectJson(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // CASS_SET alter_search_index_set_clause
  private static boolean alter_search_index_schema_instruction_2(PsiBuilder b, int l) {
    // Identical to the SET branch of the config instructions, so one set clause rule serves both
    // config and schema changes.
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_search_index_schema_instruction_2")) return false;
    boolean r, p;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b, l, 0);
    r = CassGeneratedParserUtil.consumeToken(b, CassTypes.CASS_SET);
    p = r; // pin = 1
    r = r && alter_search_index_set_clause(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // CASS_DROP CASS_FIELD !CASS_LEFT_BRACKET identifier
  private static boolean alter_search_index_schema_instruction_3(PsiBuilder b, int l) {
    // Counterpart of _0 for DROP: DROP FIELD name is taken here unless FIELD is followed by '[',
    // in which case _4 reads the rest as an element path.
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_search_index_schema_instruction_3")) return false;
    boolean r, p;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b, l, 0);
    r = alter_search_index_schema_instruction_3_0(b, l + 1);
    p = r; // pin = 1
    r = r && CassGeneratedParserUtil.consumeIdentifier(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // CASS_DROP CASS_FIELD !CASS_LEFT_BRACKET
  private static boolean alter_search_index_schema_instruction_3_0(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_search_index_schema_instruction_3_0")) return false;
    boolean r;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b);
    // Both DROP and FIELD must match, with no commit point, before the bracket lookahead runs.
    r = CassGeneratedParserUtil.consumeTokens(b, 0, new IElementType[]{CassTypes.CASS_DROP, CassTypes.CASS_FIELD});
    r = r && alter_search_index_schema_instruction_3_0_2(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // !CASS_LEFT_BRACKET (16 marks a negative lookahead section)
  private static boolean alter_search_index_schema_instruction_3_0_2(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_search_index_schema_instruction_3_0_2")) return false;
    boolean r;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b, l, 16);
    // Same inverted check as in the ADD FIELD case: only a token other than '[' lets DROP FIELD
    // proceed.
    r = !CassGeneratedParserUtil.consumeToken(b, CassTypes.CASS_LEFT_BRACKET);
    CassGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * Shared stateless Parser that reads one short column reference one level below the list helper
   * calling it; it serves DROP column lists, clustering column lists and parenthesized partition
   * keys, so those lists build the same reference type as a single column.
   */
  static final GeneratedParserUtilBase.Parser column_ref_parser_ = (builder_, level_) -> CassGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);

  /* ********************************************************** */
  // DROP element_path
  private static boolean alter_search_index_schema_instruction_4(PsiBuilder b, int l) {
    // Last schema alternative; DROP FIELD name never reaches it because _3 handles that first, and
    // its own pin on DROP makes a missing path an error.
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_search_index_schema_instruction_4")) return false;
    boolean r, p;
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_);
    r = CassGeneratedParserUtil.consumeToken(b, CASS_DROP);
    p = r; // pin = 1
    r = r && CassExpressionParsing.element_path(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // element_path '=' value_expression
  public static boolean alter_search_index_set_clause(PsiBuilder b, int l) {
    // No leading-token check, since the first token of a path is decided by
    // CassExpressionParsing.element_path; options_map_item builds the same CASS_SET_ASSIGNMENT
    // type.
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_search_index_set_clause")) return false;
    boolean r, p;
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_, CASS_SET_ASSIGNMENT, "<alter search index set clause>");
    r = CassExpressionParsing.element_path(b, l + 1);
    // Pinned on the path: once a path is read, a missing '=' or value is reported and the
    // assignment node is kept.
    p = r; // pin = 1
    r = r && CassGeneratedParserUtil.report_error_(b, CassGeneratedParserUtil.consumeToken(b, CASS_OP_EQ));
    r = p && CassExpressionParsing.value_expression(b, l + 1) && r;
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // ALTER SEARCH INDEX (alter_search_index_config | alter_search_index_schema)
  public static boolean alter_search_index_statement(PsiBuilder b, int l) {
    // Tried last by alter_statement, after the other six ALTER forms have failed on their second
    // keyword.
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_search_index_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(b, CASS_ALTER)) return false;
    boolean r, p;
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_, CASS_ALTER_INDEX_STATEMENT, null);
    // With three tokens and pin 2, ALTER SEARCH already commits, so ALTER SEARCH followed by
    // anything other than INDEX is reported here rather than rolled back.
    r = CassGeneratedParserUtil.consumeTokens(b, 2, CASS_ALTER, CASS_SEARCH, CASS_INDEX);
    p = r;
    // The CONFIG or SCHEMA part is not wrapped in report_error_; with p set, the statement still
    // returns true when it fails.
    r = r && alter_search_index_statement_3(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // alter_search_index_config | alter_search_index_schema
  private static boolean alter_search_index_statement_3(PsiBuilder b, int l) {
    // Needs no marker: each branch checks its own first token before consuming anything, and a
    // branch that consumed its keyword is pinned and returns true, so nothing partial is left to
    // roll back here.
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
    // The CASS_ALTER_STATEMENT section wraps whichever concrete statement matches.
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _COLLAPSE_, CASS_ALTER_STATEMENT, null);
    // Every alternative starts with ALTER and commits on its second keyword. For ALTER USER bob,
    // the keyspace, table, view and role forms each fail on their second token and roll back, and
    // alter_user_statement matches.
    r = alter_keyspace_statement(b, l + 1);
    if (!r) r = alter_table_statement(b, l + 1);
    if (!r) r = alter_view_statement(b, l + 1);
    if (!r) r = alter_role_statement(b, l + 1);
    if (!r) r = alter_user_statement(b, l + 1);
    if (!r) r = alter_type_statement(b, l + 1);
    if (!r) r = alter_search_index_statement(b, l + 1);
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
    // No leading-token check: the five alternatives start with ADD, DROP, WITH, RENAME and ALTER,
    // and each checks or consumes its own keyword.
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction")) return false;
    boolean r;
    // All five forms end up inside one CASS_ALTER_INSTRUCTION node.
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_, CASS_ALTER_INSTRUCTION, "<alter table instruction>");
    r = alter_table_instruction_0(b, l + 1);
    if (!r) r = alter_table_instruction_1(b, l + 1);
    // Table options use the same rule as CREATE TABLE and CREATE MATERIALIZED VIEW, so ALTER TABLE
    // t WITH ... accepts the same option list.
    if (!r) r = table_or_view_options(b, l + 1);
    if (!r) r = rename_column_clause(b, l + 1);
    if (!r) r = alter_table_instruction_4(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // ADD (column_definition | '(' column_definition (',' column_definition)* ')')
  private static boolean alter_table_instruction_0(PsiBuilder b, int l) {
    // Pinned on ADD: a broken column definition after ADD is reported and the instruction still
    // counts as matched.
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
    // A single column definition is tried first; it starts with an identifier, so a leading '('
    // makes it fail with nothing consumed and the parenthesized list runs, each element again a
    // column_definition.
    r = column_definition(b, l + 1);
    if (!r) r = CassGeneratedParser.p_list(b, l + 1, CassDdlParsing::column_definition);
    CassGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // DROP (column_name | '('column_name (',' column_name)* ')')
  private static boolean alter_table_instruction_1(PsiBuilder b, int l) {
    // Pinned on DROP, so DROP followed by neither a column nor a list is reported here.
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
    // A single column is tried first, then a parenthesized list whose elements come from
    // column_ref_parser_, so both forms yield SQL_COLUMN_SHORT_REFERENCE nodes.
    r = CassGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!r) r = CassGeneratedParser.p_list(b, l + 1, column_ref_parser_);
    CassGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // ALTER column_name TYPE type_element
  private static boolean alter_table_instruction_4(PsiBuilder b, int l) {
    // Pinned on ALTER: after it the column, TYPE and new type are each reported if missing, and
    // all three are still attempted.
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_4")) return false;
    boolean r, p;
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_);
    r = CassGeneratedParserUtil.consumeToken(b, CASS_ALTER);
    p = r; // pin = 1
    r = r && CassGeneratedParserUtil.report_error_(b, CassGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
    r = p && CassGeneratedParserUtil.report_error_(b, CassGeneratedParserUtil.consumeToken(b, CASS_TYPE)) && r;
    r = p && type_element(b, l + 1) && r;
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // ALTER TABLE table_reference alter_table_instruction
  public static boolean alter_table_statement(PsiBuilder b, int l) {
    // Chosen by alter_statement when the second token is TABLE; pin 2 then commits the statement.
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_table_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(b, CASS_ALTER)) return false;
    boolean r, p;
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_, CASS_ALTER_TABLE_STATEMENT, null);
    r = CassGeneratedParserUtil.consumeTokens(b, 2, CASS_ALTER, CASS_TABLE);
    p = r; // pin = 2
    // The target table is a SQL_TABLE_REFERENCE; alter_table_instruction still runs when that name
    // is missing.
    r = r && CassGeneratedParserUtil.report_error_(b, CassGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    r = p && alter_table_instruction(b, l + 1) && r;
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // (ADD attribute_definition)
  //               | (RENAME rename_clause (AND rename_clause)*)
  //               | (ALTER type_attr_reference TYPE type_element)
  static boolean alter_type_instruction(PsiBuilder b, int l) {
    // Builds no node: its tokens attach to the CASS_ALTER_TYPE_STATEMENT node. The three branches
    // start with ADD, RENAME and ALTER, and each pins on that keyword.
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
    // ADD takes one attribute definition, a name followed by a type.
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
    // Each renamed pair is parsed by rename_clause and gets its own CASS_RENAME_TO_CLAUSE node,
    // whereas table renames use rename_column_clause, whose single node covers RENAME and all
    // pairs.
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
    // The attribute is read as SQL_TYPE_ATTR_SHORT_REFERENCE, the element type
    // attribute_definition and rename_clause also use for attribute names.
    r = r && CassGeneratedParserUtil.report_error_(b, CassGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TYPE_ATTR_SHORT_REFERENCE));
    r = p && CassGeneratedParserUtil.report_error_(b, CassGeneratedParserUtil.consumeToken(b, CASS_TYPE)) && r;
    r = p && type_element(b, l + 1) && r;
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // ALTER TYPE type_reference alter_type_instruction
  public static boolean alter_type_statement(PsiBuilder b, int l) {
    // Reached only after the keyspace, table, view, role and user forms have failed on their
    // second token.
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_type_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(b, CASS_ALTER)) return false;
    boolean r, p;
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_, CASS_ALTER_TYPE_STATEMENT, null);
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
    // Both parts are optional and their wrappers return true, so this rule returns true whenever
    // its guards pass; ALTER USER bob is complete without any option.
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_user_instruction")) return false;
    boolean r;
    Marker m = CassGeneratedParserUtil.enter_section_(b);
    r = alter_user_instruction_0(b, l + 1);
    r = r && alter_user_instruction_1(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // ['WITH' PASSWORD string]
  private static boolean alter_user_instruction_0(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_user_instruction_0")) return false;
    // Ignoring the result makes the password part optional.
    alter_user_instruction_0_0(b, l + 1);
    return true;
  }

  // 'WITH' PASSWORD string
  private static boolean alter_user_instruction_0_0(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_user_instruction_0_0")) return false;
    boolean r;
    Marker m = CassGeneratedParserUtil.enter_section_(b);
    // Pin 0, so WITH PASSWORD and the string must all be present; WITH PASSWORD with no string
    // unwinds entirely, user_option then fails on WITH, and the instruction still returns true
    // with that WITH left unconsumed.
    r = CassGeneratedParserUtil.consumeTokens(b, 0, CASS_WITH, CASS_PASSWORD);
    r = r && CassGeneratedParserUtil.parseStringLiteral(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [user_option]
  private static boolean alter_user_instruction_1(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_user_instruction_1")) return false;
    // SUPERUSER or NOSUPERUSER is optional and may follow the password part or stand alone.
    user_option(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // ALTER USER role_reference alter_user_instruction
  public static boolean alter_user_statement(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_user_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(b, CASS_ALTER)) return false;
    boolean r, p;
    // ALTER USER builds the same CASS_ALTER_ROLE_STATEMENT type as ALTER ROLE, and the user name
    // is read as SQL_ROLE_REFERENCE.
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_, CASS_ALTER_ROLE_STATEMENT, null);
    r = CassGeneratedParserUtil.consumeTokens(b, 2, CASS_ALTER, CASS_USER);
    p = r; // pin = 2
    r = r && CassGeneratedParserUtil.report_error_(b, CassGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE));
    // alter_user_instruction succeeds whenever its guards pass, so this statement returns false
    // only when ALTER USER is not present as a pair.
    r = p && alter_user_instruction(b, l + 1) && r;
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // table_or_view_options
  public static boolean alter_view_instruction(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_view_instruction")) return false;
    // Views accept only WITH options as an instruction; any other token is rejected before a
    // section opens.
    if (!CassGeneratedParserUtil.nextTokenIs(b, CASS_WITH)) return false;
    boolean r;
    Marker m = CassGeneratedParserUtil.enter_section_(b);
    r = table_or_view_options(b, l + 1);
    // As for keyspaces, the type is applied at exit, so CASS_ALTER_INSTRUCTION wraps the
    // CASS_WITH_OPTIONS_CLAUSE node and exists only on success.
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
    // Pin 2 over three tokens: ALTER MATERIALIZED commits even if VIEW is missing, which is then
    // reported.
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
    // Builds the same CASS_PARAMETER_LIST type as function_parameter_list, but its elements hold
    // only types, so CREATE AGGREGATE and the DROP forms read a type list.
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "arguments_signature")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(b, CASS_LEFT_PAREN)) return false;
    boolean r;
    Marker m = CassGeneratedParserUtil.enter_section_(b);
    // Each element comes from aggregate_parameter_definition and becomes a
    // CASS_PARAMETER_DEFINITION holding one type; the list node is created only if the whole list
    // parsed.
    r = CassGeneratedParser.p_opt_list(b, l + 1, CassDdlParsing::aggregate_parameter_definition);
    CassGeneratedParserUtil.exit_section_(b, m, CASS_PARAMETER_LIST, r);
    return r;
  }

  /* ********************************************************** */
  // ASC | DESC
  static boolean asc_desc_clause(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "asc_desc_clause")) return false;
    // A single token needs no marker: consumeToken either takes ASC or DESC or leaves the builder
    // untouched.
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
    // No pin: a name with no type after it unwinds the whole definition, so an enclosing list sees
    // a failed element rather than a half-built one.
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
    // called_on_null_input_clause_0 returns true whenever its guard passes, so p is true and this
    // clause returns true even when none of its tokens are present; a missing ON NULL INPUT is
    // reported but never makes the clause fail.
    r = called_on_null_input_clause_0(b, l + 1);
    p = r; // pin = 1
    // For RETURNS int LANGUAGE ... with no null clause: CALLED fails, RETURNS NULL fails on int
    // and rolls back, ON NULL INPUT is missing and reported, and RETURNS is left for
    // returns_clause to consume next.
    r = r && CassGeneratedParserUtil.report_error_(b, CassGeneratedParserUtil.consumeTokens(b, -1, CASS_ON, CASS_NULL, CASS_INPUT));
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ RETURNS NULL | CALLED ]
  private static boolean called_on_null_input_clause_0(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "called_on_null_input_clause_0")) return false;
    // Ignoring the result makes CALLED or RETURNS NULL optional before ON NULL INPUT.
    called_on_null_input_clause_0_0(b, l + 1);
    return true;
  }

  /**
   * Requires RETURNS and NULL together, with pin 0, so a lone RETURNS followed by a type is not
   * consumed here and remains for returns_clause.
   */
  private static boolean called_on_null_input_clause_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "called_on_null_input_clause_0_0")) return false;
    Marker m = enter_section_(b);
    boolean r = false;
    r = consumeToken(b, CASS_CALLED);
    if (!r) r = parseTokens(b, 0, CASS_RETURNS, CASS_NULL);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * Carries no parentheses of its own: primary_key_definition itself consumes the surrounding
   * parentheses and the comma before this list. Each clustering column becomes a short column
   * reference through column_ref_parser_.
   */
  public static boolean clustering_columns_as_ref_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "clustering_columns_as_ref_list")) return false;
    Marker m = enter_section_(b, l, _NONE_, CASS_REFERENCE_LIST, "<clustering columns as ref list>");
    boolean r = CassGeneratedParser.comma_list(b, l + 1, column_ref_parser_);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * Opens a plain section and applies CASS_REFERENCE_LIST at exit, so the node exists only when
   * the whole parenthesized list parsed.
   */
  public static boolean clustering_order(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "clustering_order")) return false;
    if (!nextTokenIs(b, CASS_LEFT_PAREN)) return false;
    Marker m = enter_section_(b);
    boolean r = CassGeneratedParser.p_list(b, l + 1, CassDdlParsing::clustering_order_value);
    exit_section_(b, m, CASS_REFERENCE_LIST, r);
    return r;
  }

  /**
   * Pin 1 commits as soon as CLUSTERING is seen, so CLUSTERING without ORDER BY or without the
   * list is reported, not rolled back.
   */
  public static boolean clustering_order_by_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "clustering_order_by_clause")) return false;
    if (!nextTokenIs(b, CASS_CLUSTERING)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_CLUSTERING_ORDER_BY_CLAUSE, null);
    r = consumeTokens(b, 1, CASS_CLUSTERING, CASS_ORDER, CASS_BY);
    p = r;
    r = r && clustering_order(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * The direction is required: a column without ASC or DESC fails this element. No node of its
   * own; the column reference node sits directly in the list.
   */
  static boolean clustering_order_value(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "clustering_order_value")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = parseReference(b, l + 1, SQL_COLUMN_SHORT_REFERENCE);
    r = r && asc_desc_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * Pinned on the column name, and the type, STATIC and PRIMARY KEY parts are each optional, so
   * once an identifier is read the definition returns true. For id int PRIMARY KEY: the identifier
   * id, type_element takes INT, no STATIC, and column_primary_key_definition takes PRIMARY KEY.
   */
  public static boolean column_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_definition")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_COLUMN_DEFINITION, "<column definition>");
    r = parseIdentifier(b, l + 1);
    p = r;
    r = r && report_error_(b, column_definition_1(b, l + 1));
    r = p && report_error_(b, column_definition_2(b, l + 1)) && r;
    r = p && column_definition_3(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * Makes the type optional: the type_element result is discarded and true returned, so a column
   * name alone is accepted at this level.
   */
  private static boolean column_definition_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_definition_1")) return false;
    type_element(b, l + 1);
    return true;
  }

  /**
   * Optional STATIC keyword, read only after the optional type.
   */
  private static boolean column_definition_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_definition_2")) return false;
    consumeToken(b, CASS_STATIC);
    return true;
  }

  /**
   * Optional column-level PRIMARY KEY, read only after STATIC.
   */
  private static boolean column_definition_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_definition_3")) return false;
    column_primary_key_definition(b, l + 1);
    return true;
  }

  /**
   * The '<constraint>' label is used for both the leading-token check and the section. Pin 1
   * commits on PRIMARY, and the node is CASS_COLUMN_PRIMARY_KEY_DEFINITION, a different type from
   * the table-level CASS_PRIMARY_KEY_DEFINITION.
   */
  public static boolean column_primary_key_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_primary_key_definition")) return false;
    if (!nextTokenIs(b, "<constraint>", CASS_PRIMARY)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_COLUMN_PRIMARY_KEY_DEFINITION, "<constraint>");
    r = consumeTokens(b, 1, CASS_PRIMARY, CASS_KEY);
    p = r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * Pinned on COLUMNS; the list after it lets each column carry its own options map.
   */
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

  /**
   * Recovery predicate for type_parameter: the _NOT_ section inverts the inner check, so it
   * returns true, and skipping goes on, while the next token is none of ',', '>' and ';'. A broken
   * parameter inside angle brackets is thus skipped only up to the next separator, closing bracket
   * or statement end.
   */
  static boolean comma_angle_bracket_semicolon_recover(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "comma_angle_bracket_semicolon_recover")) return false;
    Marker m = enter_section_(b, l, _NOT_);
    boolean r = !comma_angle_bracket_semicolon_recover_0(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  private static boolean comma_angle_bracket_semicolon_recover_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "comma_angle_bracket_semicolon_recover_0")) return false;
    boolean r = false;
    r = consumeTokenFast(b, CASS_COMMA);
    if (!r) r = consumeTokenFast(b, CASS_OP_GT);
    if (!r) r = consumeTokenFast(b, CASS_SEMICOLON);
    return r;
  }

  /**
   * Pin 1: COMPACT alone commits, so a missing STORAGE is reported.
   */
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

  /**
   * CONFIG is followed by a brace map of key: value items, not by '=' as in
   * with_options_equals_clause.
   */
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

  /**
   * Pinned after the CREATE [OR REPLACE] AGGREGATE prefix; the parts then come in fixed order,
   * with SFUNC and STYPE required and FINALFUNC and INITCOND optional. Each missing required part
   * is reported and the following parts are still read.
   */
  public static boolean create_aggregate_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_aggregate_statement")) return false;
    if (!nextTokenIs(b, CASS_CREATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_CREATE_AGGREGATE_STATEMENT, null);
    // create_aggregate_statement_0 accepts both prefixes, so p covers CREATE AGGREGATE and CREATE
    // OR REPLACE AGGREGATE alike.
    r = create_aggregate_statement_0(b, l + 1);
    p = r;
    r = r && report_error_(b, create_aggregate_statement_1(b, l + 1));
    // The aggregate name is read as SQL_AGGREGATE_REFERENCE, the type DROP AGGREGATE also uses.
    r = p && report_error_(b, parseReference(b, l + 1, SQL_AGGREGATE_REFERENCE)) && r;
    r = p && report_error_(b, arguments_signature(b, l + 1)) && r;
    r = p && report_error_(b, aggregate_sfunc_clause(b, l + 1)) && r;
    r = p && report_error_(b, aggregate_stype_clause(b, l + 1)) && r;
    r = p && report_error_(b, create_aggregate_statement_6(b, l + 1)) && r;
    r = p && create_aggregate_statement_7(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * The plain prefix is tried first. For CREATE OR REPLACE AGGREGATE it fails on OR, the section
   * rolls the CREATE back, and create_aggregate_statement_0_1 reads the prefix again from CREATE.
   */
  private static boolean create_aggregate_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_aggregate_statement_0")) return false;
    Marker m = enter_section_(b);
    boolean r = false;
    r = parseTokens(b, 2, CASS_CREATE, CASS_AGGREGATE);
    if (!r) r = create_aggregate_statement_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * No pin: CREATE, OR REPLACE and AGGREGATE must all match, so CREATE OR REPLACE with any other
   * object kind fails here and rolls back.
   */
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
    // IF NOT EXISTS is optional; its result is ignored.
    if_not_exists(b, l + 1);
    return true;
  }

  private static boolean create_aggregate_statement_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_aggregate_statement_6")) return false;
    // FINALFUNC is optional; the clause's own token check keeps this cheap when it is absent.
    aggregate_finalfunc_clause(b, l + 1);
    return true;
  }

  private static boolean create_aggregate_statement_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_aggregate_statement_7")) return false;
    // INITCOND is optional and, when present, comes after FINALFUNC or directly after STYPE.
    aggregate_initcond_clause(b, l + 1);
    return true;
  }

  /**
   * Same prefix and pin scheme as create_aggregate_statement; after the name, the parameter list,
   * null-input clause, RETURNS, LANGUAGE and body follow in fixed order. For CREATE FUNCTION f(a
   * int) CALLED ON NULL INPUT RETURNS int LANGUAGE java AS 'return a;' each part is consumed in
   * turn by the rule on its line.
   */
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
    // Because called_on_null_input_clause returns true whenever its guards pass, an absent null
    // clause is reported inside that clause rather than here.
    r = p && report_error_(b, called_on_null_input_clause(b, l + 1)) && r;
    r = p && report_error_(b, returns_clause(b, l + 1)) && r;
    // language_clause and returns_clause carry function_clause_recover, so when one is broken the
    // skipped tokens stop before LANGUAGE or AS and the remaining clauses can still be read.
    r = p && report_error_(b, language_clause(b, l + 1)) && r;
    // The body is the last part and is required.
    r = p && function_body_clause(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * Mirrors the aggregate prefix: CREATE FUNCTION is tried before CREATE OR REPLACE FUNCTION, and
   * a failed first attempt rolls back so the second starts again from CREATE.
   */
  private static boolean create_function_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_function_statement_0")) return false;
    Marker m = enter_section_(b);
    boolean r = false;
    r = parseTokens(b, 2, CASS_CREATE, CASS_FUNCTION);
    if (!r) r = create_function_statement_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * All three parts must match, with no pin, so this succeeds only for CREATE OR REPLACE FUNCTION.
   */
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

  /**
   * Optional IF NOT EXISTS between the prefix and the function name.
   */
  private static boolean create_function_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_function_statement_1")) return false;
    if_not_exists(b, l + 1);
    return true;
  }

  /**
   * Pinned after the CREATE [CUSTOM] INDEX prefix; the target is required, and USING and WITH
   * OPTIONS are optional, in that order.
   */
  public static boolean create_index_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_index_statement")) return false;
    if (!nextTokenIs(b, CASS_CREATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_CREATE_INDEX_STATEMENT, null);
    r = create_index_statement_0(b, l + 1);
    p = r;
    r = r && report_error_(b, create_index_statement_1(b, l + 1));
    // The target may start with ON, for an unnamed index, or with an index name followed by ON.
    r = p && report_error_(b, create_index_statement_2(b, l + 1)) && r;
    r = p && report_error_(b, create_index_statement_3(b, l + 1)) && r;
    r = p && create_index_statement_4(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * CREATE INDEX is tried first; for CREATE CUSTOM INDEX it fails on CUSTOM and rolls back, and
   * the second form, pinned after CREATE CUSTOM, commits. CREATE SEARCH INDEX fails both forms, so
   * create_statement moves on to create_search_index_statement.
   */
  private static boolean create_index_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_index_statement_0")) return false;
    Marker m = enter_section_(b);
    boolean r = false;
    r = parseTokens(b, 2, CASS_CREATE, CASS_INDEX);
    if (!r) r = parseTokens(b, 2, CASS_CREATE, CASS_CUSTOM, CASS_INDEX);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean create_index_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_index_statement_1")) return false;
    // Optional IF NOT EXISTS; its result is ignored.
    if_not_exists(b, l + 1);
    return true;
  }

  /**
   * ON first: on_table_column_list_clause checks for ON before consuming, so a named index such as
   * CREATE INDEX idx ON t (c) falls through to create_index_statement_2_1 with nothing consumed.
   */
  private static boolean create_index_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_index_statement_2")) return false;
    Marker m = enter_section_(b);
    boolean r = false;
    r = on_table_column_list_clause(b, l + 1);
    if (!r) r = create_index_statement_2_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * Pinned on the index name, so a name followed by anything but a valid ON clause is reported
   * rather than rolled back.
   */
  private static boolean create_index_statement_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_index_statement_2_1")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = parseReference(b, l + 1, SQL_INDEX_SHORT_REFERENCE);
    p = r;
    r = r && on_table_column_list_clause(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean create_index_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_index_statement_3")) return false;
    // Optional USING with a class string; using_index_clause checks for USING first.
    using_index_clause(b, l + 1);
    return true;
  }

  private static boolean create_index_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_index_statement_4")) return false;
    // Optional WITH OPTIONS = map; with_options_equals_clause pins on WITH, so a WITH not followed
    // by OPTIONS = is reported.
    with_options_equals_clause(b, l + 1);
    return true;
  }

  // CREATE KEYSPACE [IF NOT EXISTS] keyspace_name keyspace_options
  public static boolean create_keyspace_statement(PsiBuilder builder, int level) {
    // The keyspace statement builds CASS_CREATE_SCHEMA_STATEMENT and reads the name as
    // SQL_SCHEMA_REFERENCE, so keyspaces use the schema element types.
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_keyspace_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder, CassTypes.CASS_CREATE)) return false;
    boolean result, pinned;
    PsiBuilder.Marker marker = CassGeneratedParserUtil.enter_section_(builder, level, 0, CassTypes.CASS_CREATE_SCHEMA_STATEMENT, null);
    // Pin 2 commits after CREATE KEYSPACE; any other second token fails before the pin and
    // create_statement moves on.
    result = CassGeneratedParserUtil.consumeTokens(builder, 2, CassTypes.CASS_CREATE, CassTypes.CASS_KEYSPACE);
    pinned = result; // pin = 2
    result = result && CassGeneratedParserUtil.report_error_(builder, create_keyspace_statement_2(builder, level + 1));
    result = pinned && CassGeneratedParserUtil.report_error_(builder, CassGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE)) && result;
    // keyspace_options is required: CREATE KEYSPACE ks with no WITH clause is reported, while the
    // statement node is kept.
    result = pinned && keyspace_options(builder, level + 1) && result;
    CassGeneratedParserUtil.exit_section_(builder, level, marker, result, pinned, null);
    return result || pinned;
  }

  // [IF NOT EXISTS]
  private static boolean create_keyspace_statement_2(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_keyspace_statement_2")) return false;
    // Optional IF NOT EXISTS before the keyspace name.
    if_not_exists(builder, level + 1);
    return true;
  }

  // CREATE MATERIALIZED VIEW [IF NOT EXISTS] view_name materialized_view_query_clause primary_key_definition? table_or_view_options?
  public static boolean create_materialized_view_statement(PsiBuilder builder, int level) {
    // Pinned after CREATE MATERIALIZED; the view name and AS query are required, and PRIMARY KEY
    // and WITH options are optional, in that order.
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_materialized_view_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder, CassTypes.CASS_CREATE)) return false;
    boolean result, pinned;
    PsiBuilder.Marker marker = CassGeneratedParserUtil.enter_section_(builder, level, 0, CassTypes.CASS_CREATE_MATERIALIZED_VIEW_STATEMENT, null);
    // With three tokens and pin 2, CREATE MATERIALIZED already commits, so a missing VIEW is
    // reported here.
    result = CassGeneratedParserUtil.consumeTokens(builder, 2, CassTypes.CASS_CREATE, CassTypes.CASS_MATERIALIZED, CassTypes.CASS_VIEW);
    pinned = result; // pin = 2
    result = result && CassGeneratedParserUtil.report_error_(builder, create_materialized_view_statement_3(builder, level + 1));
    result = pinned && CassGeneratedParserUtil.report_error_(builder, CassGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_MATERIALIZED_VIEW_REFERENCE)) && result;
    // materialized_view_query_clause hands the query after AS to
    // CassDmlParsing.top_query_expression.
    result = pinned && CassGeneratedParserUtil.report_error_(builder, materialized_view_query_clause(builder, level + 1)) && result;
    result = pinned && CassGeneratedParserUtil.report_error_(builder, create_materialized_view_statement_6(builder, level + 1)) && result;
    result = pinned && create_materialized_view_statement_7(builder, level + 1) && result;
    CassGeneratedParserUtil.exit_section_(builder, level, marker, result, pinned, null);
    return result || pinned;
  }

  // [IF NOT EXISTS]
  private static boolean create_materialized_view_statement_3(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_materialized_view_statement_3")) return false;
    // Optional IF NOT EXISTS.
    if_not_exists(builder, level + 1);
    return true;
  }

  // primary_key_definition
  private static boolean create_materialized_view_statement_6(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_materialized_view_statement_6")) return false;
    // The view's key uses the same table-level primary_key_definition as CREATE TABLE.
    primary_key_definition(builder, level + 1);
    return true;
  }

  // table_or_view_options
  private static boolean create_materialized_view_statement_7(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_materialized_view_statement_7")) return false;
    // Optional WITH options, the same rule tables use.
    table_or_view_options(builder, level + 1);
    return true;
  }

  // CREATE ROLE [IF NOT EXISTS] role_name role_options?
  public static boolean create_role_statement(PsiBuilder builder, int level) {
    // Pinned after CREATE ROLE; only the role name is required.
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_role_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder, CassTypes.CASS_CREATE)) return false;
    boolean result, pinned;
    PsiBuilder.Marker marker = CassGeneratedParserUtil.enter_section_(builder, level, 0, CassTypes.CASS_CREATE_ROLE_STATEMENT, null);
    result = CassGeneratedParserUtil.consumeTokens(builder, 2, CassTypes.CASS_CREATE, CassTypes.CASS_ROLE);
    pinned = result; // pin = 2
    result = result && CassGeneratedParserUtil.report_error_(builder, create_role_statement_2(builder, level + 1));
    result = pinned && CassGeneratedParserUtil.report_error_(builder, CassGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE)) && result;
    // Unlike ALTER ROLE, options are optional here, so CREATE ROLE r is complete.
    result = pinned && create_role_statement_4(builder, level + 1) && result;
    CassGeneratedParserUtil.exit_section_(builder, level, marker, result, pinned, null);
    return result || pinned;
  }

  // [IF NOT EXISTS]
  private static boolean create_role_statement_2(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_role_statement_2")) return false;
    // Optional IF NOT EXISTS.
    if_not_exists(builder, level + 1);
    return true;
  }

  // role_options?
  private static boolean create_role_statement_4(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_role_statement_4")) return false;
    // role_options returns false without consuming when WITH is absent, and the wrapper turns that
    // into true.
    role_options(builder, level + 1);
    return true;
  }

  // CREATE SEARCH INDEX [IF NOT EXISTS] on_table_clause search_index_options?
  public static boolean create_search_index_statement(PsiBuilder builder, int level) {
    // Builds CASS_CREATE_INDEX_STATEMENT, the same type as create_index_statement, so both index
    // kinds produce one node type.
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_search_index_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder, CassTypes.CASS_CREATE)) return false;
    boolean result, pinned;
    PsiBuilder.Marker marker = CassGeneratedParserUtil.enter_section_(builder, level, 0, CassTypes.CASS_CREATE_INDEX_STATEMENT, null);
    // Pin 2 over three tokens: CREATE SEARCH commits and a missing INDEX is reported.
    result = CassGeneratedParserUtil.consumeTokens(builder, 2, CassTypes.CASS_CREATE, CassTypes.CASS_SEARCH, CassTypes.CASS_INDEX);
    pinned = result; // pin = 2
    result = result && CassGeneratedParserUtil.report_error_(builder, create_search_index_statement_3(builder, level + 1));
    // The table target is required; search_index_options after it is optional.
    result = pinned && CassGeneratedParserUtil.report_error_(builder, on_table_clause(builder, level + 1)) && result;
    result = pinned && create_search_index_statement_5(builder, level + 1) && result;
    CassGeneratedParserUtil.exit_section_(builder, level, marker, result, pinned, null);
    return result || pinned;
  }

  // [IF NOT EXISTS]
  private static boolean create_search_index_statement_3(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_search_index_statement_3")) return false;
    // Optional IF NOT EXISTS.
    if_not_exists(builder, level + 1);
    return true;
  }

  // search_index_options
  private static boolean create_search_index_statement_5(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_search_index_statement_5")) return false;
    // Optional WITH clause made of COLUMNS, PROFILES, CONFIG or OPTIONS parts.
    search_index_options(builder, level + 1);
    return true;
  }

  // create_keyspace_statement | create_table_statement | create_index_statement | create_search_index_statement | create_materialized_view_statement | create_role_statement
  // | create_user_statement | create_function_statement | create_aggregate_statement | create_type_statement | create_trigger_statement
  public static boolean create_statement(PsiBuilder builder, int level) {
    // Every alternative starts with CREATE, so one that fails on its second keyword rolls back to
    // CREATE for the next. CREATE OR REPLACE is accepted only by create_function_statement and
    // create_aggregate_statement, whose prefixes allow it.
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder, CassTypes.CASS_CREATE)) return false;
    boolean result;
    // The CASS_CREATE_STATEMENT section wraps whichever concrete statement matches.
    PsiBuilder.Marker marker = CassGeneratedParserUtil.enter_section_(builder, level, 1, CassTypes.CASS_CREATE_STATEMENT, null);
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
    // Pinned after CREATE TABLE; the name and the parenthesized body are required and WITH options
    // are optional.
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_table_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder, CassTypes.CASS_CREATE)) return false;
    boolean result, pinned;
    PsiBuilder.Marker marker = CassGeneratedParserUtil.enter_section_(builder, level, 0, CassTypes.CASS_CREATE_TABLE_STATEMENT, null);
    result = CassGeneratedParserUtil.consumeTokens(builder, 2, CassTypes.CASS_CREATE, CassTypes.CASS_TABLE);
    pinned = result; // pin = 2
    result = result && CassGeneratedParserUtil.report_error_(builder, create_table_statement_2(builder, level + 1));
    result = pinned && CassGeneratedParserUtil.report_error_(builder, CassGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result;
    // The body goes through table_element_list_lazy, which reads '(' and ')' itself and hands what
    // lies between them to consumeInsideParens, rather than through table_element_list.
    result = pinned && CassGeneratedParserUtil.report_error_(builder, table_element_list_lazy(builder, level + 1)) && result;
    result = pinned && create_table_statement_5(builder, level + 1) && result;
    CassGeneratedParserUtil.exit_section_(builder, level, marker, result, pinned, null);
    return result || pinned;
  }

  // [IF NOT EXISTS]
  private static boolean create_table_statement_2(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_table_statement_2")) return false;
    // Optional IF NOT EXISTS.
    if_not_exists(builder, level + 1);
    return true;
  }

  // table_or_view_options?
  private static boolean create_table_statement_5(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_table_statement_5")) return false;
    // Optional WITH options, the same rule ALTER TABLE and materialized views use.
    table_or_view_options(builder, level + 1);
    return true;
  }

  // CREATE TRIGGER [IF NOT EXISTS] trigger_name on_table_clause trigger_using_clause
  public static boolean create_trigger_statement(PsiBuilder builder, int level) {
    // Pinned after CREATE TRIGGER; the name, ON table and USING class string are all required, in
    // that order.
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_trigger_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder, CassTypes.CASS_CREATE)) return false;
    boolean result, pinned;
    PsiBuilder.Marker marker = CassGeneratedParserUtil.enter_section_(builder, level, 0, CassTypes.CASS_CREATE_TRIGGER_STATEMENT, null);
    result = CassGeneratedParserUtil.consumeTokens(builder, 2, CassTypes.CASS_CREATE, CassTypes.CASS_TRIGGER);
    pinned = result; // pin = 2
    result = result && CassGeneratedParserUtil.report_error_(builder, create_trigger_statement_2(builder, level + 1));
    // The trigger name is read as SQL_TRIGGER_SHORT_REFERENCE, the type DROP TRIGGER also uses.
    result = pinned && CassGeneratedParserUtil.report_error_(builder, CassGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_TRIGGER_SHORT_REFERENCE)) && result;
    result = pinned && CassGeneratedParserUtil.report_error_(builder, on_table_clause(builder, level + 1)) && result;
    result = pinned && trigger_using_clause(builder, level + 1) && result;
    CassGeneratedParserUtil.exit_section_(builder, level, marker, result, pinned, null);
    return result || pinned;
  }

  // [IF NOT EXISTS]
  private static boolean create_trigger_statement_2(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_trigger_statement_2")) return false;
    // Optional IF NOT EXISTS.
    if_not_exists(builder, level + 1);
    return true;
  }

  //  CREATE TYPE [IF NOT EXISTS] type_name '(' attribute_definition (',' attribute_definition)* ')'
  public static boolean create_type_statement(PsiBuilder builder, int level) {
    // Pinned after CREATE TYPE; the name and a parenthesized list of attribute definitions are
    // required.
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_type_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder, CassTypes.CASS_CREATE)) return false;
    boolean result, pinned;
    PsiBuilder.Marker marker = CassGeneratedParserUtil.enter_section_(builder, level, 0, CassTypes.CASS_CREATE_TYPE_STATEMENT, null);
    result = CassGeneratedParserUtil.consumeTokens(builder, 2, CassTypes.CASS_CREATE, CassTypes.CASS_TYPE);
    pinned = result; // pin = 2
    result = result && CassGeneratedParserUtil.report_error_(builder, create_type_statement_2(builder, level + 1));
    result = pinned && CassGeneratedParserUtil.report_error_(builder, CassGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE)) && result;
    // Each list element is an attribute_definition node holding a name and a type.
    result = pinned && CassGeneratedParser.p_list(builder, level + 1, CassDdlParsing::attribute_definition) && result;
    CassGeneratedParserUtil.exit_section_(builder, level, marker, result, pinned, null);
    return result || pinned;
  }

  // [IF NOT EXISTS]
  private static boolean create_type_statement_2(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_type_statement_2")) return false;
    // Optional IF NOT EXISTS.
    if_not_exists(builder, level + 1);
    return true;
  }
  
  // CREATE USER [IF NOT EXISTS] user_name (WITH PASSWORD STRING_LITERAL)? user_option?
  public static boolean create_user_statement(PsiBuilder builder, int level) {
    // CREATE USER builds CASS_CREATE_ROLE_STATEMENT, the same type as CREATE ROLE, and reads the
    // name as SQL_ROLE_REFERENCE.
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_user_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder, CassTypes.CASS_CREATE)) return false;
    boolean result, pinned;
    PsiBuilder.Marker marker = CassGeneratedParserUtil.enter_section_(builder, level, 0, CassTypes.CASS_CREATE_ROLE_STATEMENT, null);
    result = CassGeneratedParserUtil.consumeTokens(builder, 2, CassTypes.CASS_CREATE, CassTypes.CASS_USER);
    pinned = result; // pin = 2
    result = result && CassGeneratedParserUtil.report_error_(builder, create_user_statement_2(builder, level + 1));
    result = pinned && CassGeneratedParserUtil.report_error_(builder, CassGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE)) && result;
    // Password and user option are both optional, so CREATE USER bob alone is complete.
    result = pinned && CassGeneratedParserUtil.report_error_(builder, create_user_statement_4(builder, level + 1)) && result;
    result = pinned && create_user_statement_5(builder, level + 1) && result;
    CassGeneratedParserUtil.exit_section_(builder, level, marker, result, pinned, null);
    return result || pinned;
  }

  // [IF NOT EXISTS]
  private static boolean create_user_statement_2(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_user_statement_2")) return false;
    // Optional IF NOT EXISTS.
    if_not_exists(builder, level + 1);
    return true;
  }

  // (WITH PASSWORD STRING_LITERAL)?
  private static boolean create_user_statement_4(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_user_statement_4")) return false;
    // Ignoring the result makes WITH PASSWORD optional.
    create_user_statement_4_0(builder, level + 1);
    return true;
  }

  // WITH PASSWORD STRING_LITERAL
  private static boolean create_user_statement_4_0(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_user_statement_4_0")) return false;
    boolean result, pinned;
    PsiBuilder.Marker marker = CassGeneratedParserUtil.enter_section_(builder, level, 0);
    // Pin 1: WITH commits here, unlike the pin-0 password group of ALTER USER, so WITH followed by
    // anything but PASSWORD and a string is reported.
    result = CassGeneratedParserUtil.consumeTokens(builder, 1, CassTypes.CASS_WITH, CassTypes.CASS_PASSWORD);
    pinned = result; // pin = 1
    result = result && CassGeneratedParserUtil.parseStringLiteral(builder, level + 1);
    CassGeneratedParserUtil.exit_section_(builder, level, marker, result, pinned, null);
    return result || pinned;
  }

  // user_option?
  private static boolean create_user_statement_5(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "create_user_statement_5")) return false;
    // Optional SUPERUSER or NOSUPERUSER after the password part.
    user_option(builder, level + 1);
    return true;
  }

  /**
   * A custom type is written as a string literal; type_element tries it last, after native,
   * generic and referenced types.
   */
  static boolean custom_type(PsiBuilder builder, int level) {
    return CassGeneratedParserUtil.parseStringLiteral(builder, level + 1);
  }

  // use_keyspace_statement | create_statement | drop_statement| alter_statement| grant_statement| revoke_statement | truncate_table_statement
  public static boolean ddl_statement(PsiBuilder builder, int level) {
    // Each alternative first checks its own leading keyword (USE, CREATE, DROP, ALTER, GRANT,
    // REVOKE, TRUNCATE), so for a given token at most one of them can start consuming.
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "ddl_statement")) return false;
    boolean result;
    // CASS_DDL_STATEMENT wraps the matched statement, and the label names this rule when nothing
    // matches.
    PsiBuilder.Marker marker = CassGeneratedParserUtil.enter_section_(builder, level, 1, CassTypes.CASS_DDL_STATEMENT, "<ddl statement>");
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
    // Pinned after DROP AGGREGATE; IF EXISTS and a trailing type list are optional, so both DROP
    // AGGREGATE a and DROP AGGREGATE a(int) parse.
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "drop_aggregate_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder, CassTypes.CASS_DROP)) return false;
    boolean result, pinned;
    PsiBuilder.Marker marker = CassGeneratedParserUtil.enter_section_(builder, level, 0, CassTypes.CASS_DROP_AGGREGATE_STATEMENT, null);
    result = CassGeneratedParserUtil.consumeTokens(builder, 2, CassTypes.CASS_DROP, CassTypes.CASS_AGGREGATE);
    pinned = result; // pin = 2
    result = result && CassGeneratedParserUtil.report_error_(builder, drop_aggregate_statement_2(builder, level + 1));
    result = pinned && CassGeneratedParserUtil.report_error_(builder, CassGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_AGGREGATE_REFERENCE)) && result;
    result = pinned && drop_aggregate_statement_4(builder, level + 1) && result;
    CassGeneratedParserUtil.exit_section_(builder, level, marker, result, pinned, null);
    return result || pinned;
  }

  // [ IF EXISTS]
  private static boolean drop_aggregate_statement_2(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "drop_aggregate_statement_2")) return false;
    // if_exists_clause builds its own CASS_IF_EXISTS_CLAUSE node when present.
    if_exists_clause(builder, level + 1);
    return true;
  }

  // arguments_signature
  private static boolean drop_aggregate_statement_4(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "drop_aggregate_statement_4")) return false;
    // Optional type list, read by the same arguments_signature CREATE AGGREGATE uses.
    arguments_signature(builder, level + 1);
    return true;
  }

  // DROP FUNCTION [ IF EXISTS ] function_name arguments_signature?
  public static boolean drop_function_statement(PsiBuilder builder, int level) {
    // Same shape as drop_aggregate_statement, with FUNCTION and SQL_FUNCTION_REFERENCE.
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "drop_function_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder, CassTypes.CASS_DROP)) return false;
    boolean result, pinned;
    PsiBuilder.Marker marker = CassGeneratedParserUtil.enter_section_(builder, level, 0, CassTypes.CASS_DROP_FUNCTION_STATEMENT, null);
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
    // Optional IF EXISTS.
    if_exists_clause(builder, level + 1);
    return true;
  }

  // arguments_signature
  private static boolean drop_function_statement_4(PsiBuilder builder, int level) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder, level, "drop_function_statement_4")) return false;
    // The optional signature is the types-only arguments_signature, not function_parameter_list,
    // so DROP FUNCTION f(int) takes types without parameter names.
    arguments_signature(builder, level + 1);
    return true;
  }
  // DROP INDEX if_exists_clause? index_reference
  public static boolean drop_index_statement(PsiBuilder b, int l) {
    // Pinned after DROP INDEX; the index name, read as SQL_INDEX_SHORT_REFERENCE like the name in
    // CREATE INDEX, is the last and required part.
    if (!recursion_guard_(b, l, "drop_index_statement")) return false;
    if (!nextTokenIs(b, CASS_DROP)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_DROP_INDEX_STATEMENT, null);
    r = consumeTokens(b, 2, CASS_DROP, CASS_INDEX);
    p = r; // pin = 2
    r = r && report_error_(b, drop_index_statement_2(b, l + 1));
    // As the final element the name is not wrapped in report_error_; with p set, the statement
    // still returns true when it is missing.
    r = p && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_INDEX_SHORT_REFERENCE) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // if_exists_clause?
  private static boolean drop_index_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_index_statement_2")) return false;
    // Optional IF EXISTS.
    if_exists_clause(b, l + 1);
    return true;
  }

  // DROP KEYSPACE if_exists_clause? schema_reference
  public static boolean drop_keyspace_statement(PsiBuilder b, int l) {
    // Keyspaces are dropped by SQL_SCHEMA_REFERENCE, matching CREATE and ALTER KEYSPACE.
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
    // Optional IF EXISTS.
    if_exists_clause(b, l + 1);
    return true;
  }

  // DROP MATERIALIZED VIEW if_exists_clause? materialized_view_reference
  public static boolean drop_materialized_view_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_materialized_view_statement")) return false;
    if (!nextTokenIs(b, CASS_DROP)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_DROP_MATERIALIZED_VIEW_STATEMENT, null);
    // Pin 2 over three tokens: DROP MATERIALIZED commits and a missing VIEW is reported.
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
    // Optional IF EXISTS.
    if_exists_clause(b, l + 1);
    return true;
  }

  // DROP ROLE if_exists_clause? role_reference
  public static boolean drop_role_statement(PsiBuilder b, int l) {
    // Pinned after DROP ROLE; the role name is required.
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
    // Optional IF EXISTS.
    if_exists_clause(b, l + 1);
    return true;
  }

  // DROP SEARCH INDEX on_table_clause with_options_clause?
  public static boolean drop_search_index_statement(PsiBuilder b, int l) {
    // Builds CASS_DROP_INDEX_STATEMENT, the same type as DROP INDEX; this form takes no name or IF
    // EXISTS, only the ON table target and optional options.
    if (!recursion_guard_(b, l, "drop_search_index_statement")) return false;
    if (!nextTokenIs(b, CASS_DROP)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_DROP_INDEX_STATEMENT, null);
    // Pin 2 over three tokens: DROP SEARCH commits and a missing INDEX is reported.
    r = consumeTokens(b, 2, CASS_DROP, CASS_SEARCH, CASS_INDEX);
    p = r; // pin = 2
    r = r && report_error_(b, on_table_clause(b, l + 1));
    r = p && drop_search_index_statement_4(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // with_options_clause?
  private static boolean drop_search_index_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_search_index_statement_4")) return false;
    // The options clause comes from CassOtherParsing, not from this class.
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
    // All alternatives start with DROP and commit on their second keyword. For DROP SEARCH INDEX
    // ON t, the keyspace, table and index forms fail on SEARCH and roll back, and
    // drop_search_index_statement matches.
    if (!recursion_guard_(b, l, "drop_statement")) return false;
    if (!nextTokenIs(b, CASS_DROP)) return false;
    boolean r;
    // The CASS_DROP_STATEMENT section wraps the matched statement.
    Marker m = enter_section_(b, l, _COLLAPSE_, CASS_DROP_STATEMENT, null);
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
    // Pinned after DROP TABLE; the table name is required.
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
    // Optional IF EXISTS.
    if_exists_clause(b, l + 1);
    return true;
  }

  // DROP TRIGGER if_exists_clause? trigger_reference on_table_clause
  public static boolean drop_trigger_statement(PsiBuilder b, int l) {
    // Unlike the other DROP forms, a trigger also needs its ON table clause after the name.
    if (!recursion_guard_(b, l, "drop_trigger_statement")) return false;
    if (!nextTokenIs(b, CASS_DROP)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_DROP_TRIGGER_STATEMENT, null);
    r = consumeTokens(b, 2, CASS_DROP, CASS_TRIGGER);
    p = r; // pin = 2
    r = r && report_error_(b, drop_trigger_statement_2(b, l + 1));
    r = p && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TRIGGER_SHORT_REFERENCE)) && r;
    r = p && on_table_clause(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // if_exists_clause?
  private static boolean drop_trigger_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_trigger_statement_2")) return false;
    // Optional IF EXISTS.
    if_exists_clause(b, l + 1);
    return true;
  }

  // DROP TYPE if_exists_clause? type_reference
  public static boolean drop_type_statement(PsiBuilder b, int l) {
    // Pinned after DROP TYPE; the type name is read as SQL_TYPE_REFERENCE.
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
    // Optional IF EXISTS.
    if_exists_clause(b, l + 1);
    return true;
  }

  // DROP USER if_exists_clause? role_reference
  public static boolean drop_user_statement(PsiBuilder b, int l) {
    // DROP USER builds its own CASS_DROP_USER_STATEMENT type, while CREATE USER and ALTER USER
    // reuse the role statement types; the name is still a SQL_ROLE_REFERENCE.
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
    // Optional IF EXISTS.
    if_exists_clause(b, l + 1);
    return true;
  }

  // AS cass_string
  public static boolean function_body_clause(PsiBuilder b, int l) {
    // Pinned on AS; the function body must then be a string literal, and a missing one is
    // reported.
    if (!recursion_guard_(b, l, "function_body_clause")) return false;
    if (!nextTokenIs(b, CASS_AS)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_FUNCTION_BODY_CLAUSE, null);
    r = consumeToken(b, CASS_AS);
    p = r; // pin = 1
    r = r && parseStringLiteral(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // !(LANGUAGE| AS)
  //     statement_recover
  static boolean function_clause_recover(PsiBuilder b, int l) {
    // Recovery predicate of language_clause and returns_clause: it returns true only while the
    // next token is neither LANGUAGE nor AS and statement_recover also returns true, so skipping
    // over a broken clause stops before the next function clause or wherever statement_recover
    // stops.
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
    // The _NOT_ section inverts the inner check, so a LANGUAGE or AS ahead makes this part false.
    Marker m = enter_section_(b, l, _NOT_);
    r = !function_clause_recover_0_0(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // LANGUAGE| AS
  private static boolean function_clause_recover_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_clause_recover_0_0")) return false;
    boolean r;
    // LANGUAGE and AS are the first tokens of language_clause and function_body_clause.
    r = consumeTokenFast(b, CASS_LANGUAGE);
    if (!r) r = consumeTokenFast(b, CASS_AS);
    return r;
  }

  // cass_identifier type_element
  public static boolean function_parameter_definition(PsiBuilder b, int l) {
    // No pin: a name without a type unwinds completely; each parameter becomes
    // CASS_PARAMETER_DEFINITION, the type aggregate parameters use as well.
    if (!recursion_guard_(b, l, "function_parameter_definition")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, CASS_PARAMETER_DEFINITION, "<function parameter definition>");
    r = parseIdentifier(b, l + 1);
    r = r && type_element(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // parenthesized, possibly empty list of function_parameter_definition
  public static boolean function_parameter_list(PsiBuilder b, int l) {
    // The list may be empty, so CREATE FUNCTION f() is accepted; CASS_PARAMETER_LIST is applied
    // only when the whole list parses.
    if (!recursion_guard_(b, l, "function_parameter_list")) return false;
    if (!nextTokenIs(b, CASS_LEFT_PAREN)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = CassGeneratedParser.p_opt_list(b, l + 1, CassDdlParsing::function_parameter_definition);
    exit_section_(b, m, CASS_PARAMETER_LIST, r);
    return r;
  }

  // (MAP|SET|LIST|TUPLE|FROZEN) type_parameter_list
  static boolean generic_type_element(PsiBuilder b, int l) {
    // No pin: MAP or another collection keyword without a following '<' unwinds, and type_element
    // goes on to its reference and string forms.
    if (!recursion_guard_(b, l, "generic_type_element")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = generic_type_element_0(b, l + 1);
    r = r && type_parameter_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // MAP|SET|LIST|TUPLE|FROZEN
  private static boolean generic_type_element_0(PsiBuilder b, int l) {
    // The keywords are distinct tokens, so at most one of them can match.
    if (!recursion_guard_(b, l, "generic_type_element_0")) return false;
    boolean r;
    r = consumeToken(b, CASS_MAP);
    if (!r) r = consumeToken(b, CASS_SET);
    if (!r) r = consumeToken(b, CASS_LIST);
    if (!r) r = consumeToken(b, CASS_TUPLE);
    if (!r) r = consumeToken(b, CASS_FROZEN);
    return r;
  }

  // GRANT (permissions ON resource TO role_reference | role_reference TO role_reference)
  public static boolean grant_statement(PsiBuilder b, int l) {
    // Pinned on GRANT, so anything after GRANT that fits neither form is reported and the
    // statement node kept.
    if (!recursion_guard_(b, l, "grant_statement")) return false;
    if (!nextTokenIs(b, CASS_GRANT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_GRANT_STATEMENT, null);
    r = consumeToken(b, CASS_GRANT);
    p = r; // pin = 1
    r = r && grant_statement_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // permissions ON resource TO role_reference | role_reference TO role_reference
  private static boolean grant_statement_1(PsiBuilder b, int l) {
    // Permission form first. For GRANT admin TO bob, permissions fails on admin and rolls back, so
    // grant_statement_1_1 reads the role-to-role form. For GRANT ALL ON ALL KEYSPACES TO admin,
    // permissions takes ALL, then ON, resource takes ALL KEYSPACES, then TO admin.
    if (!recursion_guard_(b, l, "grant_statement_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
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
    // Pinned on the permission, so once one is read, ON, the resource, TO and the role are each
    // reported if missing.
    r = permissions(b, l + 1);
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
    // Pinned on the first role name, so a role followed by anything but TO and a second role is
    // reported.
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    p = r; // pin = 1
    r = r && report_error_(b, consumeToken(b, CASS_TO));
    r = p && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * Pin 1: IF commits, so IF followed by anything but EXISTS is reported with the
   * CASS_IF_EXISTS_CLAUSE node kept.
   */
  public static boolean if_exists_clause(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "if_exists_clause")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder_, CassTypes.CASS_IF)) return false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_, level_, 0, CassTypes.CASS_IF_EXISTS_CLAUSE, null);
    boolean result_, pinned_;
    result_ = CassGeneratedParserUtil.consumeTokens(builder_, 1, CassTypes.CASS_IF, CassTypes.CASS_EXISTS);
    pinned_ = result_;
    CassGeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Pin 0 and no node: IF NOT EXISTS must match entirely or is rolled back, unlike
   * if_exists_clause, which commits on IF; callers ignore the result, so a partial match leaves
   * its tokens to the next part.
   */
  static boolean if_not_exists(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "if_not_exists")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder_, CassTypes.CASS_IF)) return false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_);
    boolean result_ = CassGeneratedParserUtil.consumeTokens(builder_, 0, CassTypes.CASS_IF, CassTypes.CASS_NOT, CassTypes.CASS_EXISTS);
    CassGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Parenthesized list of index targets, given CASS_REFERENCE_LIST at exit only when the list
   * parses.
   */
  public static boolean index_column_list_as_ref_list(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_as_ref_list")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder_, CassTypes.CASS_LEFT_PAREN)) return false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_);
    boolean result_ = CassGeneratedParser.p_list(builder_, level_ + 1, CassDdlParsing::index_column_ref);
    CassGeneratedParserUtil.exit_section_(builder_, marker_, CassTypes.CASS_REFERENCE_LIST, result_);
    return result_;
  }

  /**
   * The wrapped form such as KEYS(m) is tried before a plain column; if it does not fully match it
   * unwinds and a plain column reference is read instead.
   */
  static boolean index_column_ref(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_);
    result_ = index_column_ref_0(builder_, level_ + 1);
    if (!result_) result_ = CassGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    CassGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * No pin: keyword, '(', column and ')' must all match, so KEYS not followed by '(' is not taken
   * here.
   */
  private static boolean index_column_ref_0(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_);
    result_ = index_column_ref_0_0(builder_, level_ + 1);
    result_ = result_ && CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_LEFT_PAREN);
    result_ = result_ && CassGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_RIGHT_PAREN);
    CassGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * The keywords are distinct tokens, so at most one matches.
   */
  private static boolean index_column_ref_0_0(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref_0_0")) return false;
    boolean result_ = false;
    result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_KEYS);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_VALUES);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_ENTRIES);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_FULL);
    return result_;
  }

  /**
   * Pin 1 on DURABLE_WRITES, so a missing '=' or boolean literal is reported.
   */
  public static boolean keyspace_durable_writes_clause(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "keyspace_durable_writes_clause")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder_, CassTypes.CASS_DURABLE_WRITES)) return false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_, level_, 0, CassTypes.CASS_KEYSPACE_DURABLE_WRITES_CLAUSE, null);
    boolean result_, pinned_;
    result_ = CassGeneratedParserUtil.consumeTokens(builder_, 1, CassTypes.CASS_DURABLE_WRITES, CassTypes.CASS_OP_EQ);
    pinned_ = result_;
    result_ = result_ && CassExpressionParsing.boolean_literal(builder_, level_ + 1);
    CassGeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * No pin: after WITH, CassGeneratedParser.opt_any is given the replication and durable-writes
   * rules; if that fails, the WITH is rolled back too, and CASS_WITH_OPTIONS_CLAUSE is applied
   * only on success.
   */
  public static boolean keyspace_options(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "keyspace_options")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder_, CassTypes.CASS_WITH)) return false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_);
    boolean result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_WITH);
    result_ = result_ && CassGeneratedParser.opt_any(builder_, level_ + 1, CassDdlParsing::keyspace_replication_clause, CassDdlParsing::keyspace_durable_writes_clause);
    CassGeneratedParserUtil.exit_section_(builder_, marker_, CassTypes.CASS_WITH_OPTIONS_CLAUSE, result_);
    return result_;
  }

  /**
   * Pin 1 on REPLICATION; the value must then be a set or map literal from CassExpressionParsing.
   */
  public static boolean keyspace_replication_clause(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "keyspace_replication_clause")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder_, CassTypes.CASS_REPLICATION)) return false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_, level_, 0, CassTypes.CASS_KEYSPACE_REPLICATION_CLAUSE, null);
    boolean result_, pinned_;
    result_ = CassGeneratedParserUtil.consumeTokens(builder_, 1, CassTypes.CASS_REPLICATION, CassTypes.CASS_OP_EQ);
    pinned_ = result_;
    result_ = result_ && CassExpressionParsing.set_or_map_literal(builder_, level_ + 1);
    CassGeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * No leading-token check: the section opens even when LANGUAGE is missing, and
   * function_clause_recover is passed to exit_section_ as its recovery predicate. The language
   * name is a plain identifier.
   */
  public static boolean language_clause(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "language_clause")) return false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_, level_, 0, CassTypes.CASS_LANGUAGE_CLAUSE, "<language clause>");
    boolean result_, pinned_;
    result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_LANGUAGE);
    pinned_ = result_;
    result_ = result_ && CassGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    CassGeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, CassDdlParsing::function_clause_recover);
    return result_ || pinned_;
  }

  /**
   * Pinned on AS: the query after it goes to CassDmlParsing, and the clause builds
   * CASS_AS_QUERY_CLAUSE.
   */
  public static boolean materialized_view_query_clause(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "materialized_view_query_clause")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder_, CassTypes.CASS_AS)) return false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_, level_, 0, CassTypes.CASS_AS_QUERY_CLAUSE, null);
    boolean result_, pinned_;
    result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_AS);
    pinned_ = result_;
    result_ = result_ && CassDmlParsing.top_query_expression(builder_, level_ + 1);
    CassGeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Single-keyword alternatives need no marker; the first matching token is consumed and the rest
   * are skipped.
   */
  static boolean native_type(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "native_type")) return false;
    boolean result_ = false;
    result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_ASCII);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_BIGINT);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_BLOB);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_BOOLEAN);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_COUNTER);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_DATE);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_DECIMAL);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_DOUBLE);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_DURATION);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_FLOAT);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_INET);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_INT);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_SMALLINT);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_TEXT);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_TIME);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_TIMESTAMP);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_TIMEUUID);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_TINYINT);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_UUID);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_VARCHAR);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_VARINT);
    return result_;
  }

  /**
   * Pinned on ON; the target is a table reference and the node type is CASS_ON_TARGET_CLAUSE.
   */
  public static boolean on_table_clause(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "on_table_clause")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder_, CassTypes.CASS_ON)) return false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_, level_, 0, CassTypes.CASS_ON_TARGET_CLAUSE, null);
    boolean result_, pinned_;
    result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_ON);
    pinned_ = result_;
    result_ = result_ && CassGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    CassGeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Builds the same CASS_ON_TARGET_CLAUSE type as on_table_clause, but after ON it requires a
   * table with a parenthesized column list.
   */
  public static boolean on_table_column_list_clause(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "on_table_column_list_clause")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder_, CassTypes.CASS_ON)) return false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_, level_, 0, CassTypes.CASS_ON_TARGET_CLAUSE, null);
    boolean result_, pinned_;
    result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_ON);
    pinned_ = result_;
    result_ = result_ && table_index_column_list(builder_, level_ + 1);
    CassGeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Pinned on OPTIONS, followed by a brace map of colon-separated items.
   */
  public static boolean options_clause(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "options_clause")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder_, CassTypes.CASS_OPTIONS)) return false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_, level_, 0, CassTypes.CASS_OPTIONS_CLAUSE, null);
    boolean result_, pinned_;
    result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_OPTIONS);
    pinned_ = result_;
    result_ = result_ && options_map(builder_, level_ + 1);
    CassGeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Pinned on '{': the contents and the closing '}' are then required, and a missing '}' is
   * reported.
   */
  static boolean options_map(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "options_map")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder_, CassTypes.CASS_LEFT_BRACE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_, level_, 0);
    result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_LEFT_BRACE);
    pinned_ = result_;
    result_ = result_ && CassGeneratedParserUtil.report_error_(builder_, options_map_1(builder_, level_ + 1));
    result_ = pinned_ && CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_RIGHT_BRACE) && result_;
    CassGeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // empty map (closing brace ahead) or comma-separated options map items
  private static boolean options_map_1(PsiBuilder builder_, int level_) {
    // An empty map is recognised by options_map_1_0 first; otherwise the items are read as a comma
    // list whose element rule is options_map_1_1_0.
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "options_map_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_);
    result_ = options_map_1_0(builder_, level_ + 1);
    if (!result_) result_ = CassGeneratedParser.comma_list(builder_, level_ + 1, CassDdlParsing::options_map_1_1_0);
    CassGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RIGHT_BRACE
  private static boolean options_map_1_0(PsiBuilder builder_, int level_) {
    // Tried before the item list so that an immediately closing brace, as in {}, is accepted
    // without reading any map item.
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "options_map_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_, level_, 8);
    result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_RIGHT_BRACE);
    CassGeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, false, null);
    return result_;
  }

  /**
   * Each list element is pinned before any token is read, because options_map_1_1_0_0 returns
   * true; an element therefore returns true even when options_map_item fails, with the failure
   * reported.
   */
  private static boolean options_map_1_1_0(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "options_map_1_1_0")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_, level_, 0);
    result_ = options_map_1_1_0_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && options_map_item(builder_, level_ + 1);
    CassGeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // always matches without consuming input
  private static boolean options_map_1_1_0_0(PsiBuilder builder_, int level_) {
    // Having no guard or marker, it supplies options_map_1_1_0 a pin that is set before any token
    // is read.
    return true;
  }

  /* ********************************************************** */
  // (identifier | string_literal) COLON literal_or_param
  public static boolean options_map_item(PsiBuilder builder_, int level_) {
    // Pinned only after the key and colon: a key without a colon unwinds entirely, while a key and
    // colon with no value is reported and kept as a CASS_SET_ASSIGNMENT node. For {'class': 1},
    // the string key, COLON and the literal 1 are read in turn.
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "options_map_item")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_, level_, 0, CassTypes.CASS_SET_ASSIGNMENT, "<options map item>");
    result_ = options_map_item_0(builder_, level_ + 1);
    result_ = result_ && CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_COLON);
    pinned_ = result_;
    result_ = result_ && CassExpressionParsing.literal_or_param(builder_, level_ + 1);
    CassGeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // identifier | string_literal
  private static boolean options_map_item_0(PsiBuilder builder_, int level_) {
    // Identifier keys are tried before string keys; both forms are accepted.
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "options_map_item_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_);
    result_ = CassGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (!result_) result_ = CassGeneratedParserUtil.parseStringLiteral(builder_, level_ + 1);
    CassGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Pin 0: OR and REPLACE must both be present, otherwise the section rolls back the OR.
   */
  static boolean or_replace(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "or_replace")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder_, CassTypes.CASS_OR)) return false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_);
    boolean result_ = CassGeneratedParserUtil.consumeTokens(builder_, 0, CassTypes.CASS_OR, CassTypes.CASS_REPLACE);
    CassGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * The parenthesized form comes first so a composite key like (a, b) is taken as a list;
   * otherwise one column is read. There is no leading-token check, since either '(' or a name may
   * start it.
   */
  public static boolean partition_keys_as_ref_list(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_keys_as_ref_list")) return false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_, level_, 0, CassTypes.CASS_REFERENCE_LIST, "<partition keys as ref list>");
    boolean result_ = CassGeneratedParser.p_list(builder_, level_ + 1, column_ref_parser_);
    if (!result_) result_ = CassGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    CassGeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, false, null);
    return result_;
  }

  /**
   * Permission keywords are single distinct tokens, so no marker is needed and only one can match.
   */
  static boolean permission(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "permission")) return false;
    boolean result_ = false;
    result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_CREATE);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_ALTER);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_DROP);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_SELECT);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_MODIFY);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_AUTHORIZE);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_DESCRIBE);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_EXECUTE);
    return result_;
  }

  /**
   * ALL [PERMISSIONS] is tried before a single permission; only one permission is accepted, with
   * no list.
   */
  static boolean permissions(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "permissions")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_);
    result_ = permissions_0(builder_, level_ + 1);
    if (!result_) result_ = permissions_1(builder_, level_ + 1);
    CassGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL permissions_0_1
  private static boolean permissions_0(PsiBuilder builder_, int level_) {
    // No pin: ALL must be present, and the optional PERMISSIONS after it always succeeds.
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "permissions_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_);
    result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_ALL);
    result_ = result_ && permissions_0_1(builder_, level_ + 1);
    CassGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Stateless Parser for one identifier, passed to comma_list by profiles_clause.
   */
  final static GeneratedParserUtilBase.Parser identifier_token_parser_ = (builder_, level_) -> CassGeneratedParserUtil.consumeIdentifier(builder_, level_+1);

  /**
   * Stateless Parser for one string literal, passed to comma_list by the ACCESS TO DATACENTERS
   * role option.
   */
  final static GeneratedParserUtilBase.Parser string_literal_expr_parser_ = (builder_, level_) -> CassGeneratedParserUtil.parseStringLiteral(builder_, level_+1);

  // PERMISSIONS?
  private static boolean permissions_0_1(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "permissions_0_1")) return false;
    // Optional PERMISSIONS after ALL; its result is ignored.
    CassGeneratedParserUtil.consumeToken(b, CASS_PERMISSIONS);
    return true;
  }

  // permission PERMISSION?
  private static boolean permissions_1(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "permissions_1")) return false;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b);
    boolean r;
    // No pin: a permission keyword must be present, and PERMISSION after it is optional.
    r = permission(b, l + 1);
    r = r && permissions_1_1(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // PERMISSION?
  private static boolean permissions_1_1(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "permissions_1_1")) return false;
    // Optional PERMISSION after a single permission.
    CassGeneratedParserUtil.consumeToken(b, CASS_PERMISSION);
    return true;
  }

  // PRIMARY KEY '(' partition_keys_as_ref_list (',' clustering_columns_as_ref_list)? ')'
  public static boolean primary_key_definition(PsiBuilder b, int l) {
    // Pin 1 on PRIMARY; KEY and '(' are then reported if missing. For PRIMARY KEY ((a, b), c):
    // PRIMARY KEY ( is consumed, partition_keys_as_ref_list takes (a, b) as a list,
    // primary_key_definition_4_0 takes the comma and c, and ')' closes. For PRIMARY KEY (a, c, d)
    // the partition key is the single column a, and c, d are clustering columns.
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "primary_key_definition")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(b, "<constraint>", CASS_PRIMARY)) return false;
    boolean r, p;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_, CASS_PRIMARY_KEY_DEFINITION, "<constraint>");
    r = CassGeneratedParserUtil.consumeTokens(b, 1, CASS_PRIMARY, CASS_KEY, CASS_LEFT_PAREN);
    p = r; // pin = 1
    r = r && CassGeneratedParserUtil.report_error_(b, partition_keys_as_ref_list(b, l + 1));
    r = p && report_error_(b, primary_key_definition_4(b, l + 1)) && r;
    r = p && CassGeneratedParserUtil.consumeToken(b, CASS_RIGHT_PAREN) && r;
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (',' clustering_columns_as_ref_list)?
  private static boolean primary_key_definition_4(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "primary_key_definition_4")) return false;
    // Optional clustering part, so a partition key alone is allowed.
    primary_key_definition_4_0(b, l + 1);
    return true;
  }

  // ',' clustering_columns_as_ref_list
  private static boolean primary_key_definition_4_0(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "primary_key_definition_4_0")) return false;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b);
    boolean r;
    // No pin: a comma with no clustering column after it unwinds, leaving the comma where the
    // closing ')' is expected, so the failure is reported there.
    r = CassGeneratedParserUtil.consumeToken(b, CASS_COMMA);
    r = r && clustering_columns_as_ref_list(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // PROFILES identifier (',' identifier)*
  public static boolean profiles_clause(PsiBuilder b, int l) {
    // Pinned on PROFILES; the profile names are plain identifiers, not references.
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "profiles_clause")) return false;
    if (!nextTokenIs(b, CASS_PROFILES)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_PROFILES_CLAUSE, null);
    r = consumeToken(b, CASS_PROFILES);
    p = r; // pin = 1
    r = r && CassGeneratedParser.comma_list(b, l + 1, identifier_token_parser_);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // type_attr_ref TO identifier
  public static boolean rename_clause(PsiBuilder b, int l) {
    // Pinned on the attribute reference, so after a name a missing TO or new name is reported; the
    // new name is a plain identifier.
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "rename_clause")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_RENAME_TO_CLAUSE, "<rename clause>");
    r = CassGeneratedParserUtil.parseReference(b, l + 1, SQL_TYPE_ATTR_SHORT_REFERENCE);
    p = r; // pin = 1
    r = r && report_error_(b, consumeToken(b, CASS_TO));
    r = p && parseIdentifier(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // RENAME rename_column_clause_1_0 (AND rename_column_clause_1_0)*
  public static boolean rename_column_clause(PsiBuilder b, int l) {
    // One CASS_RENAME_TO_CLAUSE node covers RENAME and every old TO new pair joined by and_list;
    // pinned on RENAME.
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "rename_column_clause")) return false;
    if (!nextTokenIs(b, CASS_RENAME)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_RENAME_TO_CLAUSE, null);
    r = consumeToken(b, CASS_RENAME);
    p = r; // pin = 1
    r = r && CassGeneratedParser.and_list(b, l+1, CassDdlParsing::rename_column_clause_1_0);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // column_ref TO identifier
  private static boolean rename_column_clause_1_0(PsiBuilder b, int l) {
    // No pin and no node: each pair must fully match, otherwise it unwinds.
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "rename_column_clause_1_0")) return false;
    Marker m = CassGeneratedParserUtil.enter_section_(b);
    boolean r;
    r = CassGeneratedParserUtil.parseReference(b, l + 1, SQL_COLUMN_SHORT_REFERENCE);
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
    // Order matters at the end: rows_resource must precede resource_6, because resource_6 returns
    // true whenever its guards pass and would hide anything after it. The ALL, KEYSPACE, ROLE,
    // FUNCTION and MBEAN(S) forms are tried first by their leading keywords.
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "resource")) return false;
    boolean r;
    Marker m = CassGeneratedParserUtil.enter_section_(b);
    r = all_resources_of_type(b, l + 1);
    if (!r) r = resource_1(b, l + 1);
    if (!r) r = resource_2(b, l + 1);
    if (!r) r = resource_3(b, l + 1);
    if (!r) r = resource_4(b, l + 1);
    if (!r) r = rows_resource(b, l + 1);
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
    // Pinned on KEYSPACE; the keyspace name is a SQL_SCHEMA_REFERENCE.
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
    // Pinned on ROLE; the name is a SQL_ROLE_REFERENCE.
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
    // After FUNCTION the name is reported if missing, and a parenthesized, possibly empty type
    // list follows.
    r = r && report_error_(b, parseReference(b, l + 1, SQL_FUNCTION_REFERENCE));
    r = p && CassGeneratedParser.p_opt_list(b, l + 1, CassDdlParsing::type_element) && r;
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (MBEAN | MBEANS) string_literal
  private static boolean resource_4(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "resource_4")) return false;
    boolean r, p;
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_);
    // Pinned on MBEAN or MBEANS; the MBean name is a string literal.
    r = resource_4_0(b, l + 1);
    p = r; // pin = 1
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
    // resource_6_0 returns true whenever its guard passes, so p is true and this branch returns
    // true even when no table name follows; as the last branch of resource it reports a missing
    // table.
    r = resource_6_0(b, l + 1);
    p = r; // pin = 1
    r = r && parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // TABLE?
  private static boolean resource_6_0(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "resource_6_0")) return false;
    // Optional TABLE keyword, so a bare name is also taken as a table.
    consumeToken(b, CASS_TABLE);
    return true;
  }

  // RETURNS type_element
  public static boolean returns_clause(PsiBuilder b, int l) {
    // No leading-token check, so the section always opens; RETURNS pins, and
    // function_clause_recover is passed as the recovery predicate.
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "returns_clause")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_RETURNS_CLAUSE, "<returns clause>");
    r = consumeToken(b, CASS_RETURNS);
    p = r; // pin = 1
    // The return type uses the full type_element rule.
    r = r && type_element(b, l + 1);
    exit_section_(b, l, m, r, p, CassDdlParsing::function_clause_recover);
    return r || p;
  }

  /*
  revoke_permission_statement: REVOKE permissions ON resource FROM role_reference
  */
  public static boolean revoke_permission_statement(PsiBuilder b, int l) {
    // Pin 2 counts REVOKE and the permissions as the prefix, so REVOKE followed by a role name
    // fails before the pin and rolls back, letting revoke_role_statement try.
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "revoke_permission_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(b, CASS_REVOKE)) return false;
    boolean r, p;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_, CASS_REVOKE_STATEMENT, null);
    r = consumeToken(b, CASS_REVOKE);
    r = r && permissions(b, l + 1);
    p = r; // pin = 2
    r = r && report_error_(b, consumeToken(b, CASS_ON));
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
    // Pin 2 after REVOKE and a role name; FROM and the second role are reported if missing.
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "revoke_role_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(b, CASS_REVOKE)) return false;
    boolean r, p;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_, CASS_REVOKE_STATEMENT, null);
    r = consumeToken(b, CASS_REVOKE);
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
    // The permission form is tried first; REVOKE admin FROM bob fails it at admin and rolls back
    // to REVOKE for the role form. Both inner forms and this wrapper use CASS_REVOKE_STATEMENT.
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "revoke_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(b, CASS_REVOKE)) return false;
    boolean r;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b, l, _COLLAPSE_, CASS_REVOKE_STATEMENT, null);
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
    // Alternatives _4 and _5 share ACCESS TO, so order matters: _4 needs ACCESS TO ALL with no
    // commit point and rolls back on ACCESS TO DATACENTERS, while _5 pins on ACCESS alone and
    // would report ACCESS TO ALL DATACENTERS as an error if tried first.
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "role_option_clause")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, CASS_ROLE_OPTION_CLAUSE, "<role option clause>");
    r = role_option_clause_0(b, l + 1);
    if (!r) r = role_option_clause_1(b, l + 1);
    if (!r) r = role_option_clause_2(b, l + 1);
    if (!r) r = role_option_clause_3(b, l + 1);
    if (!r) r = role_option_clause_4(b, l + 1);
    if (!r) r = role_option_clause_5(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // PASSWORD '=' string_literal
  private static boolean role_option_clause_0(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "role_option_clause_0")) return false;
    boolean r, p;
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_);
    // Pin 1: PASSWORD alone commits, so a missing '=' or string is reported.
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
    // Pin 1 on LOGIN; the value is a boolean literal.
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
    // Pin 1 on SUPERUSER; the value is a boolean literal.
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
    // Pin 1 on OPTIONS; the value is a set or map literal.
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
    // Pinned on the whole ACCESS TO ALL group; after it only DATACENTERS remains and is reported
    // if missing.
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
    // Pin 0: all three tokens must match or the group unwinds, which is what lets _5 take ACCESS
    // TO DATACENTERS.
    r = consumeTokens(b, 0, CASS_ACCESS, CASS_TO, CASS_ALL);
    CassGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // ACCESS TO DATACENTERS '{' string_literal (',' string_literal)* '}'
  private static boolean role_option_clause_5(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "role_option_clause_5")) return false;
    boolean r, p;
    Marker m = CassGeneratedParserUtil.enter_section_(b, l, _NONE_);
    // Pin 1 over four tokens: ACCESS commits, then TO, DATACENTERS and '{' are reported if
    // missing, the names are comma-separated string literals, and '}' closes.
    r = consumeTokens(b, 1, CASS_ACCESS, CASS_TO, CASS_DATACENTERS, CASS_LEFT_BRACE);
    p = r; // pin = 1
    r = r && report_error_(b, CassGeneratedParser.comma_list(b, l + 1, string_literal_expr_parser_));
    r = p && consumeToken(b, CASS_RIGHT_BRACE) && r;
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }
  /* ********************************************************** */
  // CASS_WITH <<and_list role_option_clause>>
  public static boolean role_options(PsiBuilder b, int l) {
    // Pinned on WITH; the options are role_option_clause nodes joined by and_list inside one
    // CASS_WITH_OPTIONS_CLAUSE.
    if (!recursion_guard_(b, l, "role_options")) return false;
    if (!nextTokenIs(b, CASS_WITH)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_WITH_OPTIONS_CLAUSE, null);
    r = consumeToken(b, CASS_WITH);
    p = r;
    r = r && and_list(b, l + 1, CassDdlParsing::role_option_clause);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // value_expression CASS_ROWS CASS_IN <<parseReference sqlTable>>
  static boolean rows_resource(PsiBuilder b, int l) {
    // No leading-token check: the rule starts with a value_expression and commits once that is
    // followed by ROWS. If ROWS does not follow, the expression is rolled back and resource goes
    // on to the table form.
    if (!recursion_guard_(b, l, "rows_resource")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = value_expression(b, l + 1);
    r = r && consumeTokens(b, 1, CASS_ROWS, CASS_IN);
    p = r;
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // <<comma_list (<<parseReference sqlColumn>> options_map?)>>
  public static boolean search_index_column_list_as_ref_list(PsiBuilder b, int l) {
    // The column list has no parentheses and no leading-token check; CASS_REFERENCE_LIST is
    // applied through the section, with the label naming it in reports.
    if (!recursion_guard_(b, l, "search_index_column_list_as_ref_list")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, CASS_REFERENCE_LIST, "<search index column list as ref list>");
    r = comma_list(b, l + 1, CassDdlParsing::search_index_column_list_as_ref_list_0_0);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  private static boolean search_index_column_list_as_ref_list_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "search_index_column_list_as_ref_list_0_0")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    // Columns here are read as SQL_COLUMN_REFERENCE, not the SQL_COLUMN_SHORT_REFERENCE used by
    // the other column lists in this class; the rule pins on the column and then reads an optional
    // options map.
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    p = r;
    r = r && search_index_column_list_as_ref_list_0_0_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean search_index_column_list_as_ref_list_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "search_index_column_list_as_ref_list_0_0_1")) return false;
    // Optional brace map of per-column options; options_map checks for '{' before consuming.
    options_map(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // columns_clause | profiles_clause | config_clause | options_clause
  static boolean search_index_option(PsiBuilder b, int l) {
    // No marker needed: each option rule checks its keyword before consuming and pins on it, so a
    // failed branch leaves nothing partial behind.
    if (!recursion_guard_(b, l, "search_index_option")) return false;
    boolean r;
    r = columns_clause(b, l + 1);
    if (!r) r = profiles_clause(b, l + 1);
    if (!r) r = config_clause(b, l + 1);
    if (!r) r = options_clause(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // CASS_WITH <<and_list search_index_option>>
  public static boolean search_index_options(PsiBuilder b, int l) {
    // Pinned on WITH; each part joined by and_list may be any of the four search index options.
    if (!recursion_guard_(b, l, "search_index_options")) return false;
    if (!nextTokenIs(b, CASS_WITH)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_WITH_OPTIONS_CLAUSE, null);
    r = consumeToken(b, CASS_WITH);
    p = r;
    r = r && and_list(b, l + 1, CassDdlParsing::search_index_option);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // primary_key_definition | column_definition
  static boolean table_element(PsiBuilder b, int l) {
    // primary_key_definition is tried first; it checks for PRIMARY before consuming, so a column
    // definition reaches the second branch untouched. comma_paren_semicolon_recover from
    // CassGeneratedParser is the recovery predicate for a broken element.
    if (!recursion_guard_(b, l, "table_element")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_);
    r = primary_key_definition(b, l + 1);
    if (!r) r = column_definition(b, l + 1);
    exit_section_(b, l, m, r, false, CassGeneratedParser::comma_paren_semicolon_recover);
    return r;
  }

  /* ********************************************************** */
  // <<p_list table_element>>
  public static boolean table_element_list(PsiBuilder b, int l) {
    // Full parse of a table body, each element a primary key or a column; CASS_TABLE_ELEMENT_LIST
    // is applied only on success.
    if (!recursion_guard_(b, l, "table_element_list")) return false;
    if (!nextTokenIs(b, CASS_LEFT_PAREN)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = p_list(b, l + 1, CassDdlParsing::table_element);
    exit_section_(b, m, CASS_TABLE_ELEMENT_LIST, r);
    return r;
  }

  /* ********************************************************** */
  // CASS_LEFT_PAREN<<consumeInsideParens >> CASS_RIGHT_PAREN
  public static boolean table_element_list_lazy(PsiBuilder b, int l) {
    // Builds the same CASS_TABLE_ELEMENT_LIST type as table_element_list, pinned on '(' with ')'
    // required; what lies between the parentheses is handled by consumeInsideParens.
    if (!recursion_guard_(b, l, "table_element_list_lazy")) return false;
    if (!nextTokenIs(b, CASS_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_TABLE_ELEMENT_LIST, null);
    r = consumeToken(b, CASS_LEFT_PAREN);
    p = r;
    r = r && report_error_(b, consumeInsideParens(b, l + 1));
    r = p && consumeToken(b, CASS_RIGHT_PAREN) && r;
    // The hook is registered before exit_section_ closes this section, so it belongs to this list
    // node rather than to an enclosing one.
    register_hook_(b, COLLAPSE, null);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // <<parseReference sqlTable>> <<index_column_list_as_ref_list>>
  public static boolean table_index_column_list(PsiBuilder b, int l) {
    // Pinned on the table name; the parenthesized column list is then required.
    if (!recursion_guard_(b, l, "table_index_column_list")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_TABLE_COLUMN_LIST, "<table index column list>");
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    p = r;
    r = r && index_column_list_as_ref_list(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // compact_storage_clause
  // | clustering_order_by_clause
  // | table_or_view_option_clause
  static boolean table_or_view_option(PsiBuilder b, int l) {
    // COMPACT and CLUSTERING are checked by their own rules before consuming, so those two run
    // first and the named option clause, which has no leading-token check, comes last.
    if (!recursion_guard_(b, l, "table_or_view_option")) return false;
    boolean r;
    r = compact_storage_clause(b, l + 1);
    if (!r) r = clustering_order_by_clause(b, l + 1);
    if (!r) r = table_or_view_option_clause(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // table_or_view_option_name CASS_OP_EQ non_bool_expr
  public static boolean table_or_view_option_clause(PsiBuilder b, int l) {
    // Pinned on the option name; '=' and the value are then reported if missing, and the value is
    // read by non_bool_expr from CassExpressionParsing.
    if (!recursion_guard_(b, l, "table_or_view_option_clause")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_TABLE_OR_VIEW_OPTION_CLAUSE, "<table or view option clause>");
    r = table_or_view_option_name(b, l + 1);
    p = r;
    r = r && report_error_(b, consumeToken(b, CASS_OP_EQ));
    r = p && non_bool_expr(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CASS_COMMENT
  // | CASS_READ_REPAIR_CHANCE
  // | CASS_DCLOCAL_READ_REPAIR_CHANCE
  // | CASS_GC_GRACE_SECONDS
  // | CASS_BLOOM_FILTER_FP_CHANCE
  // | CASS_DEFAULT_TIME_TO_LIVE
  // | CASS_INDEX_INTERVAL
  // | CASS_REPLICATE_ON_WRITE
  // | CASS_SPECULATIVE_RETRY
  // | CASS_MAX_INDEX_INTERVAL
  // | CASS_MEMTABLE_FLUSH_PERIOD_IN_MS
  // | CASS_MIN_INDEX_INTERVAL
  // | CASS_CDC
  // | CASS_CRC_CHECK_CHANCE
  // | CASS_ID
  // | CASS_ADDITIONAL_WRITE_POLICY
  // | CASS_READ_REPAIR
  // | CASS_COMPACTION
  // | CASS_COMPRESSION
  // | CASS_CACHING
  static boolean table_or_view_option_name(PsiBuilder b, int l) {
    // The option names are distinct keyword tokens, so at most one matches and the first match
    // ends the chain.
    if (!recursion_guard_(b, l, "table_or_view_option_name")) return false;
    boolean r;
    r = consumeToken(b, CASS_COMMENT);
    if (!r) r = consumeToken(b, CASS_READ_REPAIR_CHANCE);
    if (!r) r = consumeToken(b, CASS_DCLOCAL_READ_REPAIR_CHANCE);
    if (!r) r = consumeToken(b, CASS_GC_GRACE_SECONDS);
    if (!r) r = consumeToken(b, CASS_BLOOM_FILTER_FP_CHANCE);
    if (!r) r = consumeToken(b, CASS_DEFAULT_TIME_TO_LIVE);
    if (!r) r = consumeToken(b, CASS_INDEX_INTERVAL);
    if (!r) r = consumeToken(b, CASS_REPLICATE_ON_WRITE);
    if (!r) r = consumeToken(b, CASS_SPECULATIVE_RETRY);
    if (!r) r = consumeToken(b, CASS_MAX_INDEX_INTERVAL);
    if (!r) r = consumeToken(b, CASS_MEMTABLE_FLUSH_PERIOD_IN_MS);
    if (!r) r = consumeToken(b, CASS_MIN_INDEX_INTERVAL);
    if (!r) r = consumeToken(b, CASS_CDC);
    if (!r) r = consumeToken(b, CASS_CRC_CHECK_CHANCE);
    if (!r) r = consumeToken(b, CASS_ID);
    if (!r) r = consumeToken(b, CASS_ADDITIONAL_WRITE_POLICY);
    if (!r) r = consumeToken(b, CASS_READ_REPAIR);
    if (!r) r = consumeToken(b, CASS_COMPACTION);
    if (!r) r = consumeToken(b, CASS_COMPRESSION);
    if (!r) r = consumeToken(b, CASS_CACHING);
    return r;
  }

  /* ********************************************************** */
  // CASS_WITH <<and_list table_or_view_option>>
  public static boolean table_or_view_options(PsiBuilder b, int l) {
    // No pin: WITH followed by no valid option rolls back the WITH too. Options are joined by
    // and_list, so several compact, clustering and named options can follow one WITH.
    if (!recursion_guard_(b, l, "table_or_view_options")) return false;
    if (!nextTokenIs(b, CASS_WITH)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, CASS_WITH);
    r = r && and_list(b, l + 1, CassDdlParsing::table_or_view_option);
    exit_section_(b, m, CASS_WITH_OPTIONS_CLAUSE, r);
    return r;
  }

  /* ********************************************************** */
  // CASS_USING <<parseStringLiteral>>
  public static boolean trigger_using_clause(PsiBuilder b, int l) {
    // Pinned on USING; the trigger class is given as a string literal.
    if (!recursion_guard_(b, l, "trigger_using_clause")) return false;
    if (!nextTokenIs(b, CASS_USING)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_TRIGGER_USING_CLAUSE, null);
    r = consumeToken(b, CASS_USING);
    p = r;
    r = r && parseStringLiteral(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CASS_TRUNCATE CASS_TABLE? <<parseReference sqlTable>>
  public static boolean truncate_table_statement(PsiBuilder b, int l) {
    // The pin comes after TRUNCATE and the optional TABLE, and since the optional part returns
    // true, TRUNCATE alone commits; a missing table name is then reported.
    if (!recursion_guard_(b, l, "truncate_table_statement")) return false;
    if (!nextTokenIs(b, CASS_TRUNCATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_TRUNCATE_TABLE_STATEMENT, null);
    r = consumeToken(b, CASS_TRUNCATE);
    r = r && truncate_table_statement_1(b, l + 1);
    p = r;
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // CASS_TABLE?
  private static boolean truncate_table_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_1")) return false;
    // Optional TABLE keyword.
    consumeToken(b, CASS_TABLE);
    return true;
  }

  /* ********************************************************** */
  // native_type
  // | generic_type_element
  // | <<parseReference sqlType>>
  // | custom_type
  public static boolean type_element(PsiBuilder b, int l) {
    // Native keywords are tried first, so a keyword type never reaches the reference branch;
    // generic forms come next, then a user-defined type reference, then a string literal. For
    // list<int>: native_type fails, generic_type_element takes LIST, and type_parameter_list reads
    // '<', int as a native type, and '>', so a CASS_TYPE_PARAMETER_LIST sits inside the
    // CASS_TYPE_ELEMENT.
    if (!recursion_guard_(b, l, "type_element")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, CASS_TYPE_ELEMENT, "<type>");
    r = native_type(b, l + 1);
    if (!r) r = generic_type_element(b, l + 1);
    if (!r) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    if (!r) r = custom_type(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // type_element
  static boolean type_parameter(PsiBuilder b, int l) {
    // Wraps each parameter with comma_angle_bracket_semicolon_recover, so a broken parameter is
    // skipped only up to the next ',', '>' or ';'.
    if (!recursion_guard_(b, l, "type_parameter")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_);
    r = type_element(b, l + 1);
    exit_section_(b, l, m, r, false, CassDdlParsing::comma_angle_bracket_semicolon_recover);
    return r;
  }

  /* ********************************************************** */
  // CASS_OP_LT <<comma_list type_parameter>> CASS_OP_GT
  public static boolean type_parameter_list(PsiBuilder b, int l) {
    // Pinned on '<'; the parameters and '>' are then required and a missing '>' is reported.
    // Nested collection types recurse through type_parameter and type_element.
    if (!recursion_guard_(b, l, "type_parameter_list")) return false;
    if (!nextTokenIs(b, CASS_OP_LT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_TYPE_PARAMETER_LIST, null);
    r = consumeToken(b, CASS_OP_LT);
    p = r;
    r = r && report_error_(b, comma_list(b, l + 1, CassDdlParsing::type_parameter));
    r = p && consumeToken(b, CASS_OP_GT) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CASS_USE <<parseReference sqlSchema>>
  public static boolean use_keyspace_statement(PsiBuilder b, int l) {
    // Pinned on USE; the keyspace is a SQL_SCHEMA_REFERENCE, as in the keyspace statements.
    if (!recursion_guard_(b, l, "use_keyspace_statement")) return false;
    if (!nextTokenIs(b, CASS_USE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_USE_SCHEMA_STATEMENT, null);
    r = consumeToken(b, CASS_USE);
    p = r;
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CASS_SUPERUSER | CASS_NOSUPERUSER
  static boolean user_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_option")) return false;
    // The two-token check rejects other input before anything is consumed, and one token needs no
    // marker.
    if (!nextTokenIs(b, "", CASS_NOSUPERUSER, CASS_SUPERUSER)) return false;
    boolean r;
    r = consumeToken(b, CASS_SUPERUSER);
    if (!r) r = consumeToken(b, CASS_NOSUPERUSER);
    return r;
  }

  /* ********************************************************** */
  // CASS_USING <<parseStringLiteral>>
  public static boolean using_index_clause(PsiBuilder b, int l) {
    // Pinned on USING; the index class is a string literal.
    if (!recursion_guard_(b, l, "using_index_clause")) return false;
    if (!nextTokenIs(b, CASS_USING)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_USING_INDEX_CLAUSE, null);
    r = consumeToken(b, CASS_USING);
    p = r;
    r = r && parseStringLiteral(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CASS_WITH CASS_OPTIONS CASS_OP_EQ <<set_or_map_literal>>
  public static boolean with_options_equals_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_options_equals_clause")) return false;
    if (!nextTokenIs(b, CASS_WITH)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_WITH_OPTIONS_CLAUSE, null);
    // Pin 1 over three tokens: WITH commits, so in CREATE INDEX a WITH not followed by OPTIONS =
    // is reported; the value is a set or map literal.
    r = consumeTokens(b, 1, CASS_WITH, CASS_OPTIONS, CASS_OP_EQ);
    p = r;
    r = r && set_or_map_literal(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }
}
