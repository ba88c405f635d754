package com.intellij.sql.dialects.sql92;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.util.SqlTokenRegistry;
import static com.intellij.lang.parser.GeneratedParserUtilBase._NONE_;
import static com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil.*;
import static com.intellij.sql.dialects.sql92.Sql92Types.*;
import static com.intellij.lang.parser.GeneratedParserUtilBase._AND_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._LEFT_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._NOT_;
import static com.intellij.sql.dialects.sql92.Sql92DdlParsing.column_alias_list;
import static com.intellij.sql.dialects.sql92.Sql92ExpressionParsing.value_expression;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_WINDOW_REFERENCE;
import static com.intellij.lang.parser.GeneratedParserUtilBase._COLLAPSE_;

/**
 * Parsing rules for SQL-92 data-manipulation statements and their clauses.
 */
public class Sql92DmlParsing {
  // comma_list(from_table)
  public static boolean comma_join_expression(PsiBuilder builder_, int level_) {
    // recursion_guard_ fails the rule without consuming anything once the nesting depth in level_
    // passes the builder's limit. Most rules here open this way, and each nested call passes
    // level_ + 1, so deeply nested input stops instead of overflowing the stack.
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression")) return false;
    boolean result_;
    // The frame carries SQL92_JOIN_EXPRESSION for the whole list, and the label <comma join
    // expression> is the name shown in errors when nothing here matches.
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_, level_, 1, Sql92Types.SQL92_JOIN_EXPRESSION, "<comma join expression>");
    // from_table is handed to comma_list as the element parser, so each item of `FROM a, b JOIN c
    // ON x` can itself be a join chain or a braced OJ block.
    result_ = Sql92GeneratedParser.comma_list(builder_, level_ + 1, Sql92DmlParsing::from_table);
    // With result_ false and no pin, the frame is undone and the builder returns to where the list
    // began.
    Sql92GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, false, null);
    return result_;
  }

  // COMMA | comma_or_paren_1
  static boolean comma_or_paren(PsiBuilder builder_, int level_) {
    // Separator rule for row_constructor_list, where parseListAsTree calls it between row
    // constructors such as the two groups of `VALUES (1, 2), (3, 4)`.
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "comma_or_paren")) return false;
    // Cheap rejection: when the next token is not a comma, the rule fails before opening any
    // marker.
    if (!Sql92GeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_COMMA)) return false;
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_);
    // A plain comma is the first alternative; the second is tried only when consumeToken returns
    // false.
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
    // Both the parenthesis part and the comma must match; if either fails, the section rolls back
    // so no half-read tokens stay consumed.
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
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "corresponding_clause")) return false;
    // Only a CORRESPONDING token can start the clause, so UNION and INTERSECT without it skip this
    // rule at no cost.
    if (!Sql92GeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_CORRESPONDING)) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_, level_, 0, Sql92Types.SQL92_CORRESPONDING_CLAUSE, null);
    result_ = Sql92GeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_CORRESPONDING);
    // Pin point: after CORRESPONDING, the clause node is kept even if what follows is malformed.
    pinned_ = result_;
    result_ = result_ && corresponding_clause_1(builder_, level_ + 1);
    Sql92GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    // Returns true whenever CORRESPONDING was read, so `UNION CORRESPONDING BY (a,` still counts
    // as a clause and the error stays inside its node rather than sending union_op down another
    // path.
    return result_ || pinned_;
  }

  // corresponding_clause_1_0 ?
  private static boolean corresponding_clause_1(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "corresponding_clause_1")) return false;
    // The BY list is optional, so its outcome is ignored and a bare `CORRESPONDING` is accepted.
    corresponding_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // BY column_list_as_ref_list
  private static boolean corresponding_clause_1_0(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "corresponding_clause_1_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_);
    result_ = Sql92GeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_BY);
    // The column list is read only after BY; if either fails, the section rolls back, BY is left
    // unread, and corresponding_clause_1 still reports success.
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
    // Both CROSS and JOIN are needed. For `CROSS` followed by anything else, the section restores
    // the position and join_expression_0 falls back to parseCrossJoinOp.
    result_ = Sql92GeneratedParserUtil.consumeTokens(builder_, 0, Sql92Types.SQL92_CROSS, Sql92Types.SQL92_JOIN);
    Sql92GeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CYCLE comma_list(column_ref) cycle_clause_2 cycle_clause_3 cycle_clause_4 cycle_clause_5
  public static boolean cycle_clause(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "cycle_clause")) return false;
    // Entry needs CYCLE as the next token; named_query_definition_7 calls this optionally after a
    // WITH element's SEARCH clause.
    if (!Sql92GeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_CYCLE)) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_, level_, 0, Sql92Types.SQL92_CYCLE_CLAUSE, null);
    result_ = Sql92GeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_CYCLE);
    // Pinned after CYCLE: from here every later part is attempted, and the method returns true
    // even when parts are missing.
    pinned_ = result_;
    // report_error_ records a failed column list as an error but leaves result_ false; the next
    // steps still run because they test pinned_ rather than result_.
    result_ = result_ && Sql92GeneratedParserUtil.report_error_(builder_,
    Sql92GeneratedParser.comma_list(builder_, level_ + 1, Sql92DdlParsing.column_ref_parser_));
    // Each sub-rule is called first and its result is folded into result_ afterwards. In `CYCLE a
    // TO 1 DEFAULT 0 USING p` with SET missing, cycle_clause_2 fails and is reported, yet TO,
    // DEFAULT and USING are still parsed.
    result_ = pinned_ && Sql92GeneratedParserUtil.report_error_(builder_, cycle_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && Sql92GeneratedParserUtil.report_error_(builder_, cycle_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && Sql92GeneratedParserUtil.report_error_(builder_, cycle_clause_4(builder_, level_ + 1)) && result_;
    // The last part is not wrapped in report_error_; its failure flows into result_ and is
    // reported when exit_section_ closes the pinned frame.
    result_ = pinned_ && cycle_clause_5(builder_, level_ + 1) && result_;
    Sql92GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    // result_ || pinned_ makes callers treat any clause that starts with CYCLE as present, however
    // broken its tail.
    return result_ || pinned_;
  }

  // SET column_short_reference
  private static boolean cycle_clause_2(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "cycle_clause_2")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_, level_, 0);
    result_ = Sql92GeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_SET);
    // SET pins this part: `CYCLE a SET` without a column still returns true, and the missing
    // reference is reported inside this section.
    pinned_ = result_;
    // parseReference builds a SQL_COLUMN_SHORT_REFERENCE node for the column named after SET.
    result_ = result_ && Sql92GeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    Sql92GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TO value_expression
  private static boolean cycle_clause_3(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "cycle_clause_3")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_, level_, 0);
    // If TO is absent, the part returns false without pinning, and cycle_clause reports that
    // through report_error_.
    result_ = Sql92GeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_TO);
    pinned_ = result_;
    // The value after TO may be any value expression, e.g. `TO 'Y'`.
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
    // A default value such as `DEFAULT 'N'`; a missing expression after DEFAULT is reported here
    // while the part still returns true.
    result_ = result_ && Sql92ExpressionParsing.value_expression(builder_, level_ + 1);
    Sql92GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // USING column_short_reference
  private static boolean cycle_clause_5(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "cycle_clause_5")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_, level_, 0);
    // USING pins like SET, so `USING` with no column name is an error local to this part.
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
    // Only FROM or WHERE may follow DELETE; otherwise the rule fails before a marker is opened,
    // and the label names the expected item in the error.
    if (!Sql92GeneratedParserUtil.nextTokenIs(builder_, "<delete dml instruction>", Sql92Types.SQL92_FROM, Sql92Types.SQL92_WHERE)) return false;
    boolean result_;
    // The frame wraps whichever alternative matches in SQL92_DELETE_DML_INSTRUCTION.
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_, level_, 0, Sql92Types.SQL92_DELETE_DML_INSTRUCTION, "<delete dml instruction>");
    // The cursor form `WHERE CURRENT OF c` is tried before the FROM form.
    result_ = dml_where_current_of_clause(builder_, level_ + 1);
    // Reached only when the first alternative returned false; it needs FROM, so `DELETE FROM t
    // WHERE x = 1` is parsed here.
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
    // Pinned once the FROM clause has parsed, so a broken optional WHERE cannot make the whole
    // instruction fail.
    pinned_ = result_;
    result_ = result_ && delete_dml_instruction_1_1(builder_, level_ + 1);
    Sql92GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // dml_where_clause?
  private static boolean delete_dml_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_1_1")) return false;
    // WHERE is optional, so the result is ignored and true is returned; dml_where_clause also
    // accepts `WHERE CURRENT OF c` here.
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  // FROM dml_target_clause
  public static boolean delete_from_clause(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "delete_from_clause")) return false;
    if (!Sql92GeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_FROM)) return false;
    boolean result_, pinned_;
    // Uses SQL92_FROM_CLAUSE, the same node type as from_clause, but the body is a single DML
    // target rather than a comma list of joins.
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_, level_, 0, Sql92Types.SQL92_FROM_CLAUSE, null);
    result_ = Sql92GeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_FROM);
    // Pinned after FROM: `DELETE FROM` with no table still produces a FROM node and a reported
    // error.
    pinned_ = result_;
    // dml_target_clause allows `ONLY (t)`, a FOR PORTION OF clause and an alias, e.g. `FROM t AS
    // x`.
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
    // Inside `WHEN MATCHED THEN DELETE` only the keyword is read; the table being changed is the
    // one named by merge_into_clause.
    result_ = Sql92GeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_DELETE);
    // The node type is set on exit, so a successful DELETE becomes an SQL92_DELETE_DML_INSTRUCTION
    // node holding just that keyword.
    Sql92GeneratedParserUtil.exit_section_(builder_, marker_, Sql92Types.SQL92_DELETE_DML_INSTRUCTION, result_);
    return result_;
  }

  // DELETE delete_dml_instruction
  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "delete_statement")) return false;
    if (!Sql92GeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_DELETE)) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_);
    // Not pinned: if delete_dml_instruction fails, exit_section_ rolls DELETE back and
    // dml_statement moves on to merge_statement.
    result_ = Sql92GeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_DELETE);
    result_ = result_ && delete_dml_instruction(builder_, level_ + 1);
    Sql92GeneratedParserUtil.exit_section_(builder_, marker_, Sql92Types.SQL92_DELETE_STATEMENT, result_);
    return result_;
  }

  // <dml statement> -> select_statement | insert_statement | update_statement | delete_statement | merge_statement | truncate_table_statement
  public static boolean dml_statement(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "dml_statement")) return false;
    boolean result_;
    // Alternatives run in the listed order and the first success wins. select_statement comes
    // first, so a statement reaches insert_statement and the later rules only after
    // select_statement has failed on it.
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_, level_, 1, Sql92Types.SQL92_DML_STATEMENT, "<dml statement>");
    result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_statement(builder_, level_ + 1);
    if (!result_) result_ = update_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    if (!result_) result_ = merge_statement(builder_, level_ + 1);
    // TRUNCATE is the last alternative; if it also fails, the frame rolls back and the labelled
    // error names <dml statement>.
    if (!result_) result_ = truncate_table_statement(builder_, level_ + 1);
    Sql92GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, false, null);
    return result_;
  }

  // target_table dml_target_clause_1 dml_target_clause_2
  static boolean dml_target_clause(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "dml_target_clause")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_, level_, 0);
    // target_table accepts `ONLY (t)` or a plain table reference.
    result_ = target_table(builder_, level_ + 1);
    // Pinned on the table, so from here the clause succeeds; errors inside FOR PORTION OF are
    // reported within that clause.
    pinned_ = result_;
    result_ = result_ && Sql92GeneratedParserUtil.report_error_(builder_, dml_target_clause_1(builder_, level_ + 1));
    // The alias is read after any FOR PORTION OF part, as in `UPDATE t FOR PORTION OF p FROM a TO
    // b AS x`.
    result_ = pinned_ && dml_target_clause_2(builder_, level_ + 1) && result_;
    Sql92GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // for_portion_clause ?
  private static boolean dml_target_clause_1(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "dml_target_clause_1")) return false;
    // FOR PORTION OF is optional, so its result is ignored.
    for_portion_clause(builder_, level_ + 1);
    return true;
  }

  // table_alias_definition ?
  private static boolean dml_target_clause_2(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "dml_target_clause_2")) return false;
    // The alias is optional; table_alias_definition's keyword check keeps clause words such as
    // WHERE from being read as the alias in `DELETE FROM t WHERE ...`.
    table_alias_definition(builder_, level_ + 1);
    return true;
  }

  // WHERE dml_where_clause_1
  public static boolean dml_where_clause(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause")) return false;
    if (!Sql92GeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_WHERE)) return false;
    boolean result_, pinned_;
    // Shares SQL92_WHERE_CLAUSE with where_clause and dml_where_current_of_clause; this one
    // accepts either the cursor form or an expression after a single WHERE.
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_, level_, 0, Sql92Types.SQL92_WHERE_CLAUSE, null);
    result_ = Sql92GeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_WHERE);
    // Pinned after WHERE: `WHERE` followed by nothing usable still returns true, with the error
    // reported here.
    pinned_ = result_;
    result_ = result_ && dml_where_clause_1(builder_, level_ + 1);
    Sql92GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // dml_where_clause_1_0 | value_expression
  private static boolean dml_where_clause_1(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause_1")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_);
    // The cursor form is tried first so `WHERE CURRENT OF c` is not handed to value_expression; if
    // CURRENT OF fails partway, the section rolls back before the expression is tried.
    result_ = dml_where_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = Sql92ExpressionParsing.value_expression(builder_, level_ + 1);
    Sql92GeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CURRENT OF cursor_name
  private static boolean dml_where_clause_1_0(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause_1_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_);
    // CURRENT and OF must both match before cursor_name from Sql92OtherParsing reads the cursor; a
    // CURRENT not followed by OF fails the sequence and leaves the tokens for value_expression.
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
    // WHERE, CURRENT and OF are read as one token sequence before the cursor name;
    // delete_dml_instruction tries this before its FROM form.
    result_ = Sql92GeneratedParserUtil.consumeTokens(builder_, 1, Sql92Types.SQL92_WHERE, Sql92Types.SQL92_CURRENT, Sql92Types.SQL92_OF);
    pinned_ = result_;
    result_ = result_ && Sql92OtherParsing.cursor_name(builder_, level_ + 1);
    Sql92GeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TABLE table_reference
  public static boolean explicit_table_expression(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "explicit_table_expression")) return false;
    // The `TABLE t` form of a query; TABLE must be next.
    if (!Sql92GeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_TABLE)) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_);
    result_ = Sql92GeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_TABLE);
    // The table name becomes a SQL_TABLE_REFERENCE node; without it the section rolls back and
    // TABLE stays unread.
    result_ = result_ && Sql92GeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Typed at exit as SQL92_EXPLICIT_TABLE_EXPRESSION; atom_query_expression tries this after the
    // SELECT and VALUES forms.
    Sql92GeneratedParserUtil.exit_section_(builder_, marker_, Sql92Types.SQL92_EXPLICIT_TABLE_EXPRESSION, result_);
    return result_;
  }

  // value_expression, passed through remapToPositionalRef
  static boolean expr_or_list(PsiBuilder builder_, int level_) {
    // remapToPositionalRef receives value_expression as the parser to run. This is the fallback
    // for GROUP BY items and the item parser inside ROLLUP and CUBE lists.
    return Sql92GeneratedParserUtil.remapToPositionalRef(builder_, level_ + 1, Sql92ExpressionParsing::value_expression);
  }

  // join_condition_clause | using_clause, each through parseAndMarkError
  static boolean extra_join_condition(PsiBuilder builder_, int level_) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(builder_, level_, "extra_join_condition")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = Sql92GeneratedParserUtil.enter_section_(builder_);
    // Used after CROSS and NATURAL joins. ON is tried before USING, and each goes through
    // parseAndMarkError with a label naming the clause, whereas plain joins parse them directly in
    // simple_join_expression_1_0.
    result_ = Sql92GeneratedParserUtil.parseAndMarkError(builder_, level_ + 1,"ON clause", Sql92DmlParsing::join_condition_clause);
    if (!result_) result_ = Sql92GeneratedParserUtil.parseAndMarkError(builder_, level_ + 1,"USING clause", Sql92DmlParsing::using_clause);
    Sql92GeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // extra_value_expressions_0_1 through parseAndMarkError
  static boolean extra_value_expressions(PsiBuilder builder_, int level_) {
    // parseAndMarkError wraps the repeated item loop under the label value; select_target calls
    // this after the optional alias and ignores the result.
    return Sql92GeneratedParserUtil.parseAndMarkError(builder_, level_ + 1,"value", Sql92DmlParsing::extra_value_expressions_0_1);
  }
  /**
   * One-or-more loop: the first item must match, then items repeat until one fails or consumes
   * nothing.
   */
  private static boolean extra_value_expressions_0_1(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "extra_value_expressions_0_1")) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r = extra_value_expressions_0_1_0(b, l + 1);
    while (r) {
      // The position is saved before each extra item; empty_element_parsed_guard_ compares against
      // it and stops the loop if an item matched without consuming tokens, which would otherwise
      // spin forever.
      int c = Sql92GeneratedParserUtil.current_position_(b);
      if (!extra_value_expressions_0_1_0(b, l + 1) || !Sql92GeneratedParserUtil.empty_element_parsed_guard_(b, "extra_value_expressions_0_1", c)) break;
    }
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [AS] select_alias_guard value_expression
  private static boolean extra_value_expressions_0_1_0(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "extra_value_expressions_0_1_0")) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    // AS is optional and always succeeds, so select_alias_guard decides: in `SELECT a FROM t` it
    // sees FROM and the item fails, leaving FROM for the table expression.
    boolean r = extra_value_expressions_0_1_0_0(b, l + 1);
    r = r && select_alias_guard(b, l + 1);
    // A full value expression is read only after the guard passes; on any failure the section
    // rolls back, including an AS already consumed.
    r = r && Sql92ExpressionParsing.value_expression(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [AS]
  private static boolean extra_value_expressions_0_1_0_0(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "extra_value_expressions_0_1_0_0")) return false;
    // AS is optional; its absence is fine, and true is returned either way.
    Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_AS);
    return true;
  }

  /* ********************************************************** */
  // FETCH (FIRST | NEXT) [NUMBER [PERCENT]] row_rows (ONLY | WITH TIES)
  public static boolean fetch_clause(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "fetch_clause")) return false;
    // Only FETCH can start the clause; it appears in inner_table_op_tail_0_1_parser_ next to
    // offset_clause.
    if (!Sql92GeneratedParserUtil.nextTokenIs(b, Sql92Types.SQL92_FETCH)) return false;
    boolean r, p;
    // The node type is SQL92_LIMIT_CLAUSE rather than a FETCH-specific type.
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, Sql92Types.SQL92_LIMIT_CLAUSE, null);
    r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_FETCH);
    p = r; // pin = 1
    // Trace for `FETCH NEXT 5 ROWS ONLY`: fetch_clause_1 takes NEXT, fetch_clause_2 takes 5 with
    // no PERCENT, row_rows takes ROWS and fetch_clause_4 takes ONLY.
    r = r && Sql92GeneratedParserUtil.report_error_(b, fetch_clause_1(b, l + 1));
    // After the pin every part is still called, so `FETCH 5 ROWS ONLY`, which lacks FIRST or NEXT,
    // reports one error but parses the remainder.
    r = p && Sql92GeneratedParserUtil.report_error_(b, fetch_clause_2(b, l + 1)) && r;
    r = p && Sql92GeneratedParserUtil.report_error_(b, row_rows(b, l + 1)) && r;
    // The closing ONLY or WITH TIES is required; its failure is reported at exit because the frame
    // is pinned.
    r = p && fetch_clause_4(b, l + 1) && r;
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // FIRST | NEXT
  private static boolean fetch_clause_1(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "fetch_clause_1")) return false;
    boolean r;
    // No marker is needed here: each single-token alternative either consumes one token or
    // nothing.
    r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_FIRST);
    if (!r) r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_NEXT);
    return r;
  }

  // [NUMBER [PERCENT]]
  private static boolean fetch_clause_2(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "fetch_clause_2")) return false;
    // The count is optional, so `FETCH FIRST ROW ONLY` parses with this result ignored.
    fetch_clause_2_0(b, l + 1);
    return true;
  }

  // NUMBER [PERCENT]
  private static boolean fetch_clause_2_0(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "fetch_clause_2_0")) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    // PERCENT is looked for only after a number. In `FETCH FIRST PERCENT ROWS`, parseNumber fails
    // and the section rolls back; row_rows then fails on PERCENT and that failure is reported.
    boolean r = Sql92GeneratedParserUtil.parseNumber(b, l + 1);
    r = r && fetch_clause_2_0_1(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [PERCENT]
  private static boolean fetch_clause_2_0_1(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "fetch_clause_2_0_1")) return false;
    // PERCENT is optional after the number, as in `FETCH FIRST 10 PERCENT ROWS ONLY`.
    Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_PERCENT);
    return true;
  }

  // ONLY | WITH TIES
  private static boolean fetch_clause_4(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "fetch_clause_4")) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    // ONLY is tried before WITH TIES; parseTokens needs both WITH and TIES and gives back WITH
    // when TIES is missing.
    boolean r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_ONLY);
    if (!r) r = Sql92GeneratedParserUtil.parseTokens(b, 0, Sql92Types.SQL92_WITH, Sql92Types.SQL92_TIES);
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // FOR PORTION OF reference FROM value_expression TO value_expression
  public static boolean for_portion_clause(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "for_portion_clause")) return false;
    // Only FOR can start it; dml_target_clause calls this optionally right after the target table.
    if (!Sql92GeneratedParserUtil.nextTokenIs(b, Sql92Types.SQL92_FOR)) return false;
    boolean r, p;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, 2, Sql92Types.SQL92_EXPLICIT_TABLE_EXPRESSION, null);
    // FOR, PORTION and OF are read as one sequence, e.g. `FOR PORTION OF valid_period FROM d1 TO
    // d2`.
    r = Sql92GeneratedParserUtil.consumeTokens(b, 1, Sql92Types.SQL92_FOR, Sql92Types.SQL92_PORTION, Sql92Types.SQL92_OF);
    p = r; // pin = 1
    // The period name is parsed as an SQL92_PERIOD_REFERENCE from Sql92ElementTypes.Extra rather
    // than as a column reference.
    r = r && Sql92GeneratedParserUtil.report_error_(b, Sql92GeneratedParserUtil.parseReference(b, l + 1, Sql92ElementTypes.Extra.SQL92_PERIOD_REFERENCE));
    // The FROM and TO parts each run even if an earlier one failed, since they test p rather than
    // r.
    r = p && Sql92GeneratedParserUtil.report_error_(b, for_portion_clause_4(b, l + 1)) && r;
    r = p && for_portion_clause_5(b, l + 1) && r;
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // FROM value_expression
  private static boolean for_portion_clause_4(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "for_portion_clause_4")) return false;
    boolean r, p;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_);
    // FROM pins this part, so a missing start expression is reported inside it while the part
    // returns true.
    r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_FROM);
    p = r; // pin = 1
    r = r && Sql92ExpressionParsing.value_expression(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // TO value_expression
  private static boolean for_portion_clause_5(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "for_portion_clause_5")) return false;
    boolean r, p;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_);
    // TO pins in the same way; the end bound may be any value expression.
    r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_TO);
    p = r; // pin = 1
    r = r && Sql92ExpressionParsing.value_expression(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // [ row_pattern_measures_clause ] (RANGE | ROWS | GROUPS) (frame_pos | BETWEEN frame_pos AND frame_pos) [ window_exclusion_clause ]
  public static boolean frame_clause(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "frame_clause")) return false;
    // Only MEASURES, RANGE, ROWS or GROUPS can begin a frame; any other token makes the optional
    // call in window_body_inner_2 return at once.
    if (!nextTokenIsFast(b, SQL92_MEASURES, SQL92_RANGE, SQL92_ROWS, SQL92_GROUPS)) return false;
    boolean r, p;
    // The label <frame clause> is the name errors use when the frame cannot start.
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, Sql92Types.SQL92_FRAME_CLAUSE, "<frame clause>");
    r = frame_clause_0(b, l + 1);
    // frame_clause_0 returns true whenever its recursion guard passes, so the pin is reached
    // before any token is read. After MEASURES the method then returns true even if RANGE, ROWS or GROUPS is
    // absent, and their absence is reported as an error.
    p = r; // pin = 1
    // A missing unit keyword is reported here. For `ROWS BETWEEN UNBOUNDED PRECEDING AND CURRENT
    // ROW`, this step takes ROWS and frame_clause_2 takes the rest.
    r = r && Sql92GeneratedParserUtil.report_error_(b, frame_clause_1(b, l + 1));
    r = p && Sql92GeneratedParserUtil.report_error_(b, frame_clause_2(b, l + 1)) && r;
    // The exclusion is optional and frame_clause_3 returns true past its guard, so r here reflects
    // only the earlier parts.
    r = p && frame_clause_3(b, l + 1) && r;
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ row_pattern_measures_clause ]
  private static boolean frame_clause_0(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "frame_clause_0")) return false;
    row_pattern_measures_clause(b, l + 1);
    return true;
  }

  // RANGE | ROWS | GROUPS
  private static boolean frame_clause_1(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "frame_clause_1")) return false;
    boolean r;
    // Exactly one of the three unit keywords is read; with none, r is false and the pinned parent
    // reports it.
    r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_RANGE);
    if (!r) r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_ROWS);
    if (!r) r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_GROUPS);
    return r;
  }

  // frame_pos | BETWEEN frame_pos AND frame_pos
  private static boolean frame_clause_2(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "frame_clause_2")) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    // A single bound like `3 PRECEDING` is tried first; if it fails, the section rolls back and
    // the BETWEEN form is tried from the same token.
    boolean r = frame_pos(b, l + 1);
    if (!r) r = frame_clause_2_1(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // BETWEEN frame_pos AND frame_pos
  private static boolean frame_clause_2_1(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "frame_clause_2_1")) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_BETWEEN);
    // Both bounds use frame_pos, so `BETWEEN 1 PRECEDING AND UNBOUNDED FOLLOWING` is accepted; if
    // AND or the second bound is missing, the whole BETWEEN part rolls back.
    r = r && frame_pos(b, l + 1);
    r = r && Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_AND);
    r = r && frame_pos(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [ window_exclusion_clause ]
  private static boolean frame_clause_3(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "frame_clause_3")) return false;
    // EXCLUDE is optional, so the result is ignored.
    window_exclusion_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // CURRENT ROW | (UNBOUNDED | value_expression) (PRECEDING | FOLLOWING)
  static boolean frame_pos(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "frame_pos")) return false;
    boolean r;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    // CURRENT ROW is checked before the value-expression branch; parseTokens gives back CURRENT
    // when ROW does not follow.
    r = Sql92GeneratedParserUtil.parseTokens(b, 0, Sql92Types.SQL92_CURRENT, Sql92Types.SQL92_ROW);
    // Trace for `2 PRECEDING`: parseTokens fails at 2, then frame_pos_1 reads 2 through
    // value_expression and then PRECEDING.
    if (!r) r = frame_pos_1(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // (UNBOUNDED | value_expression) (PRECEDING | FOLLOWING)
  private static boolean frame_pos_1(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "frame_pos_1")) return false;
    boolean r;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    // Both halves are required: `2` without PRECEDING or FOLLOWING fails, and the section rolls
    // back the expression.
    r = frame_pos_1_0(b, l + 1);
    r = r && frame_pos_1_1(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // UNBOUNDED | value_expression
  private static boolean frame_pos_1_0(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "frame_pos_1_0")) return false;
    boolean r;
    // UNBOUNDED is tried as a keyword first so it is not read as an expression.
    r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_UNBOUNDED);
    if (!r) r = Sql92ExpressionParsing.value_expression(b, l + 1);
    return r;
  }

  // PRECEDING | FOLLOWING
  private static boolean frame_pos_1_1(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "frame_pos_1_1")) return false;
    boolean r;
    r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_PRECEDING);
    if (!r) r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_FOLLOWING);
    return r;
  }

  /* ********************************************************** */
  // FROM comma_join_expression
  public static boolean from_clause(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "from_clause")) return false;
    // FROM must be next; simple_query_expression reaches this through table_expression.
    if (!Sql92GeneratedParserUtil.nextTokenIs(b, Sql92Types.SQL92_FROM)) return false;
    boolean r, p;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, Sql92Types.SQL92_FROM_CLAUSE, null);
    r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_FROM);
    // After FROM the clause is kept: `SELECT a FROM` with no table yields a FROM_CLAUSE node and
    // an error, and the select still succeeds.
    p = r; // pin = 1
    // The body is comma_join_expression, so FROM items are a comma list of join chains.
    r = r && comma_join_expression(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // join_expression | oj_join_expression
  static boolean from_table(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "from_table")) return false;
    boolean r;
    // join_expression starts at priority -1, which lets every join operator (CROSS, NATURAL,
    // plain) extend the chain.
    r = join_expression(b, l + 1, -1);
    // The braced OJ form is tried only when join_expression fails.
    if (!r) r = oj_join_expression(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // time_period_filter_clause, starting at FOR
  static boolean from_temporal_table_clause(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "from_temporal_table_clause")) return false;
    if (!Sql92GeneratedParserUtil.nextTokenIs(b, Sql92Types.SQL92_FOR)) return false;
    boolean r;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, 4);
    // Reached from table_atom_join_expression after a table reference; a FOR that does not lead
    // into SYSTEM_TIME fails here and leaves the table atom alone.
    r = time_period_filter_clause(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // GROUP BY [ select_option ] grouping_element (',' grouping_element)* [ <<parseGroupByTail>> ]
  public static boolean group_by_clause(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "group_by_clause")) return false;
    // GROUP must be next.
    if (!Sql92GeneratedParserUtil.nextTokenIs(b, Sql92Types.SQL92_GROUP)) return false;
    boolean r, p;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, Sql92Types.SQL92_GROUP_BY_CLAUSE, null);
    // GROUP and BY are read as one sequence, as in `GROUP BY DISTINCT ROLLUP(a, b), c`.
    r = Sql92GeneratedParserUtil.consumeTokens(b, 1, Sql92Types.SQL92_GROUP, Sql92Types.SQL92_BY);
    p = r; // pin = 1
    // An optional DISTINCT or ALL right after GROUP BY is parsed by select_option.
    r = r && Sql92GeneratedParserUtil.report_error_(b, group_by_clause_2(b, l + 1));
    // grouping_element is the element parser handed to comma_list; in the example above it sees
    // ROLLUP(a, b) and then c.
    r = p && Sql92GeneratedParser.comma_list(b, l + 1, Sql92DmlParsing::grouping_element) && r;
    // parseGroupByTail runs only if the list parsed cleanly, and its result is ignored, so it can
    // add to the clause but never fail it.
    if (r) Sql92GeneratedParserUtil.parseGroupByTail(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ select_option ]
  private static boolean group_by_clause_2(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "group_by_clause_2")) return false;
    select_option(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // (ROLLUP | CUBE) '(' expr_or_list, ... ')' | GROUPING SETS '(' grouping_element, ... ')' | '(' ')' | expr_or_list
  static boolean grouping_element(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "grouping_element")) return false;
    boolean r;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    // Alternatives run from most specific to least: ROLLUP or CUBE, GROUPING SETS, the empty set
    // `()`, then any expression.
    r = grouping_element_0(b, l + 1);
    if (!r) r = grouping_element_1(b, l + 1);
    // `()` is matched here, before expr_or_list, so an empty grouping set is not handed to
    // value_expression.
    if (!r) r = Sql92GeneratedParserUtil.parseTokens(b, 2, Sql92Types.SQL92_LEFT_PAREN, Sql92Types.SQL92_RIGHT_PAREN);
    // Fallback for plain items such as `a` or `a + 1`.
    if (!r) r = expr_or_list(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // (ROLLUP | CUBE) '(' expr_or_list, ... ')'
  private static boolean grouping_element_0(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "grouping_element_0")) return false;
    boolean r, p;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_);
    // ROLLUP or CUBE pins the item, so `ROLLUP(a,` reports its error here instead of trying
    // GROUPING SETS or an expression.
    r = grouping_element_0_0(b, l + 1);
    p = r; // pin = 1
    // p_list receives expr_or_list as the item parser for the parenthesised list after the
    // keyword.
    r = r && Sql92GeneratedParser.p_list(b, l + 1, Sql92DmlParsing::expr_or_list);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ROLLUP | CUBE
  private static boolean grouping_element_0_0(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "grouping_element_0_0")) return false;
    boolean r;
    r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_ROLLUP);
    if (!r) r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_CUBE);
    return r;
  }

  // GROUPING SETS '(' grouping_element, ... ')'
  private static boolean grouping_element_1(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "grouping_element_1")) return false;
    boolean r, p;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_);
    // GROUPING and SETS are read together before the pin.
    r = Sql92GeneratedParserUtil.consumeTokens(b, 1, Sql92Types.SQL92_GROUPING, Sql92Types.SQL92_SETS);
    p = r; // pin = 1
    // Items inside GROUPING SETS are themselves grouping elements, so `GROUPING SETS (ROLLUP(a),
    // (), b)` nests through this rule.
    r = r && Sql92GeneratedParser.p_list(b, l + 1, Sql92DmlParsing::grouping_element);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // HAVING value_expression
  public static boolean having_clause(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "having_clause")) return false;
    if (!Sql92GeneratedParserUtil.nextTokenIs(b, Sql92Types.SQL92_HAVING)) return false;
    boolean r, p;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, Sql92Types.SQL92_HAVING_CLAUSE, null);
    r = Sql92GeneratedParserUtil.consumeToken(b, Sql92Types.SQL92_HAVING);
    // HAVING pins the clause: an empty `HAVING` still yields the clause node, with the missing
    // condition reported.
    p = r; // pin = 1
    r = r && Sql92ExpressionParsing.value_expression(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // order_by_clause, then the dialect's LIMIT (<<parseQueryTail>>), offset_clause and fetch_clause
  static boolean inner_table_op_tail(PsiBuilder b, int l) {
    // opt_any receives ORDER BY from Sql92DdlParsing first, then the combined parser for the query
    // tail, OFFSET and FETCH; top_query_expression_simple reaches this through
    // left_inner_table_op_tail.
    return Sql92GeneratedParser.opt_any(b, l + 1, Sql92DdlParsing::order_by_clause, inner_table_op_tail_0_1_parser_);
  }

  /**
   * Built once when the class loads, by opt_any_$ from parseQueryTail, offset_clause and
   * fetch_clause, and reused as the second argument in inner_table_op_tail.
   */
  private static final GeneratedParserUtilBase.Parser inner_table_op_tail_0_1_parser_ = Sql92GeneratedParser.opt_any_$(Sql92GeneratedParserUtil::parseQueryTail, Sql92DmlParsing::offset_clause, Sql92DmlParsing::fetch_clause);
  /**
   * Body after INSERT: the INTO clause, then DEFAULT VALUES or a query source. Pinned once the
   * INTO clause has parsed, so `INSERT INTO t` with no source still returns true with an
   * SQL92_INSERT_DML_INSTRUCTION node and an error.
   */
  public static boolean insert_dml_instruction(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_dml_instruction")) return false;
    // INTO must come next; insert_statement calls this right after consuming INSERT.
    if (!nextTokenIs(b, SQL92_INTO)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, SQL92_INSERT_DML_INSTRUCTION, null);
    r = insert_into_clause(b, l + 1);
    p = r;
    r = r && insert_dml_instruction_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // DEFAULT VALUES | insert_override_clause? top_query_expression
  private static boolean insert_dml_instruction_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_dml_instruction_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // `INSERT INTO t DEFAULT VALUES` is matched first; parseTokens gives back DEFAULT if VALUES
    // does not follow.
    r = parseTokens(b, 0, SQL92_DEFAULT, SQL92_VALUES);
    // Otherwise the source is a query: `INSERT INTO t VALUES (1, 2)` reaches values_expression
    // through top_query_expression, query_expression and atom_query_expression.
    if (!r) r = insert_dml_instruction_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // insert_override_clause? top_query_expression
  private static boolean insert_dml_instruction_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_dml_instruction_1_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // insert_dml_instruction_1_1_0 returns true past its guard, so only top_query_expression can
    // fail this branch.
    r = insert_dml_instruction_1_1_0(b, l + 1);
    r = r && top_query_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // <<parseInsertSourcePrefix>> insert_override_clause?
  private static boolean insert_dml_instruction_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_dml_instruction_1_1_0")) return false;
    // parseInsertSourcePrefix is called for its effect on the builder and its result is discarded;
    // the override clause is then tried optionally.
    Sql92GeneratedParserUtil.parseInsertSourcePrefix(b, l + 1);
    insert_override_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // INTO insert_into_target
  static boolean insert_into_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_into_clause")) return false;
    if (!nextTokenIs(b, SQL92_INTO)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0);
    r = consumeToken(b, SQL92_INTO);
    // INTO pins the clause, so a bad target after INTO is reported here and insert_dml_instruction
    // still pins on it.
    p = r;
    r = r && insert_into_target(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // guards the column list against '(' ( SELECT | TABLE | VALUES )
  static boolean insert_into_column_list_guard(PsiBuilder b, int l) {
    // insert_into_column_list_guard_0_0 detects `(` followed by SELECT, TABLE or VALUES, as in
    // `INSERT INTO t (SELECT * FROM u)`; otherBranchGuard receives that check and decides whether
    // insert_into_target_1_0 may read a column list.
    return otherBranchGuard(b, l + 1, Sql92DmlParsing::insert_into_column_list_guard_0_0);
  }

  // '(' ( SELECT | TABLE | VALUES )
  private static boolean insert_into_column_list_guard_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_into_column_list_guard_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // consumeTokenSmart reads the parenthesis and then the keyword; both must appear together for
    // the check to succeed.
    r = consumeTokenSmart(b, SQL92_LEFT_PAREN);
    r = r && insert_into_column_list_guard_0_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // SELECT | TABLE | VALUES
  private static boolean insert_into_column_list_guard_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_into_column_list_guard_0_0_1")) return false;
    boolean r;
    r = consumeTokenSmart(b, SQL92_SELECT);
    if (!r) r = consumeTokenSmart(b, SQL92_TABLE);
    if (!r) r = consumeTokenSmart(b, SQL92_VALUES);
    return r;
  }

  /* ********************************************************** */
  // table_reference (insert_into_column_list_guard column_list_as_ref_list)?
  public static boolean insert_into_target(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_into_target")) return false;
    boolean r;
    // One SQL92_TABLE_COLUMN_LIST node spans the table and its optional column list, e.g. `t (a,
    // b)` in `INSERT INTO t (a, b) VALUES (1, 2)`; the label names the expected item on failure.
    Marker m = enter_section_(b, l, 1, SQL92_TABLE_COLUMN_LIST, "<insert into target>");
    // The table is parsed directly as a SQL_TABLE_REFERENCE; unlike target_table, there is no ONLY
    // form here.
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    r = r && insert_into_target_1(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // (insert_into_column_list_guard column_list_as_ref_list)?
  private static boolean insert_into_target_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_into_target_1")) return false;
    // The column list is optional, so its result is ignored.
    insert_into_target_1_0(b, l + 1);
    return true;
  }

  // insert_into_column_list_guard column_list_as_ref_list
  private static boolean insert_into_target_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_into_target_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // The guard runs first; if it fails, the column list is not attempted and the parenthesis is
    // left for the source query.
    r = insert_into_column_list_guard(b, l + 1);
    r = r && Sql92GeneratedParser.column_list_as_ref_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // INSERT column_list_as_ref_list? insert_override_clause? values_expression
  public static boolean insert_merge_dml_operation(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_merge_dml_operation")) return false;
    // Used by not_matched_merge_clause after THEN; INSERT must be next.
    if (!nextTokenIs(b, SQL92_INSERT)) return false;
    boolean r;
    Marker m = enter_section_(b);
    // There is no INTO or table here because the MERGE target is implied, as in `INSERT (a, b)
    // VALUES (s.a, s.b)`.
    r = consumeToken(b, SQL92_INSERT);
    r = r && insert_merge_dml_operation_1(b, l + 1);
    r = r && insert_merge_dml_operation_2(b, l + 1);
    // The source must be a values_expression; unlike insert_dml_instruction, a SELECT is not
    // accepted here.
    r = r && values_expression(b, l + 1);
    // Not pinned: a failure anywhere rolls back INSERT too, and the pinned
    // not_matched_merge_clause_4 then reports the missing operation after THEN.
    exit_section_(b, m, SQL92_INSERT_DML_INSTRUCTION, r);
    return r;
  }

  // column_list_as_ref_list?
  private static boolean insert_merge_dml_operation_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_merge_dml_operation_1")) return false;
    // The column list is optional, so its result is ignored.
    Sql92GeneratedParser.column_list_as_ref_list(b, l + 1);
    return true;
  }

  // insert_override_clause?
  private static boolean insert_merge_dml_operation_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_merge_dml_operation_2")) return false;
    insert_override_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // OVERRIDING (USER | SYSTEM) VALUE
  public static boolean insert_override_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_override_clause")) return false;
    // Only OVERRIDING can start it.
    if (!nextTokenIs(b, SQL92_OVERRIDING)) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Both alternatives begin with OVERRIDING; if the USER form fails, e.g. on `OVERRIDING SYSTEM
    // VALUE`, the SYSTEM form is tried from OVERRIDING again.
    r = parseTokens(b, 2, SQL92_OVERRIDING, SQL92_USER, SQL92_VALUE);
    if (!r) r = parseTokens(b, 2, SQL92_OVERRIDING, SQL92_SYSTEM, SQL92_VALUE);
    // The node is typed SQL92_INSERT_OVERRIDE_CLAUSE only on success.
    exit_section_(b, m, SQL92_INSERT_OVERRIDE_CLAUSE, r);
    return r;
  }

  /* ********************************************************** */
  // INSERT insert_dml_instruction
  public static boolean insert_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_statement")) return false;
    // The label <insert_statement> is used in the expected-token message when INSERT is not next.
    if (!nextTokenIs(b, "<insert_statement>", SQL92_INSERT)) return false;
    boolean r;
    Marker m = enter_section_(b, l, 0, SQL92_INSERT_STATEMENT, "<insert_statement>");
    r = consumeToken(b, SQL92_INSERT);
    // Not pinned at this level: `INSERT t VALUES (1)` without INTO makes insert_dml_instruction
    // fail, the frame rolls back INSERT, and dml_statement tries its remaining rules.
    r = r && insert_dml_instruction(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // INTERSECT ALL? corresponding_clause?
  static boolean intersect_op(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "intersect_op")) return false;
    if (!nextTokenIs(b, SQL92_INTERSECT)) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Accepts `INTERSECT`, `INTERSECT ALL` and `INTERSECT ALL CORRESPONDING BY (a)`; both trailing
    // parts are optional and return true past their guards.
    r = consumeToken(b, SQL92_INTERSECT);
    r = r && intersect_op_1(b, l + 1);
    r = r && intersect_op_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ALL?
  private static boolean intersect_op_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "intersect_op_1")) return false;
    consumeToken(b, SQL92_ALL);
    return true;
  }

  // corresponding_clause?
  private static boolean intersect_op_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "intersect_op_2")) return false;
    corresponding_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // ON value_expression
  public static boolean join_condition_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "join_condition_clause")) return false;
    if (!nextTokenIs(b, SQL92_ON)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, SQL92_JOIN_CONDITION_CLAUSE, null);
    r = consumeToken(b, SQL92_ON);
    // ON pins the clause: `JOIN b ON` with no condition keeps the node and reports the missing
    // expression.
    p = r;
    r = r && Sql92ExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // <<parseJoinPrefix>> join_op_tail
  static boolean join_op(PsiBuilder b, int l) {
    // No recursion guard of its own. parseJoinPrefix must succeed before join_op_tail runs, and
    // both are undone together when either fails.
    Marker m = enter_section_(b);
    boolean r = Sql92GeneratedParserUtil.parseJoinPrefix(b, l + 1) && join_op_tail(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // UNION JOIN |
  //                    INNER JOIN |
  //                    LEFT OUTER? JOIN |
  //                    RIGHT OUTER? JOIN |
  //                    FULL OUTER? JOIN |
  //                    JOIN
  static boolean join_op_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "join_op_tail")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // UNION JOIN is tried first; a UNION not followed by JOIN is given back, so a set-operator
    // UNION is left for query_expression_0.
    r = parseTokens(b, 0, SQL92_UNION, SQL92_JOIN);
    if (!r) r = parseTokens(b, 0, SQL92_INNER, SQL92_JOIN);
    // The OUTER variant of each side is tried before the short one. For `LEFT JOIN`, the first
    // attempt fails where it expects OUTER and gives back LEFT, and the next line reads LEFT JOIN.
    if (!r) r = parseTokens(b, 0, SQL92_LEFT, SQL92_OUTER, SQL92_JOIN);
    if (!r) r = parseTokens(b, 0, SQL92_LEFT, SQL92_JOIN);
    if (!r) r = parseTokens(b, 0, SQL92_RIGHT, SQL92_OUTER, SQL92_JOIN);
    if (!r) r = parseTokens(b, 0, SQL92_RIGHT, SQL92_JOIN);
    if (!r) r = parseTokens(b, 0, SQL92_FULL, SQL92_OUTER, SQL92_JOIN);
    if (!r) r = parseTokens(b, 0, SQL92_FULL, SQL92_JOIN);
    // A bare JOIN is the last alternative, after all prefixed forms.
    if (!r) r = consumeToken(b, SQL92_JOIN);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // table_atom_join_expression followed by the join expression tail
  public static boolean join_query_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "join_query_expression")) return false;
    boolean r;
    Marker m = enter_section_(b, l, 1, SQL92_JOIN_QUERY_EXPRESSION, "<query expression>");
    // A table atom (a reference with an optional FOR SYSTEM_TIME part) is followed by
    // joinExpressionTail; top_query_expression_simple tries this only after query_expression
    // fails.
    r = table_atom_join_expression(b, l + 1);
    r = r && joinExpressionTail(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // LATERAL '(' top_query_expression ')' table_alias_definition?
  public static boolean lateral_query_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "lateral_query_expression")) return false;
    // Only LATERAL can start it.
    if (!nextTokenIs(b, SQL92_LATERAL)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 1, SQL92_EXPLICIT_TABLE_EXPRESSION, null);
    // LATERAL and the opening parenthesis are read together before the pin, e.g. `LATERAL (SELECT
    // * FROM u WHERE u.id = t.id) x`.
    r = consumeTokens(b, 2, SQL92_LATERAL, SQL92_LEFT_PAREN);
    p = r;
    r = r && report_error_(b, top_query_expression(b, l + 1));
    // The closing parenthesis is still checked after a failed inner query, so a broken subquery
    // and a missing `)` are both reported.
    r = p && report_error_(b, consumeToken(b, SQL92_RIGHT_PAREN)) && r;
    // The alias is optional and its result is ignored.
    r = p && lateral_query_expression_4(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // table_alias_definition?
  private static boolean lateral_query_expression_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "lateral_query_expression_4")) return false;
    table_alias_definition(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // inner_table_op_tail
  static boolean left_inner_table_op_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "left_inner_table_op_tail")) return false;
    boolean r;
    Marker m = enter_section_(b, l, 4);
    // Called optionally by top_query_expression_simple_1 after the query body, to read ORDER BY,
    // the query tail, OFFSET and FETCH.
    r = inner_table_op_tail(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // number | variable_reference
  static boolean limit_term(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "limit_term")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // A number is tried first, then a variable reference, so `OFFSET 10 ROWS` and an offset held
    // in a variable both parse.
    r = parseNumber(b, l + 1);
    if (!r) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // WHEN MATCHED merge_filter_clause? THEN (update_merge_dml_instruction|delete_merge_dml_instruction)
  public static boolean matched_merge_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "matched_merge_clause")) return false;
    // Both merge clause kinds start with WHEN, so this check alone does not separate them.
    if (!nextTokenIs(b, SQL92_WHEN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, SQL92_MATCHED_MERGE_CLAUSE, null);
    // WHEN and MATCHED are read together before pinning. For `WHEN NOT MATCHED` the sequence fails
    // at NOT, the frame gives back WHEN, and merge_dml_instruction_3_0 tries
    // not_matched_merge_clause.
    r = consumeTokens(b, 2, SQL92_WHEN, SQL92_MATCHED);
    p = r;
    // An optional extra condition such as `AND s.active = 1`; merge_filter_clause builds it as a
    // WHERE_CLAUSE node.
    r = r && report_error_(b, matched_merge_clause_2(b, l + 1));
    r = p && matched_merge_clause_3(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // merge_filter_clause?
  private static boolean matched_merge_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "matched_merge_clause_2")) return false;
    merge_filter_clause(b, l + 1);
    return true;
  }

  // THEN (update_merge_dml_instruction|delete_merge_dml_instruction)
  private static boolean matched_merge_clause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "matched_merge_clause_3")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0);
    // THEN pins the action, so `WHEN MATCHED THEN` with no action is reported here.
    r = consumeToken(b, SQL92_THEN);
    p = r;
    r = r && matched_merge_clause_3_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // update_merge_dml_instruction|delete_merge_dml_instruction
  private static boolean matched_merge_clause_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "matched_merge_clause_3_1")) return false;
    boolean r;
    // UPDATE is tried before DELETE; each checks its own keyword first, so at most one can match.
    r = update_merge_dml_instruction(b, l + 1);
    if (!r) r = delete_merge_dml_instruction(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // merge_into_clause merge_using_clause merge_on_clause followed by the merge when clauses
  public static boolean merge_dml_instruction(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_dml_instruction")) return false;
    // merge_statement calls this right after MERGE, so INTO must be next.
    if (!nextTokenIs(b, SQL92_INTO)) return false;
    boolean r, p;
    // The node type is the generic SQL92_DML_INSTRUCTION.
    Marker m = enter_section_(b, l, 0, SQL92_DML_INSTRUCTION, null);
    r = merge_into_clause(b, l + 1);
    // Pinned after INTO and the target. In `MERGE INTO t USING s ON t.id = s.id WHEN MATCHED THEN
    // DELETE`, USING, ON and the WHEN clauses are read in order, each reported if missing while
    // the rest is still parsed.
    p = r;
    r = r && report_error_(b, merge_using_clause(b, l + 1));
    r = p && report_error_(b, merge_on_clause(b, l + 1)) && r;
    // At least one WHEN clause is required.
    r = p && merge_dml_instruction_3(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }
  /**
   * Parser value that forwards to parseParenContentQorJ one level deeper; it is built once and
   * given to p_item by parenthesized_join_expression for the content between the parentheses.
   */
  static final GeneratedParserUtilBase.Parser parenthesized_join_expression_1_0_parser_ = (b, l) -> Sql92GeneratedParserUtil.parseParenContentQorJ(b, l + 1);

  /* ********************************************************** */
  // (matched_merge_clause | not_matched_merge_clause)+
  private static boolean merge_dml_instruction_3(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "merge_dml_instruction_3")) return false;
    Marker m = enter_section_(b);
    // The first WHEN clause is mandatory; the loop then reads more until one fails.
    boolean r = merge_dml_instruction_3_0(b, l + 1);
    while (r) {
      // c records the position before each extra clause, so empty_element_parsed_guard_ can stop
      // the loop if a clause matched without consuming tokens.
      int c = Sql92GeneratedParserUtil.current_position_(b);
      if (!merge_dml_instruction_3_0(b, l + 1)) break;
      if (!Sql92GeneratedParserUtil.empty_element_parsed_guard_(b, "merge_dml_instruction_3", c)) break;
    }
    exit_section_(b, m, null, r);
    return r;
  }

  // matched_merge_clause | not_matched_merge_clause
  private static boolean merge_dml_instruction_3_0(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "merge_dml_instruction_3_0")) return false;
    boolean r;
    // MATCHED is tried before NOT MATCHED; the shared WHEN is given back when the first fails.
    r = matched_merge_clause(b, l + 1);
    if (!r) r = not_matched_merge_clause(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // AND value_expression
  public static boolean merge_filter_clause(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "merge_filter_clause")) return false;
    // Only AND can start it; both merge clause kinds call this optionally after their MATCHED
    // keyword.
    if (!nextTokenIs(b, SQL92_AND)) return false;
    boolean r, p;
    // AND builds a SQL92_WHERE_CLAUSE node here, so the extra condition has the same node type as
    // a WHERE clause.
    Marker m = enter_section_(b, l, _NONE_, SQL92_WHERE_CLAUSE, null);
    r = consumeToken(b, SQL92_AND);
    // AND pins it: in `WHEN MATCHED AND THEN ...` the missing condition is reported, true is
    // returned, and matched_merge_clause_3 still reads THEN.
    p = r;
    r = r && Sql92ExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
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
    // INTO pins it; the target and an optional alias follow, e.g. `INTO accounts a`.
    p = r;
    // target_table also allows `ONLY (t)`; a missing target is reported, but the alias step still
    // runs.
    r = r && Sql92GeneratedParserUtil.report_error_(b, target_table(b, l + 1));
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
    // A dedicated SQL92_MERGE_ON_CLAUSE type, distinct from the SQL92_JOIN_CONDITION_CLAUSE built
    // for join ON clauses.
    Marker m = enter_section_(b, l, _NONE_, SQL92_MERGE_ON_CLAUSE, null);
    r = consumeToken(b, SQL92_ON);
    // ON pins it, so a missing condition is reported inside the clause.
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
    // MERGE pins the statement; once MERGE is read, dml_statement gets true and never tries
    // truncate_table_statement on the same tokens.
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
    // The source is a from_table, so it can be a single table with an alias or a whole join chain.
    r = r && from_table(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // top_query_expression
  static boolean named_query_body(PsiBuilder b, int l) {
    // The body of a WITH element is a full top-level query, so a CTE body may itself start with
    // WITH.
    return top_query_expression(b, l + 1);
  }

  /* ********************************************************** */
  // identifier column_alias_list? AS LEFT_PAREN named_query_body RIGHT_PAREN search_clause? cycle_clause?
  public static boolean named_query_definition(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "named_query_definition")) return false;
    boolean r, p;
    // There is no leading-token check because the rule starts with an identifier; the label names
    // it in errors.
    Marker m = enter_section_(b, l, _NONE_, SQL92_NAMED_QUERY_DEFINITION, "<named query definition>");
    r = parseIdentifier(b, l + 1);
    // Pinned on the name: in `WITH c (x, y) AS (SELECT 1, 2) SEARCH DEPTH FIRST BY x SET o`, every
    // later part is attempted even if an earlier one failed.
    p = r;
    r = r && Sql92GeneratedParserUtil.report_error_(b, named_query_definition_1(b, l + 1));
    // AS and the opening parenthesis are read as one sequence; a failure is reported and parsing
    // continues with the body.
    r = p && Sql92GeneratedParserUtil.report_error_(b, consumeTokens(b, -1, SQL92_AS, SQL92_LEFT_PAREN)) && r;
    r = p && Sql92GeneratedParserUtil.report_error_(b, named_query_body(b, l + 1)) && r;
    // The closing parenthesis is checked even if the body failed.
    r = p && Sql92GeneratedParserUtil.report_error_(b, consumeToken(b, SQL92_RIGHT_PAREN)) && r;
    r = p && Sql92GeneratedParserUtil.report_error_(b, named_query_definition_6(b, l + 1)) && r;
    // CYCLE comes after SEARCH; both are optional.
    r = p && named_query_definition_7(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // column_alias_list?
  private static boolean named_query_definition_1(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "named_query_definition_1")) return false;
    // The column alias list comes from Sql92DdlParsing and is optional.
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
    // comma_list receives named_query_definition as the element parser; with_clause uses this
    // after WITH and the optional RECURSIVE.
    return Sql92GeneratedParser.comma_list(b, l+1, Sql92DmlParsing::named_query_definition);
  }

  /* ********************************************************** */
  // NATURAL join_op_tail
  static boolean natural_join_op(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "natural_join_op")) return false;
    if (!nextTokenIs(b, SQL92_NATURAL)) return false;
    boolean r;
    Marker m = enter_section_(b);
    // NATURAL is followed by the same tail as a plain join, so `NATURAL LEFT OUTER JOIN` and
    // `NATURAL JOIN` both parse; the pair rolls back together if no join tail follows.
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
    // WHEN NOT MATCHED is read as one sequence, e.g. `WHEN NOT MATCHED THEN INSERT (a) VALUES
    // (s.a)`.
    r = consumeTokens(b, 2, SQL92_WHEN, SQL92_NOT, SQL92_MATCHED);
    p = r;
    // The optional filter runs before THEN; a failure in it is reported, but THEN is still looked
    // for.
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
    // THEN pins, and only insert_merge_dml_operation may follow, so UPDATE or DELETE here is
    // reported as an error.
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
    // OFFSET pins; `OFFSET 10 ROWS` reads 10 via limit_term and ROWS via row_rows.
    p = r;
    r = r && Sql92GeneratedParserUtil.report_error_(b, limit_term(b, l + 1));
    // ROW or ROWS is required: `OFFSET 10` alone keeps the clause but reports the missing word.
    r = p && row_rows(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // LEFT_CBRACKET oj_join_inner RIGHT_CBRACKET
  public static boolean oj_join_expression(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "oj_join_expression")) return false;
    // Only `{` can start it; from_table tries this after join_expression fails, for forms like
    // `{OJ a LEFT OUTER JOIN b ON a.id = b.id}`.
    if (!nextTokenIs(b, SQL92_LEFT_CBRACKET)) return false;
    boolean r, p;
    // The node type is SQL92_JOIN_EXPRESSION, the same as for ordinary joins.
    Marker m = enter_section_(b, l, _NONE_, SQL92_JOIN_EXPRESSION, null);
    r = consumeToken(b, SQL92_LEFT_CBRACKET);
    p = r;
    // After `{`, a failure in the inner part is reported and the closing `}` is still required.
    r = r && Sql92GeneratedParserUtil.report_error_(b, oj_join_inner(b, l + 1));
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
    // oj_join_inner_0 consumes nothing and returns true, so the pin is set before OJ is read and a
    // missing OJ is only reported.
    r = oj_join_inner_0(b, l + 1);
    p = r; // pin = 1
    r = r && Sql92GeneratedParserUtil.report_error_(b, consumeToken(b, SQL92_OJ));
    r = p && oj_join_inner2(b, l + 1) && r;
    // oj_join_recover is passed as the recovery predicate: after an error inside the braces,
    // tokens are skipped until `;` or `}`, so `{OJ a b c}` leaves the builder on `}` for
    // oj_join_expression.
    exit_section_(b, l, m, r, p, Sql92DmlParsing::oj_join_recover);
    return r || p;
  }

  /**
   * Placeholder that matches nothing and always returns true; its only effect is that the caller's
   * pin comes before any token.
   */
  private static boolean oj_join_inner_0(PsiBuilder b, int l) {
    return true;
  }

  /* ********************************************************** */
  // from_table
  public static boolean oj_join_inner2(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "oj_join_inner2")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _COLLAPSE_, SQL92_QUERY_EXPRESSION, "<oj join inner 2>");
    // oj_join_inner2_0 always returns true, so the frame pins before from_table runs and a failing
    // from_table is reported inside this frame.
    r = oj_join_inner2_0(b, l + 1);
    p = r;
    r = r && from_table(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * Always-true placeholder like oj_join_inner_0, letting oj_join_inner2 pin before from_table.
   */
  private static boolean oj_join_inner2_0(PsiBuilder b, int l) {
    return true;
  }

  /* ********************************************************** */
  // !(SEMICOLON | RIGHT_CBRACKET)
  static boolean oj_join_recover(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "oj_join_recover")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NOT_);
    // Negative predicate: true while the next token is neither `;` nor `}`, which is the condition
    // for recovery to keep skipping tokens.
    r = !oj_join_recover_0(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * Positive test for a stopping token; the _NOT_ frame in oj_join_recover gives back whatever
   * this consumes.
   */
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
    // ONLY and `(` are read together, then a table reference and `)`, as in `ONLY (t)`. Not
    // pinned, so any gap rolls the whole form back and atom_join_expression_0 tries its next
    // alternative.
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
    // Only `(` can start it.
    if (!nextTokenIs(b, SQL92_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_PARENTHESIZED_JOIN_EXPRESSION, null);
    r = consumeToken(b, SQL92_LEFT_PAREN);
    // Pinned after `(`: the content is parsed by parseParenContentQorJ through p_item, and a
    // missing `)` is reported.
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
    // PARTITION and BY are read as one sequence, e.g. `PARTITION BY region COLLATE c, year`.
    r = consumeTokens(b, 1, SQL92_PARTITION, SQL92_BY);
    p = r;
    // Each item is a value expression with an optional collation.
    r = r && Sql92GeneratedParser.comma_list(b, l + 1, Sql92DmlParsing::partition_by_clause_2_0);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // value_expression collate_clause?
  private static boolean partition_by_clause_2_0(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "partition_by_clause_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = Sql92ExpressionParsing.value_expression(b, l + 1);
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
    // row_constructor_0 always returns true, so the item pins before reading anything; if neither
    // form matches, the error is reported inside this item and true is returned.
    r = row_constructor_0(b, l + 1);
    p = r;
    // The parenthesised form is tried before a plain value expression, so `(1, 2)` goes to
    // value_paren_expression.
    r = r && row_constructor_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * Always-true placeholder that lets row_constructor pin before its first token.
   */
  private static boolean row_constructor_0(PsiBuilder b, int l) {
    return true;
  }

  // value_paren_expression | value_expression
  private static boolean row_constructor_1(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "row_constructor_1")) return false;
    boolean r;
    r = Sql92ExpressionParsing.value_paren_expression(b, l + 1);
    if (!r) r = Sql92ExpressionParsing.value_expression(b, l + 1);
    return r;
  }
  /**
   * Parser value that reads a SQL_VARIABLE_REFERENCE at level l + 1, built once as a static field.
   */
  static final GeneratedParserUtilBase.Parser variable_ref_parser_ = (b, l) -> Sql92GeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);

  /**
   * Row list after VALUES. parseListAsTree gets row_constructor as the item parser and
   * comma_or_paren as the separator. row_constructor_list_0 always returns true, so the rule pins
   * before the first row, and `VALUES` followed by nothing still returns true with an error.
   */
  static boolean row_constructor_list(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "row_constructor_list")) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_);
    boolean r, p;
    r = row_constructor_list_0(b, l + 1);
    p = r; // pin = 1
    r = r && Sql92GeneratedParserUtil.parseListAsTree(b, l + 1, Sql92DmlParsing::row_constructor, Sql92DmlParsing::comma_or_paren);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * Placeholder that always returns true so the list can pin first.
   */
  private static boolean row_constructor_list_0(PsiBuilder b, int l) {
    return true;
  }

  /**
   * <row pattern measure definition> ::= <value expression> AS <identifier>
   */
  public static boolean row_pattern_measure_definition(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "row_pattern_measure_definition")) return false;
    // There is no leading-token check and no pin: `total + 1 AS t` must match completely or the
    // frame rolls back; the node type is SQL92_AS_EXPRESSION.
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, SQL92_AS_EXPRESSION, "<row pattern measure definition>");
    boolean r;
    r = Sql92ExpressionParsing.value_expression(b, l + 1);
    r = r && Sql92GeneratedParserUtil.consumeToken(b, SQL92_AS);
    r = r && Sql92GeneratedParserUtil.parseIdentifier(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * <row pattern measures clause> ::= MEASURES <row pattern measure definition list>
   */
  public static boolean row_pattern_measures_clause(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "row_pattern_measures_clause")) return false;
    // Only MEASURES can start it; frame_clause calls it optionally at the start of a frame.
    if (!Sql92GeneratedParserUtil.nextTokenIs(b, SQL92_MEASURES)) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, SQL92_ROW_PATTERN_MEASURES_CLAUSE, null);
    boolean r, p;
    r = Sql92GeneratedParserUtil.consumeToken(b, SQL92_MEASURES);
    // MEASURES pins it, so a broken definition list is reported inside the clause.
    p = r; // pin = 1
    // Definitions are comma separated through comma_list, e.g. `MEASURES a AS x, b AS y`.
    r = r && Sql92GeneratedParser.comma_list(b, l + 1, Sql92DmlParsing::row_pattern_measure_definition);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * <row pattern recognition name definition>: the rule never matches in this dialect.
   */
  public static boolean row_pattern_recognition_name_definition(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "row_pattern_recognition_name_definition")) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _LEFT_ | _NOT_, SQL92_ROW_PATTERN_RECOGNITION_NAME_DEFINITION, "<row pattern recognition name definition>");
    boolean r;
    // Negating the always-true helper makes r false every time, so the optional call in
    // atom_join_expression_2 adds no node and consumes no token.
    r = !row_pattern_recognition_name_definition_0(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * Always-true helper, used only through the negation above.
   */
  private static boolean row_pattern_recognition_name_definition_0(PsiBuilder b, int l) {
    return true;
  }

  /**
   * <row rows> ::= ROW | ROWS
   */
  static boolean row_rows(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "row_rows")) return false;
    // Quick rejection unless ROW or ROWS is next; fetch_clause and offset_clause rely on this rule
    // for the unit word.
    if (!Sql92GeneratedParserUtil.nextTokenIs(b, "", SQL92_ROW, SQL92_ROWS)) return false;
    boolean r;
    r = Sql92GeneratedParserUtil.consumeToken(b, SQL92_ROW);
    if (!r) r = Sql92GeneratedParserUtil.consumeToken(b, SQL92_ROWS);
    return r;
  }

  /**
   * <search clause> ::=
   * SEARCH ( DEPTH | BREADTH ) FIRST BY <column reference list> SET <short column reference>
   */
  public static boolean search_clause(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "search_clause")) return false;
    // Only SEARCH can start it; named_query_definition calls it optionally after the CTE body.
    if (!Sql92GeneratedParserUtil.nextTokenIs(b, SQL92_SEARCH)) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, SQL92_SEARCH_CLAUSE, null);
    boolean r, p;
    r = Sql92GeneratedParserUtil.consumeToken(b, SQL92_SEARCH);
    // SEARCH pins; the ordering part and the SET part are both attempted, e.g. `SEARCH BREADTH
    // FIRST BY a, b SET ord`.
    p = r; // pin = 1
    r = r && Sql92GeneratedParserUtil.report_error_(b, search_clause_1(b, l + 1));
    r = p && search_clause_2(b, l + 1) && r;
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * The ordering part: DEPTH or BREADTH FIRST BY, then a comma list of column references via
   * column_ref_parser_ from Sql92DdlParsing, pinned once the three-word phrase is read.
   */
  private static boolean search_clause_1(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "search_clause_1")) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_);
    boolean r, p;
    r = search_clause_1_0(b, l + 1);
    p = r; // pin = 1
    r = r && Sql92GeneratedParser.comma_list(b, l + 1, Sql92DdlParsing.column_ref_parser_);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean search_clause_1_0(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "search_clause_1_0")) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r;
    // DEPTH FIRST BY is tried before BREADTH FIRST BY; each sequence is read with parseTokens, and
    // the section rolls back if both fail.
    r = Sql92GeneratedParserUtil.parseTokens(b, 1, SQL92_DEPTH, SQL92_FIRST, SQL92_BY);
    if (!r) r = Sql92GeneratedParserUtil.parseTokens(b, 1, SQL92_BREADTH, SQL92_FIRST, SQL92_BY);
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /**
   * SET and the ordering column; SET pins, so a missing name is reported here.
   */
  private static boolean search_clause_2(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "search_clause_2")) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_);
    boolean r, p;
    r = Sql92GeneratedParserUtil.consumeToken(b, SQL92_SET);
    p = r; // pin = 1
    r = r && Sql92GeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * <select alias definition> ::= [ AS ] <select alias guard> <identifier>
   */
  public static boolean select_alias_definition(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "select_alias_definition")) return false;
    // The _LEFT_ frame makes the alias node take in the element parsed just before it, so in `a +
    // 1 AS total` the expression becomes part of the SQL92_SELECT_ALIAS_DEFINITION node.
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _LEFT_, SQL92_SELECT_ALIAS_DEFINITION, "<select alias definition>");
    boolean r;
    r = select_alias_definition_0(b, l + 1);
    // In `SELECT a FROM t`, no AS is read, the guard sees FROM and fails, and the frame rolls back
    // so nothing is consumed.
    r = r && select_alias_guard(b, l + 1);
    // The alias itself is a plain identifier.
    r = r && Sql92GeneratedParserUtil.parseIdentifier(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // [ AS ]
  private static boolean select_alias_definition_0(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "select_alias_definition_0")) return false;
    Sql92GeneratedParserUtil.consumeToken(b, SQL92_AS);
    return true;
  }

  /**
   * Check predicate for select target alias
   */
  static boolean select_alias_guard(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "select_alias_guard")) return false;
    // Negative lookahead: the frame gives back anything the check consumed, and the rule succeeds
    // only when the next token is not a reserved keyword or one of the clause keywords in
    // select_alias_guard_0.
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NOT_);
    boolean r;
    r = !select_alias_guard_0(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * Keywords that can follow a select target: reservedKeywordCondition is tried first, then clause
   * starters such as FROM, WHERE, UNION and INTO, each via consumeTokenSmart.
   */
  private static boolean select_alias_guard_0(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "select_alias_guard_0")) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = Sql92GeneratedParserUtil.reservedKeywordCondition(b, l + 1);
    if (!r) r = Sql92GeneratedParserUtil.consumeTokenSmart(b, SQL92_EXCEPT);
    if (!r) r = Sql92GeneratedParserUtil.consumeTokenSmart(b, SQL92_FOR);
    if (!r) r = Sql92GeneratedParserUtil.consumeTokenSmart(b, SQL92_FROM);
    if (!r) r = Sql92GeneratedParserUtil.consumeTokenSmart(b, SQL92_GROUP);
    if (!r) r = Sql92GeneratedParserUtil.consumeTokenSmart(b, SQL92_HAVING);
    if (!r) r = Sql92GeneratedParserUtil.consumeTokenSmart(b, SQL92_INTERSECT);
    if (!r) r = Sql92GeneratedParserUtil.consumeTokenSmart(b, SQL92_INTO);
    if (!r) r = Sql92GeneratedParserUtil.consumeTokenSmart(b, SQL92_ON);
    if (!r) r = Sql92GeneratedParserUtil.consumeTokenSmart(b, SQL92_ORDER);
    if (!r) r = Sql92GeneratedParserUtil.consumeTokenSmart(b, SQL92_UNION);
    if (!r) r = Sql92GeneratedParserUtil.consumeTokenSmart(b, SQL92_USING);
    if (!r) r = Sql92GeneratedParserUtil.consumeTokenSmart(b, SQL92_WHERE);
    if (!r) r = Sql92GeneratedParserUtil.consumeTokenSmart(b, SQL92_WITH);
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /**
   * <select clause> ::= SELECT [ <select option> ] <select target list>
   */
  public static boolean select_clause(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "select_clause")) return false;
    // Only SELECT can start it.
    if (!Sql92GeneratedParserUtil.nextTokenIs(b, SQL92_SELECT)) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, SQL92_SELECT_CLAUSE, null);
    boolean r, p;
    r = Sql92GeneratedParserUtil.consumeToken(b, SQL92_SELECT);
    // SELECT pins the clause: `SELECT FROM t` keeps the clause node and reports the missing target
    // list.
    p = r; // pin = 1
    // DISTINCT/ALL and the TOP handling come before the targets, e.g. `SELECT DISTINCT a, b`.
    r = r && Sql92GeneratedParserUtil.report_error_(b, select_clause_1(b, l + 1));
    r = p && select_target_list(b, l + 1) && r;
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ <select option> ] <<parseSelectTop>>
  private static boolean select_clause_1(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "select_clause_1")) return false;
    select_option(b, l + 1);
    // parseSelectTop is called after the optional DISTINCT or ALL, and its result is ignored.
    Sql92GeneratedParserUtil.parseSelectTop(b, l + 1);
    return true;
  }

  /**
   * <select into clause> ::= INTO <variable reference list>
   */
  public static boolean select_into_clause(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "select_into_clause")) return false;
    // Only INTO can start it; simple_query_expression calls it optionally between the select list
    // and FROM.
    if (!Sql92GeneratedParserUtil.nextTokenIs(b, SQL92_INTO)) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, SQL92_SELECT_INTO_CLAUSE, null);
    boolean r, p;
    r = Sql92GeneratedParserUtil.consumeToken(b, SQL92_INTO);
    // INTO pins; in `SELECT a INTO v1, v2 FROM t`, v1 and v2 are read through
    // parseVariableReference.
    p = r; // pin = 1
    r = r && Sql92GeneratedParser.comma_list(b, l + 1, Sql92GeneratedParserUtil::parseVariableReference);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * <select option> ::= DISTINCT | ALL
   */
  public static boolean select_option(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "select_option")) return false;
    // Quick rejection unless ALL or DISTINCT is next.
    if (!Sql92GeneratedParserUtil.nextTokenIs(b, "", SQL92_ALL, SQL92_DISTINCT)) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r;
    // DISTINCT is tried first, then ALL; the node is typed SQL92_SELECT_OPTION on success.
    r = Sql92GeneratedParserUtil.consumeToken(b, SQL92_DISTINCT);
    if (!r) r = Sql92GeneratedParserUtil.consumeToken(b, SQL92_ALL);
    Sql92GeneratedParserUtil.exit_section_(b, m, SQL92_SELECT_OPTION, r);
    return r;
  }

  /**
   * <select statement> ::= &( !<reserved keyword> | WITH | SELECT | VALUES | TABLE ) <top query expression> [ <updatability clause> ]
   */
  public static boolean select_statement(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "select_statement")) return false;
    // The label <select statement> names the rule in errors; apart from the lookahead below, there
    // is no leading-token check.
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, SQL92_SELECT_STATEMENT, "<select statement>");
    boolean r, p;
    // Lookahead only: nothing is consumed; it just decides whether a query may start here.
    r = select_statement_0(b, l + 1);
    r = r && top_query_expression(b, l + 1);
    p = r; // pin = 2
    // The updatability clause from Sql92DdlParsing is optional, and select_statement_2 returns
    // true past its guard.
    r = r && select_statement_2(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // &( !<reserved keyword> | WITH | SELECT | VALUES | TABLE )
  private static boolean select_statement_0(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "select_statement_0")) return false;
    // Positive lookahead frame that gives back anything consumed by select_statement_0_0.
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _AND_);
    boolean r;
    r = select_statement_0_0(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * Any token that reservedKeywordCondition does not flag passes at once; WITH, SELECT, VALUES and
   * TABLE pass even when they are reserved.
   */
  private static boolean select_statement_0_0(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "select_statement_0_0")) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = select_statement_0_0_0(b, l + 1);
    if (!r) r = Sql92GeneratedParserUtil.consumeToken(b, SQL92_WITH);
    if (!r) r = Sql92GeneratedParserUtil.consumeToken(b, SQL92_SELECT);
    if (!r) r = Sql92GeneratedParserUtil.consumeToken(b, SQL92_VALUES);
    if (!r) r = Sql92GeneratedParserUtil.consumeToken(b, SQL92_TABLE);
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /**
   * A negated check inside its own _NOT_ frame, which restores the position whatever
   * reservedKeywordCondition did.
   */
  private static boolean select_statement_0_0_0(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "select_statement_0_0_0")) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NOT_);
    boolean r;
    r = !Sql92GeneratedParserUtil.reservedKeywordCondition(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // [ <updatability clause> ]
  private static boolean select_statement_2(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "select_statement_2")) return false;
    Sql92DdlParsing.updatability_clause(b, l + 1);
    return true;
  }

  /**
   * <select target> ::= <value expression> [ <select alias definition> ] [ <extra value expressions> ]
   */
  static boolean select_target(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "select_target")) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r;
    // Trace for `a + 1 AS total`: value_expression reads a + 1, select_target_1 wraps it with AS
    // total, and select_target_2 finds nothing more.
    r = Sql92ExpressionParsing.value_expression(b, l + 1);
    r = r && select_target_1(b, l + 1);
    r = r && select_target_2(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [ <select alias definition> ]
  private static boolean select_target_1(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "select_target_1")) return false;
    select_alias_definition(b, l + 1);
    return true;
  }

  // [ <extra value expressions> ]
  private static boolean select_target_2(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "select_target_2")) return false;
    // Extra expressions after the alias are optional, so the result is ignored.
    extra_value_expressions(b, l + 1);
    return true;
  }

  /**
   * <select target list> ::= <select target> ( COMMA <select target> )*
   */
  static boolean select_target_list(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "select_target_list")) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_);
    boolean r, p;
    // The first target pins the list, so later comma items are attempted and errors inside them
    // don't fail the select clause.
    r = select_target(b, l + 1);
    p = r; // pin = 1
    r = r && select_target_list_1(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ( COMMA <select target> )*
  private static boolean select_target_list_1(PsiBuilder b, int l) {
    // A zero-or-more loop that returns true; c holds the position before each `, target`, so the
    // guard can stop on an item that consumed nothing.
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "select_target_list_1")) return false;
    int c;
    do {
      c = Sql92GeneratedParserUtil.current_position_(b);
    } while (select_target_list_1_0(b, l + 1) && Sql92GeneratedParserUtil.empty_element_parsed_guard_(b, "select_target_list_1", c));
    return true;
  }

  // COMMA <select target>
  private static boolean select_target_list_1_0(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "select_target_list_1_0")) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_);
    boolean r, p;
    // The comma pins the item. In `SELECT a, FROM t`, the comma is read, select_target fails on
    // FROM and is reported, the item returns true, and the next loop round ends because no comma
    // follows.
    r = Sql92GeneratedParserUtil.consumeToken(b, SQL92_COMMA);
    p = r; // pin = 1
    // clearVariants runs right after the comma, before the next target is parsed.
    r = r && Sql92GeneratedParserUtil.report_error_(b, Sql92GeneratedParserUtil.clearVariants(b, l + 1));
    r = p && select_target(b, l + 1) && r;
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * <set assignment> ::= <set assignment destination> OP_EQ <value expression>
   */
  public static boolean set_assignment(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "set_assignment")) return false;
    // There is no leading-token check; the label names the rule in errors.
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, SQL92_SET_ASSIGNMENT, "<set assignment>");
    boolean r, p;
    r = set_assignment_dest(b, l + 1);
    // Pinned on the destination: in `a = 1` or `(a, b) = (1, 2)`, a missing `=` is reported and
    // the value is still parsed.
    p = r; // pin = 1
    r = r && Sql92GeneratedParserUtil.report_error_(b, Sql92GeneratedParserUtil.consumeToken(b, SQL92_OP_EQ));
    r = p && Sql92ExpressionParsing.value_expression(b, l + 1) && r;
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }
    /**
     * Parser value wrapping parseLValueExpression one level deeper; set_assignment_dest_0 passes
     * it to p_list.
     */
    final static GeneratedParserUtilBase.Parser lvalue_expression_parser_ = (b, l) -> Sql92GeneratedParserUtil.parseLValueExpression(b, l + 1);

    /*
     * set_assignment_dest ::= &LEFT_PAREN <<p_list lvalue_expression>> | lvalue_expression
     */
    static boolean set_assignment_dest(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "set_assignment_dest")) return false;
        boolean r;
        Marker m = enter_section_(b);
        // The parenthesised list form is tried first, guarded by a lookahead for `(`; otherwise a
        // single lvalue such as `a` or `t.a` is read.
        r = set_assignment_dest_0(b, l + 1);
        if (!r) r = parseLValueExpression(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // &LEFT_PAREN <<p_list lvalue_expression>>
    private static boolean set_assignment_dest_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "set_assignment_dest_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = set_assignment_dest_0_0(b, l + 1);
        // p_list reads the parenthesised destinations, with lvalue_expression_parser_ as the item
        // parser.
        r = r && Sql92GeneratedParser.p_list(b, l + 1, lvalue_expression_parser_);
        exit_section_(b, m, null, r);
        return r;
    }

    // &LEFT_PAREN
    private static boolean set_assignment_dest_0_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "set_assignment_dest_0_0")) return false;
        boolean r;
        // Lookahead frame: it checks for `(` without keeping it, so p_list sees the parenthesis
        // itself.
        Marker m = enter_section_(b, l, _AND_);
        r = consumeToken(b, SQL92_LEFT_PAREN);
        exit_section_(b, l, m, r, false, null);
        return r;
    }

    // set_assignment (COMMA set_assignment)*
    static boolean set_assignment_list(PsiBuilder b, int l) {
        // comma_list receives set_assignment as the element parser, e.g. for `a = 1, b = b + 1`.
        return Sql92GeneratedParser.comma_list(b, l + 1, Sql92DmlParsing::set_assignment);
    }

    /*
     * set_clause ::= SET  set_assignment ( COMMA  set_assignment )*
     */
    public static boolean set_clause(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "set_clause")) return false;
        if (!nextTokenIs(b, SQL92_SET)) return false;
        boolean r, p;
        Marker m = enter_section_(b, l, _NONE_, SQL92_SET_CLAUSE, null);
        r = consumeToken(b, SQL92_SET);
        // SET pins: `UPDATE t SET WHERE x` keeps the SET node and reports the missing assignment.
        p = r; // pin = 1
        r = r && set_assignment_list(b, l + 1);
        exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    /**
     * A SELECT query: select clause, then optional INTO and table expression in that order.
     * select_clause returns true once SELECT is read, and both trailing parts return true past
     * their guards, so once SELECT is next the outcome depends on the recursion guards alone.
     */
    public static boolean simple_query_expression(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "simple_query_expression")) return false;
        if (!nextTokenIs(b, SQL92_SELECT)) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = select_clause(b, l + 1);
        r = r && simple_query_expression_1(b, l + 1);
        r = r && simple_query_expression_2(b, l + 1);
        exit_section_(b, m, SQL92_SIMPLE_QUERY_EXPRESSION, r);
        return r;
    }

    // select_into_clause?
    private static boolean simple_query_expression_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "simple_query_expression_1")) return false;
        // INTO comes before FROM, as in `SELECT a INTO v FROM t`.
        select_into_clause(b, l + 1);
        return true;
    }

    // table_expression?
    private static boolean simple_query_expression_2(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "simple_query_expression_2")) return false;
        // The FROM through WINDOW part is optional, so a SELECT without FROM, e.g. `SELECT 1`,
        // still succeeds.
        table_expression(b, l + 1);
        return true;
    }

    // keyword condition (looking for an actual table alias name that does not collide with existing contexts)
    static boolean table_alias_condition(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_alias_condition")) return false;
        boolean r;
        // Negative lookahead whose frame gives back anything the check consumed;
        // table_alias_definition continues only when the next token is not a reserved keyword or a
        // clause or join word.
        Marker m = enter_section_(b, l, _NOT_);
        r = !table_alias_condition_0(b, l + 1);
        exit_section_(b, l, m, r, false, null);
        return r;
    }

    /**
     * Words that follow a table rather than name it: in `FROM a JOIN b`, JOIN is caught here so it
     * is not taken as a's alias; consumeTokenFast is used for each.
     */
    private static boolean table_alias_condition_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_alias_condition_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = reservedKeywordCondition(b, l + 1);
        if (!r) r = consumeTokenFast(b, SQL92_CROSS);
        if (!r) r = consumeTokenFast(b, SQL92_EXCEPT);
        if (!r) r = consumeTokenFast(b, SQL92_FOR);
        if (!r) r = consumeTokenFast(b, SQL92_FULL);
        if (!r) r = consumeTokenFast(b, SQL92_GROUP);
        if (!r) r = consumeTokenFast(b, SQL92_HAVING);
        if (!r) r = consumeTokenFast(b, SQL92_INNER);
        if (!r) r = consumeTokenFast(b, SQL92_INTERSECT);
        if (!r) r = consumeTokenFast(b, SQL92_JOIN);
        if (!r) r = consumeTokenFast(b, SQL92_LEFT);
        if (!r) r = consumeTokenFast(b, SQL92_NATURAL);
        if (!r) r = consumeTokenFast(b, SQL92_ON);
        if (!r) r = consumeTokenFast(b, SQL92_ORDER);
        if (!r) r = consumeTokenFast(b, SQL92_RIGHT);
        if (!r) r = consumeTokenFast(b, SQL92_UNION);
        if (!r) r = consumeTokenFast(b, SQL92_USING);
        if (!r) r = consumeTokenFast(b, SQL92_WHERE);
        if (!r) r = consumeTokenFast(b, SQL92_WITH);
        // LIMIT or OFFSET before a number: a query's LIMIT or OFFSET where the dialect doesn't reserve the word (HSQLDB, Derby)
        if (!r) r = (nextTokenIsFast(b, LIMIT) || nextTokenIsFast(b, SQL92_OFFSET)) && b.lookAhead(1) == SQL92_INTEGER_TOKEN;
        exit_section_(b, m, null, r);
        return r;
    }

    /**
     * Token type for LIMIT, looked up by name in SqlTokenRegistry when the class loads;
     * table_alias_condition_0 compares the next token against it with nextTokenIsFast.
     */
    private static final IElementType LIMIT = SqlTokenRegistry.getType("LIMIT");

    /*
     * table_alias_definition ::= (AS)? table_alias_condition identifier column_alias_list?
     */
    public static boolean table_alias_definition(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_alias_definition")) return false;
        boolean r;
        // The _LEFT_ frame makes the alias node take in the element parsed before it, so `t AS x
        // (c1, c2)` becomes one SQL92_TABLE_ALIAS_DEFINITION node around t.
        Marker m = enter_section_(b, l, _LEFT_, SQL92_TABLE_ALIAS_DEFINITION, "<table alias definition>");
        r = table_alias_definition_0(b, l + 1);
        // AS is optional, so the condition guards both `t AS x` and `t x`; in `FROM t WHERE ...`
        // it sees WHERE and the frame rolls back.
        r = r && table_alias_condition(b, l + 1);
        r = r && parseIdentifier(b, l + 1);
        // Optional column aliases come from Sql92DdlParsing.column_alias_list.
        r = r && table_alias_definition_3(b, l + 1);
        exit_section_(b, l, m, r, false, null);
        return r;
    }

    // (AS)?
    private static boolean table_alias_definition_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_alias_definition_0")) return false;
        consumeToken(b, SQL92_AS);
        return true;
    }

    // column_alias_list?
    private static boolean table_alias_definition_3(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_alias_definition_3")) return false;
        column_alias_list(b, l + 1);
        return true;
    }

    /*
     * table_atom_join_expression ::= table_reference from_temporal_table_clause?
     */
    static boolean table_atom_join_expression(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_atom_join_expression")) return false;
        boolean r;
        Marker m = enter_section_(b);
        // A table reference optionally followed by FOR SYSTEM_TIME, e.g. `t FOR SYSTEM_TIME AS OF
        // ts`.
        r = table_reference(b, l + 1);
        r = r && table_atom_join_expression_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // from_temporal_table_clause?
    private static boolean table_atom_join_expression_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_atom_join_expression_1")) return false;
        from_temporal_table_clause(b, l + 1);
        return true;
    }

    /*
     * table_expression ::= from_clause where_clause? group_by_clause? having_clause? window_clause?
     */
    public static boolean table_expression(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_expression")) return false;
        // Only FROM can start it; simple_query_expression calls it optionally.
        if (!nextTokenIs(b, SQL92_FROM)) return false;
        boolean r;
        Marker m = enter_section_(b);
        // from_clause pins on FROM, so it returns true once FROM is read, and the optional parts
        // that follow return true past their guards; a bad FROM body therefore does not break the
        // chain.
        r = from_clause(b, l + 1);
        // The order is fixed: WHERE, GROUP BY, HAVING, WINDOW. Each is skipped if absent, and a
        // clause out of order, e.g. WHERE after HAVING, is left unread for the caller.
        r = r && table_expression_1(b, l + 1);
        r = r && table_expression_2(b, l + 1);
        r = r && table_expression_3(b, l + 1);
        r = r && table_expression_4(b, l + 1);
        exit_section_(b, m, SQL92_TABLE_EXPRESSION, r);
        return r;
    }

    // where_clause?
    private static boolean table_expression_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_expression_1")) return false;
        where_clause(b, l + 1);
        return true;
    }

    // group_by_clause?
    private static boolean table_expression_2(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_expression_2")) return false;
        group_by_clause(b, l + 1);
        return true;
    }

    // having_clause?
    private static boolean table_expression_3(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_expression_3")) return false;
        having_clause(b, l + 1);
        return true;
    }

    // window_clause?
    private static boolean table_expression_4(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_expression_4")) return false;
        window_clause(b, l + 1);
        return true;
    }

    /*
     * table_procedure_call_expression ::= &<<doNotCollapse>> (weak_procedure_call_expression_strict
     *     | TABLE left_paranthesis weak_procedure_call_expression_strict right_paranthesis) with_ordinality_clause?
     */
    public static boolean table_procedure_call_expression(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_procedure_call_expression")) return false;
        boolean r;
        // The label names it in errors; there is no leading-token check.
        Marker m = enter_section_(b, l, _NONE_, SQL92_TABLE_PROCEDURE_CALL_EXPRESSION, "<table procedure call expression>");
        // Lookahead on doNotCollapse only; its frame keeps nothing consumed.
        r = table_procedure_call_expression_0(b, l + 1);
        // A bare call `f(1)` is tried first, then `TABLE(f(1))`, then an optional WITH ORDINALITY.
        r = r && table_procedure_call_expression_1(b, l + 1);
        r = r && table_procedure_call_expression_2(b, l + 1);
        exit_section_(b, l, m, r, false, null);
        return r;
    }

    // &<<doNotCollapse>>
    private static boolean table_procedure_call_expression_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_procedure_call_expression_0")) return false;
        boolean r;
        Marker m = enter_section_(b, l, _AND_);
        r = doNotCollapse(b, l + 1);
        exit_section_(b, l, m, r, false, null);
        return r;
    }

    // weak_procedure_call_expression_strict | table_procedure_call_expression_1_1
    private static boolean table_procedure_call_expression_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_procedure_call_expression_1")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = weak_procedure_call_expression_strict(b, l + 1);
        if (!r) r = table_procedure_call_expression_1_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // TABLE left_paranthesis weak_procedure_call_expression_strict right_paranthesis
    private static boolean table_procedure_call_expression_1_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_procedure_call_expression_1_1")) return false;
        boolean r, p;
        Marker m = enter_section_(b, l, _NONE_);
        // TABLE and `(` are read together; the form is not pinned yet, so a TABLE not followed by
        // a call rolls back here.
        r = consumeTokens(b, 0, SQL92_TABLE, SQL92_LEFT_PAREN);
        r = r && weak_procedure_call_expression_strict(b, l + 1);
        // Once the call inside has parsed, a missing `)` is reported rather than failing the form.
        p = r; // pin = 2
        r = r && consumeToken(b, SQL92_RIGHT_PAREN);
        exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    // with_ordinality_clause?
    private static boolean table_procedure_call_expression_2(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_procedure_call_expression_2")) return false;
        with_ordinality_clause(b, l + 1);
        return true;
    }

    /*
     * table_reference ::= <<parseReference SQL_TABLE_REFERENCE>>
     */
    public static boolean table_reference(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_reference")) return false;
        boolean r;
        // Used by only_table_query_expression and table_atom_join_expression; other rules call
        // parseReference with SQL_TABLE_REFERENCE directly.
        Marker m = enter_section_(b, l, _COLLAPSE_, SQL92_TABLE_REFERENCE, "<table reference>");
        r = parseReference(b, l + 1, SQL_TABLE_REFERENCE);
        exit_section_(b, l, m, r, false, null);
        return r;
    }

    /*
     * table_sample_clause ::= TABLESAMPLE (BERNOULLI | SYSTEM) left_paranthesis value_expression right_paranthesis (REPEATABLE left_paranthesis value_expression right_paranthesis)?
     */
    public static boolean table_sample_clause(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_sample_clause")) return false;
        // Only TABLESAMPLE can start it; atom_join_expression_3 calls it optionally after the
        // alias.
        if (!nextTokenIs(b, SQL92_TABLESAMPLE)) return false;
        boolean r, p;
        Marker m = enter_section_(b, l, _LEFT_INNER_, SQL92_TABLE_SAMPLE_CLAUSE, null);
        r = consumeToken(b, SQL92_TABLESAMPLE);
        // TABLESAMPLE pins. In `TABLESAMPLE BERNOULLI (10) REPEATABLE (42)`, the method,
        // percentage and seed are read in order, each reported if missing while the rest still
        // runs.
        p = r; // pin = 1
        r = r && report_error_(b, table_sample_clause_1(b, l + 1));
        r = p && report_error_(b, consumeToken(b, SQL92_LEFT_PAREN)) && r;
        r = p && report_error_(b, value_expression(b, l + 1)) && r;
        r = p && report_error_(b, consumeToken(b, SQL92_RIGHT_PAREN)) && r;
        // REPEATABLE with its seed is optional.
        r = p && table_sample_clause_5(b, l + 1) && r;
        exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    // BERNOULLI | SYSTEM
    private static boolean table_sample_clause_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_sample_clause_1")) return false;
        boolean r;
        r = consumeToken(b, SQL92_BERNOULLI);
        if (!r) r = consumeToken(b, SQL92_SYSTEM);
        return r;
    }

    // (REPEATABLE left_paranthesis value_expression right_paranthesis)?
    private static boolean table_sample_clause_5(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_sample_clause_5")) return false;
        table_sample_clause_5_0(b, l + 1);
        return true;
    }

    // REPEATABLE left_paranthesis value_expression right_paranthesis
    private static boolean table_sample_clause_5_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_sample_clause_5_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        // REPEATABLE and `(` are read together; the whole seed part rolls back if the expression
        // or `)` is missing.
        r = consumeTokens(b, 0, SQL92_REPEATABLE, SQL92_LEFT_PAREN);
        r = r && value_expression(b, l + 1);
        r = r && consumeToken(b, SQL92_RIGHT_PAREN);
        exit_section_(b, m, null, r);
        return r;
    }

    /*
     * target_table ::= (ONLY left_paranthesis table_reference right_paranthesis) | table_reference
     */
    static boolean target_table(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "target_table")) return false;
        boolean r;
        Marker m = enter_section_(b);
        // `ONLY (t)` is tried first; if any part of it fails, it rolls back and a plain table
        // reference is read.
        r = target_table_0(b, l + 1);
        if (!r) r = parseReference(b, l + 1, SQL_TABLE_REFERENCE);
        exit_section_(b, m, null, r);
        return r;
    }

    // ONLY left_paranthesis table_reference right_paranthesis
    private static boolean target_table_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "target_table_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = consumeTokens(b, 0, SQL92_ONLY, SQL92_LEFT_PAREN);
        r = r && parseReference(b, l + 1, SQL_TABLE_REFERENCE);
        r = r && consumeToken(b, SQL92_RIGHT_PAREN);
        exit_section_(b, m, null, r);
        return r;
    }

    /*
     * time_period_filter_clause ::= FOR SYSTEM_TIME time_period_filter_clause_tail
     */
    public static boolean time_period_filter_clause(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "time_period_filter_clause")) return false;
        // Only FOR can start it.
        if (!nextTokenIs(b, SQL92_FOR)) return false;
        boolean r, p;
        Marker m = enter_section_(b, l, _NONE_, SQL92_TIME_PERIOD_FILTER_CLAUSE, null);
        r = consumeTokens(b, 2, SQL92_FOR, SQL92_SYSTEM_TIME);
        p = r; // pin = 2
        // After FOR SYSTEM_TIME comes one of three tails: AS OF, FROM … TO, or BETWEEN … AND.
        r = r && time_period_filter_clause_tail(b, l + 1);
        exit_section_(b, l, m, r, p, null);
        return r || p;
    }

  /**
   * Three alternatives tried in order: AS OF, FROM … TO, BETWEEN. Each checks its own first
   * keyword, so at most one consumes tokens.
   */
  static boolean time_period_filter_clause_tail(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "time_period_filter_clause_tail")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = time_period_filter_clause_tail_0(b, l + 1);
    if (!r) r = time_period_filter_clause_tail_1(b, l + 1);
    if (!r) r = time_period_filter_clause_tail_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * For `AS OF ts`, the part is pinned after AS OF, so a missing timestamp is reported here.
   */
  private static boolean time_period_filter_clause_tail_0(final PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "time_period_filter_clause_tail_0")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0);
    r = consumeTokens(b, 1, SQL92_AS, SQL92_OF);
    p = r;
    r = r && Sql92ExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * For `FROM t1 TO t2`, FROM pins, then the start, TO and the end are each attempted even after
   * an earlier failure.
   */
  private static boolean time_period_filter_clause_tail_1(final PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "time_period_filter_clause_tail_1")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0);
    r = consumeToken(b, SQL92_FROM);
    p = r;
    r = r && report_error_(b, Sql92ExpressionParsing.value_expression(b, l + 1));
    r = p && report_error_(b, consumeToken(b, SQL92_TO)) && r;
    r = p && Sql92ExpressionParsing.value_expression(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * For `BETWEEN SYMMETRIC t1 AND t2`, BETWEEN pins, the optional SYMMETRIC or ASYMMETRIC word is
   * read, and between_range from Sql92ExpressionParsing reads the two bounds.
   */
  private static boolean time_period_filter_clause_tail_2(final PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "time_period_filter_clause_tail_2")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0);
    r = consumeToken(b, SQL92_BETWEEN);
    p = r;
    r = r && report_error_(b, time_period_filter_clause_tail_2_1(b, l + 1));
    r = p && Sql92ExpressionParsing.between_range(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * The modifier is optional, so its result is ignored.
   */
  private static boolean time_period_filter_clause_tail_2_1(final PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "time_period_filter_clause_tail_2_1")) return false;
    time_period_filter_clause_tail_2_1_0(b, l + 1);
    return true;
  }

  // asymmetric | symmetric
  private static boolean time_period_filter_clause_tail_2_1_0(final PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "time_period_filter_clause_tail_2_1_0")) return false;
    boolean r;
    r = consumeToken(b, SQL92_ASYMMETRIC);
    if (!r) r = consumeToken(b, SQL92_SYMMETRIC);
    return r;
  }

  // with_query_expression | top_query_expression_simple
  static boolean top_query_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "top_query_expression")) return false;
    boolean r;
    // The label <query expression> names the rule in errors; the frame has no element type of its
    // own.
    Marker m = enter_section_(b, l, 0, null, "<query expression>");
    // WITH queries are tried first, since with_query_expression checks for WITH; otherwise the
    // plain form is used.
    r = with_query_expression(b, l + 1);
    if (!r) r = top_query_expression_simple(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // (query_expression | join_query_expression) left_inner_table_op_tail?
  static boolean top_query_expression_simple(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "top_query_expression_simple")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // The body, then the optional ORDER BY / OFFSET / FETCH tail.
    r = top_query_expression_simple_0(b, l + 1);
    r = r && top_query_expression_simple_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // query_expression | join_query_expression
  private static boolean top_query_expression_simple_0(final PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "top_query_expression_simple_0")) return false;
    boolean r;
    // query_expression starts at priority -1 so every set operator may extend it;
    // join_query_expression is the fallback when no query form matches.
    r = query_expression(b, l + 1, -1);
    if (!r) r = join_query_expression(b, l + 1);
    return r;
  }

  // left_inner_table_op_tail?
  private static boolean top_query_expression_simple_1(final PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "top_query_expression_simple_1")) return false;
    left_inner_table_op_tail(b, l + 1);
    return true;
  }


  /*
  truncate table <target table> [continue identity | restart identity]
   */
  public static boolean truncate_table_statement(final PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement")) return false;
    // Only TRUNCATE can start it.
    if (!nextTokenIs(b, SQL92_TRUNCATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, SQL92_TRUNCATE_TABLE_STATEMENT, null);
    // TRUNCATE and TABLE are read as one sequence, e.g. `TRUNCATE TABLE t RESTART IDENTITY`.
    r = consumeTokens(b, 1, SQL92_TRUNCATE, SQL92_TABLE);
    p = r;
    // A missing target is reported, and the identity option is still tried.
    r = r && report_error_(b, target_table(b, l + 1));
    r = p && truncate_table_statement_3(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [continue identity | restart identity]
  private static boolean truncate_table_statement_3(final PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_3")) return false;
    truncate_table_statement_3_0(b, l + 1);
    return true;
  }

  // continue identity | restart identity
  private static boolean truncate_table_statement_3_0(final PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_3_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // CONTINUE IDENTITY is tried before RESTART IDENTITY; the section rolls back if neither
    // matches, and truncate_table_statement_3 still returns true.
    r = parseTokens(b, 1, SQL92_CONTINUE, SQL92_IDENTITY);
    if (!r) r = parseTokens(b, 1, SQL92_RESTART, SQL92_IDENTITY);
    exit_section_(b, m, null, r);
    return r;
  }

  // (union | except) all? corresponding_clause?
  static boolean union_op(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "union_op")) return false;
    // Quick rejection unless UNION or EXCEPT is next. EXCEPT is parsed by this rule, so it has the
    // same priority as UNION in query_expression_0.
    if (!nextTokenIs(b, "", SQL92_EXCEPT, SQL92_UNION)) return false;
    boolean r;
    Marker m = enter_section_(b);
    // For `EXCEPT ALL CORRESPONDING BY (a)`: the operator, then the optional ALL and corresponding
    // clause.
    r = union_op_0(b, l + 1);
    r = r && union_op_1(b, l + 1);
    r = r && union_op_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // union | except
  private static boolean union_op_0(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "union_op_0")) return false;
    boolean r;
    r = consumeToken(b, SQL92_UNION);
    if (!r) r = consumeToken(b, SQL92_EXCEPT);
    return r;
  }

  // all ?
  private static boolean union_op_1(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "union_op_1")) return false;
    consumeToken(b, SQL92_ALL);
    return true;
  }

  // corresponding_clause ?
  private static boolean union_op_2(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "union_op_2")) return false;
    corresponding_clause(b, l + 1);
    return true;
  }


  /*
  dml_target_clause set_clause dml_where_clause?
   */
  public static boolean update_dml_instruction(final PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_dml_instruction")) return false;
    boolean r, p;
    // There is no leading-token check; update_statement calls this right after UPDATE.
    Marker m = enter_section_(b, l, 0, SQL92_UPDATE_DML_INSTRUCTION, "<update dml instruction>");
    r = dml_target_clause(b, l + 1);
    // Pinned on the target: in `UPDATE t AS x SET a = 1 WHERE b = 2`, a missing SET clause is
    // reported and WHERE is still parsed.
    p = r;
    r = r && report_error_(b, set_clause(b, l + 1));
    r = p && update_dml_instruction_2(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // dml_where_clause?
  private static boolean update_dml_instruction_2(final PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_dml_instruction_2")) return false;
    dml_where_clause(b, l + 1);
    return true;
  }


  /*
  update set_clause
   */
  public static boolean update_merge_dml_instruction(final PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_merge_dml_instruction")) return false;
    // Only UPDATE can start it; it is used after THEN in a matched merge clause.
    if (!nextTokenIs(b, SQL92_UPDATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, SQL92_UPDATE_DML_INSTRUCTION, null);
    r = consumeToken(b, SQL92_UPDATE);
    // UPDATE pins; the target comes from MERGE INTO, so only `SET a = s.a, ...` follows.
    p = r;
    r = r && set_clause(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /*
  'update' update_dml_instruction
   */
  public static boolean update_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_statement")) return false;
    if (!nextTokenIs(b, SQL92_UPDATE)) return false;
    boolean r, p;
    Marker m_ = enter_section_(b, l, 0, SQL92_UPDATE_STATEMENT, null);
    r = consumeToken(b, SQL92_UPDATE);
    // UPDATE pins the statement: once it is read, dml_statement gets true and tries no later
    // alternative.
    p = r;
    r = r && update_dml_instruction(b, l + 1);
    exit_section_(b, l, m_, r, p, null);
    return r || p;
  }

  /*
  using_clause:: using column_list_as_ref_list
   */
  public static boolean using_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "using_clause")) return false;
    if (!nextTokenIs(b, SQL92_USING)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, SQL92_USING_CLAUSE, null);
    r = consumeToken(b, SQL92_USING);
    // USING pins; `JOIN b USING (id)` reads the column list with column_list_as_ref_list.
    p = r;
    r = r && Sql92GeneratedParser.column_list_as_ref_list(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /*
  values expression:: values {row value expression list}
   */
  public static boolean values_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "values_expression")) return false;
    if (!nextTokenIs(b, SQL92_VALUES)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, SQL92_VALUES);
    // row_constructor_list returns true after reporting any error, so once VALUES is read the rule
    // succeeds and the node is typed SQL92_VALUES_EXPRESSION.
    r = r && row_constructor_list(b, l + 1);
    exit_section_(b, m, SQL92_VALUES_EXPRESSION, r);
    return r;
  }

  /*
  weak_procedure_call_expression_strict:: reference argument_list_tail
   */
  public static boolean weak_procedure_call_expression_strict(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "weak_procedure_call_expression_strict")) return false;
    boolean r;
    Marker m_ = enter_section_(b, l, 0, SQL92_FUNCTION_CALL, "<weak procedure call expression strict>");
    // A name parsed as SQL_REFERENCE followed by an argument list, e.g. `f(1, 2)`; without the
    // argument list the frame rolls back, so a plain name is not taken as a call.
    r = parseReference(b, l + 1, SQL_REFERENCE);
    r = r && parseArgumentListTail(b, l + 1);
    exit_section_(b, l, m_, r, false, null);
    return r;
  }

  /*
  where_clause:: where value_expression
   */
  public static boolean where_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "where_clause")) return false;
    if (!nextTokenIs(b, SQL92_WHERE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, SQL92_WHERE_CLAUSE, null);
    r = consumeToken(b, SQL92_WHERE);
    // WHERE pins; unlike dml_where_clause, there is no CURRENT OF branch.
    p = r;
    r = r && Sql92ExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // window_body_0 | window_body_1
  static boolean window_body(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "window_body")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // window_body_0 is tried first (the inner clauses, then non_empty); if that fails, the form
    // with an optional leading window name is tried.
    r = window_body_0(b, l + 1);
    if (!r) r = window_body_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // window_body_inner non_empty
  private static boolean window_body_0(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "window_body_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = window_body_inner(b, l + 1);
    // non_empty from Sql92GeneratedParser is checked after the inner clauses.
    r = r && Sql92GeneratedParser.non_empty(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // window_body_1_0 window_body_inner
  private static boolean window_body_1(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "window_body_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // window_body_1_0 returns true past its guard, so this branch succeeds whenever
    // window_body_inner does.
    r = window_body_1_0(b, l + 1);
    r = r && window_body_inner(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // window_body_1_0_0?
  private static boolean window_body_1_0(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "window_body_1_0")) return false;
    window_body_1_0_0(b, l + 1);
    return true;
  }

  // window_name_condition window_name
  private static boolean window_body_1_0_0(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "window_body_1_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // The name check runs first: in `(PARTITION BY a)` it sees PARTITION and fails, so no window
    // name is read.
    r = window_name_condition(b, l + 1);
    // The existing window is named as a SQL_WINDOW_REFERENCE, e.g. w in `(w ORDER BY b)`.
    r = r && parseReference(b, l + 1, SQL_WINDOW_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // partition_by_clause? order_by_clause? frame_clause?
  static boolean window_body_inner(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "window_body_inner")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Three optional parts in fixed order: PARTITION BY, ORDER BY, then the frame. Each returns
    // true past its guard, so the inner body may be empty.
    r = window_body_inner_0(b, l + 1);
    r = r && window_body_inner_1(b, l + 1);
    r = r && window_body_inner_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // partition_by_clause?
  private static boolean window_body_inner_0(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "window_body_inner_0")) return false;
    partition_by_clause(b, l + 1);
    return true;
  }

  // order_by_clause?
  private static boolean window_body_inner_1(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "window_body_inner_1")) return false;
    Sql92DdlParsing.order_by_clause(b, l + 1);
    return true;
  }

  // frame_clause?
  private static boolean window_body_inner_2(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "window_body_inner_2")) return false;
    frame_clause(b, l+1);
    return true;
  }


  /*
  window_clause:: 'window' window_definition(, window_definition)*
   */
  public static boolean window_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_clause")) return false;
    if (!nextTokenIs(b, SQL92_WINDOW)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, SQL92_WINDOW);
    // comma_list receives window_definition, e.g. `WINDOW w AS (PARTITION BY a), v AS (w ORDER BY
    // b)`. Not pinned, so a failed definition rolls WINDOW back too.
    r = r && Sql92GeneratedParser.comma_list(b, l + 1, Sql92DmlParsing::window_definition);
    exit_section_(b, m, SQL92_WINDOW_CLAUSE, r);
    return r;
  }

  /*
  window_definition:: window_reference 'as' window_spec
   */
  public static boolean window_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_definition")) return false;
    boolean r;
    Marker m = enter_section_(b, l, 0, SQL92_WINDOW_DEFINITION, "<window definition>");
    r = parseReference(b, l + 1, SQL_WINDOW_REFERENCE);
    r = r && consumeToken(b, SQL92_AS);
    // Name, AS, then a parenthesised spec; not pinned, so any missing part rolls back the whole
    // definition.
    r = r && window_spec(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }


  //WINDOW_EXCLUSION_CLAUSE ::= EXCLUDE (CURRENT ROW | GROUP | TIES | NO OTHERS)
  public static boolean window_exclusion_clause(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "window_exclusion_clause")) return false;
    // Only EXCLUDE can start it.
    if (!nextTokenIs(b, SQL92_EXCLUDE)) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, SQL92_WINDOW_EXCLUSION_CLAUSE, null);
    boolean r, p;
    r = consumeToken(b, SQL92_EXCLUDE);
    p = r;
    // EXCLUDE pins, so a missing or unknown option after it is reported inside this clause.
    r = p && window_exclusion_clause_1(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }


  /**
   * CURRENT ROW is tried first, then GROUP, TIES and NO OTHERS; two-word forms use parseTokens,
   * which gives back the first word if the second is missing.
   */
  private static boolean window_exclusion_clause_1(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "window_exclusion_clause_1")) return false;
    PsiBuilder.Marker m = enter_section_(b);
    boolean r;
    r = parseTokens(b, 0, SQL92_CURRENT, SQL92_ROW);
    if (!r) r = consumeToken(b, SQL92_GROUP);
    if (!r) r = consumeToken(b, SQL92_TIES);
    if (!r) r = parseTokens(b, 0, SQL92_NO, SQL92_OTHERS);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // !(RESERVED_KEYWORD | BETWEEN | CURRENT | ORDER | PARTITION | RANGE | ROWS | UNBOUNDED)
  static boolean window_name_condition(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "window_name_condition")) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NOT_);
    boolean r;
    // Negative lookahead: succeeds only when the next token is neither reserved nor one of the
    // window keywords, and the frame gives back anything consumed.
    r = !window_name_condition_0(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // RESERVED_KEYWORD | BETWEEN | CURRENT | ORDER | PARTITION | RANGE | ROWS | UNBOUNDED
  private static boolean window_name_condition_0(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "window_name_condition_0")) return false;
    boolean r;
    PsiBuilder.Marker m = enter_section_(b);
    // Besides reserved words, BETWEEN, CURRENT, ORDER, PARTITION, RANGE, ROWS and UNBOUNDED are
    // refused because they open the clauses of a window body.
    r = reservedKeywordCondition(b, l + 1);
    if (!r) r = consumeTokenFast(b, SQL92_BETWEEN);
    if (!r) r = consumeTokenFast(b, SQL92_CURRENT);
    if (!r) r = consumeTokenFast(b, SQL92_ORDER);
    if (!r) r = consumeTokenFast(b, SQL92_PARTITION);
    if (!r) r = consumeTokenFast(b, SQL92_RANGE);
    if (!r) r = consumeTokenFast(b, SQL92_ROWS);
    if (!r) r = consumeTokenFast(b, SQL92_UNBOUNDED);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // LEFT_PAREN item_<<window_body>> RIGHT_PAREN
  static boolean window_spec(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "window_spec")) return false;
    // Only `(` can start it.
    if (!nextTokenIs(b, SQL92_LEFT_PAREN)) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_);
    boolean r, p;
    r = consumeToken(b, SQL92_LEFT_PAREN);
    p = r;
    // Pinned after `(`; p_item receives window_body, and a missing `)` is reported.
    r = r && report_error_(b, Sql92GeneratedParser.p_item(b, l + 1, Sql92DmlParsing::window_body));
    r = p && consumeToken(b, SQL92_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // WITH RECURSIVE? named_query_definition_list
  public static boolean with_clause(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "with_clause")) return false;
    // Only WITH can start it.
    if (!nextTokenIs(b, SQL92_WITH)) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, SQL92_WITH_CLAUSE, null);
    boolean r, p;
    r = consumeToken(b, SQL92_WITH);
    p = r;
    // WITH pins; RECURSIVE is optional and the definitions follow, as in `WITH RECURSIVE r AS
    // (...)`.
    r = r && report_error_(b, with_clause_1(b, l + 1));
    r = p && named_query_definition_list(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // RECURSIVE?
  private static boolean with_clause_1(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "with_clause_1")) return false;
    consumeToken(b, SQL92_RECURSIVE);
    return true;
  }

  /* ********************************************************** */
  // WITH ORDINALITY
  public static boolean with_ordinality_clause(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "with_ordinality_clause")) return false;
    if (!nextTokenIs(b, SQL92_WITH)) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, SQL92_WITH_ORDINALITY_CLAUSE, null);
    boolean r;
    // WITH and ORDINALITY are read as one sequence.
    r = consumeTokens(b, 1, SQL92_WITH, SQL92_ORDINALITY);
    // r is passed as both the result and the pin flag, so the frame is kept exactly when the
    // sequence succeeded.
    exit_section_(b, l, m, r, r, null);
    return r;
  }

  /* ********************************************************** */
  // with_clause top_query_expression_simple
  public static boolean with_query_expression(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "with_query_expression")) return false;
    if (!nextTokenIs(b, SQL92_WITH)) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, SQL92_WITH_QUERY_EXPRESSION, null);
    boolean r, p;
    r = with_clause(b, l + 1);
    p = r;
    // with_clause pins on WITH, so once WITH is read the query body after the definitions is
    // always attempted, e.g. `WITH c AS (SELECT 1) SELECT * FROM c`.
    r = r && top_query_expression_simple(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // (atom_join_expression | parenthesized_aliased_join_expression) followed by join operators
  public static boolean join_expression(PsiBuilder b, int l, int g) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "join_expression")) return false;
    // addVariant records <join> as the expected item for error messages before anything is parsed.
    addVariant(b, "<join>");
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, "<join>");
    // The left operand is a single table atom, or, failing that, a parenthesised join with an
    // optional alias.
    r = atom_join_expression(b, l + 1);
    if (!r) r = parenthesized_aliased_join_expression(b, l + 1);
    // Pinned on the left operand, so join_expression_0 decides how far the chain goes; g is passed
    // on unchanged.
    p = r; // pin = 1
    r = r && join_expression_0(b, l + 1, g);
    // Closes a frame with no element type; the join nodes are built by the _LEFT_ frames in
    // join_expression_0 around this operand.
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // ((cross_join_op | natural_join_op | join_op) join_expression)*
  public static boolean join_expression_0(PsiBuilder b, int l, int g) {
    // Operator loop for joins. Each round opens a _LEFT_ frame, so a matched operator and right
    // operand wrap the tree built so far in a new SQL92_JOIN_EXPRESSION. All three operators need
    // g < 0. Right operands of CROSS and NATURAL are parsed at g = 0 and take no further joins, so
    // chains grow left to right; a plain join's right operand is parsed at g = -1 and can absorb
    // the joins that follow.
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "join_expression_0")) return false;
    boolean r = true;
    while (true) {
      Marker m = enter_section_(b, l, _LEFT_, null);
      // CROSS JOIN or the form recognised by parseCrossJoinOp; `a CROSS JOIN b CROSS JOIN c`
      // groups as ((a, b), c) because b is parsed at g = 0.
      if (g < 0 && (cross_join_op(b, l + 1) || Sql92GeneratedParserUtil.parseCrossJoinOp(b, l + 1))) {
        r = report_error_(b, join_expression(b, l, 0));
        // Any ON or USING after a cross join goes through extra_join_condition; a failed operand
        // is reported, but the frame is closed as pinned.
        r = cross_join_expression_1(b, l + 1) && r;
        exit_section_(b, l, m, SQL92_JOIN_EXPRESSION, r, true, null);
      } else if (g < 0 && natural_join_op(b, l + 1)) {
        // NATURAL behaves like CROSS: the right side is parsed at g = 0, then extra_join_condition
        // is tried.
        r = report_error_(b, join_expression(b, l, 0));
        r = natural_join_expression_1(b, l + 1) && r;
        exit_section_(b, l, m, SQL92_JOIN_EXPRESSION, r, true, null);
      } else if (g < 0 && join_op(b, l + 1)) {
        // The right side is parsed at g = -1. In `a JOIN b JOIN c ON x ON y`, the inner call reads
        // b JOIN c ON x and y attaches here; in `a JOIN b ON x JOIN c ON y`, the inner call stops
        // at ON, x attaches here, and the loop reads JOIN c ON y around the result.
        r = report_error_(b, join_expression(b, l, -1));
        r = simple_join_expression_1(b, l + 1) && r;
        exit_section_(b, l, m, SQL92_JOIN_EXPRESSION, r, true, null);
      } else {
        // No operator matched: the empty frame is dropped and the loop ends with r from the last
        // round, or true if no round ran.
        exit_section_(b, l, m, null, false, false, null);
        break;
      }
    }
    return r;
  }

  // extra_join_condition?
  private static boolean cross_join_expression_1(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "cross_join_expression_1")) return false;
    extra_join_condition(b, l + 1);
    return true;
  }

  // extra_join_condition?
  private static boolean natural_join_expression_1(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "natural_join_expression_1")) return false;
    extra_join_condition(b, l + 1);
    return true;
  }

  // simple_join_expression_1_0?
  private static boolean simple_join_expression_1(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "simple_join_expression_1")) return false;
    // The ON or USING after a plain join is optional, so `a JOIN b` alone is accepted.
    simple_join_expression_1_0(b, l + 1);
    return true;
  }

  // join_condition_clause | using_clause
  private static boolean simple_join_expression_1_0(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "simple_join_expression_1_0")) return false;
    boolean r;
    // ON is tried before USING, and both are parsed plainly.
    r = join_condition_clause(b, l + 1);
    if (!r) r = using_clause(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // atom_join_expression_0 table_alias_definition? row_pattern_recognition_name_definition? table_sample_clause?
  public static boolean atom_join_expression(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression")) return false;
    Marker m = enter_section_(b, l, _COLLAPSE_, SQL92_JOIN_EXPRESSION, "<join>");
    boolean r;
    // The table source comes first, then suffixes and alias, then the never-matching name rule,
    // then an optional TABLESAMPLE; only the first part can fail past the guards.
    r = atom_join_expression_0(b, l + 1);
    r = r && atom_join_expression_1(b, l + 1);
    r = r && atom_join_expression_2(b, l + 1);
    r = r && atom_join_expression_3(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // lateral_query_expression | only_table_query_expression | table_procedure_call_expression | <<parseTablePrimary>> | table_atom_join_expression
  private static boolean atom_join_expression_0(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_0")) return false;
    boolean r;
    // Order: LATERAL subquery, `ONLY (t)`, procedure call, parseTablePrimary, then a plain table
    // atom. The procedure call is tried before the table atom so `f(1)` is read as a call, while a
    // bare `t` fails it and rolls back.
    r = lateral_query_expression(b, l + 1);
    if (!r) r = only_table_query_expression(b, l + 1);
    if (!r) r = table_procedure_call_expression(b, l + 1);
    if (!r) r = Sql92GeneratedParserUtil.parseTablePrimary(b, l + 1);
    if (!r) r = table_atom_join_expression(b, l + 1);
    return r;
  }

  // <<parseTableSuffix>> table_alias_definition? <<parseTableSuffix>>
  private static boolean atom_join_expression_1(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_1")) return false;
    // parseTableSuffix is called before and after the alias with its results ignored, so suffixes
    // on either side of the alias are read.
    Sql92GeneratedParserUtil.parseTableSuffix(b, l + 1);
    table_alias_definition(b, l + 1);
    Sql92GeneratedParserUtil.parseTableSuffix(b, l + 1);
    return true;
  }

  // row_pattern_recognition_name_definition?
  private static boolean atom_join_expression_2(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_2")) return false;
    row_pattern_recognition_name_definition(b, l + 1);
    return true;
  }

  // table_sample_clause?
  private static boolean atom_join_expression_3(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_3")) return false;
    table_sample_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // (parenthesized_join_expression) table_alias_definition?
  public static boolean parenthesized_aliased_join_expression(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "parenthesized_aliased_join_expression")) return false;
    // nextTokenIsSmart checks for `(`; join_expression tries this only when atom_join_expression
    // fails.
    if (!nextTokenIsSmart(b, SQL92_LEFT_PAREN)) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _COLLAPSE_, SQL92_JOIN_EXPRESSION, null);
    boolean r;
    // For `(a JOIN b ON x) j`: the parenthesised join, then an optional alias.
    r = parenthesized_aliased_join_expression_0(b, l + 1);
    r = r && parenthesized_aliased_join_expression_1(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // (parenthesized_join_expression)
  private static boolean parenthesized_aliased_join_expression_0(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "parenthesized_aliased_join_expression_0")) return false;
    boolean r;
    PsiBuilder.Marker m = enter_section_(b);
    r = parenthesized_join_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // table_alias_definition?
  private static boolean parenthesized_aliased_join_expression_1(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "parenthesized_aliased_join_expression_1")) return false;
    table_alias_definition(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // (atom_query_expression | parenthesized_query_expression) followed by set operators
  public static boolean query_expression(PsiBuilder b, int l, int g) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "query_expression")) return false;
    // addVariant records <query expression> for error messages.
    addVariant(b, "<query expression>");
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, "<query expression>");
    // The left operand is a SELECT, VALUES or TABLE atom, or else a parenthesised query.
    r = atom_query_expression(b, l + 1);
    if (!r) r = parenthesized_query_expression(b, l + 1);
    p = r; // pin = 1
    // g passes through to query_expression_0 to limit which set operators may follow.
    r = r && query_expression_0(b, l + 1, g);
    // There is no element type here; UNION_EXPRESSION nodes are built by the _LEFT_ frames in
    // query_expression_0.
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // ((union_op | intersect_op) query_expression)*
  public static boolean query_expression_0(PsiBuilder b, int l, int g) {
    // Operator loop for set operations. union_op (UNION or EXCEPT) needs g < 0 and reads right
    // operands at g = 0; INTERSECT needs g < 1 and reads them at g = 1, so it binds tighter. For
    // `A UNION B INTERSECT C UNION D`: after A comes union_op, the operand call reads B and takes
    // INTERSECT C because 0 < 1, then stops at UNION; the inner loop then reads D, giving one node
    // over A, B INTERSECT C, and D.
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "query_expression_0")) return false;
    boolean r = true;
    while (true) {
      Marker m = enter_section_(b, l, _LEFT_, null);
      if (g < 0 && union_op(b, l + 1)) {
        // c marks the position after each union operator; the inner loop keeps reading `op
        // operand` pairs into the same node while progress is made.
        int c = current_position_(b);
        while (true) {
          r = report_error_(b, query_expression(b, l, 0));
          if (!union_op(b, l + 1) || !empty_element_parsed_guard_(b, "union_expression", c)) break;
          c = current_position_(b);
        }
        // Both operator kinds close as SQL92_UNION_EXPRESSION; the pinned close keeps the node
        // even if an operand failed and was reported.
        exit_section_(b, l, m, SQL92_UNION_EXPRESSION, r, true, null);
      } else if (g < 1 && intersect_op(b, l + 1)) {
        do {
          // Each INTERSECT operand is read at g = 1, so it cannot absorb UNION, EXCEPT or another
          // INTERSECT; the do-while collects `A INTERSECT B INTERSECT C` into one node.
          r = report_error_(b, query_expression(b, l, 1));
        } while (intersect_op(b, l + 1));
        exit_section_(b, l, m, SQL92_UNION_EXPRESSION, r, true, null);
      } else {
        // No operator matched: the empty frame is dropped and the loop stops.
        exit_section_(b, l, m, null, false, false, null);
        break;
      }
    }
    return r;
  }

  /* ********************************************************** */
  // simple_query_expression | values_expression | explicit_table_expression
  public static boolean atom_query_expression(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "atom_query_expression")) return false;
    Marker m = enter_section_(b, l, _COLLAPSE_, SQL92_ATOM_QUERY_EXPRESSION, "<query expression>");
    boolean r;
    // The SELECT form is tried first, then VALUES, then `TABLE t`; each checks its first token, so
    // at most one runs past its guard.
    r = simple_query_expression(b, l + 1);
    if (!r) r = values_expression(b, l + 1);
    if (!r) r = explicit_table_expression(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // LEFT_PAREN item_<<top_query_expression>> RIGHT_PAREN
  public static boolean parenthesized_query_expression(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "parenthesized_query_expression")) return false;
    if (!nextTokenIsSmart(b, SQL92_LEFT_PAREN)) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, SQL92_PARENTHESIZED_QUERY_EXPRESSION, null);
    boolean r, p;
    r = consumeTokenSmart(b, SQL92_LEFT_PAREN);
    p = r; // pin = 1
    // Pinned after `(`. The content is a full top_query_expression through p_item, so `(WITH c AS
    // (...) SELECT ...)` and `(SELECT a FROM t ORDER BY a)` are accepted, and a missing `)` is
    // reported.
    r = r && report_error_(b, Sql92GeneratedParser.p_item(b, l + 1, Sql92DmlParsing::top_query_expression));
    r = p && consumeToken(b, SQL92_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }
}
