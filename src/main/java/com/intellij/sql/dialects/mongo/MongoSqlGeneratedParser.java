/*
 * Parses MongoDB's SQL as SQL-92's statements plus its own select rule, tried first, which lets
 * the shared query parser finish and then, when LIMIT follows, rebuilds the finished query node so
 * that LIMIT and an optional OFFSET lie inside it. parseOperand adds array and map literals to the
 * shared expressions; both go through collection, which pins on the opening bracket. Statement
 * starts and separators are SQL-92's.
 */
package com.intellij.sql.dialects.mongo;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.base.SqlParser;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParser;
import com.intellij.sql.psi.SqlTokens;

import static com.intellij.sql.dialects.mongo.MongoSqlTypes.*;
import static com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil.*;

/** The parser of MongoDB's SQL: SQL-92's statements, a query ending in LIMIT [OFFSET]. */
public class MongoSqlGeneratedParser extends SqlParser {
  public MongoSqlGeneratedParser(SqlLanguageDialect dialect) {
    super(dialect);
  }

  @Override
  protected boolean parseStatements(PsiBuilder b, int l) {
    return Sql92GeneratedParser.statement_list(b, l, MongoSqlGeneratedParser::statement, Sql92GeneratedParser::statement_start,
                                               SqlTokens.STATEMENT_SEPARATORS);
  }

  // array_literal | map_literal: MongoDB's literals where an operand stands
  @Override
  public boolean parseOperand(PsiBuilder b, int l) {
    // Each literal rule returns false without consuming anything unless its opening bracket is
    // next.
    return array_literal(b, l + 1) || map_literal(b, l + 1);
  }

  // '[' [ value_expression ( ',' value_expression ) * ] ']'
  static boolean array_literal(PsiBuilder b, int l) {
    if (!nextTokenIsFast(b, MONGO_LEFT_BRACKET)) return false;
    return collection(b, l, MONGO_ARRAY_LITERAL, MONGO_RIGHT_BRACKET, Sql92GeneratedParserUtil::parseValueExpression);
  }

  // '{' [ map_entry ( ',' map_entry ) * ] '}'
  static boolean map_literal(PsiBuilder b, int l) {
    if (!nextTokenIsFast(b, SQL92_LEFT_CBRACKET)) return false;
    return collection(b, l, MONGO_MAP_LITERAL, SQL92_RIGHT_CBRACKET, MongoSqlGeneratedParser::map_entry);
  }

  // the opening bracket, the items and the closing one, as a node of the type
  private static boolean collection(PsiBuilder b, int l, IElementType type, IElementType close, Parser item) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, type, null);
    // Consumes the opening bracket, which each caller has already checked.
    b.advanceLexer();
    r = p = true; // pin = 1
    // An empty literal such as [] skips the list; a list that fails is reported, but report_error_
    // leaves r true, so the closing bracket is still sought.
    if (!nextTokenIsFast(b, close)) r = report_error_(b, Sql92GeneratedParser.comma_list(b, l + 1, item));
    r = p && consumeToken(b, close) && r;
    exit_section_(b, l, m, r, p, null);
    // Since p is always true, once the opening bracket is taken the rule never fails back to its
    // caller; a missing closer only marks an error.
    return r || p;
  }

  // identifier ':' value_expression: an entry of a map literal
  static boolean map_entry(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "map_entry")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MONGO_SET_ASSIGNMENT, "<map entry>");
    r = parseIdentifier(b, l + 1);
    r = r && consumeToken(b, MONGO_COLON);
    // Pinned after the colon: x without a colon fails and rolls back, while x: with no value still
    // makes an entry.
    p = r; // pin = 2
    r = r && parseValueExpression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // select_statement | <<sql92 statement>>
  public static boolean statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statement")) return false;
    // The own select rule goes first so that a trailing LIMIT is taken here.
    boolean r = select_statement(b, l + 1);
    if (!r) r = Sql92GeneratedParser.statement(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // &(WITH | SELECT | VALUES | TABLE | '(') query_expression [ limit_clause [ offset_clause ] ]: the clauses end the query's node
  public static boolean select_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_statement")) return false;
    if (!nextTokenIsFast(b, SQL92_WITH, SQL92_SELECT, SQL92_VALUES, SQL92_TABLE, SQL92_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_SELECT_STATEMENT, "<select statement>");
    r = parseQueryExpression(b, l + 1);
    p = r; // pin = 1
    // The latest done marker is the query's node that parseQueryExpression just finished.
    Marker query = r ? b.getLatestDoneMarker() : null;
    if (query != null && nextTokenIs(b, MONGO_LIMIT)) {
      IElementType type = query.getTokenType();
      // A new marker is placed before the query and the old one dropped, keeping its type; done
      // then closes it after the clauses, so for SELECT a FROM t LIMIT 5 OFFSET 2 the query node
      // runs to 2.
      Marker extended = query.precede();
      query.drop();
      r = limit_clause(b, l + 1);
      if (r) offset_clause(b, l + 1);
      extended.done(type);
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // LIMIT value
  static boolean limit_clause(PsiBuilder b, int l) {
    // No check of its own: the caller makes sure LIMIT is next.
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MONGO_LIMIT_CLAUSE, null);
    r = consumeToken(b, MONGO_LIMIT);
    p = r; // pin = 1
    r = r && parseValueExpression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // OFFSET value
  static boolean offset_clause(PsiBuilder b, int l) {
    if (!nextTokenIs(b, SQL92_OFFSET)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MONGO_OFFSET_CLAUSE, null);
    r = consumeToken(b, SQL92_OFFSET);
    p = r; // pin = 1
    r = r && parseValueExpression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }
}
