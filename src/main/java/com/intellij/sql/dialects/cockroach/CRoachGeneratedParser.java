package com.intellij.sql.dialects.cockroach;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.postgres.PgGeneratedParser;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParser;
import com.intellij.sql.psi.SqlTokens;

import static com.intellij.sql.dialects.cockroach.CRoachTypes.*;
import static com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil.*;

/** The CockroachDB parser: its statements and its form of CREATE TABLE first, then PostgreSQL's statements and values. */
public class CRoachGeneratedParser extends PgGeneratedParser {
  public CRoachGeneratedParser(SqlLanguageDialect dialect) {
    super(dialect);
  }

  @Override
  protected boolean parseStatements(PsiBuilder b, int l) {
    return Sql92GeneratedParser.statement_list(b, l, CRoachGeneratedParser::statement, CRoachGeneratedParser::statement_start,
                                               SqlTokens.STATEMENT_SEPARATORS);
  }

  // croach_statement | <<postgres statement>>
  public static boolean statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statement")) return false;
    // CockroachDB's rules go first, so its CREATE TABLE, UPSERT, SHOW and EXPLAIN win over
    // PostgreSQL's forms.
    return CRoachParsing.statement(b, l + 1) || PgGeneratedParser.statement(b, l + 1);
  }

  // AS OF SYSTEM TIME value: the tables as they were at that time
  @Override
  public boolean parseTableSuffix(PsiBuilder b, int l) {
    // All three tokens must be present before anything is consumed. A plain AS, as before an
    // alias, is left untouched.
    if (!nextTokenIsFast(b, PG_AS) || b.lookAhead(1) != PG_OF || b.lookAhead(2) != SQL92_SYSTEM) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_TIME_PERIOD_FILTER_CLAUSE, null);
    // Pinned at the third token: once AS OF SYSTEM matches, a missing TIME or value is an error
    // inside the clause rather than a failure.
    r = consumeTokens(b, 3, PG_AS, PG_OF, SQL92_SYSTEM, SQL92_TIME);
    p = r; // pin = 3
    r = r && report_error_(b, parseValueExpression(b, l + 1));
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // '[' statement ']': the rows of a statement (SHOW, EXPLAIN, a DML statement's RETURNING) as a table of FROM
  @Override
  public boolean parseTablePrimary(PsiBuilder b, int l) {
    if (!nextTokenIsFast(b, PG_LEFT_BRACKET)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CROACH_STATEMENT_TABLE_EXPRESSION, null);
    r = consumeToken(b, PG_LEFT_BRACKET);
    p = r; // pin = 1
    // This recurses through this dialect's statement, whose recursion guard bounds nested
    // brackets.
    r = r && report_error_(b, statement(b, l + 1));
    // ']' is tried whenever '[' was consumed, even after a broken statement.
    r = p && consumeToken(b, PG_RIGHT_BRACKET) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  public static boolean statement_start(PsiBuilder b, int l) {
    // SHOW and UPSERT are added to PostgreSQL's statement starts.
    return nextTokenIsFast(b, CROACH_SHOW, CROACH_UPSERT) || PgGeneratedParser.statement_start(b, l);
  }
}
