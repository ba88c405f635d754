package com.intellij.sql.dialects.sql92;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil.*;
import static com.intellij.sql.dialects.sql92.Sql92Types.*;

@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class Sql92DmlParsing {
  // Passed to p_item in parenthesized_join_expression. It adds one level of depth so
  // recursion_guard_ still sees nesting.
  static final GeneratedParserUtilBase.Parser parenthesized_join_expression_1_0_parser_ = (b, l) -> Sql92GeneratedParserUtil.parseParenContentQorJ(b, l + 1);

  /* ********************************************************** */
  // (matched_merge_clause | not_matched_merge_clause)+
  private static boolean merge_dml_instruction_3(PsiBuilder b, int l) {
    // recursion_guard_ returns false when nesting is too deep, which bounds recursion on
    // pathological input.
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "merge_dml_instruction_3")) return false;
    Marker m = enter_section_(b);
    boolean r = merge_dml_instruction_3_0(b, l + 1);
    while (r) {
      // Remember where this iteration starts so the guard below can tell whether anything was
      // consumed.
      int c = Sql92GeneratedParserUtil.current_position_(b);
      if (!merge_dml_instruction_3_0(b, l + 1)) break;
      // Stop once an iteration succeeds without consuming any token. Otherwise an empty match
      // would repeat forever at the same position.
      if (!Sql92GeneratedParserUtil.empty_element_parsed_guard_(b, "merge_dml_instruction_3", c)) break;
    }
    exit_section_(b, m, null, r);
    return r;
  }

  // matched_merge_clause | not_matched_merge_clause
  private static boolean merge_dml_instruction_3_0(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "merge_dml_instruction_3_0")) return false;
    boolean r;
    r = matched_merge_clause(b, l + 1);
    // Both alternatives are tried at the same position, matched_merge_clause first.
    if (!r) r = not_matched_merge_clause(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // AND value_expression
  public static boolean merge_filter_clause(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "merge_filter_clause")) return false;
    // Checking the first token before opening a marker avoids creating a section that would only
    // be rolled back.
    if (!nextTokenIs(b, SQL92_AND)) return false;
    boolean r, p;
    // The AND filter is built as a SQL92_WHERE_CLAUSE node, not as a merge-specific type.
    Marker m = enter_section_(b, l, _NONE_, SQL92_WHERE_CLAUSE, null);
    r = consumeToken(b, SQL92_AND);
    p = r;
    r = r && Sql92ExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    // Once AND is consumed this returns true even when the expression is missing. The optional
    // wrapper that called it therefore keeps the error instead of rolling back.
    return r || p;
  }

  /* ********************************************************** */
  // INTO target_table table_alias_definition?
  static boolean merge_into_clause(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "merge_into_clause")) return false;
    if (!nextTokenIs(b, SQL92_INTO)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, SQL92_INTO);
    p = r;
    r = r && Sql92GeneratedParserUtil.report_error_(b, target_table(b, l + 1));
    // p comes first and r last, so the optional alias is still tried after a broken target_table,
    // as long as INTO was consumed.
    r = p && merge_into_clause_2(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // table_alias_definition?
  private static boolean merge_into_clause_2(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "merge_into_clause_2")) return false;
    table_alias_definition(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // ON value_expression
  public static boolean merge_on_clause(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "merge_on_clause")) return false;
    if (!nextTokenIs(b, SQL92_ON)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_MERGE_ON_CLAUSE, null);
    r = consumeToken(b, SQL92_ON);
    p = r;
    r = r && Sql92ExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // MERGE merge_dml_instruction
  public static boolean merge_statement(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "merge_statement")) return false;
    if (!nextTokenIs(b, SQL92_MERGE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_MERGE_STATEMENT, null);
    r = consumeToken(b, SQL92_MERGE);
    p = r;
    r = r && merge_dml_instruction(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // USING from_table
  public static boolean merge_using_clause(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "merge_using_clause")) return false;
    if (!nextTokenIs(b, SQL92_USING)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_USING_CLAUSE, null);
    r = consumeToken(b, SQL92_USING);
    p = r;
    r = r && from_table(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // top_query_expression
  static boolean named_query_body(PsiBuilder b, int l) {
    // Depth is still increased here, so the guard inside top_query_expression counts this level.
    return top_query_expression(b, l + 1);
  }

  /* ********************************************************** */
  // identifier column_alias_list? AS LEFT_PAREN named_query_body RIGHT_PAREN search_clause? cycle_clause?
  public static boolean named_query_definition(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "named_query_definition")) return false;
    boolean r, p;
    // The quoted name is what error messages use when this definition fails.
    Marker m = enter_section_(b, l, _NONE_, SQL92_NAMED_QUERY_DEFINITION, "<named query definition>");
    // The identifier is the pin. Everything after it is reported as an error instead of rolling
    // back.
    r = parseIdentifier(b, l + 1);
    p = r;
    r = r && Sql92GeneratedParserUtil.report_error_(b, named_query_definition_1(b, l + 1));
    // Pin -1 makes each missing token in the sequence get its own error report.
    r = p && Sql92GeneratedParserUtil.report_error_(b, consumeTokens(b, -1, SQL92_AS, SQL92_LEFT_PAREN)) && r;
    r = p && Sql92GeneratedParserUtil.report_error_(b, named_query_body(b, l + 1)) && r;
    r = p && Sql92GeneratedParserUtil.report_error_(b, consumeToken(b, SQL92_RIGHT_PAREN)) && r;
    r = p && Sql92GeneratedParserUtil.report_error_(b, named_query_definition_6(b, l + 1)) && r;
    // The last element has no report_error_, so its failure only clears r. Being optional, it
    // never fails here.
    r = p && named_query_definition_7(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // column_alias_list?
  private static boolean named_query_definition_1(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "named_query_definition_1")) return false;
    Sql92DdlParsing.column_alias_list(b, l + 1);
    return true;
  }

  // search_clause?
  private static boolean named_query_definition_6(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "named_query_definition_6")) return false;
    search_clause(b, l + 1);
    return true;
  }

  // cycle_clause?
  private static boolean named_query_definition_7(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "named_query_definition_7")) return false;
    cycle_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // named_query_definition (COMMA named_query_definition)*
  static boolean named_query_definition_list(PsiBuilder b, int l) {
    // Definitions are separated by COMMA; at least one is required.
    return Sql92GeneratedParser.comma_list(b, l+1, Sql92DmlParsing::named_query_definition);
  }

  /* ********************************************************** */
  // NATURAL join_op_tail
  static boolean natural_join_op(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "natural_join_op")) return false;
    if (!nextTokenIs(b, SQL92_NATURAL)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, SQL92_NATURAL);
    r = r && join_op_tail(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // WHEN NOT MATCHED merge_filter_clause? THEN insert_merge_dml_operation
  public static boolean not_matched_merge_clause(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "not_matched_merge_clause")) return false;
    if (!nextTokenIs(b, SQL92_WHEN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_NOT_MATCHED_MERGE_CLAUSE, null);
    // The pin index 2 commits the clause once WHEN and NOT match. A missing MATCHED is reported
    // instead of abandoning the clause.
    r = consumeTokens(b, 2, SQL92_WHEN, SQL92_NOT, SQL92_MATCHED);
    p = r;
    r = r && Sql92GeneratedParserUtil.report_error_(b, not_matched_merge_clause_3(b, l + 1));
    r = p && not_matched_merge_clause_4(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // merge_filter_clause?
  private static boolean not_matched_merge_clause_3(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "not_matched_merge_clause_3")) return false;
    merge_filter_clause(b, l + 1);
    return true;
  }

  // THEN insert_merge_dml_operation
  private static boolean not_matched_merge_clause_4(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "not_matched_merge_clause_4")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, SQL92_THEN);
    p = r;
    r = r && insert_merge_dml_operation(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // OFFSET limit_term row_rows
  public static boolean offset_clause(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "offset_clause")) return false;
    if (!nextTokenIs(b, SQL92_OFFSET)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_OFFSET_CLAUSE, null);
    r = consumeToken(b, SQL92_OFFSET);
    p = r;
    r = r && Sql92GeneratedParserUtil.report_error_(b, limit_term(b, l + 1));
    r = p && row_rows(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // LEFT_CBRACKET oj_join_inner RIGHT_CBRACKET
  public static boolean oj_join_expression(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "oj_join_expression")) return false;
    if (!nextTokenIs(b, SQL92_LEFT_CBRACKET)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_JOIN_EXPRESSION, null);
    r = consumeToken(b, SQL92_LEFT_CBRACKET);
    p = r;
    r = r && Sql92GeneratedParserUtil.report_error_(b, oj_join_inner(b, l + 1));
    // A missing RIGHT_CBRACKET only clears r; the pin on LEFT_CBRACKET keeps the node.
    r = p && consumeToken(b, SQL92_RIGHT_CBRACKET) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // OJ oj_join_inner2
  //     { recoverWhile=oj_join_recover pin=1 }
  static boolean oj_join_inner(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "oj_join_inner")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = oj_join_inner_0(b, l + 1);
    // oj_join_inner_0 always returns true, so the section is pinned before any token is read. A
    // missing OJ is then reported as an error and the method still returns true.
    p = r; // pin = 1
    r = r && Sql92GeneratedParserUtil.report_error_(b, consumeToken(b, SQL92_OJ));
    r = p && oj_join_inner2(b, l + 1) && r;
    // On failure, oj_join_recover skips tokens up to a SEMICOLON or RIGHT_CBRACKET. That leaves
    // the closing brace for oj_join_expression to consume.
    exit_section_(b, l, m, r, p, Sql92DmlParsing::oj_join_recover);
    return r || p;
  }

  private static boolean oj_join_inner_0(PsiBuilder b, int l) {
    return true;
  }

  /* ********************************************************** */
  // from_table
  public static boolean oj_join_inner2(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "oj_join_inner2")) return false;
    boolean r, p;
    // _COLLAPSE_ lets the SQL92_QUERY_EXPRESSION wrapper be dropped when it would only wrap a
    // single node spanning the same text.
    Marker m = enter_section_(b, l, _COLLAPSE_, SQL92_QUERY_EXPRESSION, "<oj join inner 2>");
    // Always true, so the section is pinned before from_table runs.
    r = oj_join_inner2_0(b, l + 1);
    p = r;
    r = r && from_table(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean oj_join_inner2_0(PsiBuilder b, int l) {
    return true;
  }

  /* ********************************************************** */
  // !(SEMICOLON | RIGHT_CBRACKET)
  static boolean oj_join_recover(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "oj_join_recover")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NOT_);
    // This section acts as a predicate and consumes nothing. It succeeds while the next token is
    // neither SEMICOLON nor RIGHT_CBRACKET.
    r = !oj_join_recover_0(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  private static boolean oj_join_recover_0(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "oj_join_recover_0")) return false;
    boolean r;
    r = consumeTokenFast(b, SQL92_SEMICOLON);
    if (!r) r = consumeTokenFast(b, SQL92_RIGHT_CBRACKET);
    return r;
  }

  /* ********************************************************** */
  // ONLY LEFT_PAREN table_reference RIGHT_PAREN
  public static boolean only_table_query_expression(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "only_table_query_expression")) return false;
    if (!nextTokenIs(b, SQL92_ONLY)) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Pin 0 gives no commit point. ONLY without a following LEFT_PAREN fails without an error and
    // the whole section rolls back.
    r = consumeTokens(b, 0, SQL92_ONLY, SQL92_LEFT_PAREN);
    r = r && table_reference(b, l + 1);
    r = r && consumeToken(b, SQL92_RIGHT_PAREN);
    exit_section_(b, m, SQL92_ONLY_TABLE_QUERY_EXPRESSION, r);
    return r;
  }

  /* ********************************************************** */
  // LEFT_PAREN p_item[<<parenthesized_join_expression_1_0_parser_>>] RIGHT_PAREN
  public static boolean parenthesized_join_expression(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "parenthesized_join_expression")) return false;
    if (!nextTokenIs(b, SQL92_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_PARENTHESIZED_JOIN_EXPRESSION, null);
    r = consumeToken(b, SQL92_LEFT_PAREN);
    p = r;
    r = r && Sql92GeneratedParserUtil.report_error_(b, Sql92GeneratedParser.p_item(b, l + 1, parenthesized_join_expression_1_0_parser_));
    r = p && consumeToken(b, SQL92_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // PARTITION BY comma_list< partition_by_clause_2_0>
  public static boolean partition_by_clause(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "partition_by_clause")) return false;
    if (!nextTokenIs(b, SQL92_PARTITION)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_PARTITION_BY_CLAUSE, null);
    // Pin 1 commits once PARTITION is read, so a missing BY is reported rather than undoing the
    // clause.
    r = consumeTokens(b, 1, SQL92_PARTITION, SQL92_BY);
    p = r;
    r = r && Sql92GeneratedParser.comma_list(b, l + 1, Sql92DmlParsing::partition_by_clause_2_0);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // short_reference collate_clause?
  private static boolean partition_by_clause_2_0(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "partition_by_clause_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    r = r && partition_by_clause_2_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // collate_clause?
  private static boolean partition_by_clause_2_0_1(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "partition_by_clause_2_0_1")) return false;
    Sql92DdlParsing.collate_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // (value_paren_expression | value_expression)
  static boolean row_constructor(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "row_constructor")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    // row_constructor_0 is always true, so this section is always pinned. If neither alternative
    // parses, exit_section_ reports it and the method still returns true, so callers cannot use
    // the result to test for a row.
    r = row_constructor_0(b, l + 1);
    p = r;
    r = r && row_constructor_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean row_constructor_0(PsiBuilder b, int l) {
    return true;
  }

  // value_paren_expression | value_expression
  private static boolean row_constructor_1(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "row_constructor_1")) return false;
    boolean r;
    // The parenthesized form is tried first; value_expression is only the fallback.
    r = Sql92ExpressionParsing.value_paren_expression(b, l + 1);
    if (!r) r = Sql92ExpressionParsing.value_expression(b, l + 1);
    return r;
  }

}
