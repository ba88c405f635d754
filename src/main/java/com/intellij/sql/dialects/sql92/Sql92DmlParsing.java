package com.intellij.sql.dialects.sql92;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parsing rules for SQL-92 data-manipulation statements and their clauses.
 */
public class Sql92DmlParsing {
  // comma_list(from_table)
  public static boolean comma_join_expression(PsiBuilder builder_, int level_) {
    // Covers a FROM list of tables separated by commas; the element is typed as a join expression
    // either way.
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_, level_, 1, Sql92Types.SQL92_JOIN_EXPRESSION, "<comma join expression>");
    // The list items are parsed by from_table, passed as a method reference so comma_list can call
    // it once per item.
    result_ = Sql92GeneratedParser.comma_list(builder_, level_ + 1, Sql92DmlParsing::from_table);
    Sql92GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, false, null);
    return result_;
  }

  // COMMA | comma_or_paren_1
  static boolean comma_or_paren(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "comma_or_paren")) return false;
    if (!Sql92GeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_COMMA)) return false;
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_);
    boolean result_ = Sql92GeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_COMMA);
    if (!result_) result_ = comma_or_paren_1(builder_, level_ + 1);
    Sql92GeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // comma_or_paren_1_0 COMMA
  private static boolean comma_or_paren_1(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "comma_or_paren_1")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_);
    result_ = comma_or_paren_1_0(builder_, level_ + 1);
    result_ = result_ && Sql92GeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_COMMA);
    Sql92GeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &LEFT_PAREN
  private static boolean comma_or_paren_1_0(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "comma_or_paren_1_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_, level_, 8);
    result_ = Sql92GeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_LEFT_PAREN);
    Sql92GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, false, null);
    return result_;
  }

  // CORRESPONDING corresponding_clause_1
  public static boolean corresponding_clause(PsiBuilder builder_, int level_) {
    // Every rule first checks recursion depth, so deeply nested input fails this rule instead of
    // overflowing the stack.
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "corresponding_clause")) return false;
    // Cheap lookahead: if the next token is not CORRESPONDING, return without opening a marker.
    if (!Sql92GeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_CORRESPONDING)) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_, level_, 0, Sql92Types.SQL92_CORRESPONDING_CLAUSE, null);
    result_ = Sql92GeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_CORRESPONDING);
    // From here on, having consumed CORRESPONDING commits this rule. A malformed tail is reported
    // inside the clause rather than making the caller try other alternatives.
    pinned_ = result_;
    result_ = result_ && corresponding_clause_1(builder_, level_ + 1);
    Sql92GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    // True whenever CORRESPONDING was consumed, even if the rest failed, so callers always treat
    // the clause as present after the keyword.
    return result_ || pinned_;
  }

  // corresponding_clause_1_0 ?
  private static boolean corresponding_clause_1(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "corresponding_clause_1")) return false;
    // The BY list is optional. Its result is ignored and this always returns true, including when
    // nothing follows.
    corresponding_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // BY column_list_as_ref_list
  private static boolean corresponding_clause_1_0(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "corresponding_clause_1_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_);
    result_ = Sql92GeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_BY);
    // BY is only accepted together with a column list; if the list fails, the whole optional part
    // reports failure.
    result_ = result_ && Sql92GeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    Sql92GeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CROSS JOIN
  static boolean cross_join_op(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "cross_join_op")) return false;
    if (!Sql92GeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_CROSS)) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_);
    // Both keywords must appear in this order; CROSS alone does not match.
    result_ = Sql92GeneratedParserUtil.consumeTokens(builder_, 0, Sql92Types.SQL92_CROSS, Sql92Types.SQL92_JOIN);
    Sql92GeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CYCLE comma_list(column_ref) cycle_clause_2 cycle_clause_3 cycle_clause_4 cycle_clause_5
  public static boolean cycle_clause(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "cycle_clause")) return false;
    if (!Sql92GeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_CYCLE)) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_, level_, 0, Sql92Types.SQL92_CYCLE_CLAUSE, null);
    result_ = Sql92GeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_CYCLE);
    // Pinned on CYCLE; every later part is still attempted even if an earlier one failed.
    pinned_ = result_;
    // report_error_ records a missing part as an error but lets parsing go on to the following
    // parts.
    result_ = result_ && Sql92GeneratedParserUtil.report_error_(builder_,
    Sql92GeneratedParser.comma_list(builder_, level_ + 1, Sql92DdlParsing.column_ref_parser_));
    // The call comes before "&& result_", so SET is still parsed after an earlier failure.
    // Swapping the operands would skip every later part once one fails.
    result_ = pinned_ && Sql92GeneratedParserUtil.report_error_(builder_, cycle_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && Sql92GeneratedParserUtil.report_error_(builder_, cycle_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && Sql92GeneratedParserUtil.report_error_(builder_, cycle_clause_4(builder_, level_ + 1)) && result_;
    // USING is the last part and is not wrapped in report_error_; its failure only lowers result_.
    result_ = pinned_ && cycle_clause_5(builder_, level_ + 1) && result_;
    Sql92GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SET column_short_reference
  private static boolean cycle_clause_2(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "cycle_clause_2")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_, level_, 0);
    result_ = Sql92GeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_SET);
    // Each sub-part pins on its own keyword, so e.g. "SET" with no column name still returns true
    // and leaves the error at the name.
    pinned_ = result_;
    result_ = result_ && Sql92GeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    Sql92GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TO value_expression
  private static boolean cycle_clause_3(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "cycle_clause_3")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_, level_, 0);
    result_ = Sql92GeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_TO);
    pinned_ = result_;
    result_ = result_ && Sql92ExpressionParsing.value_expression(builder_, level_ + 1);
    Sql92GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DEFAULT value_expression
  private static boolean cycle_clause_4(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "cycle_clause_4")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_, level_, 0);
    result_ = Sql92GeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_DEFAULT);
    pinned_ = result_;
    result_ = result_ && Sql92ExpressionParsing.value_expression(builder_, level_ + 1);
    Sql92GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // USING column_short_reference
  private static boolean cycle_clause_5(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "cycle_clause_5")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_, level_, 0);
    result_ = Sql92GeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_USING);
    pinned_ = result_;
    result_ = result_ && Sql92GeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    Sql92GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // <delete dml instruction> -> dml_where_current_of_clause
  //                           | (delete_from_clause dml_where_clause?)
  public static boolean delete_dml_instruction(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction")) return false;
    // Both alternatives start with FROM or WHERE; any other token rejects the instruction before a
    // marker is opened.
    if (!Sql92GeneratedParserUtil.nextTokenIs(builder_, "<delete dml instruction>", Sql92Types.SQL92_FROM, Sql92Types.SQL92_WHERE)) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_, level_, 0, Sql92Types.SQL92_DELETE_DML_INSTRUCTION, "<delete dml instruction>");
    // The WHERE CURRENT OF form has no FROM and is tried first. Alternatives are tried in order
    // and the first success wins.
    result_ = dml_where_current_of_clause(builder_, level_ + 1);
    // Only reached if the cursor form did not match, e.g. when the input starts with FROM.
    if (!result_) result_ = delete_dml_instruction_1(builder_, level_ + 1);
    Sql92GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, false, null);
    return result_;
  }

  // (delete_from_clause dml_where_clause?)
  private static boolean delete_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_1")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_, level_, 0);
    result_ = delete_from_clause(builder_, level_ + 1);
    // Once delete_from_clause succeeds, the instruction counts as parsed even if the optional
    // WHERE is malformed.
    pinned_ = result_;
    result_ = result_ && delete_dml_instruction_1_1(builder_, level_ + 1);
    Sql92GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // dml_where_clause?
  private static boolean delete_dml_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_1_1")) return false;
    // The WHERE clause is optional; this helper always returns true.
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  // FROM dml_target_clause
  public static boolean delete_from_clause(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "delete_from_clause")) return false;
    if (!Sql92GeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_FROM)) return false;
    boolean result_, pinned_;
    // The node is typed as a plain FROM clause, the same type the query FROM clause uses.
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_, level_, 0, Sql92Types.SQL92_FROM_CLAUSE, null);
    result_ = Sql92GeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_FROM);
    pinned_ = result_;
    // Pinned on FROM, so "DELETE FROM" with no table still yields a FROM clause node, with the
    // error at the table.
    result_ = result_ && dml_target_clause(builder_, level_ + 1);
    Sql92GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DELETE
  public static boolean delete_merge_dml_instruction(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "delete_merge_dml_instruction")) return false;
    if (!Sql92GeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_DELETE)) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_);
    result_ = Sql92GeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_DELETE);
    // A lone DELETE still gets the DELETE_DML_INSTRUCTION node type, the same type the full DELETE
    // form produces.
    Sql92GeneratedParserUtil.exit_section_(builder_, marker_, Sql92Types.SQL92_DELETE_DML_INSTRUCTION, result_);
    return result_;
  }

  // DELETE delete_dml_instruction
  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "delete_statement")) return false;
    if (!Sql92GeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_DELETE)) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_);
    result_ = Sql92GeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_DELETE);
    // Not pinned: if nothing valid follows DELETE, the whole statement returns false.
    result_ = result_ && delete_dml_instruction(builder_, level_ + 1);
    Sql92GeneratedParserUtil.exit_section_(builder_, marker_, Sql92Types.SQL92_DELETE_STATEMENT, result_);
    return result_;
  }

  // <dml statement> -> select_statement | insert_statement | update_statement | delete_statement | merge_statement | truncate_table_statement
  public static boolean dml_statement(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "dml_statement")) return false;
    boolean result_;
    // Tries each statement kind in turn. SELECT is tried first, and the first one to succeed wins.
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_, level_, 1, Sql92Types.SQL92_DML_STATEMENT, "<dml statement>");
    result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_statement(builder_, level_ + 1);
    if (!result_) result_ = update_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    if (!result_) result_ = merge_statement(builder_, level_ + 1);
    // If every alternative fails, the section closes with failure and the method returns false.
    if (!result_) result_ = truncate_table_statement(builder_, level_ + 1);
    Sql92GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, false, null);
    return result_;
  }

  // target_table dml_target_clause_1 dml_target_clause_2
  static boolean dml_target_clause(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "dml_target_clause")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_, level_, 0);
    result_ = target_table(builder_, level_ + 1);
    // Pinned on the target table; the optional period clause and alias are then parsed regardless.
    pinned_ = result_;
    // The period clause is optional, so this report_error_ never records an error for its absence.
    result_ = result_ && Sql92GeneratedParserUtil.report_error_(builder_, dml_target_clause_1(builder_, level_ + 1));
    // The alias is parsed after the period clause, so an alias written before it is not accepted
    // here.
    result_ = pinned_ && dml_target_clause_2(builder_, level_ + 1) && result_;
    Sql92GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // for_portion_clause ?
  private static boolean dml_target_clause_1(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "dml_target_clause_1")) return false;
    // Optional: the result is ignored and this always returns true.
    for_portion_clause(builder_, level_ + 1);
    return true;
  }

  // table_alias_definition ?
  private static boolean dml_target_clause_2(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "dml_target_clause_2")) return false;
    // Optional: the result is ignored and this always returns true.
    table_alias_definition(builder_, level_ + 1);
    return true;
  }

  // WHERE dml_where_clause_1
  public static boolean dml_where_clause(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause")) return false;
    if (!Sql92GeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_WHERE)) return false;
    boolean result_, pinned_;
    // Shares the WHERE_CLAUSE element type with dml_where_current_of_clause.
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_, level_, 0, Sql92Types.SQL92_WHERE_CLAUSE, null);
    result_ = Sql92GeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_WHERE);
    pinned_ = result_;
    // Pinned on WHERE, so a WHERE with a bad condition still produces a WHERE clause node.
    result_ = result_ && dml_where_clause_1(builder_, level_ + 1);
    Sql92GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // dml_where_clause_1_0 | value_expression
  private static boolean dml_where_clause_1(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause_1")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_);
    // CURRENT OF is tried before the general expression, so the fixed cursor form is taken
    // whenever it matches.
    result_ = dml_where_clause_1_0(builder_, level_ + 1);
    // Any other condition after WHERE is parsed as an ordinary value expression.
    if (!result_) result_ = Sql92ExpressionParsing.value_expression(builder_, level_ + 1);
    Sql92GeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CURRENT OF cursor_name
  private static boolean dml_where_clause_1_0(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause_1_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_);
    // CURRENT and OF must appear together and in this order.
    result_ = Sql92GeneratedParserUtil.consumeTokens(builder_, 0, Sql92Types.SQL92_CURRENT, Sql92Types.SQL92_OF);
    result_ = result_ && Sql92OtherParsing.cursor_name(builder_, level_ + 1);
    Sql92GeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WHERE CURRENT OF cursor_name
  public static boolean dml_where_current_of_clause(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_current_of_clause")) return false;
    if (!Sql92GeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_WHERE)) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_, level_, 0, Sql92Types.SQL92_WHERE_CLAUSE, null);
    // WHERE, CURRENT and OF are consumed as one sequence. A plain WHERE followed by anything else
    // makes this rule fail, so callers can fall back to another form.
    result_ = Sql92GeneratedParserUtil.consumeTokens(builder_, 1, Sql92Types.SQL92_WHERE, Sql92Types.SQL92_CURRENT, Sql92Types.SQL92_OF);
    pinned_ = result_;
    // The cursor name follows the fixed keywords; the clause is still returned as present if the
    // name is missing.
    result_ = result_ && Sql92OtherParsing.cursor_name(builder_, level_ + 1);
    Sql92GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TABLE table_reference
  public static boolean explicit_table_expression(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "explicit_table_expression")) return false;
    if (!Sql92GeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_TABLE)) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_);
    result_ = Sql92GeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_TABLE);
    // The name after TABLE becomes a table reference element, not a general expression.
    result_ = result_ && Sql92GeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    Sql92GeneratedParserUtil.exit_section_(builder_, marker_, Sql92Types.SQL92_EXPLICIT_TABLE_EXPRESSION, result_);
    return result_;
  }

  // value_expression, passed through remapToPositionalRef
  static boolean expr_or_list(PsiBuilder builder_, int level_) {
    // Delegates straight to remapToPositionalRef with value_expression as the inner parser; this
    // method has no depth check of its own.
    return Sql92GeneratedParserUtil.remapToPositionalRef(builder_, level_ + 1, Sql92ExpressionParsing::value_expression);
  }

  // join_condition_clause | using_clause, each through parseAndMarkError
  static boolean extra_join_condition(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "extra_join_condition")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_);
    // ON is tried before USING. Each attempt goes through parseAndMarkError with a label naming
    // the clause.
    result_ = Sql92GeneratedParserUtil.parseAndMarkError(builder_, level_ + 1,"ON clause", Sql92DmlParsing::join_condition_clause);
    // Only tried if the ON form did not succeed.
    if (!result_) result_ = Sql92GeneratedParserUtil.parseAndMarkError(builder_, level_ + 1,"USING clause", Sql92DmlParsing::using_clause);
    Sql92GeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // extra_value_expressions_0_1 through parseAndMarkError
  static boolean extra_value_expressions(PsiBuilder builder_, int level_) {
    // The "value" label is passed to parseAndMarkError together with the inner rule.
    return Sql92GeneratedParserUtil.parseAndMarkError(builder_, level_ + 1,"value", Sql92DmlParsing::extra_value_expressions_0_1);
  }
}
