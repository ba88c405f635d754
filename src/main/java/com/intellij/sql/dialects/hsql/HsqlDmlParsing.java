package com.intellij.sql.dialects.hsql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.sql92.Sql92DmlParsing;

import static com.intellij.sql.dialects.hsql.HsqlTypes.*;
import static com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil.*;

/** The HSQLDB data statements: queries with LIMIT and OFFSET, and SQL-92's insert, update, delete and merge. */
public class HsqlDmlParsing {
  /* ********************************************************** */
  // select_statement | <<sql92 insert_statement>> | <<sql92 update_statement>> | <<sql92 delete_statement>>
  // | <<sql92 merge_statement>> | <<sql92 truncate_table_statement>>
  public static boolean dml_statement(PsiBuilder b, int l) {
    // Queries come first. A failed select_statement is rolled back, so the SQL-92 rules after it
    // see the original tokens.
    if (!recursion_guard_(b, l, "dml_statement")) return false;
    boolean r;
    r = select_statement(b, l + 1);
    if (!r) r = Sql92DmlParsing.insert_statement(b, l + 1);
    if (!r) r = Sql92DmlParsing.update_statement(b, l + 1);
    if (!r) r = Sql92DmlParsing.delete_statement(b, l + 1);
    if (!r) r = Sql92DmlParsing.merge_statement(b, l + 1);
    if (!r) r = Sql92DmlParsing.truncate_table_statement(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // &(WITH | SELECT | VALUES | TABLE | '(') top_query_expression [ FOR UPDATE ] (the query takes LIMIT: parseQueryTail)
  public static boolean select_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_statement")) return false;
    // '(' admits a parenthesized query, and TABLE admits TABLE t.
    if (!nextTokenIsFast(b, HSQL_WITH, HSQL_SELECT, HSQL_VALUES, HSQL_TABLE, HSQL_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, HSQL_SELECT_STATEMENT, "<select statement>");
    r = top_query_expression(b, l + 1);
    // The pin comes only after the whole query, so a '(' that opens no query is rolled back for
    // the other rules.
    p = r; // pin = 1
    if (r) parseTokens(b, 0, HSQL_FOR, HSQL_UPDATE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // LIMIT value [ OFFSET value ]
  static boolean limit_clause(PsiBuilder b, int l) {
    if (!nextTokenIs(b, HSQL_LIMIT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, HSQL_LIMIT_CLAUSE, null);
    r = consumeToken(b, HSQL_LIMIT);
    p = r; // pin = 1
    r = r && HsqlExpressionParsing.value_expression(b, l + 1);
    // OFFSET is read only after LIMIT here, and its value is required once OFFSET is read.
    if (r && consumeToken(b, HSQL_OFFSET)) r = HsqlExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // '(' top_query_expression ')'
  static boolean parenthesized_top_query_expression(PsiBuilder b, int l) {
    if (!nextTokenIs(b, HSQL_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, HSQL_PARENTHESIZED_QUERY_EXPRESSION, null);
    r = consumeToken(b, HSQL_LEFT_PAREN);
    r = r && top_query_expression(b, l + 1);
    // The pin comes after the query, not at '(': a '(' that opens no query is rolled back, while a
    // missing ')' after a query is an error.
    p = r; // pin = 2
    r = r && consumeToken(b, HSQL_RIGHT_PAREN);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // a query with its WITH clause, ORDER BY, OFFSET and FETCH
  static boolean top_query_expression(PsiBuilder b, int l) {
    return parseQueryExpression(b, l);
  }

  // a query stands here, in parentheses or not
  static boolean isQueryStart(PsiBuilder b) {
    // This is lookahead only: any number of '(' is skipped, then everything is rolled back.
    // ((SELECT 1)) is a query start; (1, 2) is not.
    Marker m = b.mark();
    while (consumeTokenFast(b, HSQL_LEFT_PAREN)) ;
    boolean r = nextTokenIsFast(b, HSQL_SELECT, HSQL_WITH, HSQL_VALUES, HSQL_TABLE);
    m.rollbackTo();
    return r;
  }
}
