package com.intellij.sql.dialects.derby;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.dialects.base.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.derby.DerbyTypes.*;

/**
 * Parsing rules for Derby DDL fragments: trigger clauses, data types, unique constraints and view
 * queries. Each rule takes the builder and a nesting level, and passes level + 1 to sub-rules so
 * the recursion guard can stop runaway nesting. Each rule returns true when it matched, or when it
 * committed after a pinned token.
 */
public class DerbyDdlParsing {

  // <trigger event clause>::=
  // INSERT
  // | DELETE
  // | UPDATE [ OF <column list> ]
  public static boolean trigger_event_clause(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "trigger_event_clause")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, DERBY_TRIGGER_EVENT_CLAUSE, "<trigger event clause>");
    // INSERT and DELETE are single tokens. Only UPDATE has an optional tail, so it is tried last
    // as a sub-rule.
    boolean r = SqlGeneratedParserUtil.consumeToken(b, DERBY_INSERT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, DERBY_DELETE);
    if (!r) r = trigger_event_clause_2(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // UPDATE [ OF <column list> ]
  private static boolean trigger_event_clause_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "trigger_event_clause_2")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    boolean r = SqlGeneratedParserUtil.consumeToken(b, DERBY_UPDATE);
    r = r && trigger_event_clause_2_1(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [ OF <column list> ]
  private static boolean trigger_event_clause_2_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "trigger_event_clause_2_1")) return false;
    // Always true: the OF column list is optional. After UPDATE it is either fully parsed or
    // rolled back.
    trigger_event_clause_2_1_0(b, l + 1);
    return true;
  }

  // OF <column list>
  private static boolean trigger_event_clause_2_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "trigger_event_clause_2_1_0")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    boolean r = SqlGeneratedParserUtil.consumeToken(b, DERBY_OF);
    r = r && DerbyGeneratedParser.column_list(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // <trigger granularity clause>::=
  // FOR EACH STATEMENT
  // | FOR EACH ROW
  public static boolean trigger_granularity_clause(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "trigger_granularity_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, DERBY_FOR)) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, DERBY_TRIGGER_GRANULARITY_CLAUSE, null);
    // Pin 1: once FOR is consumed, a missing EACH or ROW/STATEMENT is reported as an error and the
    // clause is kept.
    boolean r = SqlGeneratedParserUtil.consumeTokens(b, 1, DERBY_FOR, DERBY_EACH);
    boolean p = r;
    r = r && trigger_granularity_clause_2(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ROW | STATEMENT
  private static boolean trigger_granularity_clause_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "trigger_granularity_clause_2")) return false;
    boolean r = SqlGeneratedParserUtil.consumeToken(b, DERBY_ROW);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, DERBY_STATEMENT_TOKEN);
    return r;
  }

  // <TRIGGER TIME clause>::=
  // NO CASCADE BEFORE
  // | AFTER
  public static boolean trigger_time_clause(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "trigger_time_clause")) return false;
    // This quick look-ahead lets the rule fail before opening a section when the next token is
    // neither AFTER nor NO. The frame name is what expected-token messages show.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, "<trigger time clause>", DERBY_AFTER, DERBY_NO)) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, DERBY_TRIGGER_TIME_CLAUSE, "<trigger time clause>");
    boolean r = SqlGeneratedParserUtil.consumeToken(b, DERBY_AFTER);
    // Pin 0 means NO, CASCADE and BEFORE must all be present. On a partial match the rule fails
    // instead of committing.
    if (!r) r = SqlGeneratedParserUtil.parseTokens(b, 0, DERBY_NO, DERBY_CASCADE, DERBY_BEFORE);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // WHEN ( <value expression> )
  public static boolean trigger_when_clause(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "trigger_when_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, DERBY_WHEN)) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, DERBY_WHEN_CLAUSE, null);
    // Pin 1 means that once WHEN is consumed, a missing "(" is reported as an error and the rule
    // still counts as matched.
    boolean r = SqlGeneratedParserUtil.consumeTokens(b, 1, DERBY_WHEN, DERBY_LEFT_PAREN);
    boolean p = r;
    // report_error_ records an error when the expression is missing but passes its result through
    // unchanged.
    r = r && SqlGeneratedParserUtil.report_error_(b, DerbyExpressionParsing.value_expression(b, l + 1));
    // The right paren is tried even if the expression failed, because the call comes before "&&
    // r". A missing expression therefore still lets the closing paren be consumed, so one error is
    // reported instead of two.
    r = p && SqlGeneratedParserUtil.consumeToken(b, DERBY_RIGHT_PAREN) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    // Returning r || p makes a clause that broke after WHEN still look matched to the caller, so
    // no other alternative is tried on these tokens.
    return r || p;
  }

  /**
   * A type followed by an optional array suffix. The section is pinned on the base type, so a
   * broken suffix gives an error but does not drop the type.
   */
  static boolean type_element(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null, "<type>");
    boolean r = type_element_general(b, l + 1);
    boolean p = r;
    r = r && type_element_1(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * Always true: the array suffix is optional, and its result is ignored.
   */
  private static boolean type_element_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_1")) return false;
    array_type_element(b, l + 1);
    return true;
  }

  static boolean type_element_char(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_char")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null, "<type>");
    boolean r = type_element_char_0(b, l + 1);
    if (!r) r = type_element_char_1(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  private static boolean type_element_char_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_char_0")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = type_element_char_0_0(b, l + 1);
    boolean p = r;
    r = r && type_element_char_0_1(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // CHAR | CHARACTER
  private static boolean type_element_char_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_char_0_0")) return false;
    boolean r = SqlGeneratedParserUtil.consumeToken(b, DERBY_CHARACTER);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, DERBY_CHAR);
    return r;
  }

  private static boolean type_element_char_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_char_0_1")) return false;
    // The length part is optional after CHAR/CHARACTER, so this always succeeds.
    type_element_char_0_1_0(b, l + 1);
    return true;
  }

  // VARYING <length definition> | <length definition>
  private static boolean type_element_char_0_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_char_0_1_0")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // VARYING with a length is tried first. Plain <length definition> is the fallback when VARYING
    // is absent.
    boolean r = type_element_char_0_1_0_0(b, l + 1);
    if (!r) r = length_definition(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  private static boolean type_element_char_0_1_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_char_0_1_0_0")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0);
    // Pinned on VARYING, so VARYING without a length is kept with an error instead of being
    // re-read as a bare length.
    boolean r = SqlGeneratedParserUtil.consumeToken(b, DERBY_VARYING);
    boolean p = r;
    r = r && length_definition(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // VARCHAR <length definition>
  private static boolean type_element_char_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_char_1")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = SqlGeneratedParserUtil.consumeToken(b, DERBY_VARCHAR);
    boolean p = r;
    r = r && length_definition(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  public static boolean type_element_general(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general")) return false;
    // Each pinned alternative below returns true once its leading keyword is consumed. For
    // example, VARCHAR without a length still wins here with an error, and later alternatives are
    // never tried. safe_type_ref comes last because it is the fallback for any name that is not a
    // built-in type keyword.
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 1, DERBY_TYPE_ELEMENT, "<type>");
    boolean r = SqlGeneratedParserUtil.consumeToken(b, DERBY_BIGINT);
    if (!r) r = type_element_general_1(b, l + 1);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, DERBY_BOOLEAN);
    if (!r) r = type_element_general_3(b, l + 1);
    if (!r) r = type_element_general_4(b, l + 1);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, DERBY_DATE);
    if (!r) r = type_element_general_6(b, l + 1);
    if (!r) r = type_element_general_7(b, l + 1);
    if (!r) r = type_element_general_8(b, l + 1);
    if (!r) r = type_element_general_9(b, l + 1);
    if (!r) r = type_element_general_10(b, l + 1);
    if (!r) r = type_element_general_11(b, l + 1);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, DERBY_REAL);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, DERBY_SMALLINT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, DERBY_TIMESTAMP);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, DERBY_TIME);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, DERBY_XML);
    if (!r) r = safe_type_ref(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // ( BLOB | BINARY LARGE OBJECT) [ <size> ]
  private static boolean type_element_general_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_1")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = type_element_general_1_0(b, l + 1);
    boolean p = r;
    r = r && opt_size(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // BLOB | BINARY LARGE OBJECT
  private static boolean type_element_general_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_1_0")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    boolean r = SqlGeneratedParserUtil.consumeToken(b, DERBY_BLOB);
    // Pin 1: BINARY alone commits to this branch, so a missing LARGE or OBJECT is an error rather
    // than a fallback to other types.
    if (!r) r = SqlGeneratedParserUtil.parseTokens(b, 1, DERBY_BINARY, DERBY_LARGE, DERBY_OBJECT);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // <clob> [ <size> ]
  private static boolean type_element_general_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_3")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = clob(b, l + 1);
    boolean p = r;
    r = r && opt_size(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean type_element_general_4(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_4")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = type_element_char(b, l + 1);
    boolean p = r;
    r = r && type_element_general_4_1(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ <type suffix>: for bit data ]
  private static boolean type_element_general_4_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_4_1")) return false;
    // for_bit_data is handed in as the suffix head. The whole suffix is optional, so its result is
    // ignored.
    type_suffix(b, l + 1, DerbyDdlParsing::for_bit_data);
    return true;
  }

  private static boolean type_element_general_6(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_6")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = type_element_general_6_0(b, l + 1);
    boolean p = r;
    r = r && scale_and_precision(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // DECIMAL | DEC
  private static boolean type_element_general_6_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_6_0")) return false;
    boolean r = SqlGeneratedParserUtil.consumeToken(b, DERBY_DECIMAL);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, DERBY_DEC);
    return r;
  }

  private static boolean type_element_general_7(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_7")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = SqlGeneratedParserUtil.consumeToken(b, DERBY_DOUBLE);
    boolean p = r;
    r = r && type_element_general_7_1(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ PRECISION ]
  private static boolean type_element_general_7_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_7_1")) return false;
    // PRECISION is optional after DOUBLE, so the token result is ignored.
    SqlGeneratedParserUtil.consumeToken(b, DERBY_PRECISION);
    return true;
  }

  private static boolean type_element_general_8(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_8")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = SqlGeneratedParserUtil.consumeToken(b, DERBY_FLOAT);
    boolean p = r;
    r = r && type_element_general_8_1(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ <length definition> ]
  private static boolean type_element_general_8_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_8_1")) return false;
    // The length after FLOAT is optional, so its result is ignored.
    length_definition(b, l + 1);
    return true;
  }

  // INTEGER | INT
  private static boolean type_element_general_9(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_9")) return false;
    boolean r = SqlGeneratedParserUtil.consumeToken(b, DERBY_INTEGER);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, DERBY_INT);
    return r;
  }

  // LONG VARCHAR [ <type suffix>: for bit data]
  private static boolean type_element_general_10(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_10")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0);
    // Pin 1: LONG commits to LONG VARCHAR, so LONG followed by anything else is an error here.
    boolean r = SqlGeneratedParserUtil.consumeTokens(b, 1, DERBY_LONG, DERBY_VARCHAR);
    boolean p = r;
    r = r && type_element_general_10_2(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean type_element_general_10_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_10_2")) return false;
    type_suffix(b, l + 1, DerbyDdlParsing::for_bit_data);
    return true;
  }

  // NUMERIC <scale and precision>
  private static boolean type_element_general_11(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_11")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = SqlGeneratedParserUtil.consumeToken(b, DERBY_NUMERIC);
    boolean p = r;
    r = r && scale_and_precision(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * Parses a suffix whose head is the given parser, followed by non_empty. The section succeeds
   * only when both succeed. _p receives the current level, not level + 1.
   */
  public static boolean type_suffix(PsiBuilder b, int l, GeneratedParserUtilBase.Parser _p) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_suffix")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 1, DERBY_TYPE_SUFFIX, null);
    boolean r = _p.parse(b, l);
    r = r && DerbyGeneratedParser.non_empty(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // <unique constraint definition>::=
  // [ CONSTRAINT <unique constraint name> ]
  // UNIQUE <column list>
  public static boolean unique_constraint_definition(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "unique_constraint_definition")) return false;
    // Both an optional CONSTRAINT name and a bare UNIQUE can start this rule, so the look-ahead
    // accepts either token.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, "<constraint>", DERBY_CONSTRAINT, DERBY_UNIQUE)) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, DERBY_UNIQUE_CONSTRAINT_DEFINITION, "<constraint>");
    boolean r = constraint_name(b, l + 1);
    // The pin sits after UNIQUE, so a missing column list is reported as an error. A failure
    // before UNIQUE rolls the rule back entirely.
    r = r && SqlGeneratedParserUtil.consumeToken(b, DERBY_UNIQUE);
    boolean p = r;
    r = r && DerbyGeneratedParser.column_list_as_ref_list(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // <query clause> ::=
  // AS { <query expression> }
  public static boolean view_query_clause(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "view_query_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, DERBY_AS)) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, DERBY_AS_QUERY_CLAUSE, null);
    boolean r = SqlGeneratedParserUtil.consumeToken(b, DERBY_AS);
    boolean p = r;
    // Pinned on AS: a missing or broken query after AS is reported within this clause.
    r = r && DerbyDmlParsing.top_query_expression(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * A reusable parser for role references, built once as a constant so callers can pass it where a
   * Parser is expected. The reference is parsed one level deeper than the caller.
   */
  final static GeneratedParserUtilBase.Parser role_ref_parser_ = (b, l) -> SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
}
