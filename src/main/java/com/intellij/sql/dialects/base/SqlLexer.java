package com.intellij.sql.dialects.base;

import com.intellij.lexer.FlexAdapter;
import com.intellij.lexer.FlexLexer;
import com.intellij.lexer.Lexer;
import com.intellij.lexer.LookAheadLexer;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.psi.SqlKeywordTokenType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.util.SqlTokenRegistry;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A dialect's lexer: the character lexer's names become the dialect's keyword tokens where the
 * dialect's token classes hold a keyword of that text.
 */
public class SqlLexer extends LookAheadLexer {
  private final Map<String, IElementType> myTokens;

  public SqlLexer(TokenClasses classes, FlexLexer flexLexer) {
    super(new FlexAdapter(flexLexer));
    myTokens = SqlTokenRegistry.getTokenMap(classes.all);
  }

  /**
   * Makes the dialect's token types (its token classes' constants, super-interfaces first) before
   * its keyword sets are read; the built-in functions' names stay names, as the lexer reads them.
   */
  public static void initTokens(@NotNull SqlLanguageDialectEx.BuiltinFunctions functions, @NotNull TokenClasses classes) {
    SqlTokenRegistry.ensureInterfacesAreInitializedInOrder(classes.all);
    SqlTokenRegistry.getTokenMap(classes.all);
  }

  @Override
  protected void lookAhead(Lexer baseLexer) {
    // Only names are looked up as keywords; every other token passes through as the base lexer
    // gave it.
    if (baseLexer.getTokenType() == SqlTokens.SQL_IDENT) {
      lookSqlKeyword(baseLexer);
    }
    else {
      super.lookAhead(baseLexer);
    }
  }

  protected void lookSqlKeyword(Lexer baseLexer) {
    advanceAs(baseLexer, getSqlTokenType(baseLexer));
  }

  /**
   * Reads the tokens after the current one ahead, for a decision that needs them (what language a
   * function's body is in); what it read is given out by done(), with the types it replaced.
   */
  public class LookAheadHelper {
    private final Lexer myBaseLexer;
    private final List<Object[]> myTokens = new ArrayList<>();
    private int myPos = -1;

    public LookAheadHelper(Lexer baseLexer) {
      myBaseLexer = baseLexer;
    }

    /** The next token that is no whitespace or comment (names as keywords), or null at the end. */
    public IElementType getNextToken() {
      while (true) {
        IElementType type = myBaseLexer.getTokenType();
        if (type == null) return null;
        if (type == SqlTokens.SQL_IDENT) type = getSqlTokenType(myBaseLexer);
        // Whitespace and comments are stored too, with absolute offsets, so done() gives back
        // every token read with no gap.
        myTokens.add(new Object[]{type, myBaseLexer.getTokenStart(), myBaseLexer.getTokenEnd()});
        // The base lexer has moved on, so what was read is lost unless done() gives it out.
        myBaseLexer.advance();
        if (type != SqlTokens.WHITE_SPACE && !SqlTokens.COMMENT_TOKENS.contains(type)) {
          // The position also counts the whitespace and comments stored before it.
          myPos = myTokens.size() - 1;
          return type;
        }
      }
    }

    /** The position of the token getNextToken() gave last. */
    public int getPos() {
      return myPos;
    }

    public IElementType getToken(int pos) {
      return (IElementType)myTokens.get(pos)[0];
    }

    public CharSequence getTokenText(int pos) {
      Object[] token = myTokens.get(pos);
      return myBaseLexer.getBufferSequence().subSequence((Integer)token[1], (Integer)token[2]);
    }

    public void replaceToken(int pos, IElementType type) {
      myTokens.get(pos)[0] = type;
    }

    /** Gives out the tokens read. */
    public void done() {
      // Each token ends where the next begins, so the end offsets alone rebuild the run in order,
      // with any types changed by replaceToken.
      for (Object[] token : myTokens) addToken((Integer)token[2], (IElementType)token[0]);
      myTokens.clear();
    }
  }

