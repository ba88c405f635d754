/*
 * Parses PostgreSQL data statements into PSI nodes with PsiBuilder, where each rule checks its
 * leading token, opens a section marker and closes it with exit_section_. dml_statement tries a
 * query, then INSERT, UPDATE and DELETE through dml_with_returning, then TRUNCATE.
 * dml_with_returning consumes the keyword, runs that statement's instruction rule, then an
 * optional RETURNING. A pinned rule keeps its node once the pinned tokens are consumed, reports
 * later failures as errors and still returns true, so a statement that starts well ends the search
 * for other alternatives.
 */
package com.intellij.sql.dialects.postgres;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.sql92.Sql92DmlParsing;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParser;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlTokens;

import static com.intellij.sql.dialects.postgres.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgres.PgTypes.*;

/**
 * The PostgreSQL forms of the data statements: SQL-92's with LIMIT after a query, ON CONFLICT after
 * an insert, and RETURNING after an insert, update or delete.
 */
public class PgDmlParsing {
  /* ********************************************************** */
  // select_statement | insert_statement | update_statement | delete_statement | truncate_statement
  public static boolean dml_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dml_statement")) return false;
    boolean r;
    r = select_statement(b, l + 1);
    // Each alternative rejects on its first token before opening a marker, so a miss consumes
    // nothing and the next one can be tried.
    if (!r) r = dml_with_returning(b, l + 1, SQL92_INSERT_STATEMENT, SQL92_INSERT, PgDmlParsing::insert_tail);
    if (!r) r = dml_with_returning(b, l + 1, SQL92_UPDATE_STATEMENT, SQL92_UPDATE, PgDmlParsing::update_dml_instruction);
    if (!r) r = dml_with_returning(b, l + 1, SQL92_DELETE_STATEMENT, SQL92_DELETE, PgDmlParsing::delete_dml_instruction);
    if (!r) r = truncate_statement(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // TRUNCATE [ TABLE ] [ ONLY ] table_ref, … [ ( RESTART | CONTINUE ) IDENTITY ] [ CASCADE | RESTRICT ]
  public static boolean truncate_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, SQL92_TRUNCATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_TRUNCATE_TABLE_STATEMENT, null);
    r = consumeToken(b, SQL92_TRUNCATE);
    // Once TRUNCATE is consumed the node is kept: a bare TRUNCATE yields a truncate node with an
    // error rather than no match.
    p = r; // pin = 1
    consumeToken(b, SQL92_TABLE);
    // Each table reference may carry its own ONLY, as in TRUNCATE ONLY a, b.
    r = r && Sql92GeneratedParser.comma_list(b, l + 1, (b1, l1) -> {
      consumeToken(b1, PG_ONLY);
      return parseReference(b1, l1 + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    });
    // RESTART IDENTITY is tried first as a pair, and CONTINUE IDENTITY only when that fails; both
    // are optional.
    if (r && !parseTokens(b, 0, SQL92_RESTART, SQL92_IDENTITY)) parseTokens(b, 0, SQL92_CONTINUE, SQL92_IDENTITY);
    if (r && !consumeToken(b, SQL92_CASCADE)) consumeToken(b, SQL92_RESTRICT);
    exit_section_(b, l, m, r, p, null);
    // True whenever TRUNCATE was consumed, even if the table list failed.
    return r || p;
  }

