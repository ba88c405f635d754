package com.intellij.sql.dialects.vertica;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.base.SqlParser;
import com.intellij.sql.dialects.postgres.PgDmlParsing;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParser;
import com.intellij.sql.psi.SqlTokens;

import static com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil.recursion_guard_;

/**
 * The Vertica parser: its own statements and its form of CREATE TABLE, the data statements as in
 * PostgreSQL (LIMIT, UPDATE … SET), and the SQL-92 statements.
 */
public class VertGeneratedParser extends SqlParser {
  public VertGeneratedParser(SqlLanguageDialect dialect) {
    super(dialect);
  }

  @Override
  protected boolean parseStatements(PsiBuilder b, int l) {
    return Sql92GeneratedParser.statement_list(b, l, VertGeneratedParser::statement, Sql92GeneratedParser::statement_start,
                                               SqlTokens.STATEMENT_SEPARATORS);
  }

  // vert_ddl_statement | dml_statement | <<sql92 statement>>
  public static boolean statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statement")) return false;
    return VertDdlParsing.statement(b, l + 1) || PgDmlParsing.dml_statement(b, l + 1) || Sql92GeneratedParser.statement(b, l + 1);
  }
}
