package com.intellij.sql.dialects.sql92;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.base.SqlCommonTypes;
import com.intellij.sql.dialects.base.SqlGeneratedParserUtil;
import com.intellij.sql.dialects.base.SqlParser;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlKeywordTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

import static com.intellij.sql.dialects.sql92.Sql92Types.*;

/** The helpers that the SQL-92 rules call which know SQL-92's own rules. */
public class Sql92GeneratedParserUtil extends SqlGeneratedParserUtil {
  /**
   * A name used as a value: '*', a column (t.c, t.*) or a function call (f(a, b)).
   */
  public static boolean parseReferenceOrFunction(PsiBuilder b, int l) {
    SqlParser parser = getParser(b);
    // The dialect's own operand rule comes first. SQL-92's rule applies only where that rule
    // parses nothing, or where no SqlParser is found.
    return parser != null && parser.parseOperand(b, l + 1) || reference_or_function(b, l);
  }

  // the suffixes that the dialect's parser finds after the operand that starts at the marker
  static void operand_suffix(PsiBuilder b, int l, PsiBuilder.Marker operand) {
    SqlParser parser = getParser(b);
    while (parser != null && !b.eof()) {
      // Each suffix found wraps everything from the operand's start in a node of the returned
      // type, so "x s1 s2" nests as ((x s1) s2).
      PsiBuilder.Marker outer = operand.precede();
      IElementType type = parser.parseOperandSuffix(b, l + 1);
      if (type == null) {
        outer.drop();
        break;
      }
      operand.drop();
      // A new start marker is placed before the node just completed, ready for the next suffix to
      // wrap.
      operand = outer.precede();
      outer.done(type);
    }
    // The caller's marker is dropped here (or was dropped earlier) and must not be used after this
    // call.
    operand.drop();
  }

  // the dialect's own infix operators, in the precedence loop at level g
  static IElementType operator_tail(PsiBuilder b, int l, int g) {
    SqlParser parser = getParser(b);
    return parser == null ? null : parser.parseOperatorTail(b, l + 1, g);
  }

  /**
   * [ NOT ] operator operand, the operator one of ops (NOT only before one of negatable), its operand bound at level (4 that of
   * '=' and LIKE, 6 that of '*'): a binary expression, or null where none follows or where level g of the loop binds as tight.
   */
  public static IElementType binary_operator_tail(PsiBuilder b, int l, int g, int level, TokenSet ops, TokenSet negatable) {
    // NOT is taken only before a negatable operator, as in NOT LIKE. Any other NOT is left to the
    // caller.
    boolean not = nextTokenIsFast(b, SQL92_NOT) && negatable.contains(b.lookAhead(1));
    // With g >= level, the loop already binds at least as tight, so the operator is left for an
    // outer level. For example, at g 6 a LIKE (level 4) gives null.
    if (g >= level || !not && !ops.contains(b.getTokenType())) return null;
    if (not) b.advanceLexer();
    b.advanceLexer();
    // A missing right operand is reported, yet the binary expression is still returned.
    report_error_(b, Sql92ExpressionParsing.root_expr(b, l + 1, level));
    return SQL92_BINARY_EXPRESSION;
  }

