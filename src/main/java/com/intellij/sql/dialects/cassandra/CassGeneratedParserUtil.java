package com.intellij.sql.dialects.cassandra;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.base.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlKeywordTokenType;
import com.intellij.sql.psi.SqlTokens;

import java.util.regex.Pattern;

import static com.intellij.sql.dialects.cassandra.CassTypes.*;

/** The helpers that the CQL rules call. */
public class CassGeneratedParserUtil extends SqlGeneratedParserUtil {
  private static final Pattern UUID = Pattern.compile("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}");
  /**
   * This matches either runs of number and unit, such as 1mo2d (1mo then 2d), or an ISO form
   * starting with P.
   */
  private static final Pattern DURATION = Pattern.compile("(?i)(\\d+(y|mo|w|d|h|m|s|ms|us|µs|ns))+|P[0-9YMWDTHS]+");
  /**
   * An ISO duration's first token is a name such as P1DT2H, with P followed by a digit or T.
   */
  private static final Pattern ISO_DURATION_START = Pattern.compile("(?i)P[0-9T].*");

  /** A bind marker: '?' or ':' name. */
  public static boolean parseCustomReferenceExpression(PsiBuilder b, int l) {
    if (b.getTokenType() == SqlTokens.SQL_QUESTION_MARK) {
      PsiBuilder.Marker m = b.mark();
      b.advanceLexer();
      m.done(SqlCompositeElementTypes.SQL_PARAMETER_REFERENCE);
      return true;
    }
    // A ':' alone is no marker. The name after it is looked at without being consumed.
    if (b.getTokenType() != CASS_COLON || !isIdentifierAfter(b)) return false;
    PsiBuilder.Marker m = b.mark();
    b.advanceLexer();
    parseIdentifier(b, l + 1);
    m.done(SqlCompositeElementTypes.SQL_PARAMETER_REFERENCE);
    return true;
  }

  private static boolean isIdentifierAfter(PsiBuilder b) {
    // This is lookahead only, and the builder is rolled back to where it started.
    PsiBuilder.Marker m = b.mark();
    b.advanceLexer();
    boolean r = isIdentifierToken(b);
    m.rollbackTo();
    return r;
  }

  /** The arguments of a call: '(' [ '*' | value, … ] ')'. */
  public static boolean parseArgumentListTail(PsiBuilder b, int l) {
    if (!nextTokenIs(b, CASS_LEFT_PAREN)) return false;
    boolean r, p;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, CASS_LEFT_PAREN);
    p = r; // pin = 1
    // Either '*' or "()" with nothing inside is accepted without a list.
    if (!consumeToken(b, CASS_OP_MUL) && !nextTokenIsFast(b, CASS_RIGHT_PAREN)) {
      r = report_error_(b, CassGeneratedParser.comma_list(b, l + 1, CassExpressionParsing::value_expression));
    }
    r = p && consumeToken(b, CASS_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /** '(' ( a query | value, … ) ')': what a parenthesis holds where a value may stand. */
  public static boolean parseParenContentQorV(PsiBuilder b, int l) {
    if (!nextTokenIs(b, CASS_LEFT_PAREN)) return false;
    boolean r, p;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, CASS_LEFT_PAREN);
    p = r; // pin = 1
    // SELECT right after '(' makes a subquery. Anything else makes a value list, which may hold a
    // single value.
    if (nextTokenIsFast(b, CASS_SELECT)) r = report_error_(b, CassDmlParsing.top_query_expression(b, l + 1));
    else r = report_error_(b, CassGeneratedParser.comma_list(b, l + 1, CassExpressionParsing::value_expression));
    r = p && consumeToken(b, CASS_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /** Skips to the ')' that closes the '(' before, past nested parentheses; the text stays unparsed. */
  public static boolean consumeInsideParens(PsiBuilder b, int l) {
    // depth counts the '(' opened after the start. The scan stops before the ')' at depth 0 and
    // leaves it unconsumed, so for "a (b) c)" it stops at the last ')'. At the end of text it
    // still returns true, and the caller must check for ')'.
    int depth = 0;
    while (!b.eof()) {
      IElementType type = b.getTokenType();
      if (type == CASS_RIGHT_PAREN && depth == 0) break;
      if (type == CASS_LEFT_PAREN) depth++;
      else if (type == CASS_RIGHT_PAREN) depth--;
      b.advanceLexer();
    }
    return true;
  }

  /** A UUID: 8-4-4-4-12 hexadecimal digits, lexed as a run of numbers, names and '-'. */
  public static boolean parseUUIDLiteral(PsiBuilder b, int l) {
    return parseGlued(b, UUID, CassTypes.CASS_SPECIAL_LITERAL);
  }

  /** A duration: 12h30m, 1mo2d, or ISO 8601's P1DT2H; lexed as numbers glued to names. */
  public static boolean parseDurationLiteral(PsiBuilder b, int l) {
    // A duration must start with an integer, or with a name shaped like an ISO duration. Anything
    // else is refused before scanning.
    boolean iso = b.getTokenType() == SqlTokens.SQL_IDENT && ISO_DURATION_START.matcher(String.valueOf(b.getTokenText())).matches();
    if (b.getTokenType() != SqlTokens.SQL_INTEGER_TOKEN && !iso) return false;
    return parseGlued(b, DURATION, CassTypes.CASS_SPECIAL_LITERAL);
  }

  /** The tokens with no space between them from here that together match the pattern, as one node. */
  private static boolean parseGlued(PsiBuilder b, Pattern pattern, IElementType type) {
    if (b.eof()) return false;
    PsiBuilder.Marker m = b.mark();
    int start = b.getCurrentOffset();
    StringBuilder text = new StringBuilder();
    int count = 0;
    int best = 0;
    // Tokens are joined only while each starts where the text so far ends, which stops at the
    // first whitespace.
    while (!b.eof() && b.getCurrentOffset() == start + text.length()) {
      IElementType t = b.getTokenType();
      if (t != SqlTokens.SQL_INTEGER_TOKEN && t != SqlTokens.SQL_IDENT && t != CASS_OP_MINUS && !(t instanceof SqlKeywordTokenType) &&
          t != SqlTokens.SQL_FLOAT_TOKEN) break;
      text.append(b.getTokenText());
      b.advanceLexer();
      count++;
      // best is the largest token count whose joined text matched the whole pattern. For 12h30m
      // split into several tokens, it is the count that spells all of 12h30m.
      if (pattern.matcher(text).matches()) best = count;
    }
    // Everything read is rolled back, and exactly best tokens are re-read, so the tokens scanned
    // past the match are not consumed.
    m.rollbackTo();
    if (best == 0) return false;
    m = b.mark();
    for (int i = 0; i < best; i++) b.advanceLexer();
    m.done(type);
    return true;
  }

  /** One step of a search index element path (fields, field[@name='x']): a name. */
  public static boolean collapseXPath(PsiBuilder b, int l) {
    // Keywords are accepted here as names too.
    if (!isIdentifierToken(b) && !(b.getTokenType() instanceof SqlKeywordTokenType)) return false;
    b.advanceLexer();
    return true;
  }

  /** Marks the value just parsed as JSON text; the parse goes on unchanged. */
  public static boolean injectJson(PsiBuilder b, int l) {
    // This always returns true and consumes nothing, so the rule goes on as if the call were not
    // there.
    return true;
  }

  /** Runs the parser on a value that may not be qualified: a '.' after it is left to the caller. */
  public static boolean forbidQualification(PsiBuilder b, int l, GeneratedParserUtilBase.Parser parser) {
    return parser.parse(b, l);
  }
}
