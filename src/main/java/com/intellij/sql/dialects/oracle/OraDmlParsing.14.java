package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.oracle.OraGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDmlParsing {
  /**
   * Kept as a static field so comma_list receives the same parser instance on every call; it
   * parses each element one level deeper.
   */
  static final GeneratedParserUtilBase.Parser update_set_clause_1_2_0_parser_ = (b, l) -> set_assignment(b, l + 1);

  // update_dml_instruction
  private static boolean update_dml_instruction_2(PsiBuilder b, int l) {   // dml_where_clause?
    // Each optional part checks nesting depth first, then returns true whether or not its clause
    // was present, so absence never fails the parent.
    if (!recursion_guard_(b, l, "update_dml_instruction_2")) return false;
    dml_where_clause(b, l+1);
    return true;
  }

  // update_dml_instruction
  private static boolean update_dml_instruction_3(PsiBuilder b, int l) {   // returning_clause?
    if (!recursion_guard_(b, l, "update_dml_instruction_3")) return false;
    returning_clause(b, l+1);
    return true;
  }

  // update_dml_instruction
  private static boolean update_dml_instruction_4(PsiBuilder b, int l) {   // error_logging_clause?
    if (!recursion_guard_(b, l, "update_dml_instruction_4")) return false;
    error_logging_clause(b, l+1);
    return true;
  }

  // UPDATE merge_set_clause [ dml_where_clause ]
  public static boolean update_merge_dml_instruction(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_merge_dml_instruction")) return false;
    if (!nextTokenIs(b, ORA_UPDATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_UPDATE_DML_INSTRUCTION, null);
    r = consumeToken(b, ORA_UPDATE);
    // Pinning on UPDATE means a missing or broken merge_set_clause is reported as an error, not
    // treated as a mismatch.
    p = r; // pin = update
    r = r && report_error_(b, merge_set_clause(b, l + 1));
    // The where clause is tried even when the set clause failed, because r comes last; this keeps
    // parsing past a broken SET instead of abandoning the rest of the statement.
    r = p && update_merge_dml_instruction_2(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    // Once UPDATE is consumed the rule counts as matched, so a caller does not backtrack over it;
    // errors stay inside this node.
    return r || p;
  }

  // [ dml_where_clause ]
  private static boolean update_merge_dml_instruction_2(PsiBuilder b, int l) {   // dml_where_clause?
    if (!recursion_guard_(b, l, "update_merge_dml_instruction_2")) return false;
    dml_where_clause(b, l+1);
    return true;
  }

  // SET (ROW record_reference | VALUE '(' <<parseIdentifier>> ')' '=' value_expression | set_assignment (',' set_assignment) *)
  public static boolean update_set_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_set_clause")) return false;
    if (!nextTokenIs(b, ORA_SET)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_SET_CLAUSE, null);
    r = consumeToken(b, ORA_SET);
    // After SET, a failed assignment form is an error in this node; the caller still sees success.
    p = r; // pin = set
    r = r && update_set_clause_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ROW record_reference | VALUE '(' <<parseIdentifier>> ')' '=' value_expression | set_assignment (',' set_assignment) *
  private static boolean update_set_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_set_clause_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = update_set_clause_1_0(b, l + 1);
    // ROW and VALUE forms are tried first; the comma-separated assignment list is the fallback. A
    // failed alternative is rolled back before the next is tried.
    if (!r) r = update_set_clause_1_1(b, l + 1);
    if (!r) r = OraGeneratedParser.comma_list(b, l + 1, update_set_clause_1_2_0_parser_);
    exit_section_(b, m, null, r);
    return r;
  }

  // ROW record_reference
  private static boolean update_set_clause_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_set_clause_1_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, ORA_ROW);
    r = r && parseReference(b, l + 1, OraElementTypes.Extra.ORA_RECORD_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // VALUE '(' <<parseIdentifier>> ')' '=' value_expression
  private static boolean update_set_clause_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_set_clause_1_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // Pin 0 requires both VALUE and '('; on failure the section marker rolls back what was
    // consumed.
    r = consumeTokens(b, 0, ORA_VALUE, ORA_LEFT_PAREN);
    r = r && parseIdentifier(b, l + 1);
    r = r && consumeTokens(b, 0, ORA_RIGHT_PAREN, ORA_OP_EQ);
    r = r && OraExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // UPDATE update_dml_instruction
  public static boolean update_statement(PsiBuilder b, int l) {
    // Not pinned: if update_dml_instruction fails, the UPDATE token is rolled back and false is
    // returned, so another rule starting with UPDATE can still be tried.
    if (!recursion_guard_(b, l, "update_statement")) return false;
    if (!nextTokenIs(b, ORA_UPDATE)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_UPDATE);
    r = r && update_dml_instruction(b, l + 1);
    exit_section_(b, m, ORA_UPDATE_STATEMENT, r);
    return r;
  }

  // UPDATE | UPSERT [ ALL ]
  static boolean update_upsert(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_upsert")) return false;
    // Cheap lookahead on UPDATE or UPSERT before any marker is created.
    if (!nextTokenIs(b, "", ORA_UPDATE, ORA_UPSERT)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_UPDATE);
    // ALL is accepted only after UPSERT; UPDATE is taken alone and a following ALL is left for the
    // caller.
    if (!r) r = update_upsert_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // UPSERT [ ALL ]
  private static boolean update_upsert_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_upsert_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, ORA_UPSERT);
    r = r && update_upsert_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ ALL ]
  private static boolean update_upsert_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_upsert_1_1")) return false;
    consumeToken(b, ORA_ALL);
    return true;
  }

  /* ********************************************************** */
  // USING column_list_as_ref_list
  public static boolean using_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "using_clause")) return false;
    if (!nextTokenIs(b, ORA_USING)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_USING_CLAUSE, null);
    r = consumeToken(b, ORA_USING);
    // Once USING is consumed, a missing column list is reported as an error inside this clause.
    p = r; // pin = USING
    r = r && OraGeneratedParser.column_list_as_ref_list(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // VALUES row_constructor
  public static boolean values_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "values_expression")) return false;
    if (!nextTokenIs(b, ORA_VALUES)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_VALUES);
    // Not pinned: VALUES without a row constructor fails and rolls back.
    r = r && row_constructor(b, l + 1);
    exit_section_(b, m, ORA_VALUES_EXPRESSION, r);
    return r;
  }

  /* ********************************************************** */
  // reference argument_list_tail
  public static boolean weak_procedure_call_expression_strict(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "weak_procedure_call_expression_strict")) return false;
    boolean result;
    // The description string is what an error shows as the expected element; with no pin, a
    // failure here rolls back completely.
    Marker marker = enter_section_(builder, level, _NONE_, ORA_FUNCTION_CALL, "<weak procedure call expression strict>");
    result = parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    result = result && parseArgumentListTail(builder, level + 1);
    exit_section_(builder, level, marker, result, false, null);
    return result;
  }

  // WHERE value_expression
  public static boolean where_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "where_clause")) return false;
    if (!nextTokenIs(b, ORA_WHERE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_WHERE_CLAUSE, null);
    r = consumeToken(b, ORA_WHERE);
    // Pinned on WHERE, so "WHERE" without an expression still produces a where clause node, with
    // an error.
    p = r; // pin = where
    r = r && OraExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // WITH with_clause_1_0 named_query_definition_list
  public static boolean with_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_clause")) return false;
    if (!nextTokenIs(b, ORA_WITH)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_WITH_CLAUSE, null);
    r = consumeToken(b, ORA_WITH);
    p = r; // pin = WITH
    r = r && OraGeneratedParser.opt_seq(b, l + 1, OraDmlParsing::with_clause_1_0, OraDmlParsing::named_query_definition_list);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // with_clause_1_0_0*
  private static boolean with_clause_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_clause_1_0")) return false;
    // Zero declarations is valid; the loop always ends with success.
    while (true) {
      int c = current_position_(b);
      if (!with_clause_1_0_0(b, l + 1)) break;
      // Stops the loop when an iteration consumed nothing, so a declaration that matches empty
      // input cannot spin forever.
      if (!empty_element_parsed_guard_(b, "with_clause_1_0", c)) break;
    }
    return true;
  }

  // plsql_declaration with_clause_1_0_0_1
  private static boolean with_clause_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_clause_1_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = plsql_declaration(b, l + 1);
    r = r && with_clause_1_0_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ SEMICOLON ]
  private static boolean with_clause_1_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_clause_1_0_0_1")) return false;
    // The semicolon after each declaration is optional; its absence never fails the declaration.
    consumeToken(b, ORA_SEMICOLON);
    return true;
  }

  /* ********************************************************** */
  // with_clause top_query_expression
  public static boolean with_query_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_query_expression")) return false;
    // Only WITH can start this rule; any other token fails before a marker is created.
    if (!nextTokenIs(b, "<query expression>", ORA_WITH)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_WITH_QUERY_EXPRESSION, "<query expression>");
    r = with_clause(b, l + 1);
    // After a complete WITH clause, a missing query is reported as an error rather than letting
    // the whole expression backtrack.
    p = r; // pin = with_clause
    r = r && top_query_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // identifier (FOR ORDINALITY | xml_column_type [ xml_column_path_clause ] [ default_constraint_definition ])
  public static boolean xml_column_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "xml_column_definition")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_COLUMN_DEFINITION_IN_TYPE, "<xml column definition>");
    r = parseIdentifier(b, l + 1);
    // Pinned after the identifier: an identifier followed by neither FOR ORDINALITY nor a type
    // still yields a column definition node, with an error.
    p = r; // pin = 1
    r = r && xml_column_definition_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // FOR ORDINALITY | xml_column_type [ xml_column_path_clause ] [ default_constraint_definition ]
  private static boolean xml_column_definition_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "xml_column_definition_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // With pin 1, FOR alone is enough to commit: a missing ORDINALITY is reported but this branch
    // still succeeds, so xml_column_type is not tried after FOR.
    r = parseTokens(b, 1, ORA_FOR, ORA_ORDINALITY);
    if (!r) r = xml_column_definition_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // xml_column_type [ xml_column_path_clause ] [ default_constraint_definition ]
  private static boolean xml_column_definition_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "xml_column_definition_1_1")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = xml_column_type(b, l + 1);
    p = r; // pin = 1
    r = r && report_error_(b, xml_column_definition_1_1_1(b, l + 1));
    // The default constraint is still attempted when the path clause failed, because r is
    // evaluated last.
    r = p && xml_column_definition_1_1_2(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ xml_column_path_clause ]
  private static boolean xml_column_definition_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "xml_column_definition_1_1_1")) return false;
    xml_column_path_clause(b, l + 1);
    return true;
  }

  // [ default_constraint_definition ]
  private static boolean xml_column_definition_1_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "xml_column_definition_1_1_2")) return false;
    OraDdlParsing.default_constraint_definition(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // PATH value_expression <<injectXPath>>
  public static boolean xml_column_path_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "xml_column_path_clause")) return false;
    if (!nextTokenIs(b, ORA_PATH)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_XML_COLUMN_PATH_CLAUSE, null);
    r = consumeToken(b, ORA_PATH);
    p = r; // pin = path
    r = r && report_error_(b, OraExpressionParsing.value_expression(b, l + 1));
    // injectXPath runs after the path expression even if that expression failed, since p, not r,
    // gates it.
    r = p && injectXPath(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // xml_column_type_0 | type_element
  static boolean xml_column_type(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "xml_column_type")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = xml_column_type_0(b, l + 1);
    // A plain type is the fallback when the XMLTYPE form does not match.
    if (!r) r = OraDdlParsing.type_element(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // &XMLTYPE type_element [ '(' SEQUENCE ')' BY REF ]
  private static boolean xml_column_type_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "xml_column_type_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // This gate must succeed before type_element is tried here; otherwise xml_column_type falls
    // back to a plain type_element.
    r = xml_column_type_0_0(b, l + 1);
    r = r && OraDdlParsing.type_element(b, l + 1);
    r = r && xml_column_type_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // &XMLTYPE
  private static boolean xml_column_type_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "xml_column_type_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b, l, 8);
    r = consumeToken(b, ORA_XMLTYPE);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // [ '(' SEQUENCE ')' BY REF ]
  private static boolean xml_column_type_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "xml_column_type_0_2")) return false;
    // Pin 0 makes the five tokens all-or-nothing; a partial "(SEQUENCE" is rolled back and the
    // optional part is treated as absent.
    parseTokens(b, 0, ORA_LEFT_PAREN, ORA_SEQUENCE, ORA_RIGHT_PAREN, ORA_BY, ORA_REF);
    return true;
  }

  /* ********************************************************** */
  // COLUMNS xml_column_definition (',' xml_column_definition) *
  public static boolean xml_columns_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "xml_columns_clause")) return false;
    if (!nextTokenIs(b, ORA_COLUMNS)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_XML_COLUMNS_CLAUSE, null);
    r = consumeToken(b, ORA_COLUMNS);
    p = r; // pin = COLUMNS
    // Requires at least one column definition after COLUMNS; because of the pin, an empty list is
    // an error, not a mismatch.
    r = r && OraGeneratedParser.comma_list(b, l + 1, OraDmlParsing::xml_column_definition);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // &(XMLTABLE | JSON_TABLE) root_expr
  public static boolean xml_json_table_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "xml_json_table_expression")) return false;
    // Only XMLTABLE or JSON_TABLE can start this expression; anything else fails before a marker
    // is opened.
    if (!nextTokenIs(b, "<xml json table expression>", ORA_JSON_TABLE, ORA_XMLTABLE)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, ORA_TABLE_PROCEDURE_CALL_EXPRESSION, "<xml json table expression>");
    r = xml_json_table_expression_0(b, l + 1);
    r = r && OraExpressionParsing.root_expr(b, l + 1, 11);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // &(XMLTABLE | JSON_TABLE)
  private static boolean xml_json_table_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "xml_json_table_expression_0")) return false;
    Marker m = enter_section_(b, l, 8);
    boolean r;
    r = xml_json_table_expression_0_0(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // XMLTABLE | JSON_TABLE
  private static boolean xml_json_table_expression_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "xml_json_table_expression_0_0")) return false;
    boolean r;
    r = consumeToken(b, ORA_XMLTABLE);
    // XMLTABLE is tested first; at most one of the two tokens is consumed.
    if (!r) r = consumeToken(b, ORA_JSON_TABLE);
    return r;
  }

  /* ********************************************************** */
  // xml_namespace_option_0 | xml_namespace_option_1
  static boolean xml_namespace_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "xml_namespace_option")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = xml_namespace_option_0(b, l + 1);
    // Reached only when DEFAULT was not the next token, because the pinned DEFAULT branch
    // otherwise reports success.
    if (!r) r = xml_namespace_option_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // DEFAULT value_expression
  private static boolean xml_namespace_option_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "xml_namespace_option_0")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, ORA_DEFAULT);
    // Pinning on DEFAULT means that after DEFAULT a missing expression is an error, and
    // xml_namespace_option_1 is never tried in its place.
    p = r; // pin = 1
    r = r && OraExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

}