  private static boolean reference_or_function(PsiBuilder b, int l) {
    if (nextTokenIsFast(b, SQL92_ASTERISK)) {
      PsiBuilder.Marker m = b.mark();
      b.advanceLexer();
      m.done(SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
      return true;
    }
    // Accepted starts: an identifier, a function keyword directly followed by '(', or a niladic
    // function.
    if (!isIdentifierToken(b) && !(b.getTokenType() != null && b.lookAhead(1) == SQL92_LEFT_PAREN && isFunctionKeyword(b)) &&
        !NILADIC_FUNCTIONS.contains(b.getTokenType())) {
      addVariant(b, "<reference>");
      return false;
    }
    PsiBuilder.Marker m = b.mark();
    // Niladic functions are tested first, so "CURRENT_TIME(3)" takes its precision, and a bare
    // "CURRENT_TIME" needs no parentheses.
    if (NILADIC_FUNCTIONS.contains(b.getTokenType())) {
      PsiBuilder.Marker id = b.mark();
      b.advanceLexer();
      id.done(SqlCompositeElementTypes.SQL_IDENTIFIER);
      id.precede().done(SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
      if (nextTokenIsFast(b, SQL92_LEFT_PAREN)) parseArgumentListTail(b, l + 1);
      m.done(SQL92_FUNCTION_CALL);
      return true;
    }
    // A keyword reaching this point is known to be a function keyword followed by '('.
    if (!isIdentifierToken(b)) {
      PsiBuilder.Marker id = b.mark();
      b.advanceLexer();
      id.done(SqlCompositeElementTypes.SQL_IDENTIFIER);
      id.precede().done(SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
      parseArgumentListTail(b, l + 1);
      m.done(SQL92_FUNCTION_CALL);
      return true;
    }
    int parts = 1;
    while (b.lookAhead(2 * parts - 1) == SQL92_PERIOD && isIdentifierToken(b, 2 * parts)) parts++;
    boolean function = b.lookAhead(2 * parts - 1) == SQL92_LEFT_PAREN;
    // The node type is chosen before parsing. A name before '(' is a function, a name before ".*"
    // is a table ("t.*"), and anything else is a column.
    boolean allColumns = !function && b.lookAhead(2 * parts - 1) == SQL92_PERIOD && b.lookAhead(2 * parts) == SQL92_ASTERISK;
    parseReference(b, l + 1, function ? SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE :
                             allColumns ? SqlCompositeElementTypes.SQL_TABLE_REFERENCE : SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    if (function) {
      parseArgumentListTail(b, l + 1);
      filter_clause(b, l + 1);
      over_clause(b, l + 1);
      m.done(SQL92_FUNCTION_CALL);
      return true;
    }
    if (b.getTokenType() == SQL92_PERIOD && b.lookAhead(1) == SQL92_ASTERISK) {
      // For "t.*", the table reference and ".*" are wrapped together in one column reference.
      PsiBuilder.Marker star = m.precede();
      m.drop();
      b.advanceLexer();
      b.advanceLexer();
      star.done(SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
      return true;
    }
    m.drop();
    return true;
  }

  // FILTER '(' WHERE value_expression ')': the rows an aggregate takes, where the dialect knows the word (PostgreSQL)
  private static boolean filter_clause(PsiBuilder b, int l) {
    // Three tokens of lookahead, so a column named filter is left alone. FILTER comes from the
    // registry, not from Sql92Types.
    if (b.getTokenType() != FILTER || b.lookAhead(1) != SQL92_LEFT_PAREN || b.lookAhead(2) != SQL92_WHERE) return false;
    boolean r, p;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, SQL92_FILTER_CLAUSE, null);
    // Pinned once all three tokens are present: a bad condition or a missing ')' is then an error
    // inside the clause.
    r = consumeTokens(b, 3, FILTER, SQL92_LEFT_PAREN, SQL92_WHERE);
    p = r; // pin = 3
    r = r && report_error_(b, Sql92ExpressionParsing.value_expression(b, l + 1));
    r = p && consumeToken(b, SQL92_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static final IElementType FILTER = SqlTokenRegistry.getType("FILTER");

  // OVER ( window_spec | window_ref ): the window of an aggregate or window function
  private static boolean over_clause(PsiBuilder b, int l) {
    if (!nextTokenIsFast(b, SQL92_OVER)) return false;
    boolean r, p;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, SQL92_OVER_CLAUSE, null);
    r = consumeToken(b, SQL92_OVER);
    p = r; // pin = 1
    // The inline specification is tried first, then a window's name, as in "OVER w".
    r = r && (Sql92DmlParsing.window_spec(b, l + 1) || parseReference(b, l + 1, SqlCompositeElementTypes.SQL_WINDOW_REFERENCE));
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean isIdentifierToken(PsiBuilder b, int steps) {
    // The rollback leaves the builder where it was. steps counts tokens, not whitespace.
    PsiBuilder.Marker m = b.mark();
    for (int i = 0; i < steps; i++) b.advanceLexer();
    boolean r = isIdentifierToken(b);
    m.rollbackTo();
    return r;
  }

  /**
   * The functions called without parentheses (CURRENT_TIMESTAMP …), words that dialects reserve;
   * a precision may follow in parentheses.
   */
  private static final TokenSet NILADIC_FUNCTIONS = TokenSet.create(
    SqlTokenRegistry.getType("CURRENT_DATE"), SqlTokenRegistry.getType("CURRENT_TIME"), SqlTokenRegistry.getType("CURRENT_TIMESTAMP"),
    SqlTokenRegistry.getType("LOCALTIME"), SqlTokenRegistry.getType("LOCALTIMESTAMP"), SqlTokenRegistry.getType("CURRENT_USER"),
    SqlTokenRegistry.getType("SESSION_USER"), SqlTokenRegistry.getType("CURRENT_ROLE"), SqlTokenRegistry.getType("CURRENT_SCHEMA"),
    SqlTokenRegistry.getType("CURRENT_CATALOG"));

  /**
   * Reserved words that name functions when parentheses follow (COUNT, SUM, COALESCE, CAST …; EXISTS
   * takes a query): all but those that start a query, unless the dialect calls one (MySQL's VALUES).
   */
  private static boolean isFunctionKeyword(PsiBuilder b) {
    SqlParser parser = getParser(b);
    // A keyword followed by '(' names a function, except the words that start a query in
    // parentheses, unless the dialect's isCallKeyword takes them.
    return b.getTokenType() instanceof SqlKeywordTokenType && (!nextTokenIsFast(b, SQL92_SELECT, SQL92_VALUES, SQL92_WITH, SQL92_TABLE) ||
                                                               parser != null && parser.isCallKeyword(b.getTokenType()));
  }

  /**
   * The arguments of a call: '(' [ DISTINCT | ALL | trim_specification ] ( '*' | argument ((',' | FROM | FOR) argument)*
   * <<parseArgumentsTail>> ) ')' <<parseCallTail>> where an argument may carry AS type (CAST).
   */
  public static boolean parseArgumentListTail(PsiBuilder b, int l) {
    if (!nextTokenIs(b, SQL92_LEFT_PAREN)) return false;
    SqlParser parser = getParser(b);
    boolean r, p;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, SQL92_LEFT_PAREN);
    p = r; // pin = 1
    // At most one of DISTINCT, ALL, or a trim specification.
    if (!consumeToken(b, SQL92_DISTINCT) && !consumeToken(b, SQL92_ALL)) trim_specification(b);
    // Both "COUNT(*)" and "f()" take no argument list.
    if (!consumeTokenFast(b, SQL92_ASTERISK) && !nextTokenIsFast(b, SQL92_RIGHT_PAREN)) {
      r = report_error_(b, argument(b, l + 1));
      // FROM and FOR separate arguments just as ',' does: "SUBSTRING(s FROM 1 FOR 2)",
      // "EXTRACT(YEAR FROM d)". The loop stops at the first failed argument.
      while (r && (consumeToken(b, SQL92_COMMA) || consumeToken(b, SQL92_FROM) || consumeToken(b, SQL92_FOR))) {
        r = report_error_(b, argument(b, l + 1));
      }
      if (r && parser != null) parser.parseArgumentsTail(b, l + 1);
    }
    // The ')' is sought even after an error. The dialect's call tail runs only after a well-formed
    // call.
    r = p && consumeToken(b, SQL92_RIGHT_PAREN) && r;
    if (r && parser != null) parser.parseCallTail(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * ( BOTH | LEADING | TRAILING ) [ FROM ] before TRIM's first argument, the word before '(' being TRIM (a word of these
   * that ',' or ')' follows, or in another call, is a name).
   */
  public static boolean trim_specification(PsiBuilder b) {
    // Walks back over the '(' just consumed and the whitespace around it, to the token that names
    // the function.
    int i = -1; // back over '(' to the called name
    while (isWhitespaceOrComment(b, b.rawLookup(i))) i--;
    do i--; while (isWhitespaceOrComment(b, b.rawLookup(i)));
    // Compares the source text, ignoring case, so TRIM matches whether it was lexed as a keyword
    // or as a name.
    if (!"TRIM".equalsIgnoreCase(b.getOriginalText().subSequence(b.rawTokenTypeStart(i), b.rawTokenTypeStart(i + 1)).toString())) return false;
    if (b.lookAhead(1) == SQL92_COMMA || b.lookAhead(1) == SQL92_RIGHT_PAREN) return false;
    if (!consumeWord(b, "BOTH") && !consumeWord(b, "LEADING") && !consumeWord(b, "TRAILING")) return false;
    // In "TRIM(LEADING 'x' FROM s)", the FROM is not next here; the argument loop takes it as a
    // separator.
    consumeToken(b, SQL92_FROM);
    return true;
  }

  // top_query_expression (EXISTS, IN) | value_expression [ AS type_element ]
  private static boolean argument(PsiBuilder b, int l) {
    // isQueryStart looks past leading '(', so "(SELECT …)" is a query too. A callable keyword
    // directly followed by '(' is a call instead.
    if (isQueryStart(b) && !(b.lookAhead(1) == SQL92_LEFT_PAREN && isFunctionKeyword(b))) return Sql92DmlParsing.top_query_expression(b, l + 1);
    if (!Sql92ExpressionParsing.value_expression(b, l + 1)) return false;
    // AS is taken only after a value, as in "CAST(x AS INT)". A missing type is reported, yet the
    // argument still counts.
    if (consumeToken(b, SQL92_AS)) return report_error_(b, parseTypeElement(b, l + 1));
    return true;
  }

  public static boolean parseCustomReferenceExpression(PsiBuilder b, int l) {
    return parseReference(b, l + 1, SqlCompositeElementTypes.SQL_REFERENCE);
  }

  /** What the dialect lets follow GROUP BY's grouping elements. */
  public static boolean parseGroupByTail(PsiBuilder b, int l) {
    SqlParser parser = getParser(b);
    return parser != null && parser.parseGroupByTail(b, l + 1);
  }

  /** A SELECT's INTO target: a variable of the dialect's own kind (MySQL's @name), else a name. */
  public static boolean parseVariableReference(PsiBuilder b, int l) {
    SqlParser parser = getParser(b);
    return parser != null && parser.parseVariable(b, l + 1) || parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
  }

  public static boolean parseLValueExpression(PsiBuilder b, int l) {
    SqlParser parser = getParser(b);
    return parser != null && parser.parseLValue(b, l + 1) || parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
  }

  /** An ODBC escape: '{' ( d | t | ts | fn ) … '}'; the rules handle {oj …} themselves, and '{' name ':' starts a map literal. */
  public static boolean parseOdbcSequence(PsiBuilder b, int l) {
    // "{oj …}" and "'{' name ':'" (a map literal) are left to other rules.
    if (!nextTokenIsFast(b, SQL92_LEFT_CBRACKET) || b.lookAhead(1) == SQL92_OJ || b.lookAhead(2) == SqlCommonTypes.SQL_COLON) return false;
    boolean r, p;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, SQL92_GENERIC_ELEMENT, null);
    r = consumeToken(b, SQL92_LEFT_CBRACKET);
    p = r; // pin = 1
    // Any identifier is taken as the escape's kind; it is not checked against d, t, ts or fn.
    r = r && report_error_(b, consumeIdentifier(b, l + 1));
    r = p && report_error_(b, Sql92ExpressionParsing.value_expression(b, l + 1)) && r;
    // Errors in the kind or the value are reported one by one, and the '}' is still sought.
    r = p && consumeToken(b, SQL92_RIGHT_CBRACKET) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /** A query (with its WITH clause, ORDER BY, OFFSET and FETCH), for the rules of other dialects. */
  public static boolean parseQueryExpression(PsiBuilder b, int l) {
    return Sql92DmlParsing.top_query_expression(b, l + 1);
  }

  /** What the dialect being parsed lets follow SELECT [ DISTINCT | ALL ] (TOP n); true. */
  public static boolean parseSelectTop(PsiBuilder b, int l) {
    SqlParser parser = getParser(b);
    if (parser != null) parser.parseSelectTop(b, l + 1);
    // Always true, so the rule can call this unconditionally.
    return true;
  }

  /** What the dialect being parsed lets follow a table of FROM (table hints); true. */
  public static boolean parseTableSuffix(PsiBuilder b, int l) {
    SqlParser parser = getParser(b);
    if (parser != null) parser.parseTableSuffix(b, l + 1);
    return true;
  }

  /** What the dialect being parsed lets follow a query's ORDER BY (LIMIT n). */
  public static boolean parseQueryTail(PsiBuilder b, int l) {
    SqlParser parser = getParser(b);
    return parser != null && parser.parseQueryTail(b, l + 1);
  }

  /** A table of FROM in a form of the dialect being parsed ('[' statement ']'). */
  public static boolean parseTablePrimary(PsiBuilder b, int l) {
    SqlParser parser = getParser(b);
    return parser != null && parser.parseTablePrimary(b, l + 1);
  }

  /** What the dialect being parsed lets precede a join (GLOBAL ANY); true. */
  public static boolean parseJoinPrefix(PsiBuilder b, int l) {
    SqlParser parser = getParser(b);
    if (parser != null) parser.parseJoinPrefix(b, l + 1);
    return true;
  }

  /** A join operator of the dialect being parsed that takes no condition (CROSS APPLY). */
  public static boolean parseCrossJoinOp(PsiBuilder b, int l) {
    SqlParser parser = getParser(b);
    return parser != null && parser.parseCrossJoinOp(b, l + 1);
  }

  /** What the dialect being parsed lets follow PRIMARY KEY (CLUSTERED); true. */
  public static boolean parseKeySuffix(PsiBuilder b, int l) {
    SqlParser parser = getParser(b);
    if (parser != null) parser.parseKeySuffix(b, l + 1);
    return true;
  }

  /** What the dialect being parsed lets stand between an INSERT's target and its rows (OUTPUT); true. */
  public static boolean parseInsertSourcePrefix(PsiBuilder b, int l) {
    SqlParser parser = getParser(b);
    if (parser != null) parser.parseInsertSourcePrefix(b, l + 1);
    return true;
  }

  /** A type by the rule of the dialect being parsed, else SQL-92's. */
  public static boolean parseTypeElement(PsiBuilder b, int l) {
    SqlParser parser = getParser(b);
    return parser != null && parser.parseTypeElement(b, l + 1) || Sql92DdlParsing.type_element(b, l + 1);
  }

  /** A value, for the rules of other dialects. */
  public static boolean parseValueExpression(PsiBuilder b, int l) {
    return Sql92ExpressionParsing.value_expression(b, l + 1);
  }

  /** Inside parentheses of a value: a query, or a list of values. */
  public static boolean parseParenContentQorV(PsiBuilder b, int l) {
    if (isQueryStart(b)) return Sql92DmlParsing.top_query_expression(b, l + 1);
    return Sql92GeneratedParser.comma_list(b, l + 1, Sql92ExpressionParsing::value_expression);
  }

  /** Inside parentheses of a table: a query, or a join. */
  public static boolean parseParenContentQorJ(PsiBuilder b, int l) {
    if (isQueryStart(b)) return Sql92DmlParsing.top_query_expression(b, l + 1);
    return Sql92DmlParsing.join_expression(b, l + 1, -1);
  }

  private static boolean isQueryStart(PsiBuilder b) {
    PsiBuilder.Marker m = b.mark();
    while (consumeTokenFast(b, SQL92_LEFT_PAREN)) ;
    boolean r = nextTokenIsFast(b, SQL92_SELECT, SQL92_WITH, SQL92_VALUES, SQL92_TABLE);
    m.rollbackTo();
    return r;
  }

  /** The joins that follow a table of a join query. */
  public static boolean joinExpressionTail(PsiBuilder b, int l) {
    return Sql92DmlParsing.join_expression_0(b, l + 1, -1);
  }
}
