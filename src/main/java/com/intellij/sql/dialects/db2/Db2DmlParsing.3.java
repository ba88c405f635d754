package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.db2.Db2ExpressionParsing.value_expression;
import static com.intellij.sql.dialects.db2.Db2GeneratedParser.comma_list;
import static com.intellij.sql.dialects.db2.Db2GeneratedParser.isIs;
import static com.intellij.sql.dialects.db2.Db2GeneratedParser.p_list;
import static com.intellij.sql.dialects.db2.Db2GeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

/**
 * Each rule first calls recursion_guard_ with its depth l and passes l + 1 to sub-rules, so deep
 * nesting fails the rule instead of overflowing the stack.
 */
public class Db2DmlParsing {

  // select_alias_condition value_expression
  private static boolean extra_value_expressions_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "extra_value_expressions_0_1_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // The alias check must pass before the expression is parsed. If either step fails, the section
    // rolls back.
    r = select_alias_condition(b, l + 1);
    r = r && value_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // FETCH FIRST (ROW | <Integer> (ROWS | ROW)) ONLY
  public static boolean fetch_first_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "fetch_first_clause")) return false;
    if (!nextTokenIs(b, DB2_FETCH)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DB2_LIMIT_CLAUSE, null);
    // Pin 1: once FETCH FIRST is consumed, the clause counts as found even if what follows is
    // malformed. The error is reported and parsing goes on from there.
    r = consumeTokens(b, 1, DB2_FETCH, DB2_FIRST);
    p = r; // pin = 1
    // report_error_ records a failure but lets parsing continue, so ONLY is still looked for after
    // a bad row count.
    r = r && report_error_(b, fetch_first_clause_2(b, l + 1));
    // ONLY is tried whenever the pin held, even if the count failed. r is placed last so that the
    // token is still consumed in that case.
    r = p && consumeToken(b, DB2_ONLY) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ROW | <Integer> (ROWS | ROW)
  private static boolean fetch_first_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "fetch_first_clause_2")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // Accepts "FETCH FIRST ROW ONLY" with no count. Otherwise a number is required, as in "FETCH
    // FIRST 10 ROWS ONLY" or "FETCH FIRST 1 ROW ONLY". ROW and ROWS are not checked against the
    // number.
    r = consumeToken(b, DB2_ROW);
    if (!r) r = fetch_first_clause_2_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // <Integer> (ROWS | ROW)
  private static boolean fetch_first_clause_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "fetch_first_clause_2_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = parseNumber(b, l + 1);
    r = r && fetch_first_clause_2_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ROWS|ROW
  private static boolean fetch_first_clause_2_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "fetch_first_clause_2_1_1")) return false;
    boolean r;
    r = consumeToken(b, DB2_ROWS);
    if (!r) r = consumeToken(b, DB2_ROW);
    return r;
  }

  // fetch_first_clause | limit_offset_clause
  static boolean fetch_limit_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "fetch_limit_clause")) return false;
    // Fast rejection: neither alternative can start with anything other than FETCH or LIMIT.
    if (!nextTokenIs(b, "", DB2_FETCH, DB2_LIMIT)) return false;
    boolean r;
    r = fetch_first_clause(b, l + 1);
    if (!r) r = limit_offset_clause(b, l + 1);
    return r;
  }

  // FOR COLUMN? Identifier
  static boolean for_column_clause_is(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "for_column_clause_is")) return false;
    if (!nextTokenIs(b, DB2_FOR)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_FOR);
    // COLUMN is optional, so "FOR x" and "FOR COLUMN x" both parse.
    r = r && for_column_clause_is_1(b, l + 1);
    r = r && parseIdentifier(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // COLUMN?
  private static boolean for_column_clause_is_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "for_column_clause_is_1")) return false;
    consumeToken(b, DB2_COLUMN);
    return true;
  }

  // not followed by a reserved or clause-starting keyword
  static boolean from_alias_condition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_alias_condition")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NOT_);
    // Negative lookahead: succeeds only when none of the listed keywords comes next. The _NOT_
    // section rolls the builder back, so no token is ever consumed here. This stops "FROM t WHERE
    // ..." from reading WHERE as the alias of t.
    r = !from_alias_condition_0(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * The order only matters for speed: the first match ends the search, and every match is rolled
   * back by the caller. A keyword added to this list can no longer be used as an unquoted FROM
   * alias.
   */
  private static boolean from_alias_condition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_alias_condition_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = reservedKeywordCondition(b, l + 1);
    if (!r) r = consumeTokenFast(b, DB2_COMMENT);
    if (!r) r = from_alias_condition_0_2(b, l + 1);
    if (!r) r = consumeTokenFast(b, DB2_CREATE);
    if (!r) r = consumeTokenFast(b, DB2_CROSS);
    if (!r) r = consumeTokenFast(b, DB2_DO);
    if (!r) r = consumeTokenFast(b, DB2_EXCEPT);
    if (!r) r = from_alias_condition_0_7(b, l + 1);
    if (!r) r = consumeTokenFast(b, DB2_FETCH);
    if (!r) r = consumeTokenFast(b, DB2_FOR);
    if (!r) r = consumeTokenFast(b, DB2_FULL);
    if (!r) r = consumeTokenFast(b, DB2_GRANT);
    if (!r) r = consumeTokenFast(b, DB2_GROUP);
    if (!r) r = consumeTokenFast(b, DB2_HAVING);
    if (!r) r = consumeTokenFast(b, DB2_INNER);
    if (!r) r = consumeTokenFast(b, DB2_INTERSECT);
    if (!r) r = consumeTokenFast(b, DB2_INTO);
    if (!r) r = consumeTokenFast(b, DB2_JOIN);
    if (!r) r = consumeTokenFast(b, DB2_LEFT);
    if (!r) r = consumeTokenFast(b, DB2_LIMIT);
    if (!r) r = consumeTokenFast(b, DB2_ON);
    if (!r) r = consumeTokenFast(b, DB2_OPTIMIZE);
    if (!r) r = consumeTokenFast(b, DB2_ORDER);
    if (!r) r = consumeTokenFast(b, DB2_RIGHT);
    if (!r) r = from_alias_condition_0_24(b, l + 1);
    if (!r) r = consumeTokenFast(b, DB2_TABLESAMPLE);
    if (!r) r = consumeTokenFast(b, DB2_UNION);
    if (!r) r = from_alias_condition_0_27(b, l + 1);
    if (!r) r = consumeTokenFast(b, DB2_WAIT);
    if (!r) r = consumeTokenFast(b, DB2_WHERE);
    if (!r) r = consumeTokenFast(b, DB2_WITH);
    exit_section_(b, m, null, r);
    return r;
  }

  // is connect
  private static boolean from_alias_condition_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_alias_condition_0_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = isIs(b, l + 1);
    r = r && consumeTokenFast(b, DB2_CONNECT);
    exit_section_(b, m, null, r);
    return r;
  }

  // is exception
  private static boolean from_alias_condition_0_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_alias_condition_0_7")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = isIs(b, l + 1);
    r = r && consumeTokenFast(b, DB2_EXCEPTION);
    exit_section_(b, m, null, r);
    return r;
  }

  // is start
  private static boolean from_alias_condition_0_24(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_alias_condition_0_24")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = isIs(b, l + 1);
    r = r && consumeTokenFast(b, DB2_START);
    exit_section_(b, m, null, r);
    return r;
  }

  // is using
  private static boolean from_alias_condition_0_27(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_alias_condition_0_27")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = isIs(b, l + 1);
    r = r && consumeTokenFast(b, DB2_USING);
    exit_section_(b, m, null, r);
    return r;
  }

  // AS? from_alias_condition Identifier column_alias_list?
  public static boolean from_alias_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_alias_definition")) return false;
    boolean r;
    // The lookahead runs after the optional AS, so "t AS WHERE" fails here rather than taking
    // WHERE as an alias. The whole section fails and rolls back if any step fails.
    Marker m = enter_section_(b, l, 2, DB2_FROM_ALIAS_DEFINITION, "<from alias definition>");
    r = from_alias_definition_0(b, l + 1);
    r = r && from_alias_condition(b, l + 1);
    r = r && parseIdentifier(b, l + 1);
    r = r && from_alias_definition_3(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // AS?
  private static boolean from_alias_definition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_alias_definition_0")) return false;
    consumeToken(b, DB2_AS);
    return true;
  }

  // column_alias_list?
  private static boolean from_alias_definition_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_alias_definition_3")) return false;
    column_alias_list(b, l + 1);
    return true;
  }

  // FROM comma_join_expression
  public static boolean from_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_clause")) return false;
    if (!nextTokenIs(b, DB2_FROM)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DB2_FROM_CLAUSE, null);
    r = consumeToken(b, DB2_FROM);
    // After FROM, a bad or missing table expression is reported inside a FROM_CLAUSE node instead
    // of failing the caller.
    p = r; // pin = 1
    r = r && comma_join_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // oj_join_expression | join_expression
  static boolean from_table(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_table")) return false;
    boolean r;
    // oj_join_expression is tried before the general join expression, and the first to succeed
    // wins.
    r = oj_join_expression(b, l + 1);
    if (!r) r = join_expression(b, l + 1, -1);
    return r;
  }

  // '(' ')'
  static boolean grand_total(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grand_total")) return false;
    if (!nextTokenIs(b, DB2_LEFT_PAREN)) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Pin 0: both parentheses must match, or the section rolls back with nothing consumed.
    r = consumeTokens(b, 0, DB2_LEFT_PAREN, DB2_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // GROUP BY comma_list(group_by_item) (WITH (ROLLUP | CUBE))?
  public static boolean group_by_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "group_by_clause")) return false;
    if (!nextTokenIs(b, DB2_GROUP)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DB2_GROUP_BY_CLAUSE, null);
    r = consumeTokens(b, 1, DB2_GROUP, DB2_BY);
    p = r; // pin = 1
    r = r && report_error_(b, comma_list(b, l + 1, Db2DmlParsing::group_by_item));
    // The optional WITH ROLLUP/CUBE suffix is attempted only after the pin. It always succeeds, so
    // r keeps the result of the item list.
    r = p && group_by_clause_3(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (WITH (ROLLUP | CUBE))?
  private static boolean group_by_clause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "group_by_clause_3")) return false;
    group_by_clause_3_0(b, l + 1);
    return true;
  }

  // WITH (ROLLUP | CUBE)
  private static boolean group_by_clause_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "group_by_clause_3_0")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, DB2_WITH);
    // WITH acts as a pin: after it, a missing ROLLUP or CUBE is reported as an error, but the
    // optional suffix still counts as present.
    p = r;
    r = r && group_by_clause_3_0_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ROLLUP | CUBE
  private static boolean group_by_clause_3_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "group_by_clause_3_0_1")) return false;
    boolean r;
    r = consumeToken(b, DB2_ROLLUP);
    if (!r) r = consumeToken(b, DB2_CUBE);
    return r;
  }

  // grouping_sets_spec | grouping_set_item | grand_total
  static boolean group_by_item(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "group_by_item")) return false;
    boolean r;
    // GROUPING SETS is tried first because it is keyword-led. "()" is tried last, as the grand
    // total.
    r = grouping_sets_spec(b, l + 1);
    if (!r) r = grouping_set_item(b, l + 1);
    if (!r) r = grand_total(b, l + 1);
    return r;
  }

  // grouping_set_item | grand_total | grouping_set_item_list
  static boolean grouping_set(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grouping_set")) return false;
    boolean r;
    r = grouping_set_item(b, l + 1);
    // "()" is checked before the parenthesised item list, so empty parentheses always parse as a
    // grand total.
    if (!r) r = grand_total(b, l + 1);
    if (!r) r = grouping_set_item_list(b, l + 1);
    return r;
  }

  // (ROLLUP | CUBE) composite_group_by_item_list | simple_group_by_item
  static boolean grouping_set_item(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grouping_set_item")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = grouping_set_item_0(b, l + 1);
    if (!r) r = simple_group_by_item(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (ROLLUP | CUBE) composite_group_by_item_list
  private static boolean grouping_set_item_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grouping_set_item_0")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = grouping_set_item_0_0(b, l + 1);
    // Once ROLLUP or CUBE is consumed, the item cannot fall back to simple_group_by_item. A
    // missing list becomes an error inside this branch.
    p = r; // pin = 1
    r = r && composite_group_by_item_list(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ROLLUP | CUBE
  private static boolean grouping_set_item_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grouping_set_item_0_0")) return false;
    boolean r;
    r = consumeToken(b, DB2_ROLLUP);
    if (!r) r = consumeToken(b, DB2_CUBE);
    return r;
  }

  // p_list(grouping_set_item)
  static boolean grouping_set_item_list(PsiBuilder b, int l) {
    return p_list(b, l + 1, Db2DmlParsing::grouping_set_item);
  }

  // p_list(grouping_set)
  static boolean grouping_sets_list(PsiBuilder b, int l) {
    return p_list(b, l + 1, Db2DmlParsing::grouping_set);
  }

  // GROUPING SETS grouping_sets_list
  static boolean grouping_sets_spec(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grouping_sets_spec")) return false;
    if (!nextTokenIs(b, DB2_GROUPING)) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Pin 0: GROUPING without SETS fails and rolls back, with no error reported.
    r = consumeTokens(b, 0, DB2_GROUPING, DB2_SETS);
    r = r && grouping_sets_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // HAVING value_expression
  public static boolean having_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "having_clause")) return false;
    if (!nextTokenIs(b, DB2_HAVING)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DB2_HAVING_CLAUSE, null);
    r = consumeToken(b, DB2_HAVING);
    // After HAVING, a missing condition still yields a HAVING_CLAUSE node, with an error reported.
    p = r; // pin = 1
    r = r && value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

}
