package com.intellij.sql.dialects.base;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.util.Key;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.SqlBundle;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlKeywordTokenType;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.util.SqlTokenRegistry;

/** The helpers that the rules of every SQL dialect call: names, references, literals, lists. */
public class SqlGeneratedParserUtil extends GeneratedParserUtilBase {
  /** Drops the just closed node when it holds one token only, leaving the token in its place. */
  public static final Hook<Object> UNWRAP_IF_SINGLE = (b, marker, param) -> {
    // A rule that failed passes no marker, so there is nothing to unwrap.
    if (marker == null) return null;
    int tokens = 0;
    // Walks the raw tokens back from the current one and counts those that start inside the node
    // and aren't whitespace or comments. The first token starting before the node ends the walk.
    for (int i = -1; b.rawLookup(i) != null; i--) {
      if (b.rawTokenTypeStart(i) < startOffset(b, marker)) break;
      if (!isWhitespaceOrComment(b, b.rawLookup(i))) tokens++;
    }
    // An empty node (0 tokens) stays, and so does one of two or more tokens: "(a)" has three.
    if (tokens != 1) return marker;
    // Only the wrapper goes and its token stays in the tree. Null tells the caller that no node is
    // left.
    marker.drop();
    return null;
  };

  /** Makes the just closed node one leaf: its text stays unparsed (a lazily parsed part). */
  public static final Hook<Object> COLLAPSE = (b, marker, param) -> {
    if (marker == null) return null;
    IElementType type = marker.getTokenType();
    // The new marker starts where the node does. It has to be made before the node is dropped,
    // because dropping loses that start.
    PsiBuilder.Marker leaf = marker.precede();
    marker.drop();
    // The leaf keeps the dropped node's own type, so rules that test that type still match.
    leaf.collapse(type);
    return leaf;
  };

  /** Consumes the tokens up to the ')' that closes the parentheses the parser is in, nested ones included; true. */
  public static boolean consumeInsideParens(PsiBuilder b, int l) {
    int depth = 0;
    while (!b.eof()) {
      IElementType type = b.getTokenType();
      // The decrement comes after the test. A ')' closes a nested pair while depth is above 0; at
      // depth 0 it closes the enclosing pair and is left for the caller. In "a (b) c )" the ')'
      // after b takes depth from 1 to 0, and the last ')' ends the loop.
      if (type == SqlTokens.SQL_RIGHT_PAREN && depth-- == 0) break;
      if (type == SqlTokens.SQL_LEFT_PAREN) depth++;
      b.advanceLexer();
    }
    // True even when the text ends before any ')'.
    return true;
  }

  private static int startOffset(PsiBuilder b, PsiBuilder.Marker marker) {
    // The lexeme index is absolute, but rawTokenTypeStart takes steps from the current raw token,
    // so the difference is zero or negative. Only the builder's StartMarker passes the cast.
    int index = ((com.intellij.lang.impl.PsiBuilderImpl.StartMarker)marker).getLexemeIndex();
    return b.rawTokenTypeStart(index - b.rawTokenIndex());
  }

  public static SqlParser getParser(PsiBuilder b) {
    return SqlParser.PARSER_KEY.get(b);
  }

  /** Keywords reserved in the part of the text being parsed besides the dialect's (a procedural body's). */
  public static final Key<TokenSet> EXTRA_RESERVED = Key.create("SqlGeneratedParserUtil.EXTRA_RESERVED");

  /** True at a keyword that the dialect reserves, or that is reserved where the parser is. */
  public static boolean reservedKeywordCondition(PsiBuilder b, int l) {
    IElementType type = b.getTokenType();
    SqlParser parser = getParser(b);
    // Only keyword token types can be reserved; a plain or quoted name never is.
    if (!(type instanceof SqlKeywordTokenType)) return false;
    TokenSet extra = EXTRA_RESERVED.get(b);
    // Without a parser only the extra set counts, and without the extra set only the dialect's.
    return parser != null && parser.getDialect().isReservedKeyword(type) || extra != null && extra.contains(type);
  }

  /** A plain or quoted name, or a keyword the dialect doesn't reserve. */
  public static boolean isIdentifierToken(PsiBuilder b) {
    IElementType type = b.getTokenType();
    return type == SqlTokens.SQL_IDENT || type == SqlTokens.SQL_IDENT_DELIMITED ||
           type instanceof SqlKeywordTokenType && !reservedKeywordCondition(b, 0);
  }

