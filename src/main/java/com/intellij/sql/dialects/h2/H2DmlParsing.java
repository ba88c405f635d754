package com.intellij.sql.dialects.h2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.sql92.Sql92DmlParsing;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParser;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.h2.H2Types.*;
import static com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil.*;

/**
 * The H2 data statements: queries with LIMIT, H2's MERGE INTO … KEY, and SQL-92's insert, update,
 * delete and MERGE … USING.
 */
public class H2DmlParsing {
  /* ********************************************************** */
  // select_statement | <<sql92 insert_statement>> | <<sql92 update_statement>> | <<sql92 delete_statement>>
  // | merge_statement | <<sql92 merge_statement>> | <<sql92 truncate_table_statement>>
  // (SQL-92's select takes a statement that starts with a word H2 doesn't reserve for a query: not here)
  public static boolean dml_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dml_statement")) return false;
    boolean r;
    // H2's MERGE comes before SQL-92's. It commits only when a column list, KEY, VALUES or a query
    // follows the table, so MERGE … USING rolls back to Sql92DmlParsing.merge_statement.
    r = select_statement(b, l + 1);
    if (!r) r = Sql92DmlParsing.insert_statement(b, l + 1);
    if (!r) r = Sql92DmlParsing.update_statement(b, l + 1);
    if (!r) r = Sql92DmlParsing.delete_statement(b, l + 1);
    if (!r) r = merge_statement(b, l + 1);
    if (!r) r = Sql92DmlParsing.merge_statement(b, l + 1);
    if (!r) r = Sql92DmlParsing.truncate_table_statement(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // &(WITH | SELECT | VALUES | TABLE | '(') query_expression [ FOR UPDATE ] (the query takes LIMIT: parseQueryTail)
  public static boolean select_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_statement")) return false;
    // A query must open with one of these; anything else goes on to insert, update and the rest.
    if (!nextTokenIsFast(b, H2_WITH, H2_SELECT, H2_VALUES, H2_TABLE, H2_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, H2_SELECT_STATEMENT, "<select statement>");
    r = parseQueryExpression(b, l + 1);
    p = r; // pin = 1
    // FOR UPDATE is taken both or neither.
    if (r) parseTokens(b, 0, H2_FOR, H2_UPDATE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // LIMIT value [ OFFSET value ]
  static boolean limit_clause(PsiBuilder b, int l) {
    if (!nextTokenIs(b, H2_LIMIT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, H2_LIMIT_CLAUSE, null);
    r = consumeToken(b, H2_LIMIT);
    p = r; // pin = 1
    r = r && H2ExpressionParsing.value_expression(b, l + 1);
    // OFFSET is only read after a LIMIT value.
    if (r && consumeToken(b, H2_OFFSET)) r = H2ExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // MERGE INTO table_ref [ column_list ] [ KEY column_list ] ( VALUES … | query ); MERGE … USING is SQL-92's
  public static boolean merge_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_statement")) return false;
    if (!nextTokenIs(b, H2_MERGE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, H2_MERGE_STATEMENT, null);
    r = consumeTokens(b, 0, H2_MERGE, H2_INTO);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    r = r && nextTokenIsFast(b, H2_LEFT_PAREN, H2_KEY, H2_VALUES, H2_SELECT, H2_WITH);
    p = r; // pin: not the USING form
    // A '(' may start the column list or a query in parentheses. "MERGE INTO t (a, b) KEY (a)
    // VALUES …" takes the list, and "MERGE INTO t (SELECT …)" leaves the '(' to the query.
    if (r && nextTokenIsFast(b, H2_LEFT_PAREN) && !isQueryInParens(b)) {
      Marker c = enter_section_(b);
      r = Sql92GeneratedParser.column_list_as_ref_list(b, l + 1);
      exit_section_(b, c, H2_TABLE_COLUMN_LIST, r);
    }
    if (r && nextTokenIsFast(b, H2_KEY)) r = merge_key_clause(b, l + 1);
    // VALUES rows are parsed here as a query expression.
    r = r && parseQueryExpression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // KEY '(' column_ref, … ')'
  static boolean merge_key_clause(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, H2_MERGE_KEY_CLAUSE, null);
    r = consumeToken(b, H2_KEY);
    p = r; // pin = 1
    r = r && Sql92GeneratedParser.column_list_as_ref_list(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean isQueryInParens(PsiBuilder b) {
    // Skips any number of '(' and looks at the next word, then rolls back so nothing is consumed.
    // "((SELECT" gives true and "(a, b)" gives false.
    Marker m = b.mark();
    while (consumeTokenFast(b, H2_LEFT_PAREN)) ;
    boolean r = nextTokenIsFast(b, H2_SELECT, H2_WITH, H2_VALUES);
    m.rollbackTo();
    return r;
  }
}
