package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Several helpers ignore builder_ or level_ but keep the common signature so they can be passed as
 * rule references.
 */
@SuppressWarnings("UnusedParameters")
public class Db2DmlParsing {

  private static boolean select_target_2(PsiBuilder builder_, int level_) {
    // recursion_guard_ returns false once the nesting level gets too deep, so deeply nested input
    // fails this rule instead of overflowing the stack.
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_2")) return false;
    // The extra value expressions are optional, and their result is ignored.
    extra_value_expressions(builder_, level_ + 1);
    return true;
  }

  static boolean select_target(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_target")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_);
    boolean result_ = Db2ExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && select_target_1(builder_, level_ + 1);
    result_ = result_ && select_target_2(builder_, level_ + 1);
    Db2GeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean select_target_1(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_1")) return false;
    // The alias is optional, and a failed attempt leaves the target itself intact.
    select_alias_definition(builder_, level_ + 1);
    return true;
  }

  static boolean select_target_list(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_);
    boolean result_ = select_target(builder_, level_ + 1);
    // pin = 1: once the first target parses, the list section reports success even when later
    // items fail, so callers do not backtrack over a partly written select list.
    boolean pinned_ = result_; // pin = 1
    result_ = result_ && select_target_list_1(builder_, level_ + 1);
    Db2GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean select_target_list_1(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list_1")) return false;
    int pos_;
    do {
      pos_ = Db2GeneratedParserUtil.current_position_(builder_);
    } while (select_target_list_1_0(builder_, level_ + 1) && Db2GeneratedParserUtil.empty_element_parsed_guard_(builder_, "select_target_list_1", pos_));
    return true;
  }

  private static boolean select_target_list_1_0(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list_1_0")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_);
    boolean result_ = Db2GeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    boolean pinned_ = result_; // pin = 1
    // report_error_ records an error at this point when its argument is false. The parse carries
    // on after the pinned comma rather than backtracking.
    result_ = result_ && Db2GeneratedParserUtil.report_error_(builder_, Db2GeneratedParserUtil.clearVariants(builder_, level_ + 1));
    // pinned_ comes first, so once the comma is consumed select_target is still attempted even if
    // the error above was reported. result_ stays last so its false value survives.
    result_ = pinned_ && select_target(builder_, level_ + 1) && result_;
    Db2GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    // After a consumed comma this returns true even if no target followed. The loop above keeps
    // going and the error stays inside this section.
    return result_ || pinned_;
  }

  static boolean row_constructor(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "row_constructor")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_);
    boolean result_ = row_constructor_0(builder_, level_ + 1);
    boolean pinned_ = result_; // pin = 1
    result_ = result_ && Db2ExpressionParsing.value_expression(builder_, level_ + 1);
    Db2GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Always succeeds without consuming input. The pin in row_constructor therefore always takes
   * effect, and that method never returns false.
   */
  private static boolean row_constructor_0(PsiBuilder builder_, int level_) {
    return true;
  }