  /** A word that a dialect's lexer may leave a name (RENAME, DATA): a keyword or a name of that text. */
  public static boolean consumeWord(PsiBuilder b, String word) {
    // Any keyword passes the first test, reserved or not; a name passes only through
    // isIdentifierToken. The text is compared ignoring case. At the end of the text the first test
    // fails, so the text is never read.
    if (!(b.getTokenType() instanceof SqlKeywordTokenType) && !isIdentifierToken(b) || !word.equalsIgnoreCase(b.getTokenText())) return false;
    b.advanceLexer();
    return true;
  }

  public static boolean consumeIdentifier(PsiBuilder b, int l) {
    if (!isIdentifierToken(b)) {
      // The variant names what was expected, for the error message.
      addVariant(b, "<identifier>");
      return false;
    }
    b.advanceLexer();
    return true;
  }

  public static boolean parseIdentifier(PsiBuilder b, int l) {
    PsiBuilder.Marker m = b.mark();
    if (!consumeIdentifier(b, l)) {
      m.drop();
      return false;
    }
    m.done(SqlCompositeElementTypes.SQL_IDENTIFIER);
    return true;
  }

  /**
   * A name with its qualifiers (a.b.c): each qualifier is a reference of the kind that holds the
   * named object (a column's table, a table's schema, a schema's catalog).
   */
  public static boolean parseReference(PsiBuilder b, int l, SqlReferenceElementType type) {
    if (!isIdentifierToken(b)) {
      // The kind comes from the type's name, e.g. "<column reference>".
      addVariant(b, "<" + presentableKind(type) + ">");
      return false;
    }
    // The names are counted before any marker is made, so the outermost qualifier's type is known
    // first. lookAhead(2k−1) is the period after the k-th name and lookAhead(2k) the name after
    // it, so a.b.c gives 3. A reserved keyword after a period ends the count, so in t.* only t is
    // taken.
    int parts = 1;
    while (b.lookAhead(2 * parts - 1) == SqlTokens.SQL_PERIOD && isNameAt(b, 2 * parts)) parts++;
    PsiBuilder.Marker m = b.mark();
    for (int i = 0; i < parts; i++) {
      if (i > 0) {
        // Each new marker precedes the finished one, so every reference holds its qualifier as
        // first child. As a column, a.b.c becomes COLUMN(TABLE(SCHEMA(a) . b) . c).
        m = m.precede();
        // Skips the period. isNameAt already checked the name after it, so parseIdentifier
        // succeeds.
        b.advanceLexer();
      }
      parseIdentifier(b, l);
      m.done(i == parts - 1 ? type : qualifierType(type, parts - 1 - i));
    }
    return true;
  }

  private static boolean isIdentifierAt(PsiBuilder b, int steps) {
    IElementType type = b.lookAhead(steps);
    return type == SqlTokens.SQL_IDENT || type == SqlTokens.SQL_IDENT_DELIMITED || type instanceof SqlKeywordTokenType;
  }

  private static boolean isNameAt(PsiBuilder b, int steps) {
    IElementType type = b.lookAhead(steps);
    SqlParser parser = getParser(b);
    TokenSet extra = EXTRA_RESERVED.get(b);
    return isIdentifierAt(b, steps) && !(type instanceof SqlKeywordTokenType &&
           (parser != null && parser.getDialect().isReservedKeyword(type) || extra != null && extra.contains(type)));
  }

  private static String presentableKind(IElementType type) {
    String name = type.toString();
    // SQL_COLUMN_REFERENCE gives "column reference": the text after the first '_', in lower case,
    // with '_' as space. A name with no '_' is kept whole.
    return name.substring(name.indexOf('_') + 1).toLowerCase().replace('_', ' ');
  }

