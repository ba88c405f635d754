/*
 * Parses N1QL data statements with the PsiBuilder in the generated parser's recursive-descent
 * style, where each rule reads tokens, opens markers and returns whether it matched. dml_statement
 * picks SELECT, INSERT/UPSERT, UPDATE or DELETE by the first keyword, and these rules share
 * from_term for keyspaces, alias for optional names, clause for keyword-led parts and
 * returning_clause. Values go to CouchbaseExpressionParsing, which calls back into
 * query_expression for parenthesized subqueries. Rules pinned on a keyword report success once
 * that keyword is consumed and leave later errors inside their node instead of backtracking.
 */
package com.intellij.sql.dialects.couchbase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.couchbase.CouchbaseGeneratedParser.comma_list;
import static com.intellij.sql.dialects.couchbase.CouchGeneratedParserUtil.*;
import static com.intellij.sql.dialects.couchbase.CouchbaseTypes.*;

/** The N1QL queries and changes of data: SELECT, INSERT, UPSERT, UPDATE and DELETE. */
public class CouchbaseDmlParsing {
  // select_statement | insert_statement | update_statement | delete_statement
  static boolean dml_statement(PsiBuilder b, int l) {
    // Each alternative checks its first keyword before it opens a marker, so a failing alternative
    // consumes nothing and the first one whose keyword matches wins.
    return select_statement(b, l + 1) || insert_statement(b, l + 1) || update_statement(b, l + 1) || delete_statement(b, l + 1);
  }

