package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.oracle.OraGeneratedParser.comma_list;
import static com.intellij.sql.dialects.oracle.OraGeneratedParser.p_list;
import static com.intellij.sql.dialects.oracle.OraGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Each rule receives the builder and its nesting depth l and passes l + 1 down. recursion_guard_
 * makes a rule fail instead of recursing past the depth limit.
 */
public class OraDmlParsing {

  /* ********************************************************** */
  // '*' | '+' | '?'
  private static boolean row_pattern_quantifier_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_quantifier_0_0")) return false;
    boolean r;
    r = consumeToken(b, ORA_OP_MUL);
    if (!r) r = consumeToken(b, ORA_OP_PLUS);
    if (!r) r = consumeToken(b, ORA_OP_QUESTION);
    return r;
  }

  /* ********************************************************** */
  // ['?']
  private static boolean row_pattern_quantifier_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_quantifier_0_1")) return false;
    consumeToken(b, ORA_OP_QUESTION);
    return true;
  }

  /* ********************************************************** */
  // '{' [number] ('}' | ',' [number] '}' ['?'])
  private static boolean row_pattern_quantifier_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_quantifier_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, ORA_LEFT_BRACE);
    r = r && row_pattern_quantifier_1_1(b, l + 1);
    r = r && row_pattern_quantifier_1_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [number]
  private static boolean row_pattern_quantifier_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_quantifier_1_1")) return false;
    parseNumber(b, l + 1);
    return true;
  }

  // '}' | ',' [number] '}' ['?']
  private static boolean row_pattern_quantifier_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_quantifier_1_2")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // The closing brace is tried first, so "{n}" ends here and takes no trailing '?'. Only the
    // "{n,m}" form reaches the optional reluctant '?'.
    r = consumeToken(b, ORA_RIGHT_BRACE);
    if (!r) r = row_pattern_quantifier_1_2_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ',' [number] '}' ['?']
  private static boolean row_pattern_quantifier_1_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_quantifier_1_2_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, ORA_COMMA);
    r = r && row_pattern_quantifier_1_2_1_1(b, l + 1);
    r = r && consumeToken(b, ORA_RIGHT_BRACE);
    r = r && row_pattern_quantifier_1_2_1_3(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [number]
  private static boolean row_pattern_quantifier_1_2_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_quantifier_1_2_1_1")) return false;
    parseNumber(b, l + 1);
    return true;
  }

  // ['?']
  private static boolean row_pattern_quantifier_1_2_1_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_quantifier_1_2_1_3")) return false;
    consumeToken(b, ORA_OP_QUESTION);
    return true;
  }

  /* ********************************************************** */
  // (one row | all rows) per match
  public static boolean row_pattern_rpm_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_rpm_clause")) return false;
    Marker m = enter_section_(b, l, _NONE_, ORA_ROW_PATTERN_RPM_CLAUSE, "<row pattern rpm clause>");
    boolean r, p;
    r = row_pattern_rpm_clause_0(b, l + 1);
    // Once ONE ROW or ALL ROWS matches, the clause counts as present. A missing PER MATCH is then
    // reported as an error instead of failing the rule.
    p = r; // pin = 1
    // A pin of -1 makes PER MATCH all-or-nothing inside consumeTokens. The pin of this rule
    // decides recovery.
    r = r && report_error_(b, consumeTokens(b, -1, ORA_PER, ORA_MATCH));
    // On a pinned failure, row_pattern_clause_recover skips tokens. That lets the enclosing clause
    // list resume at the next clause.
    exit_section_(b, l, m, r, p, OraDmlParsing::row_pattern_clause_recover);
    return r || p;
  }

  // one row | all rows
  private static boolean row_pattern_rpm_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_rpm_clause_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // With pin 1, a lone ONE is kept and a missing ROW is reported as an error. ALL ROWS is tried
    // only when ONE is absent.
    r = parseTokens(b, 1, ORA_ONE, ORA_ROW);
    if (!r) r = parseTokens(b, 1, ORA_ALL, ORA_ROWS);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // after match skip (past last row | to next row | to [first|last] variable_reference)
  public static boolean row_pattern_skip_to_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_skip_to_clause")) return false;
    Marker m = enter_section_(b, l, _NONE_, ORA_ROW_PATTERN_SKIP_TO_CLAUSE, "<row pattern skip to clause>");
    boolean r, p;
    // All three keywords must match before the clause is pinned. AFTER alone therefore fails
    // cleanly and consumes nothing.
    r = consumeTokens(b, 1, ORA_AFTER, ORA_MATCH, ORA_SKIP);
    p = r; // pin = 1
    r = r && row_pattern_skip_to_clause_3(b, l + 1);
    exit_section_(b, l, m, r, p, OraDmlParsing::row_pattern_clause_recover);
    return r || p;
  }

  // past last row | to next row | to [first|last] variable_reference
  private static boolean row_pattern_skip_to_clause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_skip_to_clause_3")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // The TO branch is pinned on TO. After TO is consumed, PAST LAST ROW is never tried, even if
    // the rest of the TO branch fails.
    r = row_pattern_skip_to_clause_3_0(b, l + 1);
    if (!r) r = parseTokens(b, 1, ORA_PAST, ORA_LAST, ORA_ROW);
    exit_section_(b, m, null, r);
    return r;
  }

  // to [first|last] variable_reference
  private static boolean row_pattern_skip_to_clause_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_skip_to_clause_3_0")) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r, p;
    r = consumeToken(b, ORA_TO);
    p = r; // pin = 1
    r = r && row_pattern_skip_to_clause_3_0_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // next row | [first|last] variable_reference
  private static boolean row_pattern_skip_to_clause_3_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_skip_to_clause_3_0_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // NEXT ROW is tried before the variable form, so NEXT cannot be read as a variable name here.
    r = parseTokens(b, 1, ORA_NEXT, ORA_ROW);
    if (!r) r = row_pattern_skip_to_clause_3_0_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [first|last] variable_reference
  private static boolean row_pattern_skip_to_clause_3_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_skip_to_clause_3_0_1_1")) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r, p;
    r = row_pattern_skip_to_clause_3_0_1_1_0(b, l + 1);
    // The optional FIRST|LAST always succeeds, so this pin always holds. A missing variable
    // reference after TO becomes an error, never a rule failure.
    p = r; // pin = 1
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [first | last]
  private static boolean row_pattern_skip_to_clause_3_0_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_skip_to_clause_3_0_1_1_0")) return false;
    row_pattern_skip_to_clause_3_0_1_1_0_0(b, l + 1);
    return true;
  }

  // first | last
  private static boolean row_pattern_skip_to_clause_3_0_1_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_skip_to_clause_3_0_1_1_0_0")) return false;
    boolean r;
    r = consumeToken(b, ORA_FIRST);
    if (!r) r = consumeToken(b, ORA_LAST);
    return r;
  }

  /* ********************************************************** */
  // column_short_reference '=' p_list(column_ref)
  public static boolean row_pattern_subset_alias_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_subset_alias_definition")) return false;
    Marker m = enter_section_(b, l, _NONE_, ORA_ROW_PATTERN_SUBSET_ALIAS_DEFINITION, "<row pattern subset alias definition>");
    boolean r;
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    r = r && consumeToken(b, ORA_OP_EQ);
    r = r && p_list(b, l + 1, OraDdl2Parsing.column_ref_parser_);
    // The rule has no pin, so a partial "name =" is rolled back entirely. comma_list can then stop
    // at the last complete definition.
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // subset row_pattern_subset_alias_definition (',' row_pattern_subset_alias_definition)*
  public static boolean row_pattern_subset_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_subset_clause")) return false;
    Marker m = enter_section_(b, l, _NONE_, ORA_ROW_PATTERN_SUBSET_CLAUSE, "<row pattern subset clause>");
    boolean r, p;
    r = consumeToken(b, ORA_SUBSET);
    p = r; // pin = 1
    // SUBSET pins the clause. Any malformed alias list after it is reported and recovered, not
    // rolled back.
    r = r && comma_list(b, l + 1, OraDmlParsing::row_pattern_subset_alias_definition);
    exit_section_(b, l, m, r, p, OraDmlParsing::row_pattern_clause_recover);
    return r || p;
  }

  /* ********************************************************** */
  // sample [ block ] number_or_float_in_parens [ seed number_or_float_in_parens ]
  public static boolean sample_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "sample_clause")) return false;
    // This is a fast reject without a marker. It keeps the section below from being opened when
    // SAMPLE is not next.
    if (!nextTokenIs(b, ORA_SAMPLE)) return false;
    // _LEFT_ wraps the node already parsed to the left, typically the table reference, together
    // with this sample clause into one ORA_TABLE_REFERENCING_EXPRESSION.
    Marker m = enter_section_(b, l, _LEFT_, ORA_TABLE_REFERENCING_EXPRESSION, null);
    boolean r, p;
    r = consumeToken(b, ORA_SAMPLE);
    p = r; // pin = 1
    r = r && report_error_(b, sample_clause_1(b, l + 1));
    // The order is p && parse && r, so every later part is still parsed after an earlier failure.
    // Each missing part gets its own error instead of everything after the first gap being
    // dropped.
    r = p && report_error_(b, number_or_float_in_parens(b, l + 1)) && r;
    // The seed part is optional and always returns true. A bare SEED without a parenthesised
    // number is rolled back inside sample_clause_3_0.
    r = p && sample_clause_3(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ block ]
  private static boolean sample_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "sample_clause_1")) return false;
    consumeToken(b, ORA_BLOCK);
    return true;
  }

  // [ seed number_or_float_in_parens ]
  private static boolean sample_clause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "sample_clause_3")) return false;
    sample_clause_3_0(b, l + 1);
    return true;
  }

  // seed number_or_float_in_parens
  private static boolean sample_clause_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "sample_clause_3_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, ORA_SEED);
    r = r && number_or_float_in_parens(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // search (depth | breadth) first by search_expression (, search_expression)* set column_ref
  public static boolean search_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "search_clause")) return false;
    if (!nextTokenIs(b, ORA_SEARCH)) return false;
    Marker m = enter_section_(b, l, _NONE_, ORA_SEARCH_CLAUSE, null);
    boolean r, p;
    r = consumeToken(b, ORA_SEARCH);
    p = r; // pin = 1
    r = r && report_error_(b, search_clause_1(b, l + 1));
    // Like sample_clause, each remaining element is attempted even when an earlier one failed. The
    // tree keeps whatever parts are present.
    r = p && report_error_(b, consumeTokens(b, -1, ORA_FIRST, ORA_BY)) && r;
    r = p && report_error_(b, comma_list(b, l + 1, OraDmlParsing::search_expression)) && r;
    r = p && report_error_(b, consumeToken(b, ORA_SET)) && r;
    // The last element has no report_error_. Its error, if any, is raised when the section exits.
    r = p && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // depth | breadth
  private static boolean search_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "search_clause_1")) return false;
    boolean r;
    r = consumeToken(b, ORA_DEPTH);
    if (!r) r = consumeToken(b, ORA_BREADTH);
    return r;
  }

  // column_ref [ asc | desc ] [ nulls (first|last) ]
  static boolean search_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "search_expression")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    r = r && search_expression_1(b, l + 1);
    r = r && search_expression_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ asc | desc ]
  private static boolean search_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "search_expression_1")) return false;
    search_expression_1_0(b, l + 1);
    return true;
  }

  // asc | desc
  private static boolean search_expression_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "search_expression_1_0")) return false;
    boolean r;
    r = consumeToken(b, ORA_ASC);
    if (!r) r = consumeToken(b, ORA_DESC);
    return r;
  }

  // [ nulls (first|last) ]
  private static boolean search_expression_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "search_expression_2")) return false;
    search_expression_2_0(b, l + 1);
    return true;
  }

  // nulls (first|last)
  private static boolean search_expression_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "search_expression_2_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, ORA_NULLS);
    r = r && search_expression_2_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // first | last
  private static boolean search_expression_2_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "search_expression_2_0_1")) return false;
    boolean r;
    r = consumeToken(b, ORA_FIRST);
    if (!r) r = consumeToken(b, ORA_LAST);
    return r;
  }

  /* ********************************************************** */
  // !reserved_to_alias
  static boolean select_alias_condition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_alias_condition")) return false;
    boolean r;
    // _NOT_ makes this a negative lookahead. The marker is always rolled back, so no tokens are
    // consumed either way.
    Marker m = enter_section_(b, l, _NOT_);
    r = !select_alias_condition_0(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // reserved_to_alias
  private static boolean select_alias_condition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_alias_condition_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // The general reserved-keyword check runs first. The listed tokens are clause starters that
    // must end a select item, not become its alias. Example: in "select a from t", FROM stops the
    // alias.
    r = reservedKeywordHereCondition(b, l + 1);
    // consumeTokenFast does not record expected tokens. The lookahead therefore adds nothing to
    // error messages.
    if (!r) r = consumeTokenFast(b, ORA_BULK);
    if (!r) r = consumeTokenFast(b, ORA_FOR);
    if (!r) r = consumeTokenFast(b, ORA_FROM);
    if (!r) r = consumeTokenFast(b, ORA_INTERSECT);
    if (!r) r = consumeTokenFast(b, ORA_INTO);
    if (!r) r = consumeTokenFast(b, ORA_LOG);
    if (!r) r = consumeTokenFast(b, ORA_MINUS);
    if (!r) r = consumeTokenFast(b, ORA_ON);
    if (!r) r = consumeTokenFast(b, ORA_ORDER);
    if (!r) r = consumeTokenFast(b, ORA_SAVE);
    if (!r) r = consumeTokenFast(b, ORA_UNION);
    if (!r) r = consumeTokenFast(b, ORA_USING);
    if (!r) r = consumeTokenFast(b, ORA_WITH);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // as? select_alias_condition identifier
  public static boolean select_alias_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_alias_definition")) return false;
    // _LEFT_ attaches the alias to the expression already parsed before it.
    Marker m = enter_section_(b, l, _LEFT_, ORA_SELECT_ALIAS_DEFINITION, "<select alias definition>");
    boolean r;
    r = select_alias_definition_0(b, l + 1);
    // The keyword check still applies after AS. "a AS from" fails, and the whole definition
    // including AS is rolled back, because there is no pin.
    r = r && select_alias_condition(b, l + 1);
    r = r && parseIdentifier(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // as?
  private static boolean select_alias_definition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_alias_definition_0")) return false;
    consumeToken(b, ORA_AS);
    return true;
  }

}
