package com.intellij.sql.dialects.greenplum;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.postgres.PgGeneratedParser;
import com.intellij.sql.dialects.postgres.PgGeneratedParserUtil;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParser;
import com.intellij.sql.psi.SqlTokens;

import static com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil.recursion_guard_;

/** The Greenplum parser: Greenplum's forms of CREATE TABLE first, then the PostgreSQL statements and values. */
public class GPlumGeneratedParser extends PgGeneratedParser {
  public GPlumGeneratedParser(SqlLanguageDialect dialect) {
    super(dialect);
  }

  @Override
  protected boolean parseStatements(PsiBuilder b, int l) {
    // Greenplum's statement rule replaces PostgreSQL's, while statement starts and separators stay
    // PostgreSQL's.
    return Sql92GeneratedParser.statement_list(b, l, GPlumGeneratedParser::statement, PgGeneratedParser::statement_start,
                                               SqlTokens.STATEMENT_SEPARATORS);
  }

  /** A PL/pgSQL body left unparsed by the first pass (Greenplum's lazily parsed code block) is parsed as the body it is. */
  @Override
  public GeneratedParserUtilBase.Parser getLazyRule(IElementType type) {
    // Only Greenplum's lazy code block has a lazy rule; every other type gets null.
    return type == GPlumElementTypes.Misc.GPLUM_LAZY_CODE_BLOCK ? PgGeneratedParserUtil::parseCodeBodyImmediately : null;
  }

  // gplum_ddl_statement | <<postgres statement>>
  public static boolean statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statement")) return false;
    // Greenplum's DDL is tried first, so its CREATE forms take precedence over PostgreSQL's;
    // everything else falls through to the PostgreSQL statement.
    return GPlumDdlParsing.ddl_statement(b, l + 1) || PgGeneratedParser.statement(b, l + 1);
  }
}
