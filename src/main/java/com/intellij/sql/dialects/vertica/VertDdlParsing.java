/*
 * Hand-written rules, in the generated parser's style, that recognize the dialect's own
 * statements. statement tries CREATE PROJECTION, then the Pg CREATE TABLE rule, into which it
 * plugs this file's table_element and table_tail, then COPY; the first one that succeeds wins.
 * Each rule takes the builder and a nesting level l and passes l + 1 to its sub-rules. Pinned
 * rules use enter_section_ and exit_section_, and they return true once their leading keywords are
 * in, so a later error stays inside that node instead of letting another alternative be tried.
 */
package com.intellij.sql.dialects.vertica;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.postgres.PgDdlParsing;
import com.intellij.sql.dialects.sql92.Sql92DdlParsing;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParser;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil.*;
import static com.intellij.sql.dialects.vertica.VertTypes.*;

/**
 * Vertica's statements: CREATE TABLE with ORDER BY, segmentation, KSAFE and PARTITION BY, CREATE
 * PROJECTION, and COPY.
 */
public class VertDdlParsing {
  // create_projection_statement | create_table_statement | copy_statement
  public static boolean statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "vert_statement")) return false;
    boolean r;
    // This alternative comes first, but its own lookahead requires CREATE followed by PROJECTION,
    // so CREATE TABLE text falls through without anything being consumed.
    r = create_projection_statement(b, l + 1);
    // The Pg rule gets two callbacks: a list of table_element wrapped by the SQL-92 list rule, and
    // table_tail for the clauses after the list.
    if (!r) r = PgDdlParsing.create_table_statement(b, l + 1, (b1, l1) -> Sql92DdlParsing.table_element_list(b1, l1, VertDdlParsing::table_element),
                                                    VertDdlParsing::table_tail);
    if (!r) r = copy_statement(b, l + 1);
    return r;
  }

  // table_constraint [ ENABLED | DISABLED ] | column_definition: an element of the table's list, a constraint enforced or not (EXPORT_OBJECTS)
  private static boolean table_element(PsiBuilder b, int l) {
    // The constraint is tried before the column definition. If it matches, the ENABLED or DISABLED
    // that may follow is optional: when neither is present, the element still succeeds.
    if (Sql92DdlParsing.table_constraint(b, l + 1)) {
      if (!consumeToken(b, VERT_ENABLED)) consumeToken(b, VERT_DISABLED);
      return true;
    }
    return PgDdlParsing.column_definition(b, l + 1);
  }

  // order_by_clause | segmentation_clause | ksafe_clause | partition_by_clause
  static boolean table_tail(PsiBuilder b, int l) {
    // The first clause that matches ends this call, and the order of the || terms is the order in
    // which the clauses are tried.
    return Sql92DdlParsing.order_by_clause(b, l + 1) || segmentation_clause(b, l + 1) || ksafe_clause(b, l + 1) ||
           partition_by_clause(b, l + 1);
  }

  // ( SEGMENTED BY value_expression | UNSEGMENTED ) ALL NODES
  static boolean segmentation_clause(PsiBuilder b, int l) {
    if (!nextTokenIsFast(b, VERT_SEGMENTED, VERT_UNSEGMENTED)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, VERT_SEGMENTATION_CLAUSE, null);
    // UNSEGMENTED stands alone; SEGMENTED needs BY and a value expression.
    if (consumeToken(b, VERT_UNSEGMENTED)) r = true;
    else r = consumeTokens(b, 0, VERT_SEGMENTED, SQL92_BY) && parseValueExpression(b, l + 1);
    // p is true unconditionally, so after the fast check passes the rule returns true even when
    // ALL NODES is missing. For example, "SEGMENTED BY x" leaves r false, yet the rule returns r
    // || p = true and the node keeps the error.
    p = true; // pin = 1
    r = r && consumeTokens(b, 0, VERT_ALL, VERT_NODES);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // KSAFE [ number ]
  static boolean ksafe_clause(PsiBuilder b, int l) {
    if (!nextTokenIs(b, VERT_KSAFE)) return false;
    Marker m = enter_section_(b);
    boolean r = consumeToken(b, VERT_KSAFE);
    // parseNumber's result is ignored, so a bare KSAFE completes the clause. Since r comes only
    // from consuming KSAFE, which nextTokenIs has just confirmed, r is true here.
    parseNumber(b, l + 1);
    exit_section_(b, m, VERT_KSAFE_CLAUSE, r);
    return r;
  }

  // PARTITION BY value_expression
  static boolean partition_by_clause(PsiBuilder b, int l) {
    if (!nextTokenIs(b, VERT_PARTITION)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, VERT_PARTITION_BY_CLAUSE, null);
    r = consumeTokens(b, 1, VERT_PARTITION, SQL92_BY);
    // p copies r, so once PARTITION BY is accepted the clause returns true even if the expression
    // after it fails.
    p = r; // pin = 1
    r = r && parseValueExpression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CREATE PROJECTION [ IF NOT EXISTS ] projection_ref column_alias_list? AS query_expression ( segmentation_clause | ksafe_clause )*
  public static boolean create_projection_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, VERT_CREATE) || b.lookAhead(1) != VERT_PROJECTION) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, VERT_CREATE_PROJECTION_STATEMENT, null);
    r = consumeTokens(b, 2, VERT_CREATE, VERT_PROJECTION);
    p = r; // pin = 2
    // The result is ignored, so IF NOT EXISTS is optional.
    parseTokens(b, 0, PG_IF, VERT_NOT, PG_EXISTS);
    r = r && report_error_(b, parseReference(b, l + 1, VERT_PROJECTION_REFERENCE));
    if (p) Sql92DdlParsing.column_alias_list(b, l + 1);
    // The leading p && lets each later part be attempted while the statement is pinned, even after
    // an earlier part failed, and the trailing && r keeps that earlier failure in r. For example,
    // with AS missing, the query expression is still parsed.
    r = p && report_error_(b, consumeToken(b, VERT_AS)) && r;
    // There is no report_error_ around the query, so if it fails r turns false and the
    // segmentation and KSAFE loop after it is skipped; otherwise those clauses may repeat in any
    // order.
    r = p && parseQueryExpression(b, l + 1) && r;
    while (r && (segmentation_clause(b, l + 1) || ksafe_clause(b, l + 1))) ;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // COPY table_ref column_alias_list? FROM [ LOCAL ] ( STDIN | copy_file, … ) copy_option*
  public static boolean copy_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, SQL92_COPY)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, VERT_COPY_STATEMENT, null);
    r = consumeToken(b, SQL92_COPY);
    p = r; // pin = 1
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // The column list is tried only when "(" comes next, and its result is ignored.
    if (p && nextTokenIsFast(b, SQL92_LEFT_PAREN)) Sql92GeneratedParser.column_list_as_ref_list(b, l + 1);
    r = p && report_error_(b, consumeToken(b, VERT_FROM)) && r;
    // LOCAL is looked for only when everything up to FROM has succeeded.
    if (r) consumeToken(b, SQL92_LOCAL);
    // Either STDIN or a comma-separated list of files; the option loop that follows runs only
    // while r holds.
    r = p && (consumeToken(b, VERT_STDIN) || Sql92GeneratedParser.comma_list(b, l + 1, VertDdlParsing::copy_file)) && r;
    while (r && copy_option(b, l + 1)) ;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // string [ GZIP ]: a file, compressed or not
  private static boolean copy_file(PsiBuilder b, int l) {
    boolean r = parseStringLiteral(b, l + 1);
    // GZIP is accepted only right after a file string.
    if (r) consumeToken(b, VERT_GZIP);
    return r;
  }

  // DELIMITER string | NULL string | ENCLOSED [ BY ] string | DIRECT | ABORT ON ERROR | REJECTED DATA string
  // | EXCEPTIONS string | SKIP number
  private static boolean copy_option(PsiBuilder b, int l) {
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, VERT_COPY_OPTION, null);
    // REJECTED DATA and ENCLOSED BY are tried as pairs before bare ENCLOSED, so in "ENCLOSED BY
    // '|'" the BY is consumed before the string is parsed. Every option in this branch then needs
    // a string.
    if (consumeToken(b, VERT_DELIMITER) || consumeToken(b, VERT_NULL) || consumeToken(b, VERT_EXCEPTIONS) ||
        parseTokens(b, 0, VERT_REJECTED, SQL92_DATA) || parseTokens(b, 0, VERT_ENCLOSED, SQL92_BY) || consumeToken(b, VERT_ENCLOSED)) {
      r = parseStringLiteral(b, l + 1);
    }
    else if (consumeToken(b, VERT_SKIP)) {
      r = parseNumber(b, l + 1);
    }
    else {
      // Anything that is neither DIRECT nor ABORT ON ERROR leaves r false.
      r = consumeToken(b, VERT_DIRECT) || parseTokens(b, 0, VERT_ABORT, VERT_ON, VERT_ERROR);
    }
    // With no pin, a failed option makes this rule return false, which ends the option loop in
    // copy_statement.
    exit_section_(b, l, m, r, false, null);
    return r;
  }
}
