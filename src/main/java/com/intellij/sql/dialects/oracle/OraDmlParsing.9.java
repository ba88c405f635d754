package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.oracle.OraGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Parser rules for Oracle DML: partition clauses, pivot constructs and
 * query table expressions.
 */
public class OraDmlParsing {
  /**
   * Shared parser for a single ANY token, so that comma_list can parse "ANY, ANY, ..." without
   * creating a new lambda on each call.
   */
  static final Parser pivot_in_clause_2_0_0_parser_ = (b, l) -> consumeToken(b, ORA_ANY);

  // LEFT_PAREN partition_reference RIGHT_PAREN
  private static boolean partition_extension_clause_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partition_extension_clause_0_1_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_LEFT_PAREN);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    r = r && consumeToken(b, ORA_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // SUBPARTITION (FOR value_paren_expression | LEFT_PAREN subpartition_ref RIGHT_PAREN)
  private static boolean partition_extension_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partition_extension_clause_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_SUBPARTITION);
    r = r && partition_extension_clause_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // FOR value_paren_expression | LEFT_PAREN subpartition_ref RIGHT_PAREN
  private static boolean partition_extension_clause_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partition_extension_clause_1_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = partition_extension_clause_1_1_0(b, l + 1);
    if (!r) r = partition_extension_clause_1_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // FOR value_paren_expression
  private static boolean partition_extension_clause_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partition_extension_clause_1_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_FOR);
    r = r && OraExpressionParsing.value_paren_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // LEFT_PAREN subpartition_ref RIGHT_PAREN
  private static boolean partition_extension_clause_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partition_extension_clause_1_1_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_LEFT_PAREN);
    r = r && OraGeneratedParser.subpartition_ref(b, l + 1);
    r = r && consumeToken(b, ORA_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // partition_extension_clause | OP_AT database_link_reference
  static boolean partition_or_dblink_part(PsiBuilder b, int l) {
    // Only one of the two is taken: a partition extension or an @ database link. If the partition
    // extension matches, the database link is never tried.
    if (!recursion_guard_(b, l, "partition_or_dblink_part")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = partition_extension_clause(b, l + 1);
    if (!r) r = partition_or_dblink_part_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // OP_AT database_link_reference
  private static boolean partition_or_dblink_part_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partition_or_dblink_part_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_OP_AT);
    r = r && parseReference(b, l + 1, OraElementTypes.Extra.ORA_DATABASE_LINK_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // !(<<reservedKeywordHereCondition>> | FOR)
  static boolean pivot_alias_condition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pivot_alias_condition")) return false;
    boolean r;
    // A _NOT_ section is a negative lookahead. It consumes no tokens and succeeds only when the
    // next token does not start a reserved keyword or FOR. This keeps a following FOR from being
    // taken as a pivot alias.
    Marker m = enter_section_(b, l, _NOT_);
    r = !pivot_alias_condition_0(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // <<reservedKeywordHereCondition>> | FOR
  private static boolean pivot_alias_condition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pivot_alias_condition_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = reservedKeywordHereCondition(b, l + 1);
    if (!r) r = consumeTokenFast(b, ORA_FOR);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // column_name
  public static boolean pivot_column_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pivot_column_definition")) return false;
    boolean r;
    // Parse failures here leave no ORA_PIVOT_COLUMN_DEFINITION node. The quoted text is the name
    // used in "expected" error messages.
    Marker m = enter_section_(b, l, _NONE_, ORA_PIVOT_COLUMN_DEFINITION, "<pivot column definition>");
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // pivot_element (COMMA pivot_element)*
  public static boolean pivot_columns_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pivot_columns_clause")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, ORA_PIVOT_COLUMNS_CLAUSE, "<pivot columns clause>");
    r = OraGeneratedParser.comma_list(b, l + 1, OraDmlParsing::pivot_element);
    // If the element list is malformed, tokens are skipped while pivot_elements_list_recover
    // returns true. Recovery therefore stops before FOR or IN, so the following pivot_for_clause
    // and pivot_in_clause can still parse.
    exit_section_(b, l, m, r, false, OraDmlParsing::pivot_elements_list_recover);
    return r;
  }

  /* ********************************************************** */
  // procedure_call_expression_strict as_alias_definition?
  static boolean pivot_element(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pivot_element")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = OraPlParsing.procedure_call_expression_strict(b, l + 1);
    r = r && pivot_element_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // as_alias_definition?
  private static boolean pivot_element_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pivot_element_1")) return false;
    as_alias_definition(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // comma_paren_semicolon_recover !(FOR | IN)
  static boolean pivot_elements_list_recover(PsiBuilder b, int l) {
    // Recovery predicate: true means "keep skipping". Both conditions must hold, so the skip stops
    // at whatever comma_paren_semicolon_recover stops at, and also at FOR or IN.
    if (!recursion_guard_(b, l, "pivot_elements_list_recover")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = OraGeneratedParser.comma_paren_semicolon_recover(b, l + 1);
    r = r && pivot_elements_list_recover_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // !(FOR | IN)
  private static boolean pivot_elements_list_recover_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pivot_elements_list_recover_1")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NOT_);
    r = !pivot_elements_list_recover_1_0(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // FOR | IN
  private static boolean pivot_elements_list_recover_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pivot_elements_list_recover_1_0")) return false;
    boolean r;
    // Fast token checks suffice here because this runs only inside a _NOT_ lookahead, which rolls
    // back whatever it consumes.
    r = consumeTokenFast(b, ORA_FOR);
    if (!r) r = consumeTokenFast(b, ORA_IN);
    return r;
  }

  /* ********************************************************** */
  // FOR pivot_for_clause_1
  public static boolean pivot_for_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pivot_for_clause")) return false;
    if (!nextTokenIs(b, ORA_FOR)) return false;
    boolean r, p;
    // Pinned at FOR. Once FOR is consumed, the clause returns true even if the column part fails.
    // The error is reported inside this node, and the enclosing PIVOT parse continues.
    Marker m = enter_section_(b, l, _NONE_, ORA_PIVOT_FOR_CLAUSE, null);
    r = consumeToken(b, ORA_FOR);
    p = r; // pin = 1
    r = r && pivot_for_clause_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // column_ref|LEFT_PAREN (column_ref (COMMA column_ref)*) RIGHT_PAREN
  private static boolean pivot_for_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pivot_for_clause_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // A bare column reference is tried first. Only if that fails is a parenthesized column_ref
    // list tried, for example "(a, b)".
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!r) r = OraGeneratedParser.p_list(b, l + 1, OraDdl2Parsing.column_ref_parser_);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // IN LEFT_PAREN pivot_in_clause_2 RIGHT_PAREN
  public static boolean pivot_in_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pivot_in_clause")) return false;
    if (!nextTokenIs(b, ORA_IN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_PIVOT_IN_CLAUSE, null);
    // The pin index 1 applies only to IN. A missing LEFT_PAREN after IN is reported as an error,
    // but the clause is still kept.
    r = consumeTokens(b, 1, ORA_IN, ORA_LEFT_PAREN);
    p = r; // pin = 1
    r = r && report_error_(b, pivot_in_clause_2(b, l + 1));
    // The right parenthesis is consumed even when the contents failed, so one bad IN list does not
    // also produce a missing-paren error further on.
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ANY (COMMA ANY)* | pivot_in_expression (COMMA pivot_in_expression)* | any_query_expression
  private static boolean pivot_in_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pivot_in_clause_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Alternatives are tried in order and the first success wins. An ANY list is tried before
    // expression lists, and a subquery is tried last.
    r = OraGeneratedParser.comma_list(b, l + 1, pivot_in_clause_2_0_0_parser_);
    if (!r) r = OraGeneratedParser.comma_list(b, l + 1, OraDmlParsing::pivot_in_expression);
    if (!r) r = any_query_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // (value_paren_expression|value_expression) as_alias_definition?
  static boolean pivot_in_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pivot_in_expression")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = pivot_in_expression_0(b, l + 1);
    r = r && pivot_in_expression_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // value_paren_expression|value_expression
  private static boolean pivot_in_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pivot_in_expression_0")) return false;
    boolean r;
    r = OraExpressionParsing.value_paren_expression(b, l + 1);
    if (!r) r = OraExpressionParsing.value_expression(b, l + 1);
    return r;
  }

  // as_alias_definition?
  private static boolean pivot_in_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pivot_in_expression_1")) return false;
    as_alias_definition(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // PIVOT XML? LEFT_PAREN pivot_columns_clause pivot_for_clause pivot_in_clause RIGHT_PAREN
  public static boolean pivoted_query_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pivoted_query_expression")) return false;
    if (!nextTokenIs(b, ORA_PIVOT)) return false;
    boolean r, p;
    // _LEFT_ makes the PIVOTED_QUERY_EXPRESSION node wrap the element parsed just before PIVOT.
    // The pivot becomes a suffix of that operand.
    Marker m = enter_section_(b, l, _LEFT_, ORA_PIVOTED_QUERY_EXPRESSION, null);
    r = consumeToken(b, ORA_PIVOT);
    r = r && pivoted_query_expression_1(b, l + 1);
    r = r && consumeToken(b, ORA_LEFT_PAREN);
    // Pinned after "PIVOT [XML] (". From there, each inner clause is attempted even if an earlier
    // one failed, and errors are reported in place instead of dropping the whole PIVOT.
    p = r; // pin = 3
    r = r && report_error_(b, pivot_columns_clause(b, l + 1));
    r = p && report_error_(b, pivot_for_clause(b, l + 1)) && r;
    r = p && report_error_(b, pivot_in_clause(b, l + 1)) && r;
    // The closing parenthesis is consumed regardless of earlier failures, because p is true here.
    // This keeps later parsing aligned.
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // XML?
  private static boolean pivoted_query_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pivoted_query_expression_1")) return false;
    consumeToken(b, ORA_XML);
    return true;
  }

  /* ********************************************************** */
  // function_definition | procedure_definition
  static boolean plsql_declaration(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "plsql_declaration")) return false;
    // Quick first-token check. Only FUNCTION or PROCEDURE can begin a declaration, so other input
    // returns false without entering either sub-rule.
    if (!nextTokenIs(b, "", ORA_FUNCTION, ORA_PROCEDURE)) return false;
    boolean r;
    r = OraPlParsing.function_definition(b, l + 1);
    if (!r) r = OraPlParsing.procedure_definition(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // ORA_JOIN_OPERATOR?
  static boolean plus_join_op(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "plus_join_op")) return false;
    // Optional (+) marker. The rule always succeeds whether or not the token is present.
    consumeToken(b, ORA_ORA_JOIN_OPERATOR);
    return true;
  }

  /* ********************************************************** */
  // reference argument_list_tail
  public static boolean procedure_call_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "procedure_call_expression")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, ORA_FUNCTION_CALL, "<procedure call expression>");
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    r = r && parseArgumentListTail(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // PARTITION BY expression_list (COMMA expression_list)*
  public static boolean query_partition_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "query_partition_clause")) return false;
    if (!nextTokenIs(b, ORA_PARTITION)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_PARTITION_BY_CLAUSE, null);
    // Pin 1 means the node is kept once PARTITION is consumed, even if BY or the expression lists
    // are missing.
    r = consumeTokens(b, 1, ORA_PARTITION, ORA_BY);
    p = r; // pin = 1
    r = r && OraGeneratedParser.comma_list(b, l + 1, OraDmlParsing::expression_list);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // query_partition_clause
  static boolean query_partition_clause_left(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "query_partition_clause_left")) return false;
    if (!nextTokenIs(b, ORA_PARTITION)) return false;
    boolean r;
    // _LEFT_INNER_ lets the partition clause attach to the element parsed just before it, rather
    // than opening a fresh node at this position.
    Marker m = enter_section_(b, l, _LEFT_INNER_);
    r = query_partition_clause(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // query_partition_clause &(natural_join_op|join_op)
  static boolean query_partition_clause_left2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "query_partition_clause_left2")) return false;
    if (!nextTokenIs(b, ORA_PARTITION)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _LEFT_INNER_);
    r = query_partition_clause(b, l + 1);
    // The partition clause is accepted only if a join operator follows. _AND_ is a positive
    // lookahead and consumes nothing, so the join operator is left for the caller.
    r = r && query_partition_clause_left2_1(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // &(natural_join_op|join_op)
  private static boolean query_partition_clause_left2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "query_partition_clause_left2_1")) return false;
    Marker m = enter_section_(b, l, _AND_);
    boolean r = query_partition_clause_left2_1_0(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // natural_join_op|join_op
  private static boolean query_partition_clause_left2_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "query_partition_clause_left2_1_0")) return false;
    boolean r;
    r = natural_join_op(b, l + 1);
    if (!r) r = join_op(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // explicit_table_expression|the_query_expression|lateral_query_expression|
  //                           xml_json_table_expression plus_join_op|inline_external_table_expression|
  //                           table_procedure_call_expression|table_reference partition_or_dblink_part? sample_clause?
  static boolean query_table_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "query_table_expression")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Alternatives are tried in order and the first match wins. A plain table_reference comes
    // last, so every specialized form gets a chance before it.
    r = explicit_table_expression(b, l + 1);
    if (!r) r = the_query_expression(b, l + 1);
    if (!r) r = lateral_query_expression(b, l + 1);
    if (!r) r = query_table_expression_3(b, l + 1);
    if (!r) r = inline_external_table_expression(b, l + 1);
    if (!r) r = table_procedure_call_expression(b, l + 1);
    if (!r) r = query_table_expression_6(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // xml_json_table_expression plus_join_op
  private static boolean query_table_expression_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "query_table_expression_3")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = xml_json_table_expression(b, l + 1);
    // plus_join_op never fails, so this alternative succeeds whenever the XML/JSON table
    // expression does.
    r = r && plus_join_op(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // table_reference partition_or_dblink_part? sample_clause?
  private static boolean query_table_expression_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "query_table_expression_6")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Both suffixes are optional and in this order: partition or dblink first, then sample clause.
    r = table_reference(b, l + 1);
    r = r && query_table_expression_6_1(b, l + 1);
    r = r && query_table_expression_6_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // partition_or_dblink_part?
  private static boolean query_table_expression_6_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "query_table_expression_6_1")) return false;
    partition_or_dblink_part(b, l + 1);
    return true;
  }

  // sample_clause?
  private static boolean query_table_expression_6_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "query_table_expression_6_2")) return false;
    sample_clause(b, l + 1);
    return true;
  }

}
