/*
 * Parses ASE SELECT statements and parenthesized queries, both handing the query itself to the
 * SQL-92 query rule. select_statement wraps the query in an ASE select node, then tries the
 * optional FOR and AT ISOLATION clauses, which leave no node of their own.
 */
package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

/** The Sybase ASE queries: a select with what may follow it (FOR BROWSE, AT ISOLATION …), and queries in parentheses. */
public class AseDmlParsing {
  /* ********************************************************** */
  // &(WITH | SELECT | '(') query select_statement_tail?
  public static boolean select_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_statement")) return false;
    if (!nextTokenIsFast(b, ASE_WITH, ASE_SELECT, ASE_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ASE_SELECT_STATEMENT, "<select statement>");
    r = Sql92GeneratedParserUtil.parseQueryExpression(b, l + 1);
    // Pinned once a query is parsed, so a failed tail only rolls itself back and the select still
    // returns true.
    p = r; // pin = 1
    if (r) select_statement_tail(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // FOR BROWSE | FOR READ ONLY | FOR UPDATE | AT ISOLATION [ LEVEL ] ( 0 | 1 | 2 | 3 | READ identifier | identifier )
  public static boolean select_statement_tail(PsiBuilder b, int l) {
    if (!nextTokenIsFast(b, ASE_FOR, ASE_AT)) return false;
    boolean r;
    // A plain section: on failure exit_section_ rolls back every token the tail took, such as a
    // FOR followed by none of its words.
    Marker m = enter_section_(b);
    if (consumeToken(b, ASE_FOR)) {
      r = consumeToken(b, ASE_BROWSE) || parseTokens(b, 1, ASE_READ, ASE_ONLY) || consumeToken(b, ASE_UPDATE);
    }
    else {
      r = parseTokens(b, 2, ASE_AT, ASE_ISOLATION);
      consumeToken(b, ASE_LEVEL);
      // After READ only a name may follow; otherwise any number (the grammar's 0 to 3) or a name.
      if (r && consumeToken(b, ASE_READ)) r = consumeIdentifier(b, l + 1);
      else r = r && (parseNumber(b, l + 1) || consumeIdentifier(b, l + 1));
    }
    exit_section_(b, m, null, r);
    return r;
  }

  // '(' query ')'
  public static boolean parenthesized_query_expression(PsiBuilder b, int l) {
    if (!nextTokenIs(b, ASE_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ASE_PARENTHESIZED_QUERY_EXPRESSION, null);
    r = consumeToken(b, ASE_LEFT_PAREN);
    r = r && Sql92GeneratedParserUtil.parseQueryExpression(b, l + 1);
    // Pinned after the query: '(' with no query after it rolls back and returns false, while
    // "(SELECT 1" without ')' keeps the node and reports the ')'.
    p = r; // pin = 2
    r = r && consumeToken(b, ASE_RIGHT_PAREN);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }
}
