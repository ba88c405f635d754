package com.intellij.sql.dialects.base;

import com.intellij.lexer.FlexLexer;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.util.SqlTokenRegistry;

import java.util.Arrays;
import java.util.Comparator;

/**
 * The character level of the SQL lexers: whitespace, comments, names (SQL_IDENT; SqlLexer finds
 * the keywords among them), quoted names, strings, numbers and the dialect's operators, longest
 * first. The options turn on what only some dialects have.
 */
public class SqlFlexLexer implements FlexLexer {
  public static final int BACKTICK_NAMES = 1;
  public static final int HASH_COMMENTS = 2;
  public static final int BACKSLASH_ESCAPES = 4;
  public static final int DOUBLE_QUOTED_STRINGS = 8;
  public static final int DOLLAR_QUOTES = 16;
  /** T-SQL: [bracketed] names, and names that begin with '@' or '#' (variables, temporary tables). */
  public static final int TSQL_NAMES = 32;
  /** MySQL: hexadecimal numbers, 0x1F. */
  public static final int HEX_NUMBERS = 64;
  /** CQL: line comments that start with // as well. */
  public static final int SLASH_COMMENTS = 128;
  /** Oracle: a string that begins q' or nq' (q'[ … ]'), as far as its next quote; the dialect's lexer reads it to its closing delimiter. */
  public static final int Q_QUOTES = 256;

  private final String[] myOperators;
  private final int myOptions;
  private CharSequence myBuffer;
  private int myStart;
  private int myEnd;
  private int myBufferEnd;
  private int myState;
  private String myTag;
  private int myTagClose;

  /** operators: the dialect's symbol tokens, each lexed as the registry token of its text. */
  public SqlFlexLexer(int options, String... operators) {
    myOptions = options;
    myOperators = operators.clone();
    // Longest first, so that "<=" is lexed as one token before "<" can match, and "||" before "|".
    Arrays.sort(myOperators, Comparator.comparingInt(String::length).reversed());
  }

  @Override
  public void yybegin(int state) {
    myState = state;
  }

  @Override
  public int yystate() {
    return myState;
  }

  @Override
  public int getTokenStart() {
    return myStart;
  }

  @Override
  public int getTokenEnd() {
    return myEnd;
  }

  @Override
  public void reset(CharSequence buf, int start, int end, int initialState) {
    myBuffer = buf;
    myStart = myEnd = start;
    myBufferEnd = end;
    myState = initialState;
    // Drops any open dollar tag, so a restart doesn't resume inside an old quote.
    myTag = null;
  }

  private char at(int i) {
    // Past the end this gives 0, which matches no rule, so lookahead needs no bounds checks.
    return i < myBufferEnd ? myBuffer.charAt(i) : 0;
  }

  private boolean has(int option) {
    return (myOptions & option) != 0;
  }

