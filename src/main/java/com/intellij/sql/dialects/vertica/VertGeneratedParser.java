package com.intellij.sql.dialects.vertica;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.postgres.PgGeneratedParser;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParser;
import com.intellij.sql.psi.SqlTokens;

import static com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil.recursion_guard_;

/**
 * The Vertica parser: its own statements and its form of CREATE TABLE, then the statements and
 * values ('12'::INT) as PostgreSQL has them, whose SQL Vertica's follows.
 */
public class VertGeneratedParser extends PgGeneratedParser {
  public VertGeneratedParser(SqlLanguageDialect dialect) {
    super(dialect);
  }

  @Override
  protected boolean parseStatements(PsiBuilder b, int l) {
    // Statement starts and separators are PostgreSQL's. Only the statement rule is Vertica's.
    return Sql92GeneratedParser.statement_list(b, l, VertGeneratedParser::statement, PgGeneratedParser::statement_start,
                                               SqlTokens.STATEMENT_SEPARATORS);
  }

  // vert_ddl_statement | <<postgres statement>>
  public static boolean statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statement")) return false;
    // Vertica's rules run first, so their CREATE TABLE and COPY take precedence over PostgreSQL's
    // for the same opening words.
    return VertDdlParsing.statement(b, l + 1) || PgGeneratedParser.statement(b, l + 1);
  }
}
