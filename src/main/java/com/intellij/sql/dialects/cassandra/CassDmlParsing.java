/*
 * Parses CQL's data statements on GeneratedParserUtilBase sections. Each statement rule first
 * checks its leading keyword, so a rule that does not apply consumes nothing and returns false.
 * Once that keyword is consumed (BATCH for a batch), the rule is pinned and returns true even when
 * later parts fail, leaving the error inside its node. The statements share private pieces: FROM,
 * WHERE, keyword-led value lists, USING, IF and column elements. The batch rule calls the insert,
 * update and delete rules for its members.
 */
package com.intellij.sql.dialects.cassandra;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlTokens;

import static com.intellij.sql.dialects.cassandra.CassGeneratedParser.comma_list;
import static com.intellij.sql.dialects.cassandra.CassGeneratedParserUtil.*;
import static com.intellij.sql.dialects.cassandra.CassTypes.*;

/** The CQL queries and changes of data: SELECT, INSERT, UPDATE, DELETE and their BATCH. */
public class CassDmlParsing {
  // select_statement | insert_statement | update_statement | delete_statement | batch_statement
  static boolean dml_statement(PsiBuilder b, int l) {
    // The alternatives start with different keywords, so their order does not change which one
    // wins.
    return select_statement(b, l + 1) || insert_statement(b, l + 1) || update_statement(b, l + 1) || delete_statement(b, l + 1) ||
           batch_statement(b, l + 1);
  }

