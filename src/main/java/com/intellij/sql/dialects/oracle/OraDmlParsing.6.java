package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.oracle.OraDdlParsing.index_from_alias_definition;
import static com.intellij.sql.dialects.oracle.OraDdlParsing.length_and_opt_precision;
import static com.intellij.sql.dialects.oracle.OraDdlParsing.varchar_type;
import static com.intellij.sql.dialects.oracle.OraElementTypes.Extra.ORA_JAVA_REFERENCE;
import static com.intellij.sql.dialects.oracle.OraExpressionParsing.value_expression;
import static com.intellij.sql.dialects.oracle.OraGeneratedParser.comma_list;
import static com.intellij.sql.dialects.oracle.OraGeneratedParser.opt_any;
import static com.intellij.sql.dialects.oracle.OraGeneratedParser.p_item;
import static com.intellij.sql.dialects.oracle.OraGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;

/**
 * Recursive-descent rules for the Oracle MERGE statement, the MODEL clause and some DML helpers.
 * Every method takes the builder and the nesting level l, passes l + 1 to sub-rules, and returns
 * false without consuming input when the rule does not apply.
 */
public class OraDmlParsing {

  /* ********************************************************** */
  // varchar_type | NUMBER length_and_opt_precision? | DATE | TIMESTAMP (WITH TIME ZONE)? | SDO_GEOMETRY
  public static boolean json_value_return_type(PsiBuilder b, int l) {
    // Stops descent once l is too deep, so a runaway nesting fails this rule instead of
    // overflowing the stack.
    if (!recursion_guard_(b, l, "json_value_return_type")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, ORA_BUILTIN_TYPE_ELEMENT, "<json value return type>");
    // Alternatives are tried in order and the first match wins, so varchar_type is tried before
    // the keyword types.
    r = varchar_type(b, l + 1);
    if (!r) r = json_value_return_type_1(b, l + 1);
    if (!r) r = consumeToken(b, ORA_DATE);
    if (!r) r = json_value_return_type_3(b, l + 1);
    if (!r) r = consumeToken(b, ORA_SDO_GEOMETRY);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // NUMBER length_and_opt_precision?
  private static boolean json_value_return_type_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "json_value_return_type_1")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, ORA_NUMBER);
    // Once NUMBER is consumed the rule is committed: it returns true even if what follows is
    // malformed.
    p = r; // pin = 1
    r = r && json_value_return_type_1_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // length_and_opt_precision?
  private static boolean json_value_return_type_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "json_value_return_type_1_1")) return false;
    // The result is ignored because the precision part is optional; a bare NUMBER is accepted.
    length_and_opt_precision(b, l + 1);
    return true;
  }

  // TIMESTAMP (WITH TIME ZONE)?
  private static boolean json_value_return_type_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "json_value_return_type_3")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, ORA_TIMESTAMP);
    p = r; // pin = 1
    r = r && json_value_return_type_3_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (WITH TIME ZONE)?
  private static boolean json_value_return_type_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "json_value_return_type_3_1")) return false;
    // Pin 1 means a lone WITH is kept and a missing TIME ZONE is reported as an error, while no
    // WITH at all leaves the input untouched.
    parseTokens(b, 1, ORA_WITH, ORA_TIME, ORA_ZONE);
    return true;
  }

  /* ********************************************************** */
  // LATERAL LEFT_PAREN top_query_expression RIGHT_PAREN
  public static boolean lateral_query_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "lateral_query_expression")) return false;
    // Cheap lookahead on the first token so the marker is never opened for unrelated input.
    if (!nextTokenIs(b, ORA_LATERAL)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_EXPLICIT_TABLE_EXPRESSION, null);
    // Pin 1 commits on LATERAL alone. A missing LEFT_PAREN is then reported and the rule still
    // returns true.
    r = consumeTokens(b, 1, ORA_LATERAL, ORA_LEFT_PAREN);
    p = r; // pin = 1
    // report_error_ records a failure but lets parsing go on, so the closing paren below is still
    // looked for.
    r = r && report_error_(b, p_item(b, l + 1, OraDmlParsing::top_query_expression));
    // p is checked before r, so RIGHT_PAREN is consumed even after a broken subquery; this keeps
    // error recovery local.
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // inner_table_op_tail, attached to the preceding element
  static boolean left_inner_table_op_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "left_inner_table_op_tail")) return false;
    boolean r;
    // _LEFT_INNER_ folds the tail into the element that was already parsed before this point,
    // instead of starting a new node.
    Marker m = enter_section_(b, l, _LEFT_INNER_);
    r = inner_table_op_tail(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // (MAIN main_model_name)? model_column_clauses cell_reference_options? model_rules_clause_part
  static boolean main_model(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "main_model")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = main_model_0(b, l + 1);
    r = r && model_column_clauses(b, l + 1);
    // Pin 2: the rule commits only after model_column_clauses succeeds. An optional MAIN name
    // alone does not commit it.
    p = r; // pin = 2
    r = r && report_error_(b, main_model_2(b, l + 1));
    r = p && model_rules_clause_part(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (MAIN main_model_name)?
  private static boolean main_model_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "main_model_0")) return false;
    main_model_0_0(b, l + 1);
    return true;
  }

  // MAIN main_model_name
  private static boolean main_model_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "main_model_0_0")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, ORA_MAIN);
    p = r; // pin = 1
    // The model name is parsed as ORA_JAVA_REFERENCE, as declared in this rule.
    r = r && parseReference(b, l + 1, ORA_JAVA_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // cell_reference_options?
  private static boolean main_model_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "main_model_2")) return false;
    cell_reference_options(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // WHEN MATCHED THEN update_merge_dml_instruction delete_merge_dml_instruction?
  public static boolean matched_merge_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "matched_merge_clause")) return false;
    if (!nextTokenIs(b, ORA_WHEN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_MATCHED_MERGE_CLAUSE, null);
    // Pin 2 needs both WHEN and MATCHED before committing. Input like WHEN NOT MATCHED therefore
    // rolls back here and returns false, which lets the not-matched alternative be tried next.
    r = consumeTokens(b, 2, ORA_WHEN, ORA_MATCHED, ORA_THEN);
    p = r; // pin = 2
    r = r && report_error_(b, update_merge_dml_instruction(b, l + 1));
    // The optional delete part is still attempted after a failed update part, for recovery.
    r = p && matched_merge_clause_4(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // delete_merge_dml_instruction?
  private static boolean matched_merge_clause_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "matched_merge_clause_4")) return false;
    delete_merge_dml_instruction(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // merge_into_clause merge_using_clause merge_on_clause (matched_merge_clause | not_matched_merge_clause)* error_logging_clause?
  public static boolean merge_dml_instruction(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_dml_instruction")) return false;
    // The lookahead is INTO rather than MERGE because merge_statement has already consumed MERGE.
    if (!nextTokenIs(b, ORA_INTO)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_MERGE_DML_INSTRUCTION, null);
    r = merge_into_clause(b, l + 1);
    // Pin 1: after INTO the instruction is committed, and each later clause reports its own error
    // without aborting the rest.
    p = r; // pin = 1
    r = r && report_error_(b, merge_using_clause(b, l + 1));
    r = p && report_error_(b, merge_on_clause(b, l + 1)) && r;
    r = p && report_error_(b, merge_dml_instruction_3(b, l + 1)) && r;
    r = p && merge_dml_instruction_4(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (matched_merge_clause | not_matched_merge_clause)*
  private static boolean merge_dml_instruction_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_dml_instruction_3")) return false;
    // Matched and not-matched clauses may repeat in any order, and zero occurrences are accepted.
    opt_any(b, l + 1, OraDmlParsing::matched_merge_clause, OraDmlParsing::not_matched_merge_clause);
    return true;
  }

  // error_logging_clause?
  private static boolean merge_dml_instruction_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_dml_instruction_4")) return false;
    error_logging_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // INTO TABLE_REFERENCE index_from_alias_definition?
  static boolean merge_into_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_into_clause")) return false;
    if (!nextTokenIs(b, ORA_INTO)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, ORA_INTO);
    p = r; // pin = 1
    r = r && report_error_(b, parseReference(b, l + 1, SQL_TABLE_REFERENCE));
    r = p && merge_into_clause_2(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // index_from_alias_definition?
  private static boolean merge_into_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_into_clause_2")) return false;
    index_from_alias_definition(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // ON LEFT_PAREN value_expression RIGHT_PAREN
  public static boolean merge_on_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_on_clause")) return false;
    if (!nextTokenIs(b, ORA_ON)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_MERGE_ON_CLAUSE, null);
    // Pin 1 commits on ON alone. A missing LEFT_PAREN is reported rather than failing the rule.
    r = consumeTokens(b, 1, ORA_ON, ORA_LEFT_PAREN);
    p = r; // pin = 1
    r = r && report_error_(b, value_expression(b, l + 1));
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // COLUMN_REFERENCE OP_EQ value_expression
  public static boolean merge_set_assignment(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_set_assignment")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_SET_ASSIGNMENT, "<merge set assignment>");
    r = parseReference(b, l + 1, SQL_COLUMN_REFERENCE);
    // Pin on the column reference: a missing '=' is reported, and value_expression is still
    // parsed.
    p = r; // pin = 1
    r = r && report_error_(b, consumeToken(b, ORA_OP_EQ));
    r = p && value_expression(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // SET comma_list(merge_set_assignment)
  public static boolean merge_set_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_set_clause")) return false;
    if (!nextTokenIs(b, ORA_SET)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_SET_CLAUSE, null);
    r = consumeToken(b, ORA_SET);
    p = r; // pin = 1
    // An empty or broken list after SET still leaves the rule committed, because SET is pinned.
    r = r && comma_list(b, l + 1, OraDmlParsing::merge_set_assignment);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // MERGE merge_dml_instruction
  public static boolean merge_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_statement")) return false;
    if (!nextTokenIs(b, ORA_MERGE)) return false;
    boolean r;
    // This section has no pin. If merge_dml_instruction fails, MERGE is rolled back and the
    // statement does not match.
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_MERGE);
    r = r && merge_dml_instruction(b, l + 1);
    exit_section_(b, m, ORA_MERGE_STATEMENT, r);
    return r;
  }

  /* ********************************************************** */
  // USING (parenthesized_any_query_expression|TABLE_REFERENCE) index_from_alias_definition?
  public static boolean merge_using_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_using_clause")) return false;
    if (!nextTokenIs(b, ORA_USING)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_USING_CLAUSE, null);
    r = consumeToken(b, ORA_USING);
    p = r; // pin = 1
    r = r && report_error_(b, merge_using_clause_1(b, l + 1));
    r = p && merge_using_clause_2(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // parenthesized_any_query_expression|TABLE_REFERENCE
  private static boolean merge_using_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_using_clause_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // The parenthesized query is tried first. If it fails, the section rewinds before the table
    // reference is tried.
    r = parenthesized_any_query_expression(b, l + 1);
    if (!r) r = parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // index_from_alias_definition?
  private static boolean merge_using_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_using_clause_2")) return false;
    index_from_alias_definition(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // AS? identifier
  public static boolean model_alias_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "model_alias_definition")) return false;
    boolean r;
    // _LEFT_ wraps the alias together with the element parsed just before it, so the alias node
    // attaches to that value.
    Marker m = enter_section_(b, l, _LEFT_, ORA_MODEL_ALIAS_DEFINITION, "<model alias definition>");
    r = model_alias_definition_0(b, l + 1);
    r = r && parseIdentifier(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // AS?
  private static boolean model_alias_definition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "model_alias_definition_0")) return false;
    consumeToken(b, ORA_AS);
    return true;
  }

  /* ********************************************************** */
  // MODEL <<withOn "MODEL" (cell_reference_options? return_rows_clause? reference_model* main_model)>>
  public static boolean model_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "model_clause")) return false;
    if (!nextTokenIs(b, ORA_MODEL)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_MODEL_CLAUSE, null);
    r = consumeToken(b, ORA_MODEL);
    p = r; // pin = 1
    r = r && withOn(b, l + 1, "MODEL", OraDmlParsing::model_clause_1_1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // cell_reference_options? return_rows_clause? reference_model* main_model
  private static boolean model_clause_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "model_clause_1_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = model_clause_1_1_0(b, l + 1);
    r = r && model_clause_1_1_1(b, l + 1);
    r = r && model_clause_1_1_2(b, l + 1);
    r = r && main_model(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // cell_reference_options?
  private static boolean model_clause_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "model_clause_1_1_0")) return false;
    cell_reference_options(b, l + 1);
    return true;
  }

  // return_rows_clause?
  private static boolean model_clause_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "model_clause_1_1_1")) return false;
    return_rows_clause(b, l + 1);
    return true;
  }

  // reference_model*
  private static boolean model_clause_1_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "model_clause_1_1_2")) return false;
    // Zero or more reference models. The loop ends at the first one that fails to parse.
    while (true) {
      int c = current_position_(b);
      if (!reference_model(b, l + 1)) break;
      // Breaks the loop if reference_model succeeded without consuming tokens, which would
      // otherwise repeat forever.
      if (!empty_element_parsed_guard_(b, "model_clause_1_1_2", c)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // value_expression model_alias_definition?
  static boolean model_column(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "model_column")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = value_expression(b, l + 1);
    r = r && model_column_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // model_alias_definition?
  private static boolean model_column_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "model_column_1")) return false;
    model_alias_definition(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // !DIMENSION identifier
  public static boolean model_column_alias_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "model_column_alias_definition")) return false;
    boolean r;
    // _LEFT_ attaches the alias to the preceding element.
    Marker m = enter_section_(b, l, _LEFT_, ORA_MODEL_COLUMN_ALIAS_DEFINITION, "<model column alias definition>");
    r = model_column_alias_definition_0(b, l + 1);
    r = r && parseIdentifier(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // !DIMENSION
  private static boolean model_column_alias_definition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "model_column_alias_definition_0")) return false;
    boolean r;
    // _NOT_ is a negative lookahead. It never consumes input, so an identifier equal to DIMENSION
    // is refused as an alias and DIMENSION BY stays available to the caller.
    Marker m = enter_section_(b, l, _NOT_);
    r = !consumeToken(b, ORA_DIMENSION);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // model_column_clauses_0_0? DIMENSION BY model_column_plist MEASURES model_column_plist
  static boolean model_column_clauses(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "model_column_clauses")) return false;
    // Fails fast unless the next token is DIMENSION or PARTITION.
    if (!nextTokenIs(b, "", ORA_DIMENSION, ORA_PARTITION)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = model_column_clauses_0(b, l + 1);
    r = r && consumeTokens(b, 1, ORA_DIMENSION, ORA_BY);
    // Pins on the full DIMENSION BY. Later missing parts, including MEASURES and its list, are
    // reported but the rule still returns true.
    p = r;
    r = r && report_error_(b, model_column_plist(b, l + 1));
    r = p && report_error_(b, consumeToken(b, ORA_MEASURES)) && r;
    r = p && model_column_plist(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // model_column_clauses_0_0?
  private static boolean model_column_clauses_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "model_column_clauses_0")) return false;
    model_column_clauses_0_0(b, l + 1);
    return true;
  }

}