  /** The type of the qualifier depth levels above a name of the given type. */
  static SqlReferenceElementType qualifierType(SqlReferenceElementType type, int depth) {
    SqlReferenceElementType t = type;
    for (int i = 0; i < depth; i++) {
      // The chain is column → table → schema → catalog → SQL_REFERENCE, which then stays; any
      // other type (a function's) steps to schema. A column at depth 3 gives catalog, and depth 0
      // gives the type itself.
      t = t == SqlCompositeElementTypes.SQL_COLUMN_REFERENCE ? SqlCompositeElementTypes.SQL_TABLE_REFERENCE :
          t == SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE ? SqlCompositeElementTypes.SQL_CATALOG_REFERENCE :
          t == SqlCompositeElementTypes.SQL_CATALOG_REFERENCE || t == SqlCompositeElementTypes.SQL_REFERENCE ? SqlCompositeElementTypes.SQL_REFERENCE :
          SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE;
    }
    return t;
  }

  public static boolean parseNumber(PsiBuilder b, int l) {
    return consumeToken(b, SqlTokens.SQL_INTEGER_TOKEN) || consumeToken(b, SqlTokens.SQL_FLOAT_TOKEN);
  }

  public static boolean parseString(PsiBuilder b, int l) {
    return consumeToken(b, SqlTokens.SQL_STRING_TOKEN);
  }

  /** Strings, one after another, or one text in custom quotes ($$ … $$, its text may be marked as a body). */
  public static boolean parseStringLiteral(PsiBuilder b, int l) {
    if (b.getTokenType() == SqlTokens.SQL_CUSTOM_LQUOTE) {
      PsiBuilder.Marker m = b.mark();
      String quote = b.getTokenText();
      b.advanceLexer();
      // The text between the quotes is at most one token; an empty body ($$$$) has none.
      if (!b.eof() && b.getTokenType() != SqlTokens.SQL_CUSTOM_RQUOTE) b.advanceLexer();
      // A missing closing quote is reported, but the literal still counts as parsed.
      if (!consumeToken(b, SqlTokens.SQL_CUSTOM_RQUOTE)) b.error("closing " + quote + " expected");
      m.done(SqlCompositeElementTypes.SQL_STRING_LITERAL);
      return true;
    }
    if (!nextTokenIs(b, SqlTokens.SQL_STRING_TOKEN)) return false;
    // Adjacent strings make one literal, even with whitespace between them.
    PsiBuilder.Marker m = b.mark();
    while (b.getTokenType() == SqlTokens.SQL_STRING_TOKEN) b.advanceLexer();
    m.done(SqlCompositeElementTypes.SQL_STRING_LITERAL);
    return true;
  }

