/*
 * Parses Greenplum's table DDL on top of the PostgreSQL rules. ddl_statement runs only at CREATE
 * and tries the external-table form first. It then gives PgDdlParsing the plain CREATE TABLE with
 * table_tail as the hook for Greenplum's trailing clauses, and finally CREATE RULE and CREATE
 * FUNCTION with Greenplum node types. Each clause rule wraps its tokens in a marker of its own
 * node type. Pinned rules keep the node and report missing parts once their pin keyword matched,
 * and a failure before the pin rolls the marker back.
 */
package com.intellij.sql.dialects.greenplum;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.postgres.PgDdlParsing;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParser;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.greenplum.GPlumTypes.*;
import static com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil.*;

/**
 * Greenplum's tables: PostgreSQL's CREATE TABLE with storage parameters, DISTRIBUTED and PARTITION BY
 * clauses, and external tables (LOCATION or EXECUTE, FORMAT, ENCODING, error handling).
 */
public class GPlumDdlParsing {
  // create_table_statement | create_external_table_statement | create_rule_statement | create_function_statement
  public static boolean ddl_statement(PsiBuilder b, int l) {
    if (!nextTokenIsFast(b, PG_CREATE)) return false;
    // The external-table rule must come first. It consumes CREATE and the optional READABLE or
    // WRITABLE but pins only at EXTERNAL, so for a plain CREATE TABLE it rolls back and the
    // PostgreSQL rule starts again at CREATE.
    return create_external_table_statement(b, l + 1) || PgDdlParsing.create_table_statement(b, l + 1, PgDdlParsing::table_element_list, GPlumDdlParsing::table_tail) ||
           PgDdlParsing.create_rule_statement(b, l + 1, GPlumElementTypes.All.GPLUM_CREATE_RULE_STATEMENT) ||
           PgDdlParsing.create_function_statement(b, l + 1, GPlumElementTypes.All.GPLUM_CREATE_FUNCTION_STATEMENT, GPlumElementTypes.All.GPLUM_LAZY_CODE_BLOCK);
  }

  // inherits_clause | storage_parameters | distributed_clause | partition_by_clause
  static boolean table_tail(PsiBuilder b, int l) {
    return PgDdlParsing.inherits_clause(b, l + 1) || PgDdlParsing.storage_parameters(b, l + 1, GPLUM_STORAGE_PARAMETERS) || distributed_clause(b, l + 1) ||
           partition_by_clause(b, l + 1);
  }