  /* ********************************************************** */
  // top_query_expression
  public static boolean select_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_statement")) return false;
    if (!nextTokenIs(b, CASS_SELECT)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, CASS_SELECT_STATEMENT, null);
    r = top_query_expression(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // SELECT [JSON] [DISTINCT] ('*' | selector, …) FROM table [WHERE value] [GROUP BY value, …]
  //   [ORDER BY value [ASC | DESC], …] [PER PARTITION LIMIT value] [LIMIT value] [ALLOW FILTERING]
  public static boolean top_query_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "top_query_expression")) return false;
    if (!nextTokenIs(b, CASS_SELECT)) return false;
    boolean r, p;
    // The SELECT clause node covers only SELECT, its JSON and DISTINCT words and the selectors. It
    // closes before FROM, so FROM and the later clauses become its siblings inside the statement
    // node.
    Marker m = enter_section_(b, l, _NONE_, CASS_SELECT_CLAUSE, null);
    r = consumeToken(b, CASS_SELECT);
    p = r; // pin = 1
    // JSON and DISTINCT are each optional but are accepted only in this order.
    consumeToken(b, CASS_JSON);
    consumeToken(b, CASS_DISTINCT);
    // '*' is tried first, so SELECT * never reaches the selector list; otherwise at least one
    // selector is required.
    r = r && (consumeToken(b, CASS_OP_MUL) || comma_list(b, l + 1, CassDmlParsing::selector));
    exit_section_(b, l, m, r, p, null);
    // Each later step runs only while r holds, so a broken selector list stops before FROM, while
    // the pinned SELECT still makes the rule return true.
    r = r && from_clause(b, l + 1);
    // WHERE is optional in a query, so its result is ignored here, unlike in UPDATE and DELETE.
    if (r) where_clause(b, l + 1);
    // Each optional clause is entered only when its first keyword is next; its result then decides
    // whether the following clauses are tried.
    if (r && nextTokenIs(b, CASS_GROUP)) r = clause(b, l + 1, CASS_GROUP_BY_CLAUSE, CASS_GROUP, CASS_BY);
    if (r && nextTokenIs(b, CASS_ORDER)) r = clause(b, l + 1, CASS_ORDER_BY_CLAUSE, CASS_ORDER, CASS_BY);
    // PER PARTITION LIMIT and LIMIT both produce a limit clause node, so a query with both holds
    // two such nodes, in this order.
    if (r && nextTokenIs(b, CASS_PER)) r = clause(b, l + 1, CASS_LIMIT_CLAUSE, CASS_PER, CASS_PARTITION, CASS_LIMIT);
    if (r && nextTokenIs(b, CASS_LIMIT)) r = clause(b, l + 1, CASS_LIMIT_CLAUSE, CASS_LIMIT);
    // parseTokens rolls back unless both words follow, so a lone ALLOW is left unread; the result
    // is ignored because the pair is optional.
    if (r) parseTokens(b, 0, CASS_ALLOW, CASS_FILTERING);
    return r || p;
  }

  // value [AS name]
  private static boolean selector(PsiBuilder b, int l) {
    // The marker starts before the value so that, when AS follows, the value and its alias end up
    // under one node. Without AS the marker is dropped and the value stands alone: SELECT name
    // versus SELECT count(*) AS n.
    Marker m = b.mark();
    if (!CassExpressionParsing.value_expression(b, l + 1)) {
      m.drop();
      return false;
    }
    if (!consumeToken(b, CASS_AS)) {
      m.drop();
      return true;
    }
    boolean r = parseIdentifier(b, l + 1);
    // The alias node is closed even when no name follows AS, and the rule then returns false.
    m.done(CASS_AS_EXPRESSION);
    return r;
  }

  // FROM table
  private static boolean from_clause(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_FROM_CLAUSE, null);
    r = consumeToken(b, CASS_FROM);
    p = r; // pin = 1
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // WHERE value
  private static boolean where_clause(PsiBuilder b, int l) {
    // Without WHERE nothing is entered and the result is false, which UPDATE and DELETE treat as a
    // missing required clause.
    if (!nextTokenIs(b, CASS_WHERE)) return false;
    return clause(b, l, CASS_WHERE_CLAUSE, CASS_WHERE);
  }

  // the keywords, then value [ASC | DESC], … as a node of the type
  private static boolean clause(PsiBuilder b, int l, IElementType type, com.intellij.psi.tree.IElementType... keywords) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, type, null);
    // The keywords are read in order, for example ORDER then BY. p is set from this result, so
    // once they match, the clause node is kept even if its value list fails.
    r = consumeTokens(b, 1, keywords);
    p = r; // pin = 1
    // The same value list serves WHERE, GROUP BY, ORDER BY and both limit forms.
    r = r && comma_list(b, l + 1, CassDmlParsing::sorted_value);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean sorted_value(PsiBuilder b, int l) {
    boolean r = CassExpressionParsing.value_expression(b, l + 1);
    // ASC is tried first and DESC only when ASC is absent, so at most one direction word is read.
    if (r && !consumeToken(b, CASS_ASC)) consumeToken(b, CASS_DESC);
    return r;
  }

  /* ********************************************************** */
  // INSERT INTO table ( '(' column, … ')' VALUES '(' value, … ')' | JSON string ) [IF NOT EXISTS] [using_clause]
  static boolean insert_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_statement")) return false;
    if (!nextTokenIs(b, CASS_INSERT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_INSERT_STATEMENT, null);
    r = consumeTokens(b, 1, CASS_INSERT, CASS_INTO);
    p = r; // pin = 1
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // After the table, JSON selects the string form. Anything else must be a parenthesized column
    // list, VALUES and a parenthesized value list, for example (id, name) VALUES (1, 'x').
    if (r && consumeToken(b, CASS_JSON)) r = parseStringLiteral(b, l + 1);
    else if (r) {
      // p_list requires at least one column between the parentheses.
      r = CassGeneratedParser.p_list(b, l + 1, (b1, l1) -> parseReference(b1, l1 + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE));
      r = r && consumeToken(b, CASS_VALUES);
      r = r && CassGeneratedParser.p_list(b, l + 1, CassExpressionParsing::value_expression);
    }
    // IF NOT EXISTS is taken only when all three words follow, and USING is tried after it, so the
    // two may appear only in this order.
    if (r) parseTokens(b, 0, CASS_IF, CASS_NOT, CASS_EXISTS);
    if (r) using_clause(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // USING (TTL | TIMESTAMP) value [AND …]
  private static boolean using_clause(PsiBuilder b, int l) {
    if (!nextTokenIs(b, CASS_USING)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_USING_CLAUSE, null);
    r = consumeToken(b, CASS_USING);
    p = r; // pin = 1
    // Each item is TTL or TIMESTAMP followed by a value, with items joined by AND. USING TTL 86400
    // AND TIMESTAMP 1000 gives two items.
    r = r && CassGeneratedParser.and_list(b, l + 1, (b1, l1) -> (consumeToken(b1, CASS_TTL) || consumeToken(b1, CASS_TIMESTAMP)) &&
                                                                   CassExpressionParsing.value_expression(b1, l1 + 1));
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // UPDATE table [using_clause] SET assignment, … WHERE value [IF EXISTS | IF value]
  static boolean update_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_statement")) return false;
    if (!nextTokenIs(b, CASS_UPDATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_UPDATE_STATEMENT, null);
    r = consumeToken(b, CASS_UPDATE);
    p = r; // pin = 1
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // In UPDATE, USING comes before SET; its absence leaves r unchanged.
    if (r) using_clause(b, l + 1);
    if (r) {
      // The SET section is not pinned, so a missing SET or a failed assignment list leaves r false
      // and WHERE is not tried.
      Marker s = enter_section_(b, l, _NONE_, CASS_SET_CLAUSE, null);
      r = consumeToken(b, CASS_SET);
      r = r && comma_list(b, l + 1, CassDmlParsing::assignment);
      exit_section_(b, l, s, r, false, null);
    }
    // WHERE is required here: where_clause returns false when it is absent, which fails the
    // statement's result.
    r = r && where_clause(b, l + 1);
    if (r) if_clause(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // column_element '=' value
  private static boolean assignment(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_SET_ASSIGNMENT, null);
    r = column_element(b, l + 1);
    p = r; // pin = 1
    // report_error_ flags a missing '=' but the value is still parsed, because value_expression
    // runs before '&& r'. In 'a 1' the 1 is still read into the assignment.
    r = r && report_error_(b, consumeToken(b, CASS_OP_EQ));
    r = p && CassExpressionParsing.value_expression(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // column ['[' value ']']: a column or an element of its collection
  private static boolean column_element(PsiBuilder b, int l) {
    boolean r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    // A '[' right after the column makes it an element reference, as in m['k'] = 1; the subscript
    // then needs a value and a ']'.
    if (r && consumeTokenFast(b, CASS_LEFT_BRACKET)) r = CassExpressionParsing.value_expression(b, l + 1) && consumeToken(b, CASS_RIGHT_BRACKET);
    return r;
  }

  // IF EXISTS | IF value
  private static boolean if_clause(PsiBuilder b, int l) {
    if (!nextTokenIs(b, CASS_IF)) return false;
    boolean r, p;
    // The section has no node type, so IF and its condition stay in the enclosing statement's
    // node.
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, CASS_IF);
    p = r; // pin = 1
    // EXISTS is tried before the value so that IF EXISTS is not read as an expression; anything
    // else is a condition such as IF a = 1.
    r = r && (consumeToken(b, CASS_EXISTS) || CassExpressionParsing.value_expression(b, l + 1));
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // DELETE [column_element, …] FROM table [USING TIMESTAMP value] WHERE value [IF EXISTS | IF value]
  static boolean delete_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "delete_statement")) return false;
    if (!nextTokenIs(b, CASS_DELETE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_DELETE_STATEMENT, null);
    r = consumeToken(b, CASS_DELETE);
    p = r; // pin = 1
    // The column list is parsed only when FROM is not next. DELETE FROM t skips it, while DELETE
    // a, m['k'] FROM t reads it; a failed list leaves r false and FROM is not tried.
    if (!nextTokenIsFast(b, CASS_FROM)) r = comma_list(b, l + 1, CassDmlParsing::column_element);
    r = r && from_clause(b, l + 1);
    if (r) using_clause(b, l + 1);
    r = r && where_clause(b, l + 1);
    if (r) if_clause(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // BEGIN [UNLOGGED] BATCH ( (insert_statement | update_statement | delete_statement) [';'] )* APPLY BATCH
  static boolean batch_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "batch_statement")) return false;
    if (!nextTokenIs(b, CASS_BEGIN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_BATCH_STATEMENT, null);
    r = consumeToken(b, CASS_BEGIN);
    consumeToken(b, CASS_UNLOGGED);
    r = r && consumeToken(b, CASS_BATCH);
    // The pin is set only after BATCH, so BEGIN without BATCH makes the rule return false instead
    // of claiming the text as a batch.
    p = r; // pin = BATCH
    // The loop ends at APPLY, at the end of the text, or when no member parses. Each member rule
    // returns true only after consuming its leading keyword, so every pass advances. A member such
    // as a SELECT ends the loop with r false, and APPLY BATCH is then not read.
    while (r && !b.eof() && !nextTokenIsFast(b, CASS_APPLY)) {
      r = insert_statement(b, l + 1) || update_statement(b, l + 1) || delete_statement(b, l + 1);
      if (r) consumeToken(b, CASS_SEMICOLON);
    }
    r = r && consumeTokens(b, 0, CASS_APPLY, CASS_BATCH);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }
}
