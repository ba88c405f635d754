/*
 * Parses the text as a list of statements split by ';' or a slash, trying for each statement
 * Exasol's other statements, its DDL, its queries, SQL-92's TRUNCATE and last SQL-92's general
 * rule. parseQueryTail is overridden so that a LIMIT clause is read at the end of a query. The
 * list helpers hand over to SQL-92's, with p_opt_list also accepting empty parentheses.
 */
package com.intellij.sql.dialects.exasol;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.base.SqlParser;
import com.intellij.sql.dialects.sql92.Sql92DmlParsing;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParser;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlTokens;

import static com.intellij.sql.dialects.exasol.ExaGeneratedParserUtil.*;
import static com.intellij.sql.dialects.exasol.ExaTypes.*;

/**
 * The Exasol parser: its own statements (OPEN SCHEMA, EXECUTE SCRIPT, KILL, PRELOAD, …), its
 * CREATE TABLE and CREATE SCRIPT and its queries come first, the rest are SQL-92's; a query takes LIMIT after its ORDER BY.
 */
public class ExaGeneratedParser extends SqlParser {
  public ExaGeneratedParser(SqlLanguageDialect dialect) {
    super(dialect);
  }

  /** ';', and the '/' that ends a script (CREATE SCRIPT), which has ';' inside. */
  static final TokenSet SEPARATORS = TokenSet.create(SqlTokens.SQL_SEMICOLON, EXA_SLASH);

  @Override
  protected boolean parseStatements(PsiBuilder b, int l) {
    // Having the slash among the separators lets the slash line that ends a CREATE SCRIPT body
    // also end the statement.
    return Sql92GeneratedParser.statement_list(b, l, ExaGeneratedParser::statement, ExaGeneratedParser::statement_start, SEPARATORS);
  }

  /* ********************************************************** */
  // other_statement | ddl_statement | select_statement | truncate_table_statement (SQL-92's) | <<sql92 statement>>
  public static boolean statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statement")) return false;
    boolean r;
    // The first rule that matches wins, so Exasol's forms are tried before SQL-92's general
    // statement rule.
    r = ExaOtherParsing.other_statement(b, l + 1);
    if (!r) r = ExaDdlParsing.ddl_statement(b, l + 1);
    if (!r) r = select_statement(b, l + 1);
    if (!r) r = Sql92DmlParsing.truncate_table_statement(b, l + 1);
    if (!r) r = Sql92GeneratedParser.statement(b, l + 1);
    return r;
  }

  // &(WITH | SELECT | '(') query (the query takes LIMIT: parseQueryTail)
  static boolean select_statement(PsiBuilder b, int l) {
    // Only WITH, SELECT or '(' may start a query here, checked without consuming; the query then
    // pins the node.
    if (!nextTokenIsFast(b, EXA_WITH, SQL92_SELECT, EXA_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_SELECT_STATEMENT, "<select statement>");
    r = parseQueryExpression(b, l + 1);
    p = r; // pin = 1
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /** LIMIT after a query's ORDER BY. */
  @Override
  public boolean parseQueryTail(PsiBuilder b, int l) {
    return limit_clause(b, l);
  }

  // LIMIT [ value ',' ] value [ OFFSET value ]
  static boolean limit_clause(PsiBuilder b, int l) {
    if (!nextTokenIs(b, EXA_LIMIT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, EXA_LIMIT_CLAUSE, null);
    r = consumeToken(b, EXA_LIMIT);
    p = r; // pin = 1
    r = r && ExaExpressionParsing.value_expression(b, l + 1);
    // A comma or OFFSET after the first value calls for a second: LIMIT 10 stops there, while
    // LIMIT 5, 10 and LIMIT 10 OFFSET 5 read two values; the two forms are not combined.
    if (r && (consumeToken(b, SQL92_COMMA) || consumeToken(b, SQL92_OFFSET))) r = ExaExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  public static boolean statement_start(PsiBuilder b, int l) {
    // Exasol's leading keywords, FUNCTION among them for text with no CREATE, are checked before
    // SQL-92's.
    return nextTokenIsFast(b, EXA_OPEN, EXA_CLOSE, EXA_EXECUTE, EXA_KILL, EXA_DESCRIBE, EXA_DESC, EXA_RECOMPRESS, EXA_REORGANIZE,
                           EXA_TRUNCATE, EXA_FLUSH, EXA_PRELOAD, EXA_FUNCTION) || Sql92GeneratedParser.statement_start(b, l);
  }

  public static boolean comma_list(PsiBuilder b, int l, GeneratedParserUtilBase.Parser _p) {
    return Sql92GeneratedParser.comma_list(b, l, _p);
  }

  public static boolean p_list(PsiBuilder b, int l, GeneratedParserUtilBase.Parser _p) {
    return Sql92GeneratedParser.p_list(b, l, _p);
  }

  // '(' [comma_list(<<p>>)] ')'
  public static boolean p_opt_list(PsiBuilder b, int l, GeneratedParserUtilBase.Parser _p) {
    if (!recursion_guard_(b, l, "p_opt_list")) return false;
    // Empty parentheses are consumed as a pair without calling the element parser, so such lists
    // may have no elements.
    if (nextTokenIs(b, EXA_LEFT_PAREN) && b.lookAhead(1) == EXA_RIGHT_PAREN) return consumeTokens(b, 0, EXA_LEFT_PAREN, EXA_RIGHT_PAREN);
    return p_list(b, l, _p);
  }

  // table ['(' column, … ')']
  public static boolean table_opt_column_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_opt_column_list")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (r && nextTokenIsFast(b, EXA_LEFT_PAREN)) {
      r = p_list(b, l + 1, (b1, l1) -> parseReference(b1, l1 + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
    }
    // The section wraps no node of its own; it only groups the table reference and its optional
    // column list.
    exit_section_(b, m, null, r);
    return r;
  }
}
