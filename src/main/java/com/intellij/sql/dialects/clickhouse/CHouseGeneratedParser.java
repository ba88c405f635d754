package com.intellij.sql.dialects.clickhouse;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.base.SqlParser;
import com.intellij.sql.dialects.sql92.Sql92DdlParsing;
import com.intellij.sql.dialects.sql92.Sql92ExpressionParsing;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParser;
import com.intellij.sql.psi.SqlTokens;

import static com.intellij.sql.dialects.clickhouse.CHouseElementTypes.Extra.CH_CLUSTER_REFERENCE;
import static com.intellij.sql.dialects.clickhouse.CHouseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.clickhouse.CHouseTypes.*;

/**
 * The ClickHouse parser: its own statements (SHOW, SET, SYSTEM, OPTIMIZE, …), its CREATE, DROP,
 * SELECT and INSERT come first, the rest are SQL-92's.
 */
public class CHouseGeneratedParser extends SqlParser {
  public CHouseGeneratedParser(SqlLanguageDialect dialect) {
    super(dialect);
  }

  @Override
  protected boolean parseStatements(PsiBuilder b, int l) {
    return Sql92GeneratedParser.statement_list(b, l, CHouseGeneratedParser::statement, CHouseGeneratedParser::statement_start,
                                               SqlTokens.STATEMENT_SEPARATORS);
  }