  @Override
  public IElementType advance() {
    myStart = myEnd;
    // Null tells the caller the buffer is done.
    if (myStart >= myBufferEnd) return null;
    // While a dollar tag is open, the quoted text and closing tag come before any other rule.
    if (myTag != null) return inDollarQuote();
    int i = myStart;
    char c = at(i);
    if (Character.isWhitespace(c)) {
      while (i < myBufferEnd && Character.isWhitespace(at(i))) i++;
      return token(i, SqlTokens.WHITE_SPACE);
    }
    // Comments are tried before names, so with both HASH_COMMENTS and TSQL_NAMES set, a '#' starts
    // a comment rather than a temporary table name.
    if (c == '-' && at(i + 1) == '-' || c == '#' && has(HASH_COMMENTS) || c == '/' && at(i + 1) == '/' && has(SLASH_COMMENTS)) {
      while (i < myBufferEnd && at(i) != '\n') i++;
      return token(i, SqlTokens.SQL_LINE_COMMENT);
    }
    if (c == '/' && at(i + 1) == '*') {
      i += 2;
      while (i < myBufferEnd && !(at(i) == '*' && at(i + 1) == '/')) i++;
      // An unclosed block comment runs to the end. Math.min keeps the token end inside the buffer.
      return token(Math.min(i + 2, myBufferEnd), SqlTokens.SQL_BLOCK_COMMENT);
    }
    // A doubled sigil is taken too, so @@name and ##name lex as one SQL_IDENT with their sigils.
    if (has(TSQL_NAMES) && (c == '@' || c == '#') && (Character.isLetter(at(i + 1)) || at(i + 1) == '_' || at(i + 1) == c)) {
      i++;
      while (i < myBufferEnd && (Character.isLetterOrDigit(at(i)) || at(i) == '_' || at(i) == '$' || at(i) == '@' || at(i) == '#')) i++;
      return token(i, SqlTokens.SQL_IDENT);
    }
    if (c == '[' && has(TSQL_NAMES)) {
      while (i < myBufferEnd && at(i) != ']') i++;
      // An unclosed [name runs to the end of the buffer.
      return token(Math.min(i + 1, myBufferEnd), SqlTokens.SQL_IDENT_DELIMITED);
    }
    if (Character.isLetter(c) || c == '_') {
      while (i < myBufferEnd && (Character.isLetterOrDigit(at(i)) || at(i) == '_' || at(i) == '$')) i++;
      // A word of one or two letters that runs straight into a quote is a string prefix: N'…',
      // E'…', B'…', X'…', and, with Q_QUOTES, q'…' or nq'…'. "nx'" and longer words stay names.
      if (at(i) == '\'' && i - myStart <= 2 && ("NnEeBbXx".indexOf(c) >= 0 || has(Q_QUOTES) && "Qq".indexOf(at(i - 1)) >= 0)) {
        // PostgreSQL's E'…' takes backslash escapes
        return quoted(i, '\'', SqlTokens.SQL_STRING_TOKEN, i - myStart == 1 && "Ee".indexOf(c) >= 0);
      }
      return token(i, SqlTokens.SQL_IDENT);
    }
    // Hex numbers, 0x1F, are integers. "0x" without a hex digit lexes as 0 followed by the name x.
    if (c == '0' && at(i + 1) == 'x' && Character.digit(at(i + 2), 16) >= 0 && has(HEX_NUMBERS)) {
      i += 2;
      while (Character.digit(at(i), 16) >= 0) i++;
      return token(i, SqlTokens.SQL_INTEGER_TOKEN);
    }
    if (Character.isDigit(c) || c == '.' && Character.isDigit(at(i + 1))) return number(i);
    if (c == '\'') return quoted(i, '\'', SqlTokens.SQL_STRING_TOKEN);
    // Double quotes delimit a name unless the dialect makes them strings.
    if (c == '"') return quoted(i, '"', has(DOUBLE_QUOTED_STRINGS) ? SqlTokens.SQL_STRING_TOKEN : SqlTokens.SQL_IDENT_DELIMITED);
    if (c == '`' && has(BACKTICK_NAMES)) return quoted(i, '`', SqlTokens.SQL_IDENT_DELIMITED);
    if (c == '$' && has(DOLLAR_QUOTES)) {
      IElementType t = dollarQuoted(i);
      if (t != null) return t;
    }
    for (String op : myOperators) {
      if (startsWith(i, op)) return token(i + op.length(), SqlTokenRegistry.getType(op));
    }
    // Any other character becomes one BAD_CHARACTER token, so lexing always moves on.
    return token(i + 1, SqlTokens.BAD_CHARACTER);
  }

  private boolean startsWith(int i, String s) {
    if (i + s.length() > myBufferEnd) return false;
    for (int k = 0; k < s.length(); k++) {
      if (myBuffer.charAt(i + k) != s.charAt(k)) return false;
    }
    return true;
  }

  private IElementType token(int end, IElementType type) {
    myEnd = end;
    return type;
  }