  /* ********************************************************** */
  // query_expression
  static boolean select_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_statement")) return false;
    // A quick exit with no marker opened when the statement does not start with SELECT.
    if (!nextTokenIs(b, COUCH_SELECT)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, COUCH_SELECT_STATEMENT, null);
    r = query_expression(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // select_term ((UNION | INTERSECT | EXCEPT) [ALL] select_term)* [ORDER BY …] [LIMIT value] [OFFSET value]
  static boolean query_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "query_expression")) return false;
    boolean r = select_term(b, l + 1);
    // Set operators chain terms one after another, and a term that fails ends the loop with an
    // error reported.
    while (r && nextTokenIsFast(b, COUCH_UNION, COUCH_INTERSECT, COUCH_EXCEPT)) {
      b.advanceLexer();
      consumeToken(b, COUCH_ALL);
      r = report_error_(b, select_term(b, l + 1));
    }
    // Each trailing clause is tried only while r is still true, and only in the order ORDER BY,
    // LIMIT, OFFSET, so a LIMIT written after OFFSET is not consumed here.
    if (r && nextTokenIs(b, COUCH_ORDER)) r = clause(b, l + 1, COUCH_ORDER_BY_CLAUSE, COUCH_ORDER, COUCH_BY);
    if (r && nextTokenIs(b, COUCH_LIMIT)) r = clause(b, l + 1, COUCH_LIMIT_CLAUSE, COUCH_LIMIT);
    if (r && nextTokenIs(b, COUCH_OFFSET)) r = clause(b, l + 1, COUCH_OFFSET_CLAUSE, COUCH_OFFSET);
    return r;
  }

  // SELECT [ALL | DISTINCT] [RAW | ELEMENT | VALUE] result, … [FROM from_term] [LET …] [WHERE value] [GROUP BY … [HAVING value]]
  private static boolean select_term(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, COUCH_SELECT_CLAUSE, null);
    r = consumeToken(b, COUCH_SELECT);
    // Pinned on SELECT, so the select clause node is kept with an error even when the result list
    // fails.
    p = r; // pin = 1
    // At most one of ALL and DISTINCT is consumed, and DISTINCT is only tried when ALL is absent.
    if (!consumeToken(b, COUCH_ALL)) consumeToken(b, COUCH_DISTINCT);
    // After RAW, ELEMENT or VALUE exactly one result is parsed and not a comma list.
    boolean raw = consumeToken(b, COUCH_RAW) || consumeToken(b, COUCH_ELEMENT) || consumeToken(b, COUCH_VALUE);
    r = r && (raw ? result(b, l + 1) : comma_list(b, l + 1, CouchbaseDmlParsing::result));
    exit_section_(b, l, m, r, p, null);
    // Without SELECT nothing else is tried; past that point the method returns true even if a
    // later clause failed.
    if (!p) return false;
    if (r && nextTokenIs(b, COUCH_FROM)) r = from_clause(b, l + 1);
    if (r && nextTokenIs(b, COUCH_LET)) r = clause(b, l + 1, COUCH_LET_CLAUSE, COUCH_LET);
    // WHERE is optional, and where_clause returns false when it is absent, so its result must not
    // change r.
    if (r) where_clause(b, l + 1);
    if (r && nextTokenIs(b, COUCH_GROUP)) r = clause(b, l + 1, COUCH_GROUP_BY_CLAUSE, COUCH_GROUP, COUCH_BY);
    if (r && nextTokenIs(b, COUCH_HAVING)) r = clause(b, l + 1, COUCH_HAVING_CLAUSE, COUCH_HAVING);
    return true;
  }

  // '*' | path '.' '*' | value [[AS] name]
  private static boolean result(PsiBuilder b, int l) {
    // A bare '*' becomes a one-token column reference with no alias.
    if (nextTokenIsFast(b, COUCH_OP_MUL)) {
      Marker m = b.mark();
      b.advanceLexer();
      m.done(SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
      return true;
    }
    // The marker opens before the value so that alias can close it as an AS expression spanning
    // the value and its name.
    Marker m = b.mark();
    if (!CouchbaseExpressionParsing.value_expression(b, l + 1)) {
      m.drop();
      return false;
    }
    // Handles path.*: postfix stops at a dot that has no identifier after it, which leaves '.' '*'
    // for this method to consume into the column reference.
    if (nextTokenIsFast(b, COUCH_DOT) && b.lookAhead(1) == COUCH_OP_MUL) {
      b.advanceLexer();
      b.advanceLexer();
      m.done(SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
      return true;
    }
    return alias(b, l + 1, m);
  }

  // [[AS] name]: marks the node from m as aliased when a name follows
  private static boolean alias(PsiBuilder b, int l, Marker m) {
    boolean as = consumeToken(b, COUCH_AS);
    // With no AS and no identifier next, the alias is absent, so the marker is dropped and true is
    // returned.
    if (!as && !isIdentifierToken(b)) {
      m.drop();
      return true;
    }
    // Once AS or a name is seen, the AS expression node is made even when the name is missing, and
    // the error is kept inside it.
    boolean r = report_error_(b, parseIdentifier(b, l + 1));
    m.done(COUCH_AS_EXPRESSION);
    return r;
  }

  // FROM from_term (join_term)*
  private static boolean from_clause(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, COUCH_FROM_CLAUSE, null);
    r = consumeToken(b, COUCH_FROM);
    p = r; // pin = 1
    r = r && from_term(b, l + 1);
    while (r && nextTokenIsFast(b, COUCH_JOIN, COUCH_NEST, COUCH_UNNEST, COUCH_INNER, COUCH_LEFT)) r = join_term(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    // True once FROM is consumed, so a broken keyspace does not undo the clause.
    return r || p;
  }

  // [namespace ':'] keyspace [[AS] alias] [use_clause] | '(' query ')' [AS] alias
  private static boolean from_term(PsiBuilder b, int l) {
    Marker m = b.mark();
    boolean r;
    // A parenthesized subquery goes through value_expression, whose parenthesized rule switches to
    // query_expression when SELECT follows the '('.
    if (nextTokenIsFast(b, COUCH_LEFT_PAREN)) r = CouchbaseExpressionParsing.value_expression(b, l + 1);
    else {
      // For namespace:keyspace the namespace is parsed as a schema reference and the colon
      // skipped, and the result of that step is not checked.
      if (isIdentifierToken(b) && b.lookAhead(1) == COUCH_COLON) {
        parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
        b.advanceLexer();
      }
      r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    }
    if (!r) {
      m.drop();
      return false;
    }
    // The alias wraps the whole term from marker m, namespace included.
    r = alias(b, l + 1, m);
    if (r && nextTokenIs(b, COUCH_USE)) r = use_clause(b, l + 1);
    return r;
  }

  // USE [PRIMARY] KEYS value | USE INDEX '(' name [USING GSI | VIEW], … ')'
  private static boolean use_clause(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, COUCH_USE_KEYS_CLAUSE, null);
    r = consumeToken(b, COUCH_USE);
    p = r; // pin = 1
    // USE INDEX takes a parenthesized list of index references, each with an optional USING GSI or
    // USING VIEW; any other USE needs an optional PRIMARY, then KEYS and a value.
    if (consumeToken(b, COUCH_INDEX)) {
      r = CouchbaseGeneratedParser.p_list(b, l + 1, (b1, l1) -> {
        boolean i = parseReference(b1, l1 + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
        if (i && consumeToken(b1, COUCH_USING)) i = consumeToken(b1, COUCH_GSI) || consumeToken(b1, COUCH_VIEW);
        return i;
      });
    }
    else {
      consumeToken(b, COUCH_PRIMARY);
      r = consumeToken(b, COUCH_KEYS);
      r = r && CouchbaseExpressionParsing.value_expression(b, l + 1);
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [INNER | LEFT [OUTER]] (JOIN | NEST) from_term ON [[PRIMARY] KEYS] value | [INNER | LEFT [OUTER]] UNNEST value [[AS] alias]
  private static boolean join_term(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, COUCH_JOIN_EXPRESSION, null);
    // LEFT may be followed by OUTER, and INNER is only tried when LEFT is absent; both are
    // optional.
    if (consumeToken(b, COUCH_LEFT)) consumeToken(b, COUCH_OUTER);
    else consumeToken(b, COUCH_INNER);
    // UNNEST pins at once, and its value gets its own marker so that an alias wraps only that
    // value.
    if (consumeToken(b, COUCH_UNNEST)) {
      p = true;
      Marker a = b.mark();
      r = CouchbaseExpressionParsing.value_expression(b, l + 1);
      if (r) r = alias(b, l + 1, a);
      else a.drop();
    }
    else {
      r = consumeToken(b, COUCH_JOIN) || consumeToken(b, COUCH_NEST);
      // For JOIN and NEST the pin is the join keyword, so a missing keyspace, ON or value stays an
      // error inside the join node.
      p = r;
      r = r && from_term(b, l + 1);
      r = r && consumeToken(b, COUCH_ON);
      // Takes KEYS or PRIMARY KEYS after ON, and the result of this step does not change r.
      if (r && !consumeToken(b, COUCH_KEYS)) parseTokens(b, 0, COUCH_PRIMARY, COUCH_KEYS);
      r = r && CouchbaseExpressionParsing.value_expression(b, l + 1);
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /** WHERE value */
  public static boolean where_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "where_clause")) return false;
    // Returns false without consuming when WHERE is absent, which is why callers ignore its
    // result.
    if (!nextTokenIs(b, COUCH_WHERE)) return false;
    return clause(b, l, COUCH_WHERE_CLAUSE, COUCH_WHERE);
  }

  // the keywords, then value [ASC | DESC] (or name '=' value after LET), … as a node of the type
  private static boolean clause(PsiBuilder b, int l, IElementType type, IElementType... keywords) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, type, null);
    // Pin 1 keeps the node once the first keyword is read, so ORDER with no BY still yields an
    // ORDER BY clause with an error.
    r = consumeTokens(b, 1, keywords);
    p = r; // pin = 1
    // The node type picks the item grammar: LET takes name = value assignments, WHERE and HAVING
    // take one value, and every other type (ORDER BY, GROUP BY, LIMIT, OFFSET) takes a comma list
    // of values, each with an optional ASC or DESC.
    if (type == COUCH_LET_CLAUSE) r = r && comma_list(b, l + 1, CouchbaseDmlParsing::assignment);
    else if (type == COUCH_WHERE_CLAUSE || type == COUCH_HAVING_CLAUSE) r = r && CouchbaseExpressionParsing.value_expression(b, l + 1);
    else r = r && comma_list(b, l + 1, CouchbaseDmlParsing::sorted_value);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean sorted_value(PsiBuilder b, int l) {
    boolean r = CouchbaseExpressionParsing.value_expression(b, l + 1);
    // At most one direction word is consumed, with DESC tried only when ASC is absent.
    if (r && !consumeToken(b, COUCH_ASC)) consumeToken(b, COUCH_DESC);
    return r;
  }

  // path '=' value
  private static boolean assignment(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, COUCH_SET_ASSIGNMENT, null);
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    r = r && consumeToken(b, COUCH_OP_EQ);
    // Pinned on '=', so a path with no '=' fails without a node, while a missing value after '='
    // keeps the assignment with an error.
    p = r; // pin = '='
    r = r && CouchbaseExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // (INSERT | UPSERT) INTO keyspace [[AS] alias] ( '(' [PRIMARY] KEY, VALUE ')' VALUES '(' key, value ')', … | query ) [RETURNING …]
  static boolean insert_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_statement")) return false;
    // Both INSERT and UPSERT lead to the same insert node, and advanceLexer skips whichever one is
    // present.
    if (!nextTokenIsFast(b, COUCH_INSERT, COUCH_UPSERT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, COUCH_INSERT_STATEMENT, null);
    b.advanceLexer();
    r = consumeToken(b, COUCH_INTO);
    // Pinned without a condition, so once INSERT or UPSERT is read the statement is kept even when
    // INTO is missing.
    p = true; // pin = 1
    r = r && from_term(b, l + 1);
    // A '(' after the target starts the key and value column list with VALUES rows; without it the
    // rows come from a query.
    if (r && nextTokenIsFast(b, COUCH_LEFT_PAREN)) {
      r = CouchbaseGeneratedParser.p_list(b, l + 1, (b1, l1) -> {
        consumeToken(b1, COUCH_PRIMARY);
        return consumeToken(b1, COUCH_KEY) || consumeToken(b1, COUCH_VALUE) || consumeToken(b1, COUCH_OPTIONS);
      });
      r = r && consumeToken(b, COUCH_VALUES);
      // Each row is either (v, …) or VALUES (v, …), so both VALUES (1, 2), (3, 4) and VALUES (1,
      // 2), VALUES (3, 4) are accepted.
      r = r && comma_list(b, l + 1, (b1, l1) -> CouchbaseGeneratedParser.p_list(b1, l1 + 1, CouchbaseExpressionParsing::value_expression) ||
                                                 consumeToken(b1, COUCH_VALUES) && CouchbaseGeneratedParser.p_list(b1, l1 + 1, CouchbaseExpressionParsing::value_expression));
    }
    else r = r && query_expression(b, l + 1);
    // RETURNING is optional, and its result is not checked.
    if (r) returning_clause(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // RETURNING result, …
  private static boolean returning_clause(PsiBuilder b, int l) {
    // Returns false without consuming when RETURNING is absent.
    if (!consumeToken(b, COUCH_RETURNING)) return false;
    return comma_list(b, l + 1, CouchbaseDmlParsing::result);
  }

  /* ********************************************************** */
  // UPDATE keyspace [[AS] alias] [use_clause] [SET path = value, …] [UNSET path, …] [WHERE value] [LIMIT value] [RETURNING …]
  static boolean update_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_statement")) return false;
    if (!nextTokenIs(b, COUCH_UPDATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, COUCH_UPDATE_STATEMENT, null);
    r = consumeToken(b, COUCH_UPDATE);
    p = r; // pin = 1
    // The instruction section opens after UPDATE, so the keyword stays outside it, and because
    // markers nest it must close before marker m.
    Marker d = enter_section_(b, l, _NONE_, COUCH_UPDATE_DML_INSTRUCTION, null);
    r = r && from_term(b, l + 1);
    if (r && nextTokenIs(b, COUCH_SET)) {
      Marker s = enter_section_(b, l, _NONE_, COUCH_SET_CLAUSE, null);
      r = consumeToken(b, COUCH_SET);
      r = r && comma_list(b, l + 1, CouchbaseDmlParsing::assignment);
      // The SET clause is kept with pin true even when an assignment fails.
      exit_section_(b, l, s, r, true, null);
    }
    // UNSET takes a comma list of column references with no values.
    if (r && consumeToken(b, COUCH_UNSET)) r = comma_list(b, l + 1, (b1, l1) -> parseReference(b1, l1 + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE));
    if (r) where_clause(b, l + 1);
    exit_section_(b, l, d, r, true, null); // the instruction: keyspace, SET, UNSET and WHERE
    // LIMIT and RETURNING come after the instruction node closes, so they sit directly in the
    // statement.
    if (r && nextTokenIs(b, COUCH_LIMIT)) r = clause(b, l + 1, COUCH_LIMIT_CLAUSE, COUCH_LIMIT);
    if (r) returning_clause(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // DELETE FROM keyspace [[AS] alias] [use_clause] [WHERE value] [LIMIT value] [RETURNING …]
  static boolean delete_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "delete_statement")) return false;
    if (!nextTokenIs(b, COUCH_DELETE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, COUCH_DELETE_STATEMENT, null);
    // DELETE FROM is read as one sequence pinned on DELETE, so a missing FROM is an error inside
    // the delete node.
    r = consumeTokens(b, 1, COUCH_DELETE, COUCH_FROM);
    p = r; // pin = 1
    r = r && from_term(b, l + 1);
    if (r) where_clause(b, l + 1);
    if (r && nextTokenIs(b, COUCH_LIMIT)) r = clause(b, l + 1, COUCH_LIMIT_CLAUSE, COUCH_LIMIT);
    if (r) returning_clause(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }
}