  /* ********************************************************** */
  // other_statement | ddl_statement | dml_statement | <<sql92 statement>>
  public static boolean statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statement")) return false;
    boolean r;
    // ClickHouse's rules go first, so for the same opening words its own forms of CREATE, DROP,
    // SELECT and INSERT win over SQL-92's.
    r = CHouseOtherParsing.other_statement(b, l + 1);
    if (!r) r = CHouseDdlParsing.ddl_statement(b, l + 1);
    if (!r) r = CHouseDmlParsing.dml_statement(b, l + 1);
    if (!r) r = Sql92GeneratedParser.statement(b, l + 1);
    return r;
  }

  // INTERVAL value unit, the value not a string (INTERVAL 1 DAY) | array_literal | lambda_expression
  @Override
  public boolean parseOperand(PsiBuilder b, int l) {
    // '[' always means an array literal here. Once this call starts, its result is the operand's
    // result.
    if (nextTokenIsFast(b, CH_LEFT_BRACKET)) return array_literal(b, l + 1);
    // Only a bare name followed by '->' is caught here (x -> x + 1). A parenthesized parameter
    // list is only recognized afterwards, in parseOperandSuffix.
    if (isIdentifierToken(b) && b.lookAhead(1) == CH_ARROW) return lambda_expression(b, l + 1);
    // INTERVAL followed by a string (INTERVAL '1' DAY) is not taken by this rule, and neither is
    // anything that does not start with INTERVAL.
    if (!nextTokenIsFast(b, SQL92_INTERVAL) || b.lookAhead(1) == SqlTokens.SQL_STRING_TOKEN) return false;
    boolean r, p;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, SQL92_INTERVAL_LITERAL, null);
    r = consumeToken(b, SQL92_INTERVAL);
    p = r; // pin = 1
    r = r && Sql92ExpressionParsing.root_expr(b, l + 1, 12); // above the value's own unit (value DAY)
    r = r && Sql92DdlParsing.interval_type_tail(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    // Pinned at INTERVAL: once it is consumed, the operand counts as parsed even if the value or
    // unit is missing, and the error stays inside the node.
    return r || p;
  }

  // '[' [ value_expression, … ] ']'
  static boolean array_literal(PsiBuilder b, int l) {
    boolean r, p;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, CH_ARRAY_LITERAL, null);
    r = consumeToken(b, CH_LEFT_BRACKET);
    p = r; // pin = 1
    // Empty brackets ([]) skip the list. An error inside the list is reported but does not stop
    // the search for ']'.
    if (!nextTokenIsFast(b, CH_RIGHT_BRACKET)) r = report_error_(b, comma_list(b, l + 1, CHouseExpressionParsing::value_expression));
    // The closing bracket is tried whenever '[' was consumed, even after a broken element, so the
    // literal's end is still found.
    r = p && consumeToken(b, CH_RIGHT_BRACKET) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ( identifier | '(' identifier, … ')' ) '->' value_expression
  static boolean lambda_expression(PsiBuilder b, int l) {
    boolean r, p;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, CH_LAMBDA_EXPRESSION, null);
    r = nextTokenIsFast(b, CH_LEFT_PAREN) ? Sql92GeneratedParser.p_list(b, l + 1, CHouseGeneratedParserUtil::parseIdentifier)
                                          : parseIdentifier(b, l + 1);
    r = r && consumeToken(b, CH_ARROW);
    // Nothing is committed before '->'. After it, a missing body still yields a lambda node with
    // an error.
    p = r; // pin = 2
    r = r && CHouseExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // '(' argument, … ')' after a function call: the arguments of a parametric aggregate (quantile(0.95)(x));
  // '->' value after a parenthesized operand: that was a lambda's parameters ((x, y) -> x + y), parsed again as such
  @Override
  public IElementType parseOperandSuffix(PsiBuilder b, int l) {
    PsiBuilder.Marker call = b.getLatestDoneMarker();
    if (call != null && call.getTokenType() == SQL92_PARENTHESIZED_EXPRESSION && nextTokenIsFast(b, CH_ARROW)) {
      // Rolling back discards the parenthesized expression already built, so the same tokens are
      // read again as a parameter list: (x, y) -> x + y.
      call.rollbackTo();
      boolean r = Sql92GeneratedParser.p_list(b, l + 1, CHouseGeneratedParserUtil::parseIdentifier) && consumeToken(b, CH_ARROW);
      // The lambda type is returned even if the parameters or body fail. The failure is reported
      // as an error, not handed back.
      report_error_(b, r && CHouseExpressionParsing.value_expression(b, l + 1));
      return CH_LAMBDA_EXPRESSION;
    }
    // Only a function call directly followed by '(' gets a second argument list
    // (quantile(0.95)(x)). Anything else returns null and means no suffix.
    if (call == null || call.getTokenType() != CH_FUNCTION_CALL || !nextTokenIsFast(b, CH_LEFT_PAREN)) return null;
    parseArgumentListTail(b, l + 1);
    return CH_FUNCTION_CALL;
  }

  // [ FINAL ] [ SAMPLE value [ OFFSET value ] ]: a table of FROM read merged (page_views FINAL), or a sample of its rows
  @Override
  public boolean parseTableSuffix(PsiBuilder b, int l) {
    boolean r = consumeToken(b, CH_FINAL);
    // sample_clause comes first in the || so that it runs even after FINAL was consumed (t FINAL
    // SAMPLE 0.1). FINAL is only accepted before SAMPLE.
    return sample_clause(b, l + 1) || r;
  }

  // SAMPLE value [ OFFSET value ]: a share (0.1, 1 / 10) or a number of rows
  static boolean sample_clause(PsiBuilder b, int l) {
    if (!nextTokenIs(b, CH_SAMPLE)) return false;
    boolean r, p;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, CH_SAMPLE_CLAUSE, null);
    r = consumeToken(b, CH_SAMPLE);
    p = r; // pin = 1
    r = r && CHouseExpressionParsing.value_expression(b, l + 1);
    // OFFSET is looked for only after a successful sample value.
    if (r && consumeToken(b, CH_OFFSET)) r = CHouseExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /** LIMIT [ BY ] clauses after a query's ORDER BY. */
  @Override
  public boolean parseQueryTail(PsiBuilder b, int l) {
    return CHouseDmlParsing.limit_by_clauses(b, l);
  }

  // [ GLOBAL ] [ ANY | ALL | ( LEFT | RIGHT | INNER | FULL ) ( ANY | ALL ) ]: the distribution and strictness of a join, the
  // strictness before its kind or after it (GLOBAL INNER JOIN, ANY LEFT JOIN, LEFT ANY JOIN)
  @Override
  public boolean parseJoinPrefix(PsiBuilder b, int l) {
    boolean r = consumeToken(b, CH_GLOBAL);
    // Strictness before the kind (ANY LEFT JOIN) ends here. The kind and JOIN are left for the
    // caller.
    if (consumeToken(b, SQL92_ANY) || consumeToken(b, SQL92_ALL)) return true;
    // This is only a peek. Without ANY or ALL right after it, the kind (plain LEFT JOIN) is left
    // unconsumed and only GLOBAL counts.
    IElementType strictness = b.lookAhead(1);
    if (!nextTokenIsFast(b, SQL92_LEFT, SQL92_RIGHT, SQL92_INNER, SQL92_FULL) || strictness != SQL92_ANY && strictness != SQL92_ALL) return r;
    // This consumes the kind (LEFT in LEFT ANY JOIN); the next line consumes the strictness that
    // was peeked.
    b.advanceLexer();
    return consumeToken(b, strictness);
  }

  public static boolean statement_start(PsiBuilder b, int l) {
    // ClickHouse's statement words, then SQL-92's. statement_list receives this together with
    // statement.
    return nextTokenIsFast(b, CH_SHOW, CH_USE, CH_SET, CH_OPTIMIZE, CH_CHECK, CH_KILL, CH_DESCRIBE, CH_DESC, CH_EXISTS, CH_SYSTEM,
                           CH_EXPLAIN) || Sql92GeneratedParser.statement_start(b, l);
  }

  public static boolean comma_list(PsiBuilder b, int l, GeneratedParserUtilBase.Parser _p) {
    return Sql92GeneratedParser.comma_list(b, l, _p);
  }

  // identifier | string: the name of a cluster in ON CLUSTER
  public static boolean cluster_ref(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cluster_ref")) return false;
    // A name is tried first. A quoted cluster name ('main') falls through to the string literal.
    return parseReference(b, l + 1, CH_CLUSTER_REFERENCE) || parseStringLiteral(b, l + 1);
  }

  // ID string | value_expression: a partition, by its id or its partition key's value
  public static boolean partition_ref(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partition_ref")) return false;
    // Only ID directly followed by a string takes the id form. ID followed by anything else is
    // read as a value expression.
    if (nextTokenIs(b, CH_ID) && b.lookAhead(1) == SqlTokens.SQL_STRING_TOKEN) {
      // Steps over the ID word, which gets no node of its own.
      b.advanceLexer();
      return parseStringLiteral(b, l + 1);
    }
    return CHouseExpressionParsing.value_expression(b, l + 1);
  }
}
