/*
 * Parses ClickHouse queries and their trailing clauses: dml_statement tries a SELECT, an INSERT
 * and then SQL-92's TRUNCATE. select_statement reads the query through parseQueryExpression, pins
 * on it, then takes optional SETTINGS, INTO OUTFILE and FORMAT clauses in that fixed order. The
 * DDL parser reuses select_statement, settings_clause and where_clause for CREATE TABLE … AS,
 * table SETTINGS and ALTER DELETE or UPDATE; where_clause and join_expression forward to SQL-92
 * unchanged.
 */
package com.intellij.sql.dialects.clickhouse;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.sql92.Sql92DmlParsing;
import com.intellij.sql.psi.SqlTokens;

import static com.intellij.sql.dialects.clickhouse.CHouseGeneratedParser.comma_list;
import static com.intellij.sql.dialects.clickhouse.CHouseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.clickhouse.CHouseTypes.*;

/** The ClickHouse queries and their clauses. */
public class CHouseDmlParsing {
  // select_statement | insert_statement | truncate_table_statement (SQL-92's)
  static boolean dml_statement(PsiBuilder b, int l) {
    return select_statement(b, l + 1) || insert_statement(b, l + 1) || Sql92DmlParsing.truncate_table_statement(b, l + 1);
  }

  /* ********************************************************** */
  // &(WITH | SELECT | '(') query_expression settings_clause? outfile_clause? format_clause? (the query takes LIMIT: limit_by_clauses)
  public static boolean select_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_statement")) return false;
    // Anything but WITH, SELECT or '(' returns false with nothing consumed.
    if (!nextTokenIsFast(b, CH_WITH, CH_SELECT, CH_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CH_SELECT_STATEMENT, "<select statement>");
    r = parseQueryExpression(b, l + 1);
    p = r; // pin = 1
    // The three tail clauses are tried only in this order, so a clause written out of that order
    // is left for the caller.
    if (r) settings_clause(b, l + 1);
    if (r) outfile_clause(b, l + 1);
    if (r) CHouseOtherParsing.format_clause(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // INSERT INTO [TABLE] … ( VALUES … | query | FORMAT name data )
  static boolean insert_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_statement")) return false;
    if (!nextTokenIs(b, CH_INSERT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CH_INSERT_STATEMENT, null);
    r = consumeToken(b, CH_INSERT);
    p = r; // pin = 1
    // After INSERT, the rest of the statement is parsed by SQL-92's insert instruction parser.
    r = r && Sql92DmlParsing.insert_dml_instruction(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // limit_by_clause*: after a query's ORDER BY
  static boolean limit_by_clauses(PsiBuilder b, int l) {
    // True if at least one LIMIT clause was read; LIMIT 1 BY x LIMIT 10 gives two limit nodes.
    boolean r = false;
    while (limit_by_clause(b, l + 1)) r = true;
    return r;
  }

  // LIMIT value [(',' | OFFSET) value] [BY value, …]
  public static boolean limit_by_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "limit_by_clause")) return false;
    if (!nextTokenIs(b, CH_LIMIT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CH_LIMIT_CLAUSE, null);
    r = consumeToken(b, CH_LIMIT);
    p = r; // pin = 1
    r = r && CHouseExpressionParsing.value_expression(b, l + 1);
    // LIMIT 5, 10 and LIMIT 10 OFFSET 5 both read a second value; the node records only the two
    // values, not which one is the offset.
    if (r && (consumeToken(b, CH_COMMA) || consumeToken(b, CH_OFFSET))) r = CHouseExpressionParsing.value_expression(b, l + 1);
    if (r && consumeToken(b, CH_BY)) r = comma_list(b, l + 1, CHouseExpressionParsing::value_expression);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // SETTINGS name = value, …
  static boolean settings_clause(PsiBuilder b, int l) {
    if (!nextTokenIs(b, CH_SETTINGS)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CH_SETTINGS_CLAUSE, null);
    r = consumeToken(b, CH_SETTINGS);
    p = r; // pin = 1
    // Setting names are read as plain names, not as references.
    r = r && set_assignment_list_no_ref(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // INTO OUTFILE string
  public static boolean outfile_clause(PsiBuilder b, int l) {
    // The two-token lookahead keeps an INTO that is not followed by OUTFILE out of this clause.
    if (!nextTokenIs(b, CH_INTO) || b.lookAhead(1) != CH_OUTFILE) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CH_OUTFILE_CLAUSE, null);
    r = consumeTokens(b, 2, CH_INTO, CH_OUTFILE);
    p = r; // pin = 2
    // The file name must be a single string token, not an expression.
    r = r && consumeToken(b, SqlTokens.SQL_STRING_TOKEN);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  public static boolean where_clause(PsiBuilder b, int l) {
    return Sql92DmlParsing.where_clause(b, l);
  }

  public static boolean join_expression(PsiBuilder b, int l, int g) {
    return Sql92DmlParsing.join_expression(b, l, g);
  }

  // name = value, …: settings by their plain names
  static boolean set_assignment_list_no_ref(PsiBuilder b, int l) {
    // Each name = value pair is parsed by CHouseOtherParsing.variable_assignment.
    return comma_list(b, l + 1, CHouseOtherParsing::variable_assignment);
  }
}