  /** True when the parser does not match here; looks ahead only. */
  public static boolean otherBranchGuard(PsiBuilder b, int l, Parser parser) {
    PsiBuilder.Marker m = enter_section_(b, l, _NOT_);
    // The section's result is true when the parser fails. Leaving a _NOT_ section gives back
    // whatever the parser consumed.
    boolean r = !parser.parse(b, l);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /** Parses what the dialect doesn't allow here (a second value, a join condition after CROSS JOIN): one error "what unexpected". */
  public static boolean parseAndMarkError(PsiBuilder b, int l, String what, Parser parser) {
    PsiBuilder.Marker m = b.mark();
    boolean r = parser.parse(b, l);
    // The error spans all the parsed text. Returning r lets the enclosing rule go on as if the
    // text were allowed.
    if (r) m.error(SqlBundle.message("0.unexpected", what));
    else m.drop();
    return r;
  }

  /** item (separator item)*; false when no item stands here. */
  public static boolean parseListAsTree(PsiBuilder b, int l, Parser item, Parser separator) {
    if (!item.parse(b, l)) return false;
    while (true) {
      PsiBuilder.Marker m = b.mark();
      // The separator and its item are tried as one step. A separator with no item after it, such
      // as a trailing ',', is rolled back for the caller.
      if (!separator.parse(b, l) || !item.parse(b, l)) {
        m.rollbackTo();
        return true;
      }
      m.drop();
    }
  }

  /**
   * Consumes the tokens up to the first one where the condition fails (or the end), that one too
   * when consumeStop; any text, none included, is accepted.
   */
  public static boolean consumeAllTokensUpTo(PsiBuilder b, int l, Parser condition, boolean consumeStop) {
    while (!b.eof() && condition.parse(b, l)) b.advanceLexer();
    // At the end of the text there is no stop token to consume.
    if (consumeStop && !b.eof()) b.advanceLexer();
    return true;
  }

  /** The statement being parsed is a USE of the schema it names (SET SCHEMA s): its node becomes SQL_USE_STATEMENT. */
  public static boolean convertToUseStatement(PsiBuilder b, int l) {
    // Walks outward to the innermost rule that makes a node, passing over frames whose rules have
    // no type.
    for (Frame frame = ErrorState.get(b).currentFrame; frame != null; frame = frame.parentFrame) {
      if (frame.elementType != null) {
        frame.elementType = SqlTokenRegistry.getCompositeType("SQL_USE_STATEMENT");
        return true;
      }
    }
    // With no such frame nothing changes, and the result is still true.
    return true;
  }

  /** Inside parentheses of a value: a query, or a list of values, as the dialect being parsed has them. */
  public static boolean parseParenContentQorV(PsiBuilder b, int l) {
    SqlParser parser = getParser(b);
    return parser != null && parser.parseParenContentQorV(b, l);
  }

  /**
   * A name used as a value: '*', a column (t.c, t.*) or a function call f(…), its arguments as the
   * dialect being parsed has values ([ DISTINCT | ALL ] ( '*' | values )).
   */
  public static boolean parseReferenceOrFunction(PsiBuilder b, int l) {
    // Three starts are accepted: '*', a name, or a reserved keyword right before '(' (a keyword
    // used as a function).
    if (b.getTokenType() != SqlTokens.SQL_OP_MUL && !isIdentifierToken(b) && !(b.lookAhead(1) == SqlTokens.SQL_LEFT_PAREN && b.getTokenType() instanceof SqlKeywordTokenType)) {
      addVariant(b, "<reference>");
      return false;
    }
    // A '*' ends up as a bare column reference. A keyword call is wrapped in SQL_FUNCTION_CALL.
    if (b.getTokenType() == SqlTokens.SQL_OP_MUL || !isIdentifierToken(b)) {
      boolean all = b.getTokenType() == SqlTokens.SQL_OP_MUL;
      PsiBuilder.Marker f = b.mark();
      parseSimpleRefOrFunction(b, l, (b1, l1) -> argumentListTail(b1, l1));
      if (all) f.drop();
      else f.done(SqlTokenRegistry.getCompositeType("SQL_FUNCTION_CALL"));
      return true;
    }
    // Counted as in parseReference. The token after the last name decides the kind: '(' means a
    // function, '.' '*' a table, anything else a column. For s.t.* the count is 2, and
    // lookAhead(3) and lookAhead(4) are '.' and '*'.
    int parts = 1;
    while (b.lookAhead(2 * parts - 1) == SqlTokens.SQL_PERIOD && isNameAt(b, 2 * parts)) parts++;
    boolean call = b.lookAhead(2 * parts - 1) == SqlTokens.SQL_LEFT_PAREN;
    boolean allColumns = !call && b.lookAhead(2 * parts - 1) == SqlTokens.SQL_PERIOD && b.lookAhead(2 * parts) == SqlTokens.SQL_OP_MUL;
    PsiBuilder.Marker m = b.mark();
    parseReference(b, l + 1, call ? SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE :
                             allColumns ? SqlCompositeElementTypes.SQL_TABLE_REFERENCE : SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    if (call) {
      argumentListTail(b, l + 1);
      m.done(SqlTokenRegistry.getCompositeType("SQL_FUNCTION_CALL"));
      return true;
    }
    if (b.getTokenType() == SqlTokens.SQL_PERIOD && b.lookAhead(1) == SqlTokens.SQL_OP_MUL) {
      // The star's marker has to precede m before m is dropped. It spans s.t.* as one column
      // reference, with the table reference inside it.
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

  // '(' [ DISTINCT | ALL ] [ '*' | <<parseParenContentQorV>> ] ')'
  private static boolean argumentListTail(PsiBuilder b, int l) {
    if (!nextTokenIs(b, SqlTokens.SQL_LEFT_PAREN)) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_);
    boolean r = consumeToken(b, SqlTokens.SQL_LEFT_PAREN);
    // DISTINCT and ALL are recognized by the name of the keyword's type.
    if (b.getTokenType() instanceof SqlKeywordTokenType && ("DISTINCT".equals(b.getTokenType().toString()) || "ALL".equals(b.getTokenType().toString()))) {
      b.advanceLexer();
    }
    // count(*) and f() take no values. Otherwise a missing value is reported and parsing goes on.
    if (!consumeToken(b, SqlTokens.SQL_OP_MUL) && !nextTokenIsFast(b, SqlTokens.SQL_RIGHT_PAREN)) r = report_error_(b, parseParenContentQorV(b, l + 1));
    // The ')' is consumed even after an error.
    r = consumeToken(b, SqlTokens.SQL_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, true, null);
    return true;
  }

  /** A dialect's own reference in a value: here a parameter marker ('?'). */
  public static boolean parseCustomReferenceExpression(PsiBuilder b, int l) {
    if (b.getTokenType() != SqlTokens.SQL_QUESTION_MARK) return false;
    PsiBuilder.Marker m = b.mark();
    b.advanceLexer();
    m.done(SqlTokenRegistry.getCompositeType("SQL_PARAMETER_MARKER_EXPRESSION"));
    return true;
  }

  /** An ODBC escape: '{' keyword ( string | name or call ) '}'; {oj …} is a join, left to the rules. */
  public static boolean parseOdbcSequence(PsiBuilder b, int l) {
    // The next token's type name is compared with OJ, so {oj …} is left to the join rules.
    if (b.getTokenType() != SqlTokenRegistry.getType("{") || String.valueOf(b.lookAhead(1)).equalsIgnoreCase("OJ")) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, SqlCompositeElementTypes.SQL_GENERIC_ELEMENT, null);
    boolean r = consumeToken(b, SqlTokenRegistry.getType("{"));
    r = r && report_error_(b, consumeIdentifier(b, l + 1));
    r = r && report_error_(b, parseStringLiteral(b, l + 1) || parseReferenceOrFunction(b, l + 1));
    // The '}' is consumed even when the content failed.
    r = consumeToken(b, SqlTokenRegistry.getType("}")) && r;
    exit_section_(b, l, m, r, true, null);
    return true;
  }

  public static boolean commaParenSemicolonFast(PsiBuilder b, int l) {
    // The end of the text also counts as the end of a value.
    return b.eof() || nextTokenIsFast(b, SqlTokens.SQL_COMMA, SqlTokens.SQL_RIGHT_PAREN, SqlTokens.SQL_SEMICOLON);
  }

  /** Forgets what was expected so far, for a new error message; always true. */
  public static boolean clearVariants(PsiBuilder b, int l) {
    ErrorState state = ErrorState.get(b);
    state.clearVariants();
    return true;
  }

  /** Code completion doesn't run here, so the caret is never in the text. */
  public static boolean isInCompletion(PsiBuilder b, int l) {
    return false;
  }

  public static boolean isCompletionHere(PsiBuilder b, int l) {
    return false;
  }

  public static boolean doNotCollapse(PsiBuilder b, int l) {
    return true;
  }

  /** The parsed text may hold SQL of its own; its parsing is left to where it is run. */
  public static boolean injectSql(PsiBuilder b, int l) {
    return true;
  }

  public static boolean remapToPositionalRef(PsiBuilder b, int l, Parser parser) {
    return parser.parse(b, l);
  }
  private static final com.intellij.openapi.util.Key<java.util.Map<String, Integer>> MODES_KEY = com.intellij.openapi.util.Key.create("SqlParserModes");

  /** True inside a rule that turned the mode on (withOn) and no inner rule turned it off. */
  public static boolean isOn(PsiBuilder b, int l, String mode) {
    java.util.Map<String, Integer> modes = MODES_KEY.get(b);
    return modes != null && modes.getOrDefault(mode, 0) > 0;
  }

  /** Parses with the mode on. */
  public static boolean withOn(PsiBuilder b, int l, String mode, Parser parser) {
    return withMode(b, l, mode, 1, parser);
  }

  /** Parses with the mode off. */
  public static boolean withOff(PsiBuilder b, int l, String mode, Parser parser) {
    return withMode(b, l, mode, 0, parser);
  }

  private static boolean withMode(PsiBuilder b, int l, String mode, int value, Parser parser) {
    java.util.Map<String, Integer> modes = MODES_KEY.get(b);
    // The map lives on the builder, is shared by the whole parse and is made on first use.
    if (modes == null) MODES_KEY.set(b, modes = new java.util.HashMap<>());
    Integer old = modes.get(mode);
    // withOn adds to the count, so nested uses stack, while withOff sets 0 whatever the count. On
    // inside on gives 2, and an off inside that gives 0.
    modes.put(mode, value == 0 ? 0 : (old == null ? 0 : old) + 1);
    try {
      return parser.parse(b, l);
    }
    finally {
      // Restores the old count, or removes the entry, even when the parser fails or throws, so a
      // mode never outlasts its rule.
      if (old == null) modes.remove(mode); else modes.put(mode, old);
    }
  }

  /** Gives the node of the rule being parsed the type; always true. */
  public static boolean remapCurrentFrame(PsiBuilder b, int l, IElementType type) {
    ErrorState state = ErrorState.get(b);
    if (state.currentFrame != null) state.currentFrame.elementType = type;
    return true;
  }

  /** True at a keyword that the dialect reserves; looks ahead only. */
  public static boolean reservedKeywordHereCondition(PsiBuilder b, int l) {
    return reservedKeywordCondition(b, l);
  }

  /** True when the node just before the current token is a reference of the kind (a call or subscript may follow it). */
  public static boolean checkReference(PsiBuilder b, int l, SqlReferenceElementType type) {
    return leftMarkerIs(b, type);
  }

  /**
   * '*' (all columns), or a name and what the parser takes after it (a call, a link …): a function
   * reference before '(' (where a keyword, EXISTS or another reserved one, names the function too),
   * else a column reference. A null parser takes nothing after the name.
   */
  public static boolean parseSimpleRefOrFunction(PsiBuilder b, int l, Parser tail) {
    if (b.getTokenType() == SqlTokens.SQL_OP_MUL) {
      PsiBuilder.Marker m = b.mark();
      b.advanceLexer();
      m.done(SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
      return true;
    }
    // A reserved keyword counts as a function name only right before '('; a name counts either
    // way.
    boolean call = b.lookAhead(1) == SqlTokens.SQL_LEFT_PAREN && (isIdentifierToken(b) || b.getTokenType() instanceof SqlKeywordTokenType);
    if (!isIdentifierToken(b) && !call) {
      addVariant(b, "<reference>");
      return false;
    }
    PsiBuilder.Marker m = b.mark();
    PsiBuilder.Marker id = b.mark();
    b.advanceLexer();
    id.done(SqlCompositeElementTypes.SQL_IDENTIFIER);
    m.done(call ? SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE : SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    // The tail's result is ignored: once the name is taken, the result is true.
    if (tail != null) tail.parse(b, l);
    return true;
  }

  /** After a qualifier's '.': a name or '*'. */
  public static boolean parseQualificationItem(PsiBuilder b, int l) {
    // After a period any keyword is a name, reserved ones too. A '*' is typed SQL_IDENTIFIER as
    // well.
    if (b.getTokenType() == SqlTokens.SQL_OP_MUL || isIdentifierAt(b, 0)) {
      PsiBuilder.Marker m = b.mark();
      b.advanceLexer();
      m.done(SqlCompositeElementTypes.SQL_IDENTIFIER);
      return true;
    }
    addVariant(b, "<identifier>");
    return false;
  }

  /** True at the end of a value: ',', ')', ';' or the end of the text; looks ahead only. */
  public static boolean commaParenSemicolonStrict(PsiBuilder b, int l) {
    return commaParenSemicolonFast(b, l);
  }

  public static boolean parseFloat(PsiBuilder b, int l) {
    return consumeToken(b, SqlTokens.SQL_FLOAT_TOKEN);
  }

  /** True when the node just closed is a query. */
  public static boolean isQueryParsed(PsiBuilder b, int l) {
    PsiBuilder.Marker latest = b.getLatestDoneMarker();
    // When no node is done yet, or the node is another kind of marker, it is not a query.
    IElementType type = latest instanceof com.intellij.lang.impl.PsiBuilderImpl.ProductionMarker marker ? marker.getTokenType() : null;
    // Decided by the type's name, so each dialect's query and SELECT types match.
    return type != null && (type.toString().endsWith("QUERY_EXPRESSION") || type.toString().endsWith("SELECT_STATEMENT"));
  }

  /** The parsed text may hold an XPath expression; its parsing is left to where it is run. */
  public static boolean injectXPath(PsiBuilder b, int l) {
    return true;
  }
}