  /**
   * A text in custom quotes that the character level doesn't know ($$ … $$, $tag$ … $tag$ in
   * Vertica): the opening tag, the text and the closing tag as SQL_CUSTOM_LQUOTE,
   * SQL_CUSTOM_QUOTED_STRING_TOKEN and SQL_CUSTOM_RQUOTE (an unclosed text runs to the end). False
   * where no tag starts at the base lexer's token.
   */
  protected boolean lookAheadCustomQuotation(Lexer baseLexer) {
    CharSequence buffer = baseLexer.getBufferSequence();
    int start = baseLexer.getTokenStart();
    int end = baseLexer.getBufferEnd();
    if (start >= end || buffer.charAt(start) != '$') return false;
    // A tag is '$', then letters, digits or '_', then '$'. "$$" is a tag with nothing between. One
    // whose first character is a digit, such as "$1$", is not a tag.
    int i = start + 1;
    while (i < end && (Character.isLetterOrDigit(buffer.charAt(i)) || buffer.charAt(i) == '_')) i++;
    if (i >= end || buffer.charAt(i) != '$' || i > start + 1 && Character.isDigit(buffer.charAt(start + 1))) return false;
    String tag = buffer.subSequence(start, i + 1).toString();
    // The closing tag must be the same text, case included: $a$ … $A$ stays unclosed.
    int close = indexOf(buffer, tag, i + 1, end);
    addToken(i + 1, SqlTokens.SQL_CUSTOM_LQUOTE);
    if (close < 0) {
      // Unclosed, the rest of the buffer is the text, and the base lexer restarts at the buffer's
      // end.
      if (i + 1 < end) addToken(end, SqlTokens.SQL_CUSTOM_QUOTED_STRING_TOKEN);
      restart(baseLexer, end);
      return true;
    }
    // An empty body gives no text token, since every added token must end past the previous one.
    if (close > i + 1) addToken(close, SqlTokens.SQL_CUSTOM_QUOTED_STRING_TOKEN);
    addToken(close + tag.length(), SqlTokens.SQL_CUSTOM_RQUOTE);
    restart(baseLexer, close + tag.length());
    return true;
  }

  /**
   * A string whose text runs from quoteStart to the ending (Oracle's q'[ … ]'), with what the
   * base lexer's token holds before it, as one SQL_STRING_TOKEN; an unclosed one runs to the end.
   */
  protected boolean processCustomQuotation(Lexer baseLexer, String ending, int quoteStart) {
    CharSequence buffer = baseLexer.getBufferSequence();
    int end = baseLexer.getBufferEnd();
    // The token begins at the base lexer's token, opening included, and the search for the ending
    // starts at quoteStart, clamped to the buffer end.
    int close = indexOf(buffer, ending, Math.min(quoteStart, end), end);
    int tokenEnd = close < 0 ? end : close + ending.length();
    addToken(tokenEnd, close < 0 ? SqlTokens.SQL_UNCLOSED_TOKEN : SqlTokens.SQL_STRING_TOKEN);
    restart(baseLexer, tokenEnd);
    return true;
  }

  /** Two periods after a number (1..10, a PL/SQL range) as the number and the range operator, not a number with a fraction. */
  protected boolean lookAheadRangeOperator(Lexer baseLexer) {
    IElementType type = baseLexer.getTokenType();
    if (type != SqlTokens.SQL_FLOAT_TOKEN && type != SqlTokens.SQL_INTEGER_TOKEN) return false;
    CharSequence buffer = baseLexer.getBufferSequence();
    int start = baseLexer.getTokenStart();
    int end = baseLexer.getTokenEnd();
    int dot = -1;
    for (int i = start; i < end; i++) {
      if (buffer.charAt(i) == '.') {
        dot = i;
        break;
      }
    }
    // Splits only when the first period is followed by another, inside the token or right after
    // it. "1..10" may come as "1." then "."; the number becomes "1", and the base lexer reads
    // again from the first period.
    if (dot < 0 || dot + 1 >= baseLexer.getBufferEnd() || buffer.charAt(dot + 1) != '.' && !(dot + 1 == end && end < baseLexer.getBufferEnd() && buffer.charAt(end) == '.')) {
      return false;
    }
    // A number that starts with its period (".5") would leave an empty number token, so it is left
    // as it is.
    if (dot == start) return false;
    addToken(dot, SqlTokens.SQL_INTEGER_TOKEN);
    restart(baseLexer, dot);
    return true;
  }

