package com.intellij.sql.dialects.derby;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.sql92.Sql92DmlParsing;

import static com.intellij.sql.dialects.derby.DerbyTypes.*;
import static com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil.*;

/**
 * The Derby data statements: queries (ORDER BY, OFFSET … ROWS, FETCH FIRST … ROWS ONLY, FOR UPDATE,
 * WITH isolation) and SQL-92's insert, update, delete, merge and truncate.
 */
public class DerbyDmlParsing {
  /* ********************************************************** */
  // select_statement | <<sql92 insert_statement>> | <<sql92 update_statement>> | <<sql92 delete_statement>> | <<sql92 merge_statement>>
  // | <<sql92 truncate_table_statement>>
  public static boolean dml_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dml_statement")) return false;
    boolean r;
    // The alternatives are tried in this order and the first to succeed wins. select_statement
    // fails at once unless the next token can start a query.
    r = select_statement(b, l + 1);
    if (!r) r = Sql92DmlParsing.insert_statement(b, l + 1);
    if (!r) r = Sql92DmlParsing.update_statement(b, l + 1);
    if (!r) r = Sql92DmlParsing.delete_statement(b, l + 1);
    if (!r) r = Sql92DmlParsing.merge_statement(b, l + 1);
    if (!r) r = Sql92DmlParsing.truncate_table_statement(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // &(WITH | SELECT | VALUES | TABLE | '(') top_query_expression [ FOR (READ ONLY | FETCH ONLY | UPDATE [ OF column, … ]) ]
  //   [ WITH (RR | RS | CS | UR) ]
  public static boolean select_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_statement")) return false;
    // This cheap check on the next token rejects anything else before a section is opened.
    if (!nextTokenIsFast(b, DERBY_WITH, DERBY_SELECT, DERBY_VALUES, DERBY_TABLE, DERBY_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DERBY_SELECT_STATEMENT, "<select statement>");
    r = top_query_expression(b, l + 1);
    // Once a query is parsed the statement is kept, and a failure in the clauses after it is
    // reported inside it.
    p = r; // pin = 1
    if (r) updatability_clause(b, l + 1);
    // After WITH, one of RR, RS, CS or UR must follow. "SELECT a FROM t WITH" still yields a
    // select statement, with an error after WITH.
    if (r && consumeToken(b, DERBY_WITH)) {
      r = consumeToken(b, DERBY_RR) || consumeToken(b, DERBY_RS) || consumeToken(b, DERBY_CS) || consumeToken(b, DERBY_UR);
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // FOR (READ ONLY | FETCH ONLY | UPDATE [ OF column, … ])
  static boolean updatability_clause(PsiBuilder b, int l) {
    if (!nextTokenIs(b, DERBY_FOR)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DERBY_UPDATABILITY_CLAUSE, null);
    r = consumeToken(b, DERBY_FOR);
    p = r; // pin = 1
    // FOR UPDATE on its own is complete. After OF the columns are bare names without parentheses.
    if (r && consumeToken(b, DERBY_UPDATE)) {
      if (consumeToken(b, DERBY_OF)) r = DerbyGeneratedParser.column_list(b, l + 1);
    }
    else if (r) {
      // READ and FETCH must be followed by ONLY. "FOR READ" alone fails, but the clause stays
      // pinned on FOR.
      r = (consumeToken(b, DERBY_READ) || consumeToken(b, DERBY_FETCH)) && consumeToken(b, DERBY_ONLY);
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // a query with its WITH clause, ORDER BY, OFFSET and FETCH
  public static boolean top_query_expression(PsiBuilder b, int l) {
    return parseQueryExpression(b, l);
  }

  // a query of the given priority, without what top_query_expression adds
  public static boolean query_expression(PsiBuilder b, int l, int g) {
    return Sql92DmlParsing.query_expression(b, l, g);
  }
}