  private IElementType number(int i) {
    boolean fraction = false;
    while (Character.isDigit(at(i))) i++;
    // "3." and "3.)" are floats, but "1..5" keeps 1 an integer, so a ".." that follows can lex as
    // its own token.
    if (at(i) == '.' && Character.isDigit(at(i + 1)) || at(i) == '.' && i > myStart && !Character.isLetter(at(i + 1)) && at(i + 1) != '.') {
      fraction = true;
      i++;
      while (Character.isDigit(at(i))) i++;
    }
    // An exponent needs a digit, optionally after a sign. "1e5" and "2E-3" are floats; in "1e" the
    // number ends at 1 and e lexes as a name.
    if ((at(i) == 'e' || at(i) == 'E') && (Character.isDigit(at(i + 1)) || (at(i + 1) == '+' || at(i + 1) == '-') && Character.isDigit(at(i + 2)))) {
      fraction = true;
      i += 2;
      while (Character.isDigit(at(i))) i++;
    }
    return token(i, fraction ? SqlTokens.SQL_FLOAT_TOKEN : SqlTokens.SQL_INTEGER_TOKEN);
  }

  /** From the quote at i (after a prefix) to its closing quote; a doubled quote stands for one. */
  private IElementType quoted(int i, char quote, IElementType type) {
    return quoted(i, quote, type, false);
  }

  /** As above; with escapes, a backslash escapes the next character whatever the dialect's options. */
  private IElementType quoted(int i, char quote, IElementType type, boolean escapes) {
    while (at(i) != quote) i++;
    // Steps past the opening quote. A prefixed string arrives with i already on it.
    i++;
    while (i < myBufferEnd) {
      char c = at(i);
      // A backslash skips the next character, so an escaped quote doesn't close the string.
      // Backticked names never take backslash escapes.
      if (c == '\\' && (escapes || has(BACKSLASH_ESCAPES)) && quote != '`') {
        i += 2;
        continue;
      }
      if (c == quote) {
        // A doubled quote stands for one and goes on: 'it''s' is one token.
        if (at(i + 1) != quote) return token(i + 1, type);
        i++;
      }
      i++;
    }
    // an unclosed string runs to the end as one token, which no rule takes
    return token(myBufferEnd, type == SqlTokens.SQL_STRING_TOKEN ? SqlTokens.SQL_UNCLOSED_TOKEN : type);
  }

  /**
   * $tag$ … $tag$ as three tokens: the opening tag (SQL_CUSTOM_LQUOTE), the text between
   * (SQL_CUSTOM_QUOTED_STRING_TOKEN, left out when empty) and the closing tag (SQL_CUSTOM_RQUOTE);
   * an unclosed tag quotes up to the end. Null when no tag starts here.
   */
  private IElementType dollarQuoted(int i) {
    int j = i + 1;
    // A digit after '$' starts no tag, so $1 falls through to the operators.
    if (Character.isDigit(at(j))) return null;
    while (Character.isLetterOrDigit(at(j)) || at(j) == '_') j++;
    if (at(j) != '$') return null;
    myTag = myBuffer.subSequence(i, j + 1).toString();
    myTagClose = myBufferEnd;
    // Finds the first closing tag after the opening one. When there is none, myTagClose stays at
    // the buffer end, so the rest of the buffer is quoted.
    for (int k = j + 1; k + myTag.length() <= myBufferEnd; k++) {
      if (startsWith(k, myTag)) {
        myTagClose = k;
        break;
      }
    }
    return token(j + 1, SqlTokens.SQL_CUSTOM_LQUOTE);
  }

  // after an opening tag: the quoted text, then the closing tag
  private IElementType inDollarQuote() {
    // With empty quoted text (myTagClose == myStart) the text token is skipped and the closing tag
    // comes next.
    if (myStart < myTagClose) return token(myTagClose, SqlTokens.SQL_CUSTOM_QUOTED_STRING_TOKEN);
    String tag = myTag;
    myTag = null;
    if (!startsWith(myStart, tag)) return advance();
    return token(myStart + tag.length(), SqlTokens.SQL_CUSTOM_RQUOTE);
  }
}