  /** Lets the base lexer go on from the offset, after a text this lexer gave out itself. */
  private static void restart(Lexer baseLexer, int offset) {
    // The base lexer starts again in state 0.
    baseLexer.start(baseLexer.getBufferSequence(), offset, baseLexer.getBufferEnd(), 0);
  }

  private static int indexOf(CharSequence buffer, String s, int from, int end) {
    for (int k = from; k + s.length() <= end; k++) {
      boolean match = true;
      for (int j = 0; j < s.length() && match; j++) match = buffer.charAt(k + j) == s.charAt(j);
      if (match) return k;
    }
    return -1;
  }

  /** Whether the text is raw data of COPY … FROM STDIN: rows up to a line holding only \. (or the end). */
  public static boolean isValidRawCopyToken(@NotNull CharSequence text) {
    String s = text.toString();
    int stop = s.indexOf("\\.");
    // Only the first "\." counts: it must start a line and have nothing but whitespace after it.
    // "1\t2\n\.\n" is valid; "a\.b" is not.
    return stop < 0 || s.substring(stop + 2).trim().isEmpty() && (stop == 0 || s.charAt(stop - 1) == '\n');
  }

  /**
   * Follows COPY … FROM STDIN: after the statement's ';' the rows up to a line holding only \.
   * (or the end) are one SQL_RAW_INPUT token. Its state (0: none, 1: in COPY, 2: after STDIN) is
   * part of the lexer's state.
   */
  public class CopyHelper {
    private int myState;

    public void start(int state) {
      myState = state;
    }

    public int getState() {
      return myState;
    }

    public void onAdvance() {
    }

    /** Gives out the keyword (or name) at the base lexer, noting COPY and STDIN; after STDIN the ';' is followed by the raw rows. */
    public void lookaheadCopy(Lexer baseLexer, IElementType type) {
      String text = baseLexer.getTokenText().toUpperCase(Locale.ROOT);
      // STDIN moves to state 2 only after COPY; on its own it is just a word.
      if (text.equals("COPY")) myState = 1;
      else if (text.equals("STDIN") && myState == 1) myState = 2;
      advanceAs(baseLexer, type);
      if (myState != 2) return;
      while (baseLexer.getTokenType() != null && baseLexer.getTokenType() != SqlTokens.SQL_SEMICOLON) {
        IElementType t = baseLexer.getTokenType();
        advanceAs(baseLexer, t == SqlTokens.SQL_IDENT ? getSqlTokenType(baseLexer) : t);
      }
      // Reset before the end check, so a COPY with no ';' leaves raw mode too.
      myState = 0;
      if (baseLexer.getTokenType() == null) return;
      advanceAs(baseLexer, SqlTokens.SQL_SEMICOLON);
      CharSequence buffer = baseLexer.getBufferSequence();
      int start = baseLexer.getTokenStart();
      int end = baseLexer.getBufferEnd();
      // Whitespace up to and including one newline after the ';' becomes WHITE_SPACE, so the rows
      // start on the next line.
      int i = start;
      while (i < end && buffer.charAt(i) != '\n' && Character.isWhitespace(buffer.charAt(i))) i++;
      if (i < end && buffer.charAt(i) == '\n') i++;
      if (i > start) addToken(i, SqlTokens.WHITE_SPACE);
      // Nothing but whitespace after the ';' gives no raw token.
      if (i >= end) {
        restart(baseLexer, i);
        return;
      }
      // The search starts one character back, so a "\." on the first data line is found by the
      // newline just passed. The 3 matched characters (newline, backslash, period) belong to the
      // raw token.
      int stop = indexOf(buffer, "\n\\.", i - 1, end);
      int dataEnd = stop < 0 ? end : Math.min(end, stop + 3);
      addToken(dataEnd, SqlTokens.SQL_RAW_INPUT);
      restart(baseLexer, dataEnd);
    }
  }

  /** The dialect's keyword of the name's text, or SQL_IDENT. */
  protected IElementType getSqlTokenType(Lexer baseLexer) {
    IElementType type = myTokens.get(baseLexer.getTokenText().toUpperCase(Locale.ROOT));
    return type instanceof SqlKeywordTokenType ? type : SqlTokens.SQL_IDENT;
  }
}
