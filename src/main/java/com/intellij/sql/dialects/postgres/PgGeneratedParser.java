package com.intellij.sql.dialects.postgres;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.base.SqlParser;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.sql92.Sql92DdlParsing;
import com.intellij.sql.dialects.sql92.Sql92DmlParsing;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParser;
import com.intellij.sql.dialects.sql92.Sql92OtherParsing;
import com.intellij.sql.psi.SqlCompositeElementTypes;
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
    // statement_start says where a statement may begin, so PostgreSQL's own first keywords must be
    // in it.
    return Sql92GeneratedParser.statement_list(b, l, PgGeneratedParser::statement, PgGeneratedParser::statement_start,
                                               SqlTokens.STATEMENT_SEPARATORS);
  }

  /** A PL/pgSQL body left unparsed by the first pass (a lazily parsed code block) is parsed as the body it is. */
  @Override
  public GeneratedParserUtilBase.Parser getLazyRule(IElementType type) {
    // Only PG_LAZY_CODE_BLOCK has a rule here; every other type gets null.
    return type == PG_LAZY_CODE_BLOCK ? PgGeneratedParserUtil::parseCodeBodyImmediately : null;
  }

  /* ********************************************************** */
  // pg_ddl_statement | pg_dml_statement | pg_other_statement | <<sql92 ddl, merge and other statements>>
  // (not SQL-92's select, which takes a statement that starts with a word PostgreSQL doesn't reserve for a table)
  public static boolean statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statement")) return false;
    boolean r;
    // The PostgreSQL rules are tried before the SQL-92 ones. Where both would take a statement,
    // the PostgreSQL form is the one built.
    r = PgDdlParsing.ddl_statement(b, l + 1);
    if (!r) r = PgDmlParsing.dml_statement(b, l + 1);
    if (!r) r = PgOtherParsing.other_statement(b, l + 1);
    if (!r) r = Sql92DdlParsing.ddl_statement(b, l + 1);
    if (!r) r = Sql92DmlParsing.merge_statement(b, l + 1);
    if (!r) r = Sql92OtherParsing.other_statement(b, l + 1);
    return r;
  }

  /** An array constructor; INTERVAL string with no fields after it (interval '30 days'); a named argument of a call, name => value. */
  @Override
  public boolean parseOperand(PsiBuilder b, int l) {
    // ARRAY counts only with '[' right after it; any other ARRAY is left to the rules that follow.
    if (nextTokenIsFast(b, PG_ARRAY) && b.lookAhead(1) == PG_LEFT_BRACKET) return array_constructor(b, l + 1);
    // The token after the name is checked first, so a plain name is never opened as a named
    // argument.
    if (isIdentifierToken(b) && b.lookAhead(1) == NAMED_ARGUMENT) {
      PsiBuilder.Marker m = enter_section_(b);
      boolean r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ARGUMENT_REFERENCE) && consumeToken(b, NAMED_ARGUMENT);
      // A missing value after => is reported inside the node.
      r = r && report_error_(b, parseValueExpression(b, l + 1));
      exit_section_(b, m, PG_NAMED_ARGUMENT_EXPRESSION, r);
      return r;
    }
    // Input that is neither form returns false with nothing consumed.
    if (!nextTokenIsFast(b, SQL92_INTERVAL) || b.lookAhead(1) != SqlTokens.SQL_STRING_TOKEN) return false;
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = consumeToken(b, SQL92_INTERVAL) && parseString(b, l + 1);
    exit_section_(b, m, SQL92_INTERVAL_LITERAL, r);
    return r;
  }

  /**
   * "=>" reaches the parser as one token because the lexer lists it.
   */
  private static final IElementType NAMED_ARGUMENT = PgElementFactory.token("=>");

  // [ ARRAY ] '[' [ ( value_expression | array_constructor ), … ] ']': an array, its elements the arrays of a nested one without ARRAY
  static boolean array_constructor(PsiBuilder b, int l) {
    boolean r, p;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, SqlCompositeElementTypes.SQL_ARRAY_LITERAL, null);
    // ARRAY is optional because nested elements come without it: ARRAY[[1,2],[3,4]] is one outer
    // literal holding two inner ones.
    consumeToken(b, PG_ARRAY);
    r = consumeToken(b, PG_LEFT_BRACKET);
    p = r; // pin = '['
    // An empty [] skips the element list.
    if (!nextTokenIsFast(b, PG_RIGHT_BRACKET)) {
      r = report_error_(b, Sql92GeneratedParser.comma_list(b, l + 1, (b1, l1) ->
        nextTokenIsFast(b1, PG_LEFT_BRACKET) ? array_constructor(b1, l1 + 1) : parseValueExpression(b1, l1 + 1)));
    }
    // Once '[' is matched the node is pinned. A missing ']' or a bad element is reported, and the
    // method still returns true.
    r = p && consumeToken(b, PG_RIGHT_BRACKET) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /** AS alias after an INSERT's table, and the columns after it: the name an upsert's ON CONFLICT … DO UPDATE calls the row by. */
  @Override
  public boolean parseInsertSourcePrefix(PsiBuilder b, int l) {
    if (!nextTokenIsFast(b, PG_AS)) return false;
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = consumeToken(b, PG_AS) && parseIdentifier(b, l + 1);
    exit_section_(b, m, SQL92_TABLE_ALIAS_DEFINITION, r);
    IElementType next = b.lookAhead(1);
    // next is the token after '('. INSERT INTO t AS x (a, b) VALUES … takes (a, b) as columns. In
    // INSERT INTO t AS x (SELECT …) the parentheses are left to the query.
    if (r && nextTokenIsFast(b, SQL92_LEFT_PAREN) && next != SQL92_SELECT && next != SQL92_VALUES && next != SQL92_WITH) {
      r = Sql92GeneratedParser.column_list_as_ref_list(b, l + 1);
    }
    return r;
  }

  /** PostgreSQL's types (interval, timestamptz(3), arrays) where a shared rule takes one (CAST). */
  @Override
  public boolean parseTypeElement(PsiBuilder b, int l) {
    return PgDdlParsing.type_element(b, l);
  }

  /** An array's element or slice set by UPDATE, b[1] or b[1][2:3]: the column and its subscripts, no other suffix. */
  @Override
  public boolean parseLValue(PsiBuilder b, int l) {
    // Only a name with '[' right after it is taken; a plain column is left to the shared rule.
    if (!isIdentifierToken(b) || b.lookAhead(1) != PG_LEFT_BRACKET) return false;
    PsiBuilder.Marker m = b.mark();
    parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    // Each subscript closes the node so far and opens one around it: b[1][2:3] is an element
    // expression of b[1], which is itself one of b.
    while (nextTokenIsFast(b, PG_LEFT_BRACKET)) {
      m.done(parseOperandSuffix(b, l + 1));
      m = m.precede();
    }
    // The last marker was opened for a subscript that never came.
    m.drop();
    return true;
  }

  /**
   * '::' type, subscripts ('[' value [ ':' value ] ']'), the JSON operators (jsonb's ?, ?| and ?& among them) and the pattern
   * ones (~, ~*, !~, !~*, @>, <@, &&) after an operand.
   */
  @Override
  public IElementType parseOperandSuffix(PsiBuilder b, int l) {
    if (consumeToken(b, PG_DOUBLE_COLON)) {
      // A missing type after '::' is reported, and the node is still a cast.
      report_error_(b, PgDdlParsing.type_element(b, l + 1));
      return PG_CAST_EXPRESSION;
    }
    if (consumeToken(b, PG_LEFT_BRACKET)) {
      boolean r = parseValueExpression(b, l + 1);
      // A second value is read only after ':', as in the slice b[1:3].
      if (r && consumeToken(b, SqlTokens.SQL_COLON)) r = parseValueExpression(b, l + 1);
      report_error_(b, r && consumeToken(b, PG_RIGHT_BRACKET));
      return PG_ARRAY_ELEMENT_EXPRESSION;
    }
    // Anything else is tried as one of PG_OPERATORS used as a binary operator.
    return binary_operator_tail(b, l, -1, 4, PG_OPERATORS, TokenSet.EMPTY);
  }

  /** [ NOT ] ILIKE, bound as LIKE is: a binary expression. */
  @Override
  public IElementType parseOperatorTail(PsiBuilder b, int l, int g) {
    return binary_operator_tail(b, l, g, 4, ILIKE, ILIKE);
  }

  private static final TokenSet ILIKE = TokenSet.create(PG_ILIKE);

  /** ON '(' value, … ')' after DISTINCT: the values whose first row each keeps (DISTINCT ON), with the DISTINCT before it. */
  @Override
  public boolean parseSelectTop(PsiBuilder b, int l) {
    PsiBuilder.Marker option = b.getLatestDoneMarker();
    // DISTINCT ON is taken only right after a select option node. The _LEFT_ section wraps that
    // node, so the DISTINCT ends up inside the clause.
    if (option == null || option.getTokenType() != SQL92_SELECT_OPTION || !nextTokenIsFast(b, PG_ON) ||
        b.lookAhead(1) != SQL92_LEFT_PAREN) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b, l, _LEFT_, PG_DISTINCT_ON_CLAUSE, null);
    boolean r = consumeToken(b, PG_ON) && Sql92GeneratedParser.p_list(b, l + 1, (b1, l1) -> parseValueExpression(b1, l1 + 1));
    exit_section_(b, l, m, r, true, null);
    // Returns true even when the list fails; its errors stay inside the clause.
    return true;
  }

  /** ORDER BY after an aggregate's arguments: the order it takes its rows in (string_agg(a, ',' ORDER BY a)). */
  @Override
  public boolean parseArgumentsTail(PsiBuilder b, int l) {
    return Sql92DdlParsing.order_by_clause(b, l + 1);
  }

  /** WITHIN GROUP '(' order_by_clause ')' after an ordered-set aggregate's arguments (percentile_cont(0.5) WITHIN GROUP (ORDER BY a)). */
  @Override
  public boolean parseCallTail(PsiBuilder b, int l) {
    // WITHIN is matched as a word, not as a keyword token. Three tokens are checked, so a name
    // followed by anything else is left alone.
    if (!isIdentifierToken(b) || b.lookAhead(1) != SQL92_GROUP || b.lookAhead(2) != SQL92_LEFT_PAREN) return false;
    boolean r, p;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, WITHIN_GROUP_CLAUSE, null);
    r = consumeWord(b, "WITHIN") && consumeTokens(b, 0, SQL92_GROUP, SQL92_LEFT_PAREN);
    p = r; // pin = 3
    r = r && report_error_(b, Sql92DdlParsing.order_by_clause(b, l + 1));
    r = p && consumeToken(b, SQL92_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static final IElementType WITHIN_GROUP_CLAUSE = PgElementFactory.composite("PG_WITHIN_GROUP_CLAUSE");

  /** LIMIT and OFFSET, in either order, after a query's ORDER BY. */
  @Override
  public boolean parseQueryTail(PsiBuilder b, int l) {
    return PgDmlParsing.select_limit(b, l);
  }

  /** A typed column list after the alias of a function call in FROM. */
  @Override
  public boolean parseTableSuffix(PsiBuilder b, int l) {
    return PgDmlParsing.from_typed_alias_definition(b, l + 1);
  }

  /**
   * Each of these must be in the lexer's operator list to arrive as one token.
   */
  private static final TokenSet PG_OPERATORS = TokenSet.create(
    PgElementFactory.token("->"), PgElementFactory.token("->>"), PgElementFactory.token("#>"), PgElementFactory.token("#>>"),
    PgElementFactory.token("@>"), PgElementFactory.token("<@"), PgElementFactory.token("~"), PgElementFactory.token("~*"),
    PgElementFactory.token("!~"), PgElementFactory.token("!~*"), PgElementFactory.token("&&"), PgElementFactory.token("?"),
    PgElementFactory.token("?|"), PgElementFactory.token("?&"));

  public static boolean statement_start(PsiBuilder b, int l) {
    // A statement may start at one of these keywords or wherever a SQL-92 statement may.
    return nextTokenIsFast(b, PG_DO, PG_BEGIN, PG_GRANT, PG_REVOKE, PG_COMMENT, PG_SHOW, PG_RESET, PG_EXPLAIN, PG_ANALYZE, PG_VACUUM) ||
           nextTokenIsFast(b, PG_REFRESH) ||
           Sql92GeneratedParser.statement_start(b, l);
  }
}
