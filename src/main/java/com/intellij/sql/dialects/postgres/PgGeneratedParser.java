package com.intellij.sql.dialects.postgres;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.base.SqlParser;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParser;
import com.intellij.sql.psi.SqlTokens;

import static com.intellij.sql.dialects.postgres.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgres.PgTypes.*;

/**
 * The PostgreSQL parser: the statements of its own and those whose PostgreSQL form differs come
 * first, the rest are SQL-92's.
 */
public class PgGeneratedParser extends SqlParser {
  public PgGeneratedParser(SqlLanguageDialect dialect) {
    super(dialect);
  }

  @Override
  protected boolean parseStatements(PsiBuilder b, int l) {
    return Sql92GeneratedParser.statement_list(b, l, PgGeneratedParser::statement, PgGeneratedParser::statement_start,
                                               SqlTokens.STATEMENT_SEPARATORS);
  }

  /* ********************************************************** */
  // pg_ddl_statement | pg_dml_statement | <<sql92 statement>>
  public static boolean statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statement")) return false;
    boolean r;
    r = PgDdlParsing.ddl_statement(b, l + 1);
    if (!r) r = PgDmlParsing.dml_statement(b, l + 1);
    if (!r) r = Sql92GeneratedParser.statement(b, l + 1);
    return r;
  }

  public static boolean statement_start(PsiBuilder b, int l) {
    return nextTokenIsFast(b, PG_DO) || Sql92GeneratedParser.statement_start(b, l);
  }
}
