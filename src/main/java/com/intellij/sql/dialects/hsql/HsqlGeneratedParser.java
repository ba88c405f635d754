package com.intellij.sql.dialects.hsql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.base.SqlParser;
import com.intellij.sql.dialects.derby.DerbyDdlParsing;
import com.intellij.sql.dialects.sql92.Sql92DdlParsing;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParser;
import com.intellij.sql.dialects.sql92.Sql92OtherParsing;
import com.intellij.sql.psi.SqlTokens;

import static com.intellij.sql.dialects.hsql.HsqlTypes.*;
import static com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil.*;

/**
 * The HSQLDB parser: statements end at ';'; HSQLDB's schema statements and queries come first, the
 * rest are SQL-92's; and the list templates the rules share.
 */
public class HsqlGeneratedParser extends SqlParser {
  public HsqlGeneratedParser(SqlLanguageDialect dialect) {
    super(dialect);
  }

  @Override
  protected boolean parseStatements(PsiBuilder b, int l) {
    // Statements are split at the separator tokens, and statement_start tells where a new
    // statement begins after an error.
    return Sql92GeneratedParser.statement_list(b, l, HsqlGeneratedParser::statement, HsqlGeneratedParser::statement_start,
                                               SqlTokens.STATEMENT_SEPARATORS);
  }

  /** Inside parentheses of a value: a query, or a list of HSQLDB values. */
  @Override
  public boolean parseParenContentQorV(PsiBuilder b, int l) {
    // The lookahead sees past nested '(', so ((SELECT 1)) is read as a query and (1, 2) as a list
    // of values.
    if (HsqlDmlParsing.isQueryStart(b)) return HsqlDmlParsing.top_query_expression(b, l + 1);
    return comma_list(b, l + 1, HsqlExpressionParsing::value_expression);
  }

  // ( NEXT | CURRENT ) VALUE FOR sequence_ref: a sequence's value where the shared rules take a value (select list, VALUES)
  @Override
  public boolean parseOperand(PsiBuilder b, int l) {
    return HsqlExpressionParsing.sequence_value_expr(b, l);
  }

  /** LIMIT after a query's ORDER BY. */
  @Override
  public boolean parseQueryTail(PsiBuilder b, int l) {
    return HsqlDmlParsing.limit_clause(b, l);
  }

  // TOP number
  @Override
  public boolean parseSelectTop(PsiBuilder b, int l) {
    // TOP counts only when an integer literal follows; otherwise nothing is consumed and the
    // select list reads it.
    if (!nextTokenIsFast(b, HSQL_TOP) || b.lookAhead(1) != SqlTokens.SQL_INTEGER_TOKEN) return false;
    Marker m = enter_section_(b);
    boolean r = consumeToken(b, HSQL_TOP) && parseNumber(b, l + 1);
    exit_section_(b, m, HSQL_TOP_CLAUSE, r);
    return r;
  }

  /* ********************************************************** */
  // ddl_statement | dml_statement | call_statement | grant_statement | <<Derby's revoke_statement>> | <<sql92 ddl_statement>>
  // | <<sql92 other_statement>>
  public static boolean statement(PsiBuilder b, int l) {
    // HSQLDB's rules come before SQL-92's, so they win on shared first words. A failed unpinned
    // rule is rolled back, but once a rule pins, no later one is tried.
    if (!recursion_guard_(b, l, "statement")) return false;
    boolean r;
    r = HsqlDdlParsing.ddl_statement(b, l + 1);
    if (!r) r = HsqlDmlParsing.dml_statement(b, l + 1);
    if (!r) r = call_statement(b, l + 1);
    if (!r) r = HsqlDdlParsing.grant_statement(b, l + 1);
    if (!r) r = DerbyDdlParsing.revoke_statement(b, l + 1);
    if (!r) r = Sql92DdlParsing.ddl_statement(b, l + 1);
    if (!r) r = Sql92OtherParsing.other_statement(b, l + 1);
    return r;
  }

  public static boolean statement_start(PsiBuilder b, int l) {
    // CALL, GRANT and REVOKE are added to SQL-92's statement starts.
    return nextTokenIsFast(b, HSQL_CALL, HSQL_GRANT, HSQL_REVOKE) || Sql92GeneratedParser.statement_start(b, l);
  }

  // CALL value_expression
  static boolean call_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, HSQL_CALL)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, HSQL_CALL_STATEMENT, null);
    r = consumeToken(b, HSQL_CALL);
    p = r; // pin = 1
    r = r && HsqlExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // !(';' | statement start), where SELECT, UPDATE, DELETE, WITH and VALUES also stand inside statements
  static boolean statement_recover(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statement_recover")) return false;
    // Recovery keeps skipping while this is true. A following SELECT does not stop it, so a broken
    // statement with no ';' swallows it.
    return !nextTokenIsFast(b, HSQL_SEMICOLON) &&
           !(statement_start(b, l + 1) && !nextTokenIsFast(b, HSQL_SELECT, HSQL_UPDATE, HSQL_DELETE, HSQL_WITH, HSQL_VALUES));
  }

  /* ********************************************************** */
  // <<p>> (',' <<p>>)*
  public static boolean comma_list(PsiBuilder b, int l, Parser _p) {
    return Sql92GeneratedParser.comma_list(b, l, _p);
  }

  // <<p>>, the item inside parentheses that the caller holds: what stands after it up to the ')' is an error
  public static boolean p_item(PsiBuilder b, int l, Parser _p) {
    if (!recursion_guard_(b, l, "p_item")) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r = _p.parse(b, l);
    exit_section_(b, l, m, r, false, HsqlGeneratedParser::paren_semicolon_recover);
    return r;
  }

  // !(',' | ')' | ';') statement_recover
  static boolean comma_paren_semicolon_recover(PsiBuilder b, int l) {
    return !nextTokenIsFast(b, HSQL_COMMA, HSQL_RIGHT_PAREN, HSQL_SEMICOLON) && statement_recover(b, l + 1);
  }

  // !(')' | ';') statement_recover
  static boolean paren_semicolon_recover(PsiBuilder b, int l) {
    // Recovery also stops wherever statement_recover stops, so it never runs into the next
    // statement.
    return !nextTokenIsFast(b, HSQL_RIGHT_PAREN, HSQL_SEMICOLON) && statement_recover(b, l + 1);
  }
}