  // DISTRIBUTED ( BY '(' column_ref, … ')' | RANDOMLY | REPLICATED )
  static boolean distributed_clause(PsiBuilder b, int l) {
    if (!nextTokenIs(b, GPLUM_DISTRIBUTED)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, GPLUM_DISTRIBUTED_CLAUSE, null);
    r = consumeToken(b, GPLUM_DISTRIBUTED);
    // Once DISTRIBUTED is consumed the clause returns true, so DISTRIBUTED on its own still yields
    // a distributed-clause node with an error instead of backing out.
    p = r; // pin = 1
    if (consumeToken(b, SQL92_BY)) {
      r = Sql92GeneratedParser.column_list_as_ref_list(b, l + 1);
    }
    else {
      r = consumeToken(b, GPLUM_RANDOMLY) || consumeToken(b, GPLUM_REPLICATED);
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // PARTITION BY ( RANGE | LIST ) '(' column_ref ')' '(' partition_definition, … ')'
  static boolean partition_by_clause(PsiBuilder b, int l) {
    if (!nextTokenIs(b, GPLUM_PARTITION)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, GPLUM_PARTITION_BY_CLAUSE, null);
    r = consumeTokens(b, 2, GPLUM_PARTITION, SQL92_BY);
    p = r; // pin = 2
    // report_error_ records a missing RANGE or LIST but leaves r true, so parsing goes on to the
    // column list and the partitions.
    r = r && report_error_(b, consumeToken(b, GPLUM_RANGE) || consumeToken(b, GPLUM_LIST));
    r = p && report_error_(b, Sql92GeneratedParser.column_list_as_ref_list(b, l + 1)) && r;
    r = p && Sql92GeneratedParser.p_list(b, l + 1, GPlumDdlParsing::partition_definition) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // DEFAULT PARTITION name | [ PARTITION name ] ( VALUES '(' value, … ')' | partition_bound+ )
  static boolean partition_definition(PsiBuilder b, int l) {
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, GPLUM_PARTITION_DEFINITION, "<partition>");
    // For example, DEFAULT PARTITION other ends after the name, while PARTITION p1 START (1) END
    // (10) has no VALUES and is read as two bounds.
    if (parseTokens(b, 0, GPLUM_DEFAULT, GPLUM_PARTITION)) {
      r = parseIdentifier(b, l + 1);
    }
    else {
      if (consumeToken(b, GPLUM_PARTITION)) parseIdentifier(b, l + 1);
      if (consumeToken(b, GPLUM_VALUES)) {
        r = Sql92GeneratedParser.p_list(b, l + 1, (b1, l1) -> parseValueExpression(b1, l1 + 1));
      }
      else {
        // partition_bound returns true whenever its lookahead keyword is present, and it always
        // consumes that keyword. The loop therefore ends at the first token that is not START, END
        // or EVERY.
        r = partition_bound(b, l + 1);
        while (r && partition_bound(b, l + 1)) ;
      }
    }
    // The definition is not pinned, so one that fails is rolled back whole, and error messages
    // show the frame name "<partition>".
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // ( START | END ) '(' value ')' [ INCLUSIVE | EXCLUSIVE ] | EVERY '(' value ')'
  static boolean partition_bound(PsiBuilder b, int l) {
    if (!nextTokenIsFast(b, GPLUM_START, GPLUM_END, GPLUM_EVERY)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, GPLUM_PARTITION_BOUND, null);
    // Checked before the keyword is consumed, because only START and END bounds may take INCLUSIVE
    // or EXCLUSIVE.
    boolean every = nextTokenIsFast(b, GPLUM_EVERY);
    b.advanceLexer();
    p = true; // pin = 1
    r = Sql92GeneratedParser.p_parenthesized(b, l + 1, (b1, l1) -> parseValueExpression(b1, l1 + 1));
    if (r && !every && !consumeToken(b, GPLUM_INCLUSIVE)) consumeToken(b, GPLUM_EXCLUSIVE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CREATE [ READABLE | WRITABLE ] EXTERNAL [ WEB ] TABLE table_ref table_element_list
  // ( location_clause | execute_clause ) format_clause encoding_clause? error_handling? distributed_clause?
  public static boolean create_external_table_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_external_table_statement")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, GPLUM_CREATE_EXTERNAL_TABLE_STATEMENT, null);
    r = consumeToken(b, PG_CREATE);
    if (r && !consumeToken(b, GPLUM_READABLE)) consumeToken(b, GPLUM_WRITABLE);
    r = r && consumeToken(b, GPLUM_EXTERNAL);
    p = r; // pin = EXTERNAL
    if (r) consumeToken(b, GPLUM_WEB);
    r = r && report_error_(b, consumeToken(b, PG_TABLE));
    r = p && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && r;
    r = p && report_error_(b, PgDdlParsing.table_element_list(b, l + 1)) && r;
    // The same location_clause covers both LOCATION and EXECUTE. A missing one is reported and
    // parsing continues to FORMAT.
    r = p && report_error_(b, location_clause(b, l + 1)) && r;
    // Unlike the parts before it, a missing FORMAT clause makes r false, and then the encoding,
    // error-handling and distribution clauses are not attempted.
    r = p && format_clause(b, l + 1) && r;
    if (r) encoding_clause(b, l + 1);
    if (r) error_handling(b, l + 1);
    if (r) distributed_clause(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ( LOCATION '(' string, … ')' | EXECUTE string ) [ ON ( ALL | MASTER | number | HOST [ string ] | SEGMENT number ) ]
  static boolean location_clause(PsiBuilder b, int l) {
    // Adds LOCATION and EXECUTE as expected variants, so the error or completion at this point
    // names both.
    if (!nextTokenIsFast(b, GPLUM_LOCATION, GPLUM_EXECUTE)) {
      addVariant(b, "LOCATION");
      addVariant(b, "EXECUTE");
      return false;
    }
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, GPLUM_LOCATION_CLAUSE, null);
    if (consumeToken(b, GPLUM_LOCATION)) r = Sql92GeneratedParser.p_list(b, l + 1, (b1, l1) -> parseStringLiteral(b1, l1 + 1));
    else r = consumeToken(b, GPLUM_EXECUTE) && parseStringLiteral(b, l + 1);
    if (r && consumeToken(b, GPLUM_ON)) {
      if (consumeToken(b, GPLUM_HOST)) parseStringLiteral(b, l + 1);
      else if (consumeToken(b, GPLUM_SEGMENT)) r = parseNumber(b, l + 1);
      else r = consumeToken(b, GPLUM_ALL) || consumeToken(b, GPLUM_MASTER) || parseNumber(b, l + 1);
    }
    // The section is passed as pinned, so the node is kept even when r is false. For example,
    // LOCATION ('x') ON followed by nothing keeps a location node that ends at ON.
    exit_section_(b, l, m, r, true, null);
    return r;
  }

  // FORMAT string [ '(' option … ')' ]
  static boolean format_clause(PsiBuilder b, int l) {
    if (!nextTokenIs(b, GPLUM_FORMAT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, GPLUM_FORMAT_CLAUSE, null);
    r = consumeToken(b, GPLUM_FORMAT);
    p = r; // pin = 1
    r = r && parseStringLiteral(b, l + 1);
    if (r && consumeToken(b, SQL92_LEFT_PAREN)) {
      while (!b.eof() && !nextTokenIsFast(b, SQL92_RIGHT_PAREN, SQL92_SEMICOLON)) b.advanceLexer();
      r = consumeToken(b, SQL92_RIGHT_PAREN);
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ENCODING ( string | number )
  static boolean encoding_clause(PsiBuilder b, int l) {
    if (!nextTokenIs(b, GPLUM_ENCODING)) return false;
    Marker m = enter_section_(b);
    boolean r = consumeToken(b, GPLUM_ENCODING) && (parseStringLiteral(b, l + 1) || parseNumber(b, l + 1));
    exit_section_(b, m, GPLUM_ENCODING_CLAUSE, r);
    return r;
  }

  // [ LOG ERRORS ] SEGMENT REJECT LIMIT number [ ROWS | PERCENT ]
  static boolean error_handling(PsiBuilder b, int l) {
    if (!nextTokenIsFast(b, GPLUM_LOG, GPLUM_SEGMENT)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, GPLUM_EXTERNAL_TABLE_ERROR_HANDLING, null);
    r = parseTokens(b, 0, GPLUM_LOG, GPLUM_ERRORS);
    // This branch runs when LOG ERRORS did not parse or when SEGMENT follows it. For example, LOG
    // ERRORS alone ends with r true, while SEGMENT REJECT LIMIT 5 PERCENT fails the LOG test and
    // goes on to read the limit.
    if (!r || nextTokenIsFast(b, GPLUM_SEGMENT)) {
      r = consumeTokens(b, 0, GPLUM_SEGMENT, GPLUM_REJECT, GPLUM_LIMIT) && parseNumber(b, l + 1);
      if (r && !consumeToken(b, GPLUM_ROWS)) consumeToken(b, GPLUM_PERCENT);
    }
    exit_section_(b, l, m, r, false, null);
    return r;
  }
}
