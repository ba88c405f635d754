package com.intellij.sql.dialects.sql92;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.lang.parser.GeneratedParserUtilBase._AND_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._LEFT_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._NONE_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._NOT_;
import static com.intellij.sql.dialects.sql92.Sql92Types.*;

/**
 * Grammar rules for SQL92 data manipulation statements.
 */
public class Sql92DmlParsing {
  /**
   * l + 1 keeps the recursion depth counting when comma_list calls this parser for each variable.
   */
  static final GeneratedParserUtilBase.Parser variable_ref_parser_ = (b, l) -> Sql92GeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);

  static boolean row_constructor_list(PsiBuilder b, int l) {
    // recursion_guard_ returns false once the nesting level l exceeds the builder's limit, which
    // stops unbounded recursion on deeply nested input.
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "row_constructor_list")) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_);
    boolean r, p;
    r = row_constructor_list_0(b, l + 1);
    // The first element always succeeds, so p is always true. This rule therefore reports success
    // even when no row constructor follows, and exit_section_ is left to record the error.
    p = r; // pin = 1
    r = r && Sql92GeneratedParserUtil.parseListAsTree(b, l + 1, Sql92DmlParsing::row_constructor, Sql92DmlParsing::comma_or_paren);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean row_constructor_list_0(PsiBuilder b, int l) {
    return true;
  }

  /**
   * <row pattern measure definition> ::= <value expression> AS <identifier>
   */
  public static boolean row_pattern_measure_definition(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "row_pattern_measure_definition")) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, SQL92_AS_EXPRESSION, "<row pattern measure definition>");
    boolean r;
    r = Sql92ExpressionParsing.value_expression(b, l + 1);
    // There is no pin here, so a definition without AS or without the identifier rolls back
    // completely. comma_list then sees no further element.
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
    // This fast check rejects before any marker is created, so a rule that does not apply leaves
    // no node behind.
    if (!Sql92GeneratedParserUtil.nextTokenIs(b, SQL92_MEASURES)) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, SQL92_ROW_PATTERN_MEASURES_CLAUSE, null);
    boolean r, p;
    r = Sql92GeneratedParserUtil.consumeToken(b, SQL92_MEASURES);
    p = r; // pin = 1
    // MEASURES pins the clause, so an empty or broken definition list is reported as an error
    // inside this node instead of dropping the clause.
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
    // The inner rule always returns true, so the negation is always false and this rule never
    // consumes input.
    r = !row_pattern_recognition_name_definition_0(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  private static boolean row_pattern_recognition_name_definition_0(PsiBuilder b, int l) {
    return true;
  }

  /**
   * <row rows> ::= ROW | ROWS
   */
  static boolean row_rows(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "row_rows")) return false;
    // Neither alternative gets a marker, so ROW or ROWS is consumed as a bare token with no
    // wrapping node.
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
    if (!Sql92GeneratedParserUtil.nextTokenIs(b, SQL92_SEARCH)) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, SQL92_SEARCH_CLAUSE, null);
    boolean r, p;
    r = Sql92GeneratedParserUtil.consumeToken(b, SQL92_SEARCH);
    p = r; // pin = 1
    r = r && Sql92GeneratedParserUtil.report_error_(b, search_clause_1(b, l + 1));
    // Because p is tested instead of r, SET is still attempted after a broken DEPTH/BREADTH part.
    // That lets the tail parse for recovery while report_error_ keeps the earlier failure.
    r = p && search_clause_2(b, l + 1) && r;
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean search_clause_1(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "search_clause_1")) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_);
    boolean r, p;
    r = search_clause_1_0(b, l + 1);
    p = r; // pin = 1
    // The column list is attempted only after DEPTH/BREADTH has matched. A failure there is then
    // reported under this pinned section.
    r = r && Sql92GeneratedParser.comma_list(b, l + 1, Sql92DdlParsing.column_ref_parser_);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean search_clause_1_0(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "search_clause_1_0")) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r;
    // With pin 1, consuming DEPTH commits this alternative even if FIRST or BY is missing. BREADTH
    // is tried only when the first token is not DEPTH.
    r = Sql92GeneratedParserUtil.parseTokens(b, 1, SQL92_DEPTH, SQL92_FIRST, SQL92_BY);
    if (!r) r = Sql92GeneratedParserUtil.parseTokens(b, 1, SQL92_BREADTH, SQL92_FIRST, SQL92_BY);
    Sql92GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  private static boolean search_clause_2(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "search_clause_2")) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_);
    boolean r, p;
    r = Sql92GeneratedParserUtil.consumeToken(b, SQL92_SET);
    p = r; // pin = 1
    // The SET target is parsed as a short column reference, not a full column reference.
    r = r && Sql92GeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * <select alias definition> ::= [ AS ] <select alias guard> <identifier>
   */
  public static boolean select_alias_definition(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "select_alias_definition")) return false;
    // _LEFT_ makes this node start at the element completed just before it. In select_target that
    // is the value expression, so the alias node wraps it rather than following it as a sibling.
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _LEFT_, SQL92_SELECT_ALIAS_DEFINITION, "<select alias definition>");
    boolean r;
    r = select_alias_definition_0(b, l + 1);
    r = r && select_alias_guard(b, l + 1);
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
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NOT_);
    boolean r;
    // The guard is a negative lookahead. It succeeds only when none of these keywords come next,
    // and the _NOT_ section rolls back whatever the check consumed. Without it, the optional AS
    // would let "SELECT a FROM t" read FROM as the alias of a.
    r = !select_alias_guard_0(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  private static boolean select_alias_guard_0(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "select_alias_guard_0")) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r;
    // Any token accepted by reservedKeywordCondition also blocks the alias, so the explicit list
    // only adds keywords that check lets through.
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
    if (!Sql92GeneratedParserUtil.nextTokenIs(b, SQL92_SELECT)) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, SQL92_SELECT_CLAUSE, null);
    boolean r, p;
    r = Sql92GeneratedParserUtil.consumeToken(b, SQL92_SELECT);
    p = r; // pin = 1
    r = r && Sql92GeneratedParserUtil.report_error_(b, select_clause_1(b, l + 1));
    // The target list is tried whenever SELECT was consumed, regardless of the option. The
    // optional select option always returns true.
    r = p && select_target_list(b, l + 1) && r;
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ <select option> ]
  private static boolean select_clause_1(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "select_clause_1")) return false;
    select_option(b, l + 1);
    return true;
  }

  /**
   * <select into clause> ::= INTO <variable reference list>
   */
  public static boolean select_into_clause(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "select_into_clause")) return false;
    if (!Sql92GeneratedParserUtil.nextTokenIs(b, SQL92_INTO)) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, SQL92_SELECT_INTO_CLAUSE, null);
    boolean r, p;
    r = Sql92GeneratedParserUtil.consumeToken(b, SQL92_INTO);
    p = r; // pin = 1
    r = r && Sql92GeneratedParser.comma_list(b, l + 1, variable_ref_parser_);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * <select option> ::= DISTINCT | ALL
   */
  public static boolean select_option(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "select_option")) return false;
    if (!Sql92GeneratedParserUtil.nextTokenIs(b, "", SQL92_ALL, SQL92_DISTINCT)) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b);
    boolean r;
    r = Sql92GeneratedParserUtil.consumeToken(b, SQL92_DISTINCT);
    if (!r) r = Sql92GeneratedParserUtil.consumeToken(b, SQL92_ALL);
    // The SQL92_SELECT_OPTION node is produced only on a match. On no match the section is rolled
    // back.
    Sql92GeneratedParserUtil.exit_section_(b, m, SQL92_SELECT_OPTION, r);
    return r;
  }

  /**
   * <select statement> ::= &( !<reserved keyword> | WITH | SELECT | VALUES | TABLE ) <top query expression> [ <updatability clause> ]
   */
  public static boolean select_statement(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "select_statement")) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, SQL92_SELECT_STATEMENT, "<select statement>");
    boolean r, p;
    r = select_statement_0(b, l + 1);
    r = r && top_query_expression(b, l + 1);
    // Pin 2 means a failure in the lookahead or the query expression rolls the statement back
    // completely. After both succeed, the statement stands whatever follows.
    p = r; // pin = 2
    r = r && select_statement_2(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // &( !<reserved keyword> | WITH | SELECT | VALUES | TABLE )
  private static boolean select_statement_0(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "select_statement_0")) return false;
    // The _AND_ section only checks the next token and consumes nothing. The statement may start
    // with a non-reserved token or with WITH, SELECT, VALUES or TABLE.
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _AND_);
    boolean r;
    r = select_statement_0_0(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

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
    // The result is ignored, so an absent updatability clause never fails the statement.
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
    r = select_target(b, l + 1);
    p = r; // pin = 1
    r = r && select_target_list_1(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ( COMMA <select target> )*
  private static boolean select_target_list_1(PsiBuilder b, int l) {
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
    r = Sql92GeneratedParserUtil.consumeToken(b, SQL92_COMMA);
    p = r; // pin = 1
    r = r && Sql92GeneratedParserUtil.report_error_(b, Sql92GeneratedParserUtil.clearVariants(b, l + 1));
    // Once the comma is consumed, the next select target is attempted even if the preceding
    // report_error_ step failed. A trailing "a," then yields an error inside this element rather
    // than ending the list early.
    r = p && select_target(b, l + 1) && r;
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * <set assignment> ::= <set assignment destination> OP_EQ <value expression>
   */
  public static boolean set_assignment(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "set_assignment")) return false;
    Marker m = Sql92GeneratedParserUtil.enter_section_(b, l, _NONE_, SQL92_SET_ASSIGNMENT, "<set assignment>");
    boolean r, p;
    r = set_assignment_dest(b, l + 1);
    p = r; // pin = 1
    // After the destination parses, a missing "=" is reported but the value expression is still
    // tried. For "x 1", 1 still becomes the value.
    r = r && Sql92GeneratedParserUtil.report_error_(b, Sql92GeneratedParserUtil.consumeToken(b, SQL92_OP_EQ));
    r = p && Sql92ExpressionParsing.value_expression(b, l + 1) && r;
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }
}
