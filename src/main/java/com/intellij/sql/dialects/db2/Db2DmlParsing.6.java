package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.db2.Db2GeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

/**
 * Parser rules for DB2 DML: joins, lateral queries, LIMIT, lock requests, MERGE and named queries.
 * Every rule passes its depth l to recursion_guard_ and fails when that refuses, and nested calls
 * pass l + 1. Rules with a pinned prefix return true once that prefix is consumed, so true does
 * not mean a complete match.
 */
public class Db2DmlParsing {

  /**
   * <join condition clause> ::= ON <value expression> | USING <column name list>
   */
  public static boolean join_condition_clause(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "join_condition_clause")) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 0, Db2Types.DB2_JOIN_CONDITION_CLAUSE, "<join condition clause>");
    boolean r;
    r = join_condition_clause_0(b, l + 1);
    // ON is tried first. If it fails, its section is rolled back before USING is tried on the same
    // input.
    if (!r) r = join_condition_clause_1(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // ON <value expression>
  private static boolean join_condition_clause_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "join_condition_clause_0")) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = Db2GeneratedParserUtil.consumeToken(b, DB2_ON);
    r = r && Db2ExpressionParsing.value_expression(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // USING <column name list>
  private static boolean join_condition_clause_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "join_condition_clause_1")) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r;
    // USING is accepted only when isIs succeeds. Otherwise only the ON form can match.
    r = Db2GeneratedParser.isIs(b, l + 1);
    r = r && Db2GeneratedParserUtil.consumeToken(b, DB2_USING);
    r = r && Db2GeneratedParser.column_list_as_ref_list(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /**
   * INNER JOIN | <outer join op> | LEFT JOIN | RIGHT JOIN | FULL JOIN | JOIN | <exception join op>
   */
  static boolean join_op(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "join_op")) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r;
    // Alternatives are tried in order and the first match wins. Pin 0 keeps each keyword pair
    // all-or-nothing, so LEFT without JOIN is left for the later alternatives.
    r = Db2GeneratedParserUtil.parseTokens(b, 0, DB2_INNER, DB2_JOIN);
    if (!r) r = outer_join_op(b, l + 1);
    if (!r) r = Db2GeneratedParserUtil.parseTokens(b, 0, DB2_LEFT, DB2_JOIN);
    if (!r) r = Db2GeneratedParserUtil.parseTokens(b, 0, DB2_RIGHT, DB2_JOIN);
    if (!r) r = Db2GeneratedParserUtil.parseTokens(b, 0, DB2_FULL, DB2_JOIN);
    // A bare JOIN is tried only after every two-word form.
    if (!r) r = Db2GeneratedParserUtil.consumeToken(b, DB2_JOIN);
    if (!r) r = exception_join_op(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /**
   * &lt;lateral query expression&gt; ::= (TABLE | LATERAL) [<continue handler clause> WITHIN] <parenthesized query expression>
   */
  public static boolean lateral_query_expression(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "lateral_query_expression")) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 1, DB2_LATERAL_QUERY_EXPRESSION, "<lateral query expression>");
    boolean r;
    r = lateral_query_expression_0(b, l + 1);
    r = r && lateral_query_expression_1(b, l + 1);
    r = r && parenthesized_query_expression(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // TABLE | (is luw | is is) LATERAL
  private static boolean lateral_query_expression_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "lateral_query_expression_0")) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r;
    // TABLE is accepted in every case. LATERAL is accepted only when isLuw or isIs succeeds.
    r = Db2GeneratedParserUtil.consumeToken(b, DB2_TABLE);
    if (!r) r = lateral_query_expression_0_1(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // (is luw | is is) LATERAL
  private static boolean lateral_query_expression_0_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "lateral_query_expression_0_1")) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = lateral_query_expression_0_1_0(b, l + 1);
    r = r && Db2GeneratedParserUtil.consumeToken(b, DB2_LATERAL);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // is luw | is is
  private static boolean lateral_query_expression_0_1_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "lateral_query_expression_0_1_0")) return false;
    boolean r;
    r = Db2GeneratedParser.isLuw(b, l + 1);
    if (!r) r = Db2GeneratedParser.isIs(b, l + 1);
    return r;
  }

  // [is luw <continue handler clause> WITHIN]
  private static boolean lateral_query_expression_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "lateral_query_expression_1")) return false;
    // The result is ignored, so the prefix may be absent. A partial match, such as a handler
    // clause with no WITHIN, is rolled back by its own section.
    lateral_query_expression_1_0(b, l + 1);
    return true;
  }

  // is luw <continue handler clause> WITHIN
  private static boolean lateral_query_expression_1_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "lateral_query_expression_1_0")) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r;
    // The continue-handler prefix is allowed only when isLuw succeeds.
    r = Db2GeneratedParser.isLuw(b, l + 1);
    r = r && continue_handler_clause(b, l + 1);
    r = r && Db2GeneratedParserUtil.consumeToken(b, DB2_WITHIN);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // left-inner section wrapping <inner table op tail>
  static boolean left_inner_table_op_tail(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "left_inner_table_op_tail")) return false;
    PsiBuilder.Marker m = enter_section_(b, l, 4);
    boolean r = inner_table_op_tail(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * LIMIT <expr> [<offset clause>]
   */
  public static boolean limit_offset_clause(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "limit_offset_clause")) return false;
    // Fails fast on any other token, before a marker is made.
    if (!nextTokenIs(b, DB2_LIMIT)) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 0, DB2_LIMIT_OFFSET_CLAUSE, null);
    boolean r;
    boolean p;
    r = consumeToken(b, DB2_LIMIT);
    p = r;
    // After LIMIT is read, a missing expression is reported and the offset clause is still tried.
    r = r && Db2GeneratedParserUtil.report_error_(b, Db2ExpressionParsing.root_expr(b, l + 1, -1));
    r = p && limit_offset_clause_2(b, l + 1) && r;
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [<offset clause>]
  private static boolean limit_offset_clause_2(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "limit_offset_clause_2")) return false;
    offset_clause(b, l + 1);
    return true;
  }

  /**
   * USE AND KEEP (EXCLUSIVE | UPDATE | SHARE) LOCKS
   */
  static boolean lock_request_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "lock_request_clause")) return false;
    if (!nextTokenIs(b, DB2_USE)) return false;
    PsiBuilder.Marker m = enter_section_(b, l, 0);
    boolean r;
    boolean p;
    // Pin 1 commits the clause once USE is read. A missing AND or KEEP is then reported as an
    // error, not treated as a non-match.
    r = consumeTokens(b, 1, DB2_USE, DB2_AND, DB2_KEEP);
    p = r;
    r = r && report_error_(b, lock_request_clause_3(b, l + 1));
    r = p && consumeToken(b, DB2_LOCKS) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // EXCLUSIVE | (is luw | is zos) (SHARE | UPDATE)
  private static boolean lock_request_clause_3(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "lock_request_clause_3")) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r;
    // EXCLUSIVE is accepted in every case. SHARE and UPDATE are accepted only when isLuw or isZos
    // succeeds.
    r = consumeToken(b, DB2_EXCLUSIVE);
    if (!r) r = lock_request_clause_3_1(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // (is luw | is zos) (SHARE | UPDATE)
  private static boolean lock_request_clause_3_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "lock_request_clause_3_1")) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = lock_request_clause_3_1_0(b, l + 1);
    r = r && lock_request_clause_3_1_1(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // is luw | is zos
  private static boolean lock_request_clause_3_1_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "lock_request_clause_3_1_0")) return false;
    boolean r;
    r = Db2GeneratedParser.isLuw(b, l + 1);
    if (!r) r = Db2GeneratedParser.isZos(b, l + 1);
    return r;
  }

  // SHARE | UPDATE
  private static boolean lock_request_clause_3_1_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "lock_request_clause_3_1_1")) return false;
    boolean r;
    r = Db2GeneratedParserUtil.consumeToken(b, DB2_SHARE);
    if (!r) r = Db2GeneratedParserUtil.consumeToken(b, DB2_UPDATE);
    return r;
  }

  /**
   * WHEN MATCHED [<merge filter clause>] THEN (<update merge dml instruction> | <delete merge dml instruction> | <signal statement>)
   */
  public static boolean matched_merge_clause(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "matched_merge_clause")) return false;
    if (!nextTokenIs(b, DB2_WHEN)) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 0, DB2_MATCHED_MERGE_CLAUSE, null);
    boolean r;
    boolean p;
    // Pin 2 commits only after both WHEN and MATCHED are read. Input that starts with WHEN and
    // continues with anything else fails here, its section is rolled back, and
    // merge_dml_instruction_3_0 goes on to not_matched_merge_clause.
    r = consumeTokens(b, 2, DB2_WHEN, DB2_MATCHED);
    p = r;
    r = r && report_error_(b, matched_merge_clause_2(b, l + 1));
    // Each later part is called whenever p is true, before r is checked. So after WHEN MATCHED, a
    // missing filter or THEN is reported and parsing still reaches the action. Putting r first
    // would skip every part after the first error.
    r = p && report_error_(b, consumeToken(b, DB2_THEN)) && r;
    r = p && matched_merge_clause_4(b, l + 1) && r;
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    // Once p is set, the caller sees true even if later parts failed, and the errors stay inside
    // this node.
    return r || p;
  }

  // [<merge filter clause>]
  private static boolean matched_merge_clause_2(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "matched_merge_clause_2")) return false;
    merge_filter_clause(b, l + 1);
    return true;
  }

  // <update merge dml instruction> | <delete merge dml instruction> | <signal statement>
  private static boolean matched_merge_clause_4(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "matched_merge_clause_4")) return false;
    boolean r;
    r = update_merge_dml_instruction(b, l + 1);
    if (!r) r = delete_merge_dml_instruction(b, l + 1);
    if (!r) r = Db2OtherParsing.signal_statement(b, l + 1);
    return r;
  }

  /**
   * <merge dml instruction> ::= <merge into clause> <merge using clause> <merge on clause> (<matched merge clause> | <not matched merge clause>)+ [ELSE IGNORE] <dml options clause>
   */
  public static boolean merge_dml_instruction(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "merge_dml_instruction")) return false;
    if (!nextTokenIs(b, DB2_INTO)) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 0, DB2_MERGE_DML_INSTRUCTION, null);
    boolean r;
    boolean p;
    r = merge_into_clause(b, l + 1);
    p = r;
    r = r && report_error_(b, merge_using_clause(b, l + 1));
    r = p && report_error_(b, merge_on_clause(b, l + 1)) && r;
    r = p && report_error_(b, merge_dml_instruction_3(b, l + 1)) && r;
    r = p && report_error_(b, merge_dml_instruction_4(b, l + 1)) && r;
    r = p && dml_options_clause(b, l + 1) && r;
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (<matched merge clause> | <not matched merge clause>)+
  private static boolean merge_dml_instruction_3(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "merge_dml_instruction_3")) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r;
    // The first clause is required and further ones are optional, so at least one clause must be
    // present.
    r = merge_dml_instruction_3_0(b, l + 1);
    while (r) {
      int c = Db2GeneratedParserUtil.current_position_(b);
      if (!merge_dml_instruction_3_0(b, l + 1)) break;
      // c is the position before this iteration. The guard ends the loop when an iteration
      // succeeded without consuming input, which would otherwise repeat forever.
      if (!Db2GeneratedParserUtil.empty_element_parsed_guard_(b, "merge_dml_instruction_3", c)) break;
    }
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // <matched merge clause> | <not matched merge clause>
  private static boolean merge_dml_instruction_3_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "merge_dml_instruction_3_0")) return false;
    boolean r;
    r = matched_merge_clause(b, l + 1);
    if (!r) r = not_matched_merge_clause(b, l + 1);
    return r;
  }

  // [ELSE IGNORE]
  private static boolean merge_dml_instruction_4(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "merge_dml_instruction_4")) return false;
    // Pin 1 means ELSE without IGNORE is reported. Without ELSE nothing is consumed, and the
    // clause stays optional either way.
    Db2GeneratedParserUtil.parseTokens(b, 1, DB2_ELSE, DB2_IGNORE);
    return true;
  }

  /**
   * <merge filter clause> ::= AND <value expression>
   */
  public static boolean merge_filter_clause(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "merge_filter_clause")) return false;
    if (!nextTokenIs(b, DB2_AND)) return false;
    // The filter is built as a DB2_WHERE_CLAUSE node, not as a type of its own.
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 0, DB2_WHERE_CLAUSE, null);
    boolean r;
    boolean p;
    r = consumeToken(b, DB2_AND);
    p = r;
    r = r && Db2ExpressionParsing.value_expression(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * INTO (<table reference> | <parenthesized query expression>) <dml alias definition>?
   */
  static boolean merge_into_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_into_clause")) return false;
    if (!nextTokenIs(b, DB2_INTO)) return false;
    PsiBuilder.Marker m = enter_section_(b, l, 0);
    boolean r;
    boolean p;
    r = consumeToken(b, DB2_INTO);
    p = r;
    r = r && report_error_(b, merge_into_clause_1(b, l + 1));
    r = p && merge_into_clause_2(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // <table reference> | <parenthesized query expression>
  private static boolean merge_into_clause_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "merge_into_clause_1")) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r;
    // A table reference is tried first. A parenthesized query is parsed only when no reference
    // parses here.
    r = Db2GeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!r) r = parenthesized_query_expression(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [<dml alias definition>]
  private static boolean merge_into_clause_2(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "merge_into_clause_2")) return false;
    dml_alias_definition(b, l + 1);
    return true;
  }

  /**
   * <merge on clause> ::= ON <value expression>
   */
  public static boolean merge_on_clause(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "merge_on_clause")) return false;
    if (!nextTokenIs(b, DB2_ON)) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 0, DB2_MERGE_ON_CLAUSE, null);
    boolean r;
    boolean p;
    r = consumeToken(b, DB2_ON);
    p = r;
    r = r && Db2ExpressionParsing.value_expression(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * &lt;merge statement&gt; ::= MERGE <merge dml instruction>
   */
  public static boolean merge_statement(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "merge_statement")) return false;
    if (!nextTokenIs(b, DB2_MERGE)) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 0, DB2_MERGE_STATEMENT, null);
    boolean r;
    boolean p;
    r = consumeToken(b, DB2_MERGE);
    p = r;
    // merge_dml_instruction requires INTO next. MERGE followed by anything else leaves a pinned
    // MERGE node holding the error.
    r = r && merge_dml_instruction(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * <merge using clause> ::= USING <from table>
   */
  public static boolean merge_using_clause(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "merge_using_clause")) return false;
    if (!nextTokenIs(b, DB2_USING)) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 0, DB2_USING_CLAUSE, null);
    boolean r;
    boolean p;
    r = consumeToken(b, DB2_USING);
    p = r;
    // After USING, a missing or broken source table leaves a pinned USING node with the error.
    r = r && from_table(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * &lt;named query body&gt;  ::= <top query expression>
   */
  public static boolean named_query_body(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "named_query_body")) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 1, DB2_QUERY_EXPRESSION, "<named query body>");
    boolean r;
    boolean p;
    r = named_query_body_0(b, l + 1);
    p = r;
    r = r && top_query_expression(b, l + 1);
    // Because p is always true, this rule returns true even on empty input or when
    // top_query_expression fails. exit_section_ then runs as pinned, with paren_semicolon_recover
    // as its recovery.
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, p, Db2GeneratedParser::paren_semicolon_recover);
    return r || p;
  }

  // empty prefix, always matches
  private static boolean named_query_body_0(PsiBuilder b, int l) {
    // Always succeeds and consumes nothing, so p in named_query_body is always true.
    return true;
  }

  /**
   * &lt;named query definition&gt;  ::= <identifier> [<column alias list>] AS (<named query body>)
   */
  public static boolean named_query_definition(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "named_query_definition")) return false;
    PsiBuilder.Marker m = Db2GeneratedParserUtil.enter_section_(b, l, 0, DB2_NAMED_QUERY_DEFINITION, "<named query definition>");
    boolean r;
    boolean p;
    r = Db2GeneratedParserUtil.parseIdentifier(b, l + 1);
    p = r;
    r = r && Db2GeneratedParserUtil.report_error_(b, named_query_definition_1(b, l + 1));
    // Pin -1 reports a missing AS and a missing left parenthesis separately instead of stopping at
    // the first one.
    r = p && Db2GeneratedParserUtil.report_error_(b, consumeTokens(b, -1, DB2_AS, DB2_LEFT_PAREN)) && r;
    r = p && Db2GeneratedParserUtil.report_error_(b, named_query_body(b, l + 1)) && r;
    // Closes the parenthesis opened after AS. A missing one makes r false, but the rule still
    // returns true because the identifier pinned it.
    r = p && consumeToken(b, DB2_RIGHT_PAREN) && r;
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [<column alias list>]
  private static boolean named_query_definition_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "named_query_definition_1")) return false;
    column_alias_list(b, l + 1);
    return true;
  }

}
