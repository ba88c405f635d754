package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.oracle.OraDdlParsing.index_from_alias_definition;
import static com.intellij.sql.dialects.oracle.OraDdlParsing.reject_limit_clause;
import static com.intellij.sql.dialects.oracle.OraExpressionParsing.value_expression;
import static com.intellij.sql.dialects.oracle.OraGeneratedParser.p_opt_list;
import static com.intellij.sql.dialects.oracle.OraGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_CURSOR_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;

public class OraDmlParsing {

  public static boolean delete_from_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_from_clause")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, ORA_DELETE_FROM_CLAUSE, "<delete from clause>");
    result_ = delete_from_clause_0(builder_, level_ + 1);
    // Bare-target fallback for DELETE without FROM. It runs only when FROM was absent, because a
    // consumed FROM makes the first branch return true.
    if (!result_) result_ = dml_instruction_target(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, false, null);
    return result_;
  }

  private static boolean delete_from_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_from_clause_0")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_);
    result_ = consumeToken(builder_, ORA_FROM);
    pinned_ = result_; // pin = 1
    result_ = result_ && dml_instruction_target(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    // Returning true when only FROM was consumed means the caller never retries the bare-target
    // form on the same FROM token.
    return result_ || pinned_;
  }

  public static boolean delete_merge_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_merge_dml_instruction")) return false;
    if (!nextTokenIs(builder_, ORA_DELETE)) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, ORA_DELETE_DML_INSTRUCTION, null);
    result_ = consumeToken(builder_, ORA_DELETE);
    pinned_ = result_; // pin = 1
    result_ = result_ && dml_where_clause(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    // A DELETE with no WHERE still returns true. dml_where_clause fails at once without WHERE, and
    // the pin turns that into a reported error.
    return result_ || pinned_;
  }

  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DELETE)) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, ORA_DELETE_STATEMENT, null);
    result_ = consumeToken(builder_, ORA_DELETE);
    pinned_ = result_; // pin = 1
    // With DELETE pinned, the statement is accepted even if the target is broken. This also keeps
    // dml_statement from trying MERGE, TRUNCATE or RENAME on this input.
    result_ = result_ && delete_dml_instruction(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  static boolean dml_instruction_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_instruction_target")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = dml_instruction_target_0(builder_, level_ + 1);
    result_ = result_ && dml_instruction_target_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <dml table expression clause>
  //                                  | ONLY ( <dml table expression clause> )
  private static boolean dml_instruction_target_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_instruction_target_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = dml_table_expression_clause(builder_, level_ + 1);
    if (!result_) result_ = dml_instruction_target_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ONLY ( <dml table expression clause> )
  private static boolean dml_instruction_target_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_instruction_target_0_1")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Pin index 0 means ONLY and ( must both match, or the section rolls back.
    result_ = consumeTokens(builder_, 0, ORA_ONLY, ORA_LEFT_PAREN);
    result_ = result_ && dml_table_expression_clause(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ <alias> ]
  private static boolean dml_instruction_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_instruction_target_1")) return false;
    // The alias is optional, so this step always succeeds, whether or not an alias was parsed.
    index_from_alias_definition(builder_, level_ + 1);
    return true;
  }

  public static boolean dml_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_statement")) return false;
    boolean result_;
    // Alternatives are tried in order and the first success wins. A pinned alternative returns
    // true once its keyword is consumed, so later ones are never reached for that statement.
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, ORA_DML_STATEMENT, "<dml statement>");
    result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_statement(builder_, level_ + 1);
    if (!result_) result_ = update_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    if (!result_) result_ = merge_statement(builder_, level_ + 1);
    if (!result_) result_ = truncate_table_statement(builder_, level_ + 1);
    if (!result_) result_ = truncate_cluster_statement(builder_, level_ + 1);
    if (!result_) result_ = rename_statement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, false, null);
    return result_;
  }

  public static boolean dml_table_expression_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_table_expression_clause")) return false;
    boolean result_;
    // The first matching form wins. Unpinned forms roll back on failure, so the next form starts
    // at the same token. explicit_table_expression commits once TABLE ( is consumed.
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, ORA_PARENTHESIZED_QUERY_EXPRESSION, "<dml table expression clause>");
    result_ = dml_table_expression_clause_0(builder_, level_ + 1);
    if (!result_) result_ = explicit_table_expression(builder_, level_ + 1);
    if (!result_) result_ = the_query_expression(builder_, level_ + 1);
    if (!result_) result_ = dml_table_expression_clause_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, false, null);
    return result_;
  }

  // ( <any query expression> [<<subquery constraint definition>>] )
  private static boolean dml_table_expression_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_table_expression_clause_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && any_query_expression(builder_, level_ + 1);
    result_ = result_ && dml_table_expression_clause_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [<<subquery constraint definition>>]
  private static boolean dml_table_expression_clause_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_table_expression_clause_0_2")) return false;
    // The constraint is optional, so its result is ignored and the step always succeeds.
    subquery_constraint_definition(builder_, level_ + 1);
    return true;
  }

  // <table reference> [ <partition or dblink part> ]
  private static boolean dml_table_expression_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_table_expression_clause_3")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && dml_table_expression_clause_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ <partition or dblink part> ]
  private static boolean dml_table_expression_clause_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_table_expression_clause_3_1")) return false;
    // The partition or dblink part is optional, so a bare table reference is enough.
    partition_or_dblink_part(builder_, level_ + 1);
    return true;
  }

  // WHERE ( CURRENT OF <cursor reference> | <value expression> )
  public static boolean dml_where_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause")) return false;
    if (!nextTokenIs(builder_, ORA_WHERE)) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, ORA_WHERE_CLAUSE, null);
    result_ = consumeToken(builder_, ORA_WHERE);
    pinned_ = result_; // pin = 1
    result_ = result_ && dml_where_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CURRENT OF <cursor reference>
  //                                   | <value expression>
  private static boolean dml_where_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The cursor form is tried first. If CURRENT OF and the reference do not both match, the
    // section rolls back and the value expression starts at the token after WHERE.
    result_ = dml_where_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CURRENT OF <cursor reference>
  private static boolean dml_where_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_CURRENT, ORA_OF);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CURSOR_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean error_logging_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_logging_clause")) return false;
    if (!nextTokenIs(builder_, ORA_LOG)) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, ORA_ERROR_LOGGING_CLAUSE, null);
    // With pin index 1, matching LOG alone commits the clause, and a missing ERRORS is reported as
    // an error instead of rejecting it.
    result_ = consumeTokens(builder_, 1, ORA_LOG, ORA_ERRORS);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, error_logging_clause_2(builder_, level_ + 1));
    // Each later part is parsed before the accumulated result is checked, so it is still attempted
    // after an earlier part has failed. Once LOG is pinned, later mistakes are reported inside
    // this clause instead of making the whole clause fail.
    result_ = pinned_ && report_error_(builder_, error_logging_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && reject_limit_clause(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ INTO  <table reference> ]
  private static boolean error_logging_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_logging_clause_2")) return false;
    boolean result_;
    // INTO with a table reference is optional. The step always succeeds, and a lone INTO rolls
    // back.
    error_logging_clause_2_0(builder_, level_ + 1);
    result_ = true;
    return result_;
  }

  private static boolean error_logging_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_logging_clause_2_0")) return false;

    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_INTO);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ ( <value expression> ) ]
  private static boolean error_logging_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_logging_clause_3")) return false;
    boolean result_;
    // The parenthesized expression is optional. An unclosed one rolls back and leaves the clause
    // without it.
    error_logging_clause_3_0(builder_, level_ + 1);
    result_ = true;
    return result_;
  }

  private static boolean error_logging_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_logging_clause_3_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && value_expression(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean explicit_table_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "explicit_table_expression")) return false;
    if (!nextTokenIs(builder_, ORA_TABLE)) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, ORA_EXPLICIT_TABLE_EXPRESSION, null);
    result_ = consumeTokens(builder_, 1, ORA_TABLE, ORA_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, collection_expression(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_RIGHT_PAREN)) && result_;
    // plus_join_op runs even if the collection expression or closing parenthesis failed, so a
    // trailing join marker is still consumed.
    result_ = pinned_ && plus_join_op(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  static boolean expression_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "expression_list")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // p_opt_list gets this same rule as its element parser, so lists may nest. If it fails, a
    // single value expression is accepted instead.
    result_ = p_opt_list(builder_, level_ + 1, OraDmlParsing::expression_list);
    if (!result_) result_ = value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <on clause> | <using clause>
  static boolean extra_join_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "extra_join_condition")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // ON is tried before USING. Either one is parsed and then flagged as an error, not rejected.
    result_ = parseAndMarkError(builder_, level_ + 1, "ON clause", OraDmlParsing::join_condition_clause);
    if (!result_) result_ = parseAndMarkError(builder_, level_ + 1, "USING clause", OraDmlParsing::using_clause);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // one or more of [as] <value expression>, parsed and marked as an error
  static boolean extra_value_expressions(PsiBuilder builder_, int level_) {
    // Whatever is matched here is kept in the tree but flagged as an error with the label "value".
    return parseAndMarkError(builder_, level_ + 1, "value", OraDmlParsing::extra_value_expressions_0_1);
  }

  // ([as] <value expression>)+
  private static boolean extra_value_expressions_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "extra_value_expressions_0_1")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = extra_value_expressions_0_1_0(builder_, level_ + 1);
    // One or more items. The guard stops the loop when an iteration consumed no tokens, which
    // prevents an endless loop on an item that matches empty input.
    while (result_) {
      int offset_ = current_position_(builder_);
      if (!extra_value_expressions_0_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "extra_value_expressions_0_1", offset_)) break;
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [as] <value expression>
  private static boolean extra_value_expressions_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "extra_value_expressions_0_1_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = extra_value_expressions_0_1_0_0(builder_, level_ + 1);
    // select_alias_condition must hold after the optional AS and before the value is parsed. If it
    // does not, the item fails and the section rolls back, including the AS.
    result_ = result_ && select_alias_condition(builder_, level_ + 1);
    result_ = result_ && value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [as]
  private static boolean extra_value_expressions_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "extra_value_expressions_0_1_0_0")) return false;
    consumeToken(builder_, ORA_AS);
    return true;
  }

  // FETCH {FIRST | NEXT}
  //                                    [<value expression> [PERCENT]]
  //                                    {ROW|ROWS}
  //                                    {ONLY | WITH TIES}
  public static boolean fetch_n_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_n_clause")) return false;
    if (!nextTokenIs(builder_, ORA_FETCH)) return false;
    boolean result_, pinned_;
    // The FETCH form produces an ORA_LIMIT_CLAUSE node.
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, ORA_LIMIT_CLAUSE, null);
    result_ = consumeToken(builder_, ORA_FETCH);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, fetch_n_clause_1(builder_, level_ + 1));
    // The order "parse, then AND with result_" keeps every part of the clause parsed after an
    // earlier error. For example, "FETCH 10 ROWS ONLY" reports the missing FIRST or NEXT but still
    // builds the count, ROWS and ONLY.
    result_ = pinned_ && report_error_(builder_, fetch_n_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, fetch_n_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && fetch_n_clause_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // {FIRST | NEXT}
  private static boolean fetch_n_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_n_clause_1")) return false;
    boolean result_;
    result_ = consumeToken(builder_, ORA_FIRST);
    if (!result_) result_ = consumeToken(builder_, ORA_NEXT);
    return result_;
  }

  // ( [<value expression> [PERCENT]])
  private static boolean fetch_n_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_n_clause_2")) return false;
    boolean result_;
    // The row count is optional, so "FETCH FIRST ROW ONLY" parses with no value expression.
    fetch_n_clause_2_0(builder_, level_ + 1);
    result_ = true;
    return result_;
  }

  // [<value expression> [PERCENT]]
  private static boolean fetch_n_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_n_clause_2_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // For "FETCH FIRST 10 PERCENT ROWS ONLY", this takes 10, then the optional PERCENT.
    result_ = value_expression(builder_, level_ + 1);
    result_ = result_ && fetch_n_clause_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [PERCENT]
  private static boolean fetch_n_clause_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_n_clause_2_0_1")) return false;
    consumeToken(builder_, ORA_PERCENT);
    return true;
  }

  // {ROW|ROWS}
  private static boolean fetch_n_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_n_clause_3")) return false;
    boolean result_;
    result_ = consumeToken(builder_, ORA_ROW);
    if (!result_) result_ = consumeToken(builder_, ORA_ROWS);
    return result_;
  }

  // ONLY | WITH TIES
  private static boolean fetch_n_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_n_clause_4")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ONLY);
    // WITH and TIES must both be present. A lone WITH fails this alternative.
    if (!result_) result_ = parseTokens(builder_, 0, ORA_WITH, ORA_TIES);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // flashback query clause, starting with AS or VERSIONS
  public static boolean flashback_query_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flashback_query_clause")) return false;
    // A quick check for AS or VERSIONS avoids opening a section for other tokens. The label is
    // what an error reports as expected here.
    if (!nextTokenIs(builder_, "<flashback query clause>", ORA_AS, ORA_VERSIONS)) return false;
    boolean result_;
    // _LEFT_ makes the node wrap the element parsed just before it, so the flashback clause
    // becomes a parent of the preceding table reference.
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _LEFT_, ORA_TABLE_REFERENCING_EXPRESSION, "<flashback query clause>");
    result_ = flashback_query_clause_0(builder_, level_ + 1);
    if (!result_) result_ = flashback_query_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, false, null);
    return result_;
  }
}
