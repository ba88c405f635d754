package com.intellij.sql.dialects.cassandra;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class CassDdlParsing {
  /**
   * {@code aggregate_finalfunc_clause} – handles the {@code FINALFUNC function} part of a {@code CREATE AGGREGATE}; any result is reported into an {@code CassTypes#CASS_AGGREGATE_FINALFUNC_CLAUSE} node
   * <pre>
   * CASS_FINALFUNC sql_function_reference
   * </pre>
   */
  public static boolean aggregate_finalfunc_clause(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "aggregate_finalfunc_clause")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(b, CassTypes.CASS_FINALFUNC)) return false;
    PsiBuilder.Marker m;
    boolean r, p;
    m = CassGeneratedParserUtil.enter_section_(b, l, 0, CassTypes.CASS_AGGREGATE_FINALFUNC_CLAUSE, null);
    r = CassGeneratedParserUtil.consumeToken(b, CassTypes.CASS_FINALFUNC);
    p = r; // pin = 1
    r = r && CassGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    // Returning r || p means the rule claims the input as soon as FINALFUNC is consumed, even when
    // the function reference is missing; callers then stop trying alternatives and the error stays
    // in this clause node.
    return r || p;
  }

  /**
   * {@code aggregate_initcond_clause} – handles the {@code INITCOND initial_condition} part of a {@code CREATE AGGREGATE}; any result is reported into an {@code CassTypes#CASS_AGGREGATE_INITCOND_CLAUSE} node
   * <pre>
   * CASS_INITCOND value_expression
   * </pre>
   */
  public static boolean aggregate_initcond_clause(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "aggregate_initcond_clause")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(b, CassTypes.CASS_INITCOND)) return false;
    PsiBuilder.Marker m;
    boolean r, p;
    m = CassGeneratedParserUtil.enter_section_(b, l, 0, CassTypes.CASS_AGGREGATE_INITCOND_CLAUSE, null);
    r = CassGeneratedParserUtil.consumeToken(b, CassTypes.CASS_INITCOND);
    p = r; // pin = 1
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
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "aggregate_parameter_definition")) return false;
    boolean r;
    // No nextTokenIs precheck here because a type element can start with several tokens; the frame
    // name is used in the "expected" message when the type is missing.
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b, l, 0, CassTypes.CASS_PARAMETER_DEFINITION, "<aggregate parameter definition>");
    r = type_element(b, l + 1);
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
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "aggregate_sfunc_clause")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(b, CassTypes.CASS_SFUNC)) return false;
    PsiBuilder.Marker m;
    boolean r, p;
    m = CassGeneratedParserUtil.enter_section_(b, l, 0, CassTypes.CASS_AGGREGATE_SFUNC_CLAUSE, null);
    r = CassGeneratedParserUtil.consumeToken(b, CassTypes.CASS_SFUNC);
    p = r; // pin = 1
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
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "aggregate_stype_clause")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(b, CassTypes.CASS_STYPE)) return false;
    PsiBuilder.Marker m;
    boolean r, p;
    m = CassGeneratedParserUtil.enter_section_(b, l, 0, CassTypes.CASS_AGGREGATE_STYPE_CLAUSE, null);
    r = CassGeneratedParserUtil.consumeToken(b, CassTypes.CASS_STYPE);
    p = r; // pin = 1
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
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "all_resources_of_type")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(b, CassTypes.CASS_ALL)) return false;
    boolean r;
    // This rule has no pin: if anything after ALL fails, the whole section rolls back and ALL is
    // given back to the caller for other alternatives.
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b);
    r = CassGeneratedParserUtil.consumeToken(b, CassTypes.CASS_ALL);
    r = r && all_resources_of_type_1(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // CASS_KEYSPACES | CASS_ROLES | CASS_MBEANS | all_resources_of_type_1_3
  private static boolean all_resources_of_type_1(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "all_resources_of_type_1")) return false;
    boolean r;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b);
    r = CassGeneratedParserUtil.consumeToken(b, CassTypes.CASS_KEYSPACES);
    if (!r) r = CassGeneratedParserUtil.consumeToken(b, CassTypes.CASS_ROLES);
    if (!r) r = CassGeneratedParserUtil.consumeToken(b, CassTypes.CASS_MBEANS);
    // Plain keywords are tried first; the FUNCTIONS branch goes last because it alone has an
    // optional suffix to parse.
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
    r = r && all_resources_of_type_1_3_1(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // (CASS_IN CASS_KEYSPACE sql_schema_reference)?
  private static boolean all_resources_of_type_1_3_1(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "all_resources_of_type_1_3_1")) return false;
    // The optional IN KEYSPACE suffix: its result is ignored so "ALL FUNCTIONS" alone is accepted;
    // a partial "IN KEYSPACE" without a schema reference rolls back to just after FUNCTIONS.
    all_resources_of_type_1_3_1_0(b, l + 1);
    return true;
  }

  // CASS_IN CASS_KEYSPACE sql_schema_reference
  private static boolean all_resources_of_type_1_3_1_0(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "all_resources_of_type_1_3_1_0")) return false;
    boolean r;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b);
    // The 0 means no pin, so "IN" without a following KEYSPACE is rolled back rather than reported
    // as an error.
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
    // The WITH precheck lets callers fail fast without opening a section; the ALTER_INSTRUCTION
    // node type is applied only on success, so a failure leaves no empty node behind.
    if (!CassGeneratedParserUtil.nextTokenIs(b, CassTypes.CASS_WITH)) return false;
    boolean r;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b);
    r = keyspace_options(b, l + 1);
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
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_keyspace_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(b, CassTypes.CASS_ALTER)) return false;
    PsiBuilder.Marker m;
    boolean r, p;
    m = CassGeneratedParserUtil.enter_section_(b, l, 0, CassTypes.CASS_ALTER_KEYSPACE_STATEMENT, null);
    // The 2 passed to consumeTokens is the pin position: after both ALTER and KEYSPACE match, the
    // rule commits and a later failure produces an error inside the statement node instead of
    // backtracking to try other statements.
    r = CassGeneratedParserUtil.consumeTokens(b, 2, new IElementType[]{CassTypes.CASS_ALTER, CassTypes.CASS_KEYSPACE});
    p = r; // pin = 2
    // report_error_ records a missing schema reference as an error but lets parsing continue,
    // because the statement is already pinned after its two keywords.
    r = r && CassGeneratedParserUtil.report_error_(b, CassGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE));
    // Once ALTER KEYSPACE is consumed (p true), the instruction is still parsed even if the schema
    // reference failed; the "&& r" at the end keeps the overall result false so the earlier error
    // is not lost.
    r = p && alter_keyspace_instruction(b, l + 1) && r;
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * {@code alter_role_statement} – handles the {@code ALTER ROLE} of a Cassandra database; any result is reported into an {@code CassTypes#CASS_ALTER_ROLE_STATEMENT} node
   * <pre>
   * CASS_ALTER CASS_ROLE sql_role_reference role_options
   * </pre>
   */
  public static boolean alter_role_statement(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_role_statement")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(b, CassTypes.CASS_ALTER)) return false;
    PsiBuilder.Marker m;
    boolean r, p;
    m = CassGeneratedParserUtil.enter_section_(b, l, 0, CassTypes.CASS_ALTER_ROLE_STATEMENT, null);
    r = CassGeneratedParserUtil.consumeTokens(b, 2, new IElementType[]{CassTypes.CASS_ALTER, CassTypes.CASS_ROLE});
    p = r; // pin = 2
    r = r && CassGeneratedParserUtil.report_error_(b, CassGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE));
    // Like the keyspace statement, role options are still parsed after a bad role reference so
    // later errors in the same statement are shown.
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
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_search_index_config")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(b, CassTypes.CASS_CONFIG)) return false;
    boolean r, p;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b, l, 0);
    r = CassGeneratedParserUtil.consumeToken(b, CassTypes.CASS_CONFIG);
    p = r; // pin = 1
    // A missing ON table clause is reported but does not stop the instruction from being parsed,
    // since CONFIG already pinned the rule.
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
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_search_index_config_instruction")) return false;
    boolean r;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b);
    // Each alternative pins on its first keyword (ADD, SET, DROP), so at most one of them can
    // claim the input; if none matches, the enclosing config rule reports the error because it is
    // pinned on CONFIG.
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
    r = r && CassGeneratedParserUtil.report_error_(b, CassExpressionParsing.element_path(b, l + 1));
    // Evaluating p first keeps the parse moving after a bad element path, while the trailing "&&
    // r" keeps an earlier failure in the final result.
    r = p && CassGeneratedParserUtil.report_error_(b, CassGeneratedParserUtil.consumeToken(b, CassTypes.CASS_WITH)) && r;
    r = p && CassGeneratedParserUtil.report_error_(b, CassExpressionParsing.value_expression(b, l + 1)) && r;
    // Unlike the schema variant, WITH and the value are mandatory in the config ADD form; each
    // step after the pin is tried even if an earlier one failed, so several errors can be reported
    // in one pass.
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
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_search_index_schema_instruction")) return false;
    boolean r;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b);
    // Order matters: the FIELD-with-identifier forms (_0, _3) are tried before the element_path
    // form, and _0 must precede _1 because both start with ADD. Each failed branch is rolled back
    // by its section before the next is tried, unless it was pinned.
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
    // The pin sits on the whole ADD FIELD !LEFT_BRACKET group, so only when all three hold does
    // the branch commit; "ADD FIELD[" fails here without pinning and falls through to the
    // element_path branch.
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
    // Negative lookahead: consumeToken is called inside a section of kind 16, so the bracket is
    // never kept; the rule only succeeds when the next token is not a left bracket. This separates
    // "ADD FIELD name" from an element path such as "field[...]" handled by instruction_1.
    r = !CassGeneratedParserUtil.consumeToken(b, CassTypes.CASS_LEFT_BRACKET);
    CassGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // CASS_ADD element_path alter_search_index_schema_instruction_1_2
  private static boolean alter_search_index_schema_instruction_1(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_search_index_schema_instruction_1")) return false;
    boolean r, p;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b, l, 0);
    // Pinned on ADD alone, so once this branch is reached, a failure in the element path is
    // reported here rather than handed to later alternatives; the WITH part that follows is
    // optional.
    r = CassGeneratedParserUtil.consumeToken(b, CassTypes.CASS_ADD);
    p = r; // pin = 1
    r = r && CassGeneratedParserUtil.report_error_(b, CassExpressionParsing.element_path(b, l + 1));
    r = p && alter_search_index_schema_instruction_1_2(b, l + 1) && r;
    CassGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // alter_search_index_schema_instruction_1_2_0?
  private static boolean alter_search_index_schema_instruction_1_2(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_search_index_schema_instruction_1_2")) return false;
    // The result is ignored on purpose: the WITH value clause is optional, so this rule always
    // succeeds and consumes nothing if WITH is absent.
    alter_search_index_schema_instruction_1_2_0(b, l + 1);
    return true;
  }

  // CASS_WITH value_expression <<injectJson>>
  private static boolean alter_search_index_schema_instruction_1_2_0(PsiBuilder b, int l) {
    if (!CassGeneratedParserUtil.recursion_guard_(b, l, "alter_search_index_schema_instruction_1_2_0")) return false;
    boolean r;
    PsiBuilder.Marker m = CassGeneratedParserUtil.enter_section_(b);
    r = CassGeneratedParserUtil.consumeToken(b, CassTypes.CASS_WITH);
    r = r && CassExpressionParsing.value_expression(b, l + 1);
    // injectJson runs after the value expression so the just-parsed value can be treated as JSON
    // content; if it returns false the optional WITH group rolls back entirely.
    r = r && CassGeneratedParserUtil.injectJson(b, l + 1);
    CassGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // CASS_SET alter_search_index_set_clause
  private static boolean alter_search_index_schema_instruction_2(PsiBuilder b, int l) {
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
    r = !CassGeneratedParserUtil.consumeToken(b, CassTypes.CASS_LEFT_BRACKET);
    CassGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }
}