  static boolean row_constructor_list(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "row_constructor_list")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_);
    boolean result_ = row_constructor_list_0(builder_, level_ + 1);
    boolean pinned_ = result_; // pin = 1
    // Runs only after the always-true prefix, so it is always attempted. Items are parsed by
    // row_constructor, and the separators are whatever comma_or_paren accepts.
    result_ = result_ && Db2GeneratedParserUtil.parseListAsTree(builder_, level_ + 1, Db2DmlParsing::row_constructor, Db2DmlParsing::comma_or_paren);
    Db2GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean row_constructor_list_0(PsiBuilder builder_, int level_) {
    return true;
  }

  // lookahead only: succeeds when the next token is neither FROM nor INTO
  static boolean select_alias_condition(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_condition")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NOT_);
    // Negative lookahead inside a _NOT_ section: any FROM or INTO consumed by the probe is rolled
    // back, so nothing is consumed. It succeeds only when the next token is neither FROM nor INTO,
    // which keeps "SELECT a FROM t" from reading FROM as an alias of a.
    boolean result_ = !select_alias_condition_0(builder_, level_ + 1);
    Db2GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, false, null);
    return result_;
  }

  private static boolean select_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_condition_0")) return false;
    boolean result_ = Db2GeneratedParserUtil.consumeTokenFast(builder_, Db2Types.DB2_FROM);
    if (!result_) result_ = Db2GeneratedParserUtil.consumeTokenFast(builder_, Db2Types.DB2_INTO);
    return result_;
  }

  public static boolean select_alias_definition(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_definition")) return false;
    // _LEFT_ makes this node wrap the element completed just before it, so the alias definition
    // encloses the preceding value expression together with its alias name instead of sitting
    // beside it.
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._LEFT_, Db2Types.DB2_SELECT_ALIAS_DEFINITION, "<select alias definition>");
    boolean result_ = select_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && Db2GeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    Db2GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, false, null);
    return result_;
  }

  private static boolean select_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_definition_0")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_);
    boolean result_ = select_alias_definition_0_0(builder_, level_ + 1);
    // The AS form is tried first. The bare form is accepted only through the lookahead above, and
    // parseIdentifier still has to match after either form.
    if (!result_) result_ = select_alias_condition(builder_, level_ + 1);
    Db2GeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean select_alias_definition_0_0(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_definition_0_0")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_);
    boolean result_ = Db2GeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_AS);
    result_ = result_ && select_alias_definition_0_0_1(builder_, level_ + 1);
    Db2GeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean select_alias_definition_0_0_1(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_definition_0_0_1")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NOT_);
    // AS directly followed by a comma fails this branch, and the enclosing section rolls back the
    // AS. The bare-alias branch is then tried from the AS token.
    boolean result_ = !Db2GeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    Db2GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, false, null);
    return result_;
  }

  static boolean queryno_clause(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "queryno_clause")) return false;
    // This check fails before any marker is opened, so a non-QUERYNO token costs no section work.
    // After QUERYNO is pinned, a missing number becomes an error inside the clause.
    if (!Db2GeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_QUERYNO)) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_);
    boolean result_ = Db2GeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_QUERYNO);
    boolean pinned_ = result_; // pin = 1
    result_ = result_ && Db2GeneratedParserUtil.parseNumber(builder_, level_ + 1);
    Db2GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean select_clause(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause")) return false;
    if (!Db2GeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_SELECT)) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, Db2Types.DB2_SELECT_CLAUSE, null);
    boolean result_ = Db2GeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SELECT);
    boolean pinned_ = result_; // pin = 1
    // select_option is optional, so select_clause_1 is always true and this never reports. After
    // SELECT is pinned, the target list is still required.
    result_ = result_ && Db2GeneratedParserUtil.report_error_(builder_, select_clause_1(builder_, level_ + 1));
    // pinned_ first means the target list is parsed even after an earlier failure, so the error is
    // reported but the target list still gets its own node.
    result_ = pinned_ && select_target_list(builder_, level_ + 1) && result_;
    Db2GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean select_clause_1(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause_1")) return false;
    select_option(builder_, level_ + 1);
    return true;
  }

  public static boolean select_option(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_option")) return false;
    // Only ALL or DISTINCT can start a select option. The check fails before any marker is opened
    // when neither is next.
    if (!Db2GeneratedParserUtil.nextTokenIs(builder_, "", new IElementType[]{Db2Types.DB2_ALL, Db2Types.DB2_DISTINCT})) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_);
    boolean result_ = Db2GeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ALL);
    if (!result_) result_ = Db2GeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DISTINCT);
    Db2GeneratedParserUtil.exit_section_(builder_, marker_, Db2Types.DB2_SELECT_OPTION, result_);
    return result_;
  }

  public static boolean select_statement(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, Db2Types.DB2_SELECT_STATEMENT, "<select statement>");
    // Not pinned: if the query expression or tail fails, the marker is rolled back and the caller
    // can try another statement.
    boolean result_ = any_query_expression(builder_, level_ + 1);
    result_ = result_ && select_statement_tail(builder_, level_ + 1);
    Db2GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, false, null);
    return result_;
  }

  static boolean select_statement_tail(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_tail")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_);
    // The tail clauses are all optional and fixed in this order: INTO, updatability, OPTIMIZE FOR,
    // isolation, concurrent access, QUERYNO. Each wrapper returns true, so the tail fails only
    // when a recursion guard trips.
    boolean result_ = select_statement_tail_0(builder_, level_ + 1);
    result_ = result_ && select_statement_tail_1(builder_, level_ + 1);
    result_ = result_ && select_statement_tail_2(builder_, level_ + 1);
    result_ = result_ && select_statement_tail_3(builder_, level_ + 1);
    result_ = result_ && select_statement_tail_4(builder_, level_ + 1);
    result_ = result_ && select_statement_tail_5(builder_, level_ + 1);
    Db2GeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean select_statement_tail_0(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_tail_0")) return false;
    Db2OtherParsing.select_into_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean select_statement_tail_1(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_tail_1")) return false;
    updatability_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean select_statement_tail_2(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_tail_2")) return false;
    optimize_for_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean select_statement_tail_3(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_tail_3")) return false;
    isolation_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean select_statement_tail_4(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_tail_4")) return false;
    concurrent_access_resolution_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean select_statement_tail_5(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_tail_5")) return false;
    select_statement_tail_5_0(builder_, level_ + 1);
    return true;
  }

  private static boolean select_statement_tail_5_0(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_tail_5_0")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_);
    // QUERYNO is accepted only when isZos holds. Otherwise this section fails, and
    // select_statement_tail_5 still returns true.
    boolean result_ = Db2GeneratedParser.isZos(builder_, level_ + 1);
    result_ = result_ && queryno_clause(builder_, level_ + 1);
    Db2GeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean set_assignment(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "set_assignment")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, Db2Types.DB2_SET_ASSIGNMENT, "<set assignment>");
    boolean result_ = set_assignment_0(builder_, level_ + 1);
    boolean pinned_ = result_; // pin = 1
    // After a left side parses, a missing "=" is reported but the right-hand value expression is
    // still parsed.
    result_ = result_ && Db2GeneratedParserUtil.report_error_(builder_, eq_op(builder_, level_ + 1));
    result_ = pinned_ && Db2ExpressionParsing.value_expression(builder_, level_ + 1) && result_;
    Db2GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_assignment_0(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "set_assignment_0")) return false;
    boolean result_ = assignment_lhs_ref_list(builder_, level_ + 1);
    // The list form is tried before the single reference. The single form is used only when no
    // list parses here.
    if (!result_) result_ = assignment_lhs_ref(builder_, level_ + 1, -1);
    return result_;
  }

  static boolean set_assignment_list(PsiBuilder builder_, int level_) {
    return Db2GeneratedParser.comma_list(builder_, level_ + 1, Db2DmlParsing::set_assignment);
  }

  public static boolean set_clause(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "set_clause")) return false;
    // After SET is consumed the clause is pinned, so a broken assignment list is reported inside
    // it rather than undoing the SET.
    if (!Db2GeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_SET)) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, Db2Types.DB2_SET_CLAUSE, null);
    boolean result_ = Db2GeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SET);
    boolean pinned_ = result_; // pin = 1
    result_ = result_ && set_assignment_list(builder_, level_ + 1);
    Db2GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  static boolean simple_group_by_item(PsiBuilder builder_, int level_) {
    return Db2ExpressionParsing.value_expression(builder_, level_ + 1);
  }

  static boolean simple_group_by_item_list(PsiBuilder builder_, int level_) {
    return Db2GeneratedParser.p_list(builder_, level_ + 1, Db2DmlParsing::simple_group_by_item);
  }

  public static boolean simple_query_expression(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "simple_query_expression")) return false;
    // A simple query expression must start with SELECT. Once the select clause parses, the
    // remaining parts are reported as errors rather than backtracked.
    if (!Db2GeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_SELECT)) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, Db2Types.DB2_SIMPLE_QUERY_EXPRESSION, null);
    boolean result_ = select_clause(builder_, level_ + 1);
    boolean pinned_ = result_; // pin = 1
    result_ = result_ && Db2GeneratedParserUtil.report_error_(builder_, simple_query_expression_1(builder_, level_ + 1));
    result_ = pinned_ && table_expression(builder_, level_ + 1) && result_;
    Db2GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean rename_instruction(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "rename_instruction")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, Db2Types.DB2_RENAME_TO_CLAUSE, "<rename instruction>");
    boolean result_ = rename_target(builder_, level_ + 1);
    // This section is not pinned. If TO or the new name is missing, the whole instruction fails
    // and the caller sees false.
    result_ = result_ && Db2GeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO);
    result_ = result_ && Db2GeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    Db2GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, false, null);
    return result_;
  }

  static boolean rename_target(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "rename_target")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_);
    boolean result_ = rename_target_0(builder_, level_ + 1);
    // Alternatives are tried in order, and the optional-TABLE form comes last. It accepts a bare
    // table reference, so putting it earlier would shadow nothing but would make the keyword forms
    // depend on reference parsing failing first.
    if (!result_) result_ = rename_target_1(builder_, level_ + 1);
    if (!result_) result_ = rename_target_2(builder_, level_ + 1);
    Db2GeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean rename_target_0(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "rename_target_0")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_);
    // TABLESPACE and STOGROUP renames are recognised only under isLuw. Elsewhere this branch fails
    // and INDEX or the table form is tried.
    boolean result_ = Db2GeneratedParser.isLuw(builder_, level_ + 1);
    result_ = result_ && rename_target_luw(builder_, level_ + 1);
    Db2GeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean rename_target_luw(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "rename_target_luw")) return false;
    if (!Db2GeneratedParserUtil.nextTokenIs(builder_, "", new IElementType[]{Db2Types.DB2_STOGROUP, Db2Types.DB2_TABLESPACE})) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_);
    boolean result_ = rename_target_luw_0(builder_, level_ + 1);
    if (!result_) result_ = rename_target_luw_1(builder_, level_ + 1);
    Db2GeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean rename_target_luw_0(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "rename_target_luw_0")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_);
    boolean result_ = Db2GeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TABLESPACE);
    result_ = result_ && Db2GeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    Db2GeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean rename_target_luw_1(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "rename_target_luw_1")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_);
    boolean result_ = Db2GeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_STOGROUP);
    result_ = result_ && Db2GeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_STORAGE_GROUP_REFERENCE);
    Db2GeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean rename_target_1(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "rename_target_1")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_);
    boolean result_ = Db2GeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_INDEX);
    result_ = result_ && Db2GeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    Db2GeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean rename_target_2(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "rename_target_2")) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_);
    boolean result_ = rename_target_2_0(builder_, level_ + 1);
    result_ = result_ && Db2GeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    Db2GeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean rename_target_2_0(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "rename_target_2_0")) return false;
    // The result is ignored, so "RENAME t TO x" and "RENAME TABLE t TO x" both reach the table
    // reference.
    Db2GeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TABLE);
    return true;
  }

  public static boolean rename_statement(PsiBuilder builder_, int level_) {
    if (!Db2GeneratedParserUtil.recursion_guard_(builder_, level_, "rename_statement")) return false;
    if (!Db2GeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_RENAME)) return false;
    PsiBuilder.Marker marker_ = Db2GeneratedParserUtil.enter_section_(builder_);
    boolean result_ = Db2GeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RENAME);
    result_ = result_ && rename_instruction(builder_, level_ + 1);
    Db2GeneratedParserUtil.exit_section_(builder_, marker_, Db2Types.DB2_RENAME_STATEMENT, result_);
    return result_;
  }
}
