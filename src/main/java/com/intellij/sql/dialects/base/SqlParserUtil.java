/*
 * Helpers for SQL parsers built on PsiBuilder. They consume expected tokens with error reporting,
 * skip to stopper tokens during recovery, inspect the whitespace before the current token for
 * newlines, and pick among competing parse alternatives. tryConsumeToken uses
 * markTokenAsUnexpectedAndAdvance and consumeAllTokensUpTo to recover from a wrong token.
 * chooseTheBestParser runs each ParserChoice through getParserMetrics inside its own section, then
 * either keeps one attempt or re-runs the best one. Almost every method moves the builder's shared
 * lexer position, so the order of calls matters.
 */
package com.intellij.sql.dialects.base;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.SqlBundle;
import com.intellij.sql.psi.SqlCommonTokens;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlKeywordTokenType;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlTokenType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.util.ArrayUtilRt;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class SqlParserUtil {
  private SqlParserUtil() { }

  public static boolean advanceAsRefExpression(PsiBuilder builder, SqlReferenceElementType refType) {
    // a shortcut, returns an identifier + ref expression
    final PsiBuilder.Marker mark = builder.mark();
    builder.advanceLexer();
    mark.done(SqlCompositeElementTypes.SQL_IDENTIFIER);
    // precede() opens a marker before the finished identifier, so the reference node encloses the
    // identifier node.
    mark.precede().done(refType); // ref expression

    return true;
  }

  @Deprecated
  public static boolean consumeToken(PsiBuilder builder, boolean quiet, IElementType token, @NlsContexts.ParsingError @Nullable String error) {
    IElementType tokenType = builder.getTokenType();
    // Element types are compared by identity, so only the exact token instance matches.
    boolean bad = tokenType != token;

    if (bad) {
      if (!quiet) {
        // Without a caller message, the text names the expected token through getPresentableText,
        // for example "LEFT PAREN" for SQL_LEFT_PAREN.
        builder.error(error != null? error : SqlBundle.message("0.expected", getPresentableText(token)));
      }
      return false;
    }
    builder.advanceLexer();
    return true;
  }

  @Deprecated
  public static @Nullable
  IElementType consumeOneOfTokens(PsiBuilder builder, boolean quiet, IElementType... tokens) {
    IElementType tokenType = builder.getTokenType();
    for (IElementType token : tokens) {
      // Synthetic tokens are never offered as expected variants in the error message, though they
      // can still match.
      if (!quiet && !(token instanceof SqlTokenType.Synthetic)) {
        GeneratedParserUtilBase.addVariant(builder, token.toString());
      }
      if (tokenType == token) {
        builder.advanceLexer();
        return tokenType;
      }
    }
    if (!quiet) {
      // Reports the error from the variants collected in the loop, without advancing past the bad
      // token.
      GeneratedParserUtilBase.report_error_(builder, false);
    }
    return null;
  }

  public static boolean endsWithNewLine(PsiBuilder builder) {
    return endsWithNewLine(builder, 0);
  }

  /**
   * Walks backwards over raw tokens from the one just before the current position and returns true
   * once a whitespace or comment token contains a newline, or when it reaches the start of input.
   * ignoreCount is how many non-whitespace tokens may be stepped over. With 0, the first one stops
   * the walk, so only the gap directly before the current token counts. With 1, one token may be
   * skipped and the walk stops at the second.
   */
  static boolean endsWithNewLine(PsiBuilder builder, int ignoreCount) {
    int idx = -1;
    int end = builder.getCurrentOffset();
    while (true) {
      final IElementType type = builder.rawLookup(idx);
      if (type == null) return true;
      final int start = builder.rawTokenTypeStart(idx);
      if (GeneratedParserUtilBase.isWhitespaceOrComment(builder, type)) {
        final CharSequence s = builder.getOriginalText().subSequence(start, end);
        if (StringUtil.countNewLines(s) > 0) {
          return true;
        }
      }
      else {
        if (-idx > ignoreCount) {
          break;
        }
      }
      idx--;
      // The next token's text runs up to this token's start, so end follows the walk backwards.
      end = start;
    }
    return false;
  }

  /**
   * Counts newlines in the whitespace directly before the current token, minus the lines taken by
   * comments, and stops at the first non-whitespace token or at the start of input. For count 2
   * and the text "\n-- c\n": the trailing "\n" gives 1 - 0. The comment adds one comment line. The
   * leading "\n" gives 2 - 1 = 1, which is still under 2, so the result is false.
   */
  static boolean hasNMeaningfulNewLines(PsiBuilder builder, int count) {
    boolean commentLine = false;
    int nCommentLines = 0;
    int nNewLines = 0;
    int idx = -1;
    while (true) {
      final IElementType type = builder.rawLookup(idx);
      if (type == null) return false;
      if (!GeneratedParserUtilBase.isWhitespaceOrComment(builder, type)) break;

      if (SqlTokens.COMMENT_TOKENS.contains(type)) {
        // Several comment tokens on one line count as a single comment line, and commentLine is
        // reset only by a whitespace token that has a newline.
        if (!commentLine) nCommentLines++;
        commentLine = true;
      } else {
        final CharSequence text =
          builder.getOriginalText().subSequence(
            builder.rawTokenTypeStart(idx), builder.rawTokenTypeStart(idx+1)
          );
        final int counted = text == null ? 0 : StringUtil.countNewLines(text);
        if (counted > 0) {
          nNewLines += counted;
          commentLine = false;
          if (nNewLines - nCommentLines >= count) {
            return true;
          }
        }
      }

      idx--;
    }
    return false;
  }

  /**
   * Wraps tokens into a generic element until one of the given tokens is current. It returns that
   * stopper, or null once input runs out.
   */
  public static @Nullable IElementType consumeAllTokensUpTo(PsiBuilder builder, IElementType... tokens) {
    SqlGeneratedParserUtil.parseAsTree(builder, 0, SqlCompositeElementTypes.SQL_GENERIC_ELEMENT, true,
                                       GeneratedParserUtilBase.TOKEN_ADVANCER, newTokenCondition(tokens));
    return builder.getTokenType();
  }

  /**
   * OR-PATTERN: checks if the expected type follows and continues, OR
   *   a parsing error is reported and a generic sql element is parsed until one of the stopper tokens is met.
   */
  public static boolean tryConsumeToken(PsiBuilder builder, IElementType... expectedTypeAndStoppers) {
    // The first element is the expected token and the rest are stoppers.
    assert expectedTypeAndStoppers.length > 0;
    IElementType tokenType = builder.getTokenType();
    IElementType myToken = expectedTypeAndStoppers[0];
    if (tokenType != null && tokenType != myToken) {
      // The current token is a stopper here, not the expected token, so it returns false without
      // reporting an error.
      if (-1 != ArrayUtilRt.find(expectedTypeAndStoppers, tokenType)) {
        return false; // failing to conume OR-choice
      }

      markTokenAsUnexpectedAndAdvance(builder, getPresentableText(myToken));
      // After marking and skipping the bad token, it skips ahead; reaching a stopper instead of
      // the expected token fails.
      if (myToken != consumeAllTokensUpTo(builder, expectedTypeAndStoppers)) {
        return false;
      }
    }
    // quiet is chosen from the token seen on entry, so a failure at end of input is silent, while
    // a token reached after recovery is consumed normally.
    return consumeToken(builder, tokenType == null, myToken, null);
  }

  public static String getPresentableText(IElementType token) {
    String text = token == null ? "<EOF>" : token.toString();

    if (token instanceof SqlKeywordTokenType) {
      return text;
    }

    // drop the prefix up to the first underscore, the remaining underscores become spaces
    text = text.length() > 3? text.substring(text.indexOf('_') + 1).replace('_', ' ') : text;
    return text;
  }

  public static void markTokenAsUnexpectedAndAdvance(PsiBuilder builder, String expected) {
    markTokenAsUnexpected(builder, expected, true);
  }

  public static void markTokenAsUnexpected(PsiBuilder builder, String expected, boolean advanceNext) {
    String curTokenText = builder.getTokenText();
    String curText = curTokenText == null? "<EOF>" : curTokenText;
    // A null expected value gives the shorter message that names only the unexpected text.
    String message = expected == null? SqlBundle.message("0.unexpected", curText) :
                     SqlBundle.message("unexpected.token.0.expected.1", curText, expected);
    error(builder, message, advanceNext);
  }

  /** marks the current token as error and advances if requested */
  public static void error(PsiBuilder builder, @NlsContexts.ParsingError String message, boolean advanceNext) {
    if (StringUtil.isEmpty(message)) {
      // An empty message is replaced by an "unexpected" message naming the current token's text.
      message = SqlBundle.message("0.unexpected", builder.getTokenText());
    }

    // The mark is taken before advancing so that the error node covers the advanced token; without
    // advancing, the error marker is empty at the current position.
    PsiBuilder.Marker errMarker = builder.mark();
    if (advanceNext) {
      builder.advanceLexer();
    }
    errMarker.error(message);
  }

  /**
   * One alternative for chooseTheBestParser. A null or Boolean.FALSE result from parse counts as
   * failure; isSimple breaks ties and allows an early stop.
   */
  public static abstract class ParserChoice<T> {
    public abstract T parse(PsiBuilder b, int l);

    public boolean isSimple() {
      return false;
    }
  }

  /**
   Runs the passed parser and collects its metrics: the consumed tokens length and a success flag.
   @param parser - the parser to get metrics.
   @param len - an array to receive the length.
   @param success - an array to receive the success flag.
   */
  public static @Nullable <T> T getParserMetrics(PsiBuilder builder, int l, ParserChoice<T> parser, int[] len, boolean[] success) {
    int basePos = builder.rawTokenIndex();
    // The frame is read before parsing so that the error position the parser records can be
    // compared with the start position afterwards.
    GeneratedParserUtilBase.Frame frame = GeneratedParserUtilBase.ErrorState.get(builder).currentFrame;

    T curResult = parser.parse(builder, l+1);

    len[0] = builder.rawTokenIndex() - basePos;

    // an integer result lowers the scaled length
    if (curResult instanceof Integer) {
      // Integer results scale the token count by 100 and subtract the result. Three tokens with
      // result 2 score 298 and beat three tokens with result 5 (295), but lose to four tokens with
      // any result below 100.
      len[0] = len[0] * 100 - (Integer)curResult;
    } else {
      // an error reported inside the consumed range shortens the length
      if (frame.errorReportedAt >= basePos && frame.errorReportedAt - basePos < len[0]) {
        len[0] = frame.errorReportedAt - basePos;
      }
    }
    success[0] = curResult != null && !Boolean.FALSE.equals(curResult);
    return curResult;
  }

  /**
   * Tries all the parsers and re-runs the most advanced one: successful parsers are preferred over failed ones,
   * and the trial stops early when the last (or the last but a simple one) parser wins.
   */
  public static @Nullable <T> T chooseTheBestParser(PsiBuilder builder, int level, List<ParserChoice<T>> parsers) {
    // Tracks the longest successful trial (curMaxIdx/curMaxLen) and, apart from it, the longest
    // failed trial that consumed at least one token (curMaxIdx2/curMaxLen2).
    assert !parsers.isEmpty();

    int curMaxIdx = 0;
    int curMaxLen = -1;

    int curMaxIdx2 = 0;
    int curMaxLen2 = -1;

    T result = null;
    boolean left = false;

    int[] len = new int[1];
    boolean[] success = new boolean[1];

    int parsersCount = parsers.size();

    for (int i = 0; i < parsersCount; i++) {
      boolean leaveThis = false;
      PsiBuilder.Marker marker = GeneratedParserUtilBase.enter_section_(builder, level + 1, GeneratedParserUtilBase._NONE_, null);
        T curResult = getParserMetrics(builder, level + 1, parsers.get(i), len, success);

        if (success[0]) {
          // Only a new best can stop the loop early. Because && binds tighter than ||, being the
          // last parser is enough on its own. The second-to-last parser also needs a simple last
          // parser, an Integer 0 result, and either end of input or a right parenthesis next.
          if (curMaxLen < len[0] || curMaxLen == len[0] && !parsers.get(i).isSimple()) { // on equal length a non-simple parser wins
            curMaxIdx = i;
            curMaxLen = len[0];
            leaveThis = i == parsersCount-1 /* last parser */ ||
                        i == parsersCount-2 && parsers.get(i+1).isSimple() /* simple last parser */
                        && Comparing.equal(Integer.valueOf(0), curResult) && // no errors are reported
                        (builder.eof() || builder.getTokenType() == SqlCommonTokens.SQL_RIGHT_PAREN) // follows a valid stopper
                        ;
          }
        } else if ( curMaxLen2 < len[0] && len[0] > 0/*need at least one token for parser to remember*/ ) {
          curMaxIdx2 = i;
          curMaxLen2 = len[0];
          // leave the last parser only if none of the parsers succeeded
          leaveThis = curMaxLen < 0 && i == parsersCount - 1;
        }
      // An attempt is kept only when leaveThis is true; otherwise it is undone, so the next parser
      // starts from the same position.
      GeneratedParserUtilBase.exit_section_(builder, level + 1, marker, null, leaveThis, false, null);

      if (leaveThis) {
        result = curResult;
        left = true;
        break;
      }
    }
    // left guards the case where a failed last parser was kept with a null result, so it is not
    // parsed again.
    if (result == null && !left) {
      PsiBuilder.Marker marker = GeneratedParserUtilBase.enter_section_(builder, level + 1, GeneratedParserUtilBase._NONE_, null);
        // The best success is re-run before the best failure. If every parser failed without
        // consuming a token, nothing is parsed and null is returned.
        if (curMaxLen >= 0) {
          result = parsers.get(curMaxIdx).parse(builder, level + 1);
        } else if (curMaxLen2 >= 0) {
          result = parsers.get(curMaxIdx2).parse(builder, level + 1);
        }
      GeneratedParserUtilBase.exit_section_(builder, level + 1, marker, null, true, false, null);
    }
    return result;
  }

  /**
   * Builds the continue condition for parseAsTree: false while the current token is one of the
   * stoppers, true otherwise.
   */
  static GeneratedParserUtilBase.Parser newTokenCondition(final IElementType... tokens) {
    return new GeneratedParserUtilBase.Parser() {
      @Override
      public boolean parse(PsiBuilder b, int l) {
        IElementType tokenType = b.getTokenType();
        for (IElementType token : tokens) {
          if (token == tokenType) return false;
        }
        return true;
      }
    };
  }

  public static boolean nextTokenIs(PsiBuilder builder, IElementType token) {
    return GeneratedParserUtilBase.nextTokenIsFast(builder, token);
  }

  public static boolean consumeOptionalToken(PsiBuilder builder, IElementType token) {
    return GeneratedParserUtilBase.consumeTokenSmart(builder, token);
  }

  public static boolean consumeToken(PsiBuilder builder, IElementType token) {
    return consumeToken(builder, false, token, null);
  }

  public static boolean consumeToken(PsiBuilder builder, boolean quiet, IElementType token) {
    // Quiet mode goes through consumeTokenSmart instead of the error-reporting overload.
    return quiet? consumeOptionalToken(builder, token) : consumeToken(builder, token);
  }

  public static @Nullable IElementType consumeOneOfTokens(PsiBuilder builder, IElementType... tokens) {
    return consumeOneOfTokens(builder, false, tokens);
  }
}