  /* ********************************************************** */
  // &(WITH | SELECT | VALUES | TABLE | '(') query_expression updatability_clause? (the query takes LIMIT: select_limit)
  public static boolean select_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_statement")) return false;
    // A fast check on the first token, so other statements never open a select marker.
    if (!nextTokenIsFast(b, SQL92_WITH, SQL92_SELECT, SQL92_VALUES, SQL92_TABLE, SQL92_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_SELECT_STATEMENT, "<select statement>");
    r = parseQueryExpression(b, l + 1);
    p = r; // pin = 1
    // FOR UPDATE is optional and is tried only after a complete query.
    if (r) parseTokens(b, 0, PG_FOR, SQL92_UPDATE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // limit_clause offset_clause? | offset_clause limit_clause?: after a query's ORDER BY
  static boolean select_limit(PsiBuilder b, int l) {
    // Either order is accepted: LIMIT 10 OFFSET 5 takes the first branch, and OFFSET 5 LIMIT 10
    // takes the second; with neither clause the rule fails.
    if (limit_clause(b, l + 1)) offset_clause(b, l + 1);
    else if (offset_clause(b, l + 1)) limit_clause(b, l + 1);
    else return false;
    return true;
  }

  // LIMIT (ALL | value_expression)
  public static boolean limit_clause(PsiBuilder b, int l) {
    if (!nextTokenIs(b, PG_LIMIT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, PG_LIMIT_CLAUSE, null);
    r = consumeToken(b, PG_LIMIT);
    p = r; // pin = 1
    // ALL is tried as a token before any expression, so LIMIT ALL never parses as a value
    // expression.
    r = r && (consumeToken(b, PG_ALL) || parseValueExpression(b, l + 1));
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // OFFSET value_expression [ ROW | ROWS ]
  static boolean offset_clause(PsiBuilder b, int l) {
    if (!nextTokenIs(b, PG_OFFSET)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_OFFSET_CLAUSE, null);
    r = consumeToken(b, PG_OFFSET);
    p = r; // pin = 1
    r = r && parseValueExpression(b, l + 1);
    // The trailing ROW or ROWS is optional, and at most one of them is taken.
    if (r && !consumeToken(b, SQL92_ROW)) consumeToken(b, SQL92_ROWS);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // <<keyword>> <<instruction>> returning_clause?
  private static boolean dml_with_returning(PsiBuilder b, int l, IElementType type, IElementType keyword,
                                            GeneratedParserUtilBase.Parser instruction) {
    if (!recursion_guard_(b, l, "dml_with_returning")) return false;
    // The keyword check comes before the marker, so dml_statement can move on to the next keyword
    // without a rollback.
    if (!nextTokenIs(b, keyword)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, type, null);
    r = consumeToken(b, keyword);
    p = r; // pin = 1
    r = r && instruction.parse(b, l + 1);
    // RETURNING is looked for only after a complete instruction.
    if (r) returning_clause(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // [ ONLY ] table_ref [ [ AS ] alias ] set_clause [ FROM from_table, … ] [ WHERE … ]: SET ends the
  // target, as PostgreSQL does not reserve it
  public static boolean update_dml_instruction(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_dml_instruction")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_UPDATE_DML_INSTRUCTION, "<update dml instruction>");
    consumeToken(b, PG_ONLY);
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    p = r; // pin = 1
    // Without the SET check, UPDATE t SET … would read SET as the alias of t.
    if (r && !nextTokenIsFast(b, SQL92_SET)) Sql92DmlParsing.table_alias_definition(b, l + 1);
    // A missing SET clause is reported, but the rule stays pinned on the table reference.
    r = r && report_error_(b, Sql92DmlParsing.set_clause(b, l + 1));
    // FROM and WHERE are still parsed after a failed SET clause, so the rest of the statement gets
    // its nodes.
    if (p) Sql92DmlParsing.from_clause(b, l + 1);
    if (p) Sql92DmlParsing.dml_where_clause(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // delete_from_clause [ USING from_table, … ] dml_where_clause?
  public static boolean delete_dml_instruction(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "delete_dml_instruction")) return false;
    if (!nextTokenIs(b, SQL92_FROM)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_DELETE_DML_INSTRUCTION, "<delete dml instruction>");
    r = Sql92DmlParsing.delete_from_clause(b, l + 1);
    p = r; // pin = 1
    // USING gets its own node, closed as pinned so that a broken table list still leaves it in the
    // tree.
    if (r && nextTokenIsFast(b, PG_USING)) {
      Marker u = enter_section_(b, l, _NONE_, PG_USING_CLAUSE, null);
      boolean q = consumeToken(b, PG_USING);
      q = q && Sql92GeneratedParser.comma_list(b, l + 1, (b1, l1) -> Sql92DmlParsing.join_expression(b1, l1 + 1, -1));
      exit_section_(b, l, u, q, true, null);
      // A failed USING list fails the instruction, so WHERE is skipped, while the outer pin still
      // keeps the delete node.
      r = q;
    }
    if (r) Sql92DmlParsing.dml_where_clause(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // insert_dml_instruction on_conflict_clause?
  private static boolean insert_tail(PsiBuilder b, int l) {
    // Returns false only when the insert itself fails; ON CONFLICT is optional.
    if (!Sql92DmlParsing.insert_dml_instruction(b, l + 1)) return false;
    on_conflict_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // ON CONFLICT [ '(' column_ref, … ')' [ WHERE … ] | ON CONSTRAINT constraint_ref ] DO ( NOTHING | UPDATE SET set_assignment, … [ WHERE … ] )
  public static boolean on_conflict_clause(PsiBuilder b, int l) {
    // Both tokens are checked before marking, so an ON that is not followed by CONFLICT is left to
    // other rules.
    if (!nextTokenIs(b, PG_ON) || b.lookAhead(1) != PG_CONFLICT) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, PG_ON_CONFLICT_CLAUSE, null);
    r = consumeTokens(b, 2, PG_ON, PG_CONFLICT);
    p = r; // pin = 2
    // The conflict target is optional; with neither form, r stays true from consuming ON CONFLICT.
    if (nextTokenIsFast(b, SQL92_LEFT_PAREN)) {
      r = report_error_(b, Sql92GeneratedParser.p_list(b, l + 1, (b1, l1) -> parseReference(b1, l1 + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE)));
      if (r) Sql92DmlParsing.where_clause(b, l + 1);
    }
    else if (parseTokens(b, 0, PG_ON, PG_CONSTRAINT)) {
      r = report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE));
    }
    // DO is consumed before r is tested, so it is still taken after a broken conflict target.
    r = p && report_error_(b, consumeToken(b, PG_DO)) && r;
    if (p && !consumeToken(b, PG_NOTHING)) {
      // Any action other than NOTHING must be UPDATE SET; r comes last so the tokens are consumed
      // even after an earlier error.
      r = report_error_(b, consumeTokens(b, 0, SQL92_UPDATE, SQL92_SET)) && r;
      r = r && Sql92GeneratedParser.comma_list(b, l + 1, Sql92DmlParsing::set_assignment);
      if (r) Sql92DmlParsing.where_clause(b, l + 1);
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // [ AS ] alias '(' column_definition, … ')' after a function call of FROM: the typed columns of the
  // records it returns (an alias list of names only is SQL-92's table_alias_definition)
  public static boolean from_typed_alias_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_typed_alias_definition")) return false;
    Marker last = b.getLatestDoneMarker();
    // Applies only straight after a table function call node, which this _LEFT_ section wraps as
    // its first child.
    if (last == null || last.getTokenType() != SQL92_TABLE_PROCEDURE_CALL_EXPRESSION) return false;
    // i is the offset of the alias token: 1 after AS, else 0.
    int i = nextTokenIsFast(b, PG_AS) ? 1 : 0;
    IElementType alias = b.lookAhead(i), next = b.lookAhead(i + 3);
    // Without AS, the alias must be a plain or quoted identifier token.
    if (i == 0 && alias != SqlTokens.SQL_IDENT && alias != SqlTokens.SQL_IDENT_DELIMITED) return false;
    // Rejects single-token entries: for f() AS t(a, b) the token at i + 3 is a comma, so the rule
    // leaves it to SQL-92's name list; for f() AS t(a int, b text) it is int, so the rule goes on.
    if (b.lookAhead(i + 1) != SQL92_LEFT_PAREN || next == SQL92_COMMA || next == SQL92_RIGHT_PAREN) return false;
    boolean r;
    Marker m = enter_section_(b, l, _LEFT_, PgElementTypes.All.PG_FROM_TYPED_ALIAS_DEFINITION, null);
    consumeToken(b, PG_AS);
    r = parseIdentifier(b, l + 1);
    Marker c = enter_section_(b);
    r = r && Sql92GeneratedParser.p_list(b, l + 1, PgDdlParsing::column_definition);
    // The column definitions are wrapped in a column alias list node inside the typed alias.
    exit_section_(b, c, SQL92_COLUMN_ALIAS_LIST, r);
    // The section is not pinned, so the result alone decides the return value.
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // RETURNING ( '*' | value_expression [ [AS] alias ] ), … [ INTO variable_ref, … ]
  public static boolean returning_clause(PsiBuilder b, int l) {
    if (!nextTokenIs(b, PG_RETURNING)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, PG_RETURNING_CLAUSE, null);
    r = consumeToken(b, PG_RETURNING);
    p = r; // pin = 1
    r = r && Sql92GeneratedParser.comma_list(b, l + 1, PgDmlParsing::returning_item);
    // INTO variables are looked for only after a complete item list.
    if (r) PgPlParsing.into_clause(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * Parses one item: a value expression with an optional alias, and fails only when the expression
   * does.
   */
  private static boolean returning_item(PsiBuilder b, int l) {
    if (!parseValueExpression(b, l + 1)) return false;
    Sql92DmlParsing.select_alias_definition(b, l + 1);
    return true;
  }
}
