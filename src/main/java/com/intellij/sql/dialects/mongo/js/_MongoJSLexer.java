/*
 * Splits a range of a character buffer into JSElementTypes tokens, one per advance() call, after
 * reset() has set the buffer, range and start state. next() reads ordinary code, and while the
 * state is TEMPLATE, inTemplate() reads the text of a template string instead. Two pieces of state
 * carry from call to call. The last token that is neither whitespace nor a comment decides whether
 * '/' opens a regular expression and whether a word can be a keyword. A stack of brace counters,
 * one per open ${ substitution, tells next() when a '}' goes back to template text.
 */
package com.intellij.sql.dialects.mongo.js;

import com.intellij.lexer.FlexLexer;
import com.intellij.psi.tree.IElementType;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * The character level of the MongoDB shell's JavaScript: names and keywords, numbers, strings,
 * template strings (`text ${value} text`), regular expressions where a value may start, comments
 * and the operators, as the JSElementTypes tokens.
 */
public class _MongoJSLexer implements FlexLexer {
  /**
   * The static block fills this once with every public constant of JSElementTypes that is a
   * Keyword, keyed by its toString() text.
   */
  private static final Map<String, IElementType> KEYWORDS = new HashMap<>();
  /**
   * These are tried in order and the first match wins, so each operator comes before its own
   * prefixes: ">>>=" is listed before ">>>", ">>" and ">", and so it is read as one token.
   */
  private static final String[] OPERATORS = {
    ">>>=", "...", "===", "!==", "**=", "<<=", ">>=", ">>>", "&&=", "||=", "=>", "==", "!=", "<=", ">=", "&&", "||", "??", "++", "--",
    "+=", "-=", "*=", "/=", "%=", "&=", "|=", "^=", "**", "<<", ">>", "::", "->", "{", "}", "(", ")", "[", "]", ";", ",", "<", ">",
    "+", "-", "*", "/", "%", "&", "|", "^", "!", "~", "?", ":", "=", ".", "@", "#"};
  /**
   * This runs parallel to OPERATORS: the type at each index belongs to the operator at the same
   * index, so both arrays must change together.
   */
  private static final IElementType[] OPERATOR_TYPES = {
    JSElementTypes.GTGTGTEQ, JSElementTypes.DOT_DOT_DOT, JSElementTypes.EQEQEQ, JSElementTypes.NEQEQ, JSElementTypes.MULTMULTEQ,
    JSElementTypes.LTLTEQ, JSElementTypes.GTGTEQ, JSElementTypes.GTGTGT, JSElementTypes.AND_AND_EQ, JSElementTypes.OR_OR_EQ,
    JSElementTypes.EQGT, JSElementTypes.EQEQ, JSElementTypes.NE, JSElementTypes.LE, JSElementTypes.GE, JSElementTypes.ANDAND,
    JSElementTypes.OROR, JSElementTypes.QUEST_QUEST, JSElementTypes.PLUSPLUS, JSElementTypes.MINUSMINUS, JSElementTypes.PLUSEQ,
    JSElementTypes.MINUSEQ, JSElementTypes.MULTEQ, JSElementTypes.DIVEQ, JSElementTypes.PERCEQ, JSElementTypes.ANDEQ, JSElementTypes.OREQ,
    JSElementTypes.XOREQ, JSElementTypes.MULTMULT, JSElementTypes.LTLT, JSElementTypes.GTGT, JSElementTypes.COLON_COLON,
    JSElementTypes.MINUSGT, JSElementTypes.LBRACE, JSElementTypes.RBRACE, JSElementTypes.LPAR, JSElementTypes.RPAR,
    JSElementTypes.LBRACKET, JSElementTypes.RBRACKET, JSElementTypes.SEMICOLON, JSElementTypes.COMMA, JSElementTypes.LT,
    JSElementTypes.GT, JSElementTypes.PLUS, JSElementTypes.MINUS, JSElementTypes.MULT, JSElementTypes.DIV, JSElementTypes.PERC,
    JSElementTypes.AND, JSElementTypes.OR, JSElementTypes.XOR, JSElementTypes.EXCL, JSElementTypes.TILDE, JSElementTypes.QUEST,
    JSElementTypes.COLON, JSElementTypes.EQ, JSElementTypes.DOT, JSElementTypes.AT, JSElementTypes.SHARP};

  static {
    for (Field field : JSElementTypes.class.getFields()) {
      try {
        if (field.get(null) instanceof JSElementTypes.Keyword keyword) KEYWORDS.put(keyword.toString(), keyword);
      }
      catch (IllegalAccessException e) {
        throw new IllegalStateException(e);
      }
    }
  }

  /**
   * The only state besides 0, which is ordinary code; yystate() reports it, so a restart can begin
   * inside template text.
   */
  private static final int TEMPLATE = 1;

  private CharSequence myBuffer;
  private int myStart;
  private int myEnd;
  private int myBufferEnd;
  private int myState;
  /** The significant token before: a '/' after a value divides, elsewhere it starts a regular expression. */
  private IElementType myLast;
  /** For each template substitution that is open, the braces open inside it. */
  private final Deque<int[]> mySubstitutions = new ArrayDeque<>();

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
    myLast = null;
    // Only the state number survives a restart: the previous token and the open substitutions
    // start out empty.
    mySubstitutions.clear();
  }

  private char at(int i) {
    return i < myBufferEnd ? myBuffer.charAt(i) : 0;
  }

  @Override
  public IElementType advance() {
    myStart = myEnd;
    if (myStart >= myBufferEnd) return null;
    IElementType type = myState == TEMPLATE ? inTemplate() : next();
    if (type != JSElementTypes.WHITE_SPACE && !JSElementTypes.COMMENTS.contains(type)) myLast = type;
    return type;
  }

  // the text of a template string up to its end or a substitution
  private IElementType inTemplate() {
    int i = myStart;
    char c = at(i);
    if (c == '`') {
      myState = 0;
      return token(i + 1, JSElementTypes.BACKQUOTE);
    }
    // "${" is split in two: '$' alone becomes DOLLAR here, and the next call reads the '{'.
    if (c == '$' && at(i + 1) == '{') return token(i + 1, JSElementTypes.DOLLAR);
    // The '{' right after DOLLAR opens a substitution: ordinary code is read again, and a new
    // brace counter starting at 0 is pushed for it.
    if (c == '{' && myLast == JSElementTypes.DOLLAR) {
      myState = 0;
      mySubstitutions.push(new int[]{0});
      return token(i + 1, JSElementTypes.LBRACE);
    }
    while (i < myBufferEnd && at(i) != '`' && !(at(i) == '$' && at(i + 1) == '{')) i += at(i) == '\\' ? 2 : 1;
    // The text runs up to the next backquote or "${" and always takes at least one character,
    // because the cases above handled those at the start. A backslash skips the character after
    // it, so an escaped backquote stays text. Math.min caps the end when a backslash is the
    // range's last character.
    return token(Math.min(i, myBufferEnd), JSElementTypes.STRING_TEMPLATE_PART);
  }

  private IElementType next() {
    int i = myStart;
    char c = at(i);
    if (Character.isWhitespace(c)) {
      while (i < myBufferEnd && Character.isWhitespace(at(i))) i++;
      return token(i, JSElementTypes.WHITE_SPACE);
    }
    if (c == '/' && at(i + 1) == '/') {
      while (i < myBufferEnd && at(i) != '\n') i++;
      return token(i, JSElementTypes.END_OF_LINE_COMMENT);
    }
    if (c == '/' && at(i + 1) == '*') {
      boolean doc = at(i + 2) == '*' && at(i + 3) != '/';
      i += 2;
      while (i < myBufferEnd && !(at(i) == '*' && at(i + 1) == '/')) i++;
      return token(Math.min(i + 2, myBufferEnd), doc ? JSElementTypes.DOC_COMMENT : JSElementTypes.C_STYLE_COMMENT);
    }
    if (Character.isJavaIdentifierStart(c)) {
      while (i < myBufferEnd && Character.isJavaIdentifierPart(at(i))) i++;
      IElementType keyword = KEYWORDS.get(myBuffer.subSequence(myStart, i).toString());
      // A keyword word that follows '.' is read as a name, so a property may carry a keyword's
      // name.
      return token(i, keyword != null && myLast != JSElementTypes.DOT ? keyword : JSElementTypes.IDENTIFIER);
    }
    if (Character.isDigit(c) || c == '.' && Character.isDigit(at(i + 1))) return number(i);
    if (c == '"' || c == '\'') return string(i, c);
    if (c == '`') {
      myState = TEMPLATE;
      return token(i + 1, JSElementTypes.BACKQUOTE);
    }
    // '/' may open a regular expression only where no value comes before it. If nothing closes it
    // on this line, it falls through and is read as '/' or "/=".
    if (c == '/' && regexpAllowed()) {
      IElementType regexp = regexp(i);
      if (regexp != null) return regexp;
    }
    // Inside a substitution, braces are counted on the innermost counter: '{' raises it, and a '}'
    // met at 0 closes the substitution, pops the counter and returns to template text. The brace
    // itself is still returned as RBRACE below. In `a${ {x: 1} }b` the inner '}' takes the count
    // from 1 to 0, and the next '}' finds 0 and resumes with the text "b".
    if (!mySubstitutions.isEmpty() && (c == '{' || c == '}')) {
      int[] depth = mySubstitutions.peek();
      if (c == '{') depth[0]++;
      else if (depth[0]-- == 0) {
        mySubstitutions.pop();
        myState = TEMPLATE;
      }
    }
    for (int k = 0; k < OPERATORS.length; k++) {
      if (startsWith(i, OPERATORS[k])) return token(i + OPERATORS[k].length(), OPERATOR_TYPES[k]);
    }
    return token(i + 1, JSElementTypes.BAD_CHARACTER);
  }

  // after a value (a name, a literal, ')' or ']') '/' divides
  private boolean regexpAllowed() {
    // Each of these tokens ends a value, so "a / b / c" divides twice, while after '=' or '(' the
    // text "/ab/g" is a regular expression.
    return !(myLast == JSElementTypes.IDENTIFIER || myLast == JSElementTypes.NUMERIC_LITERAL || myLast == JSElementTypes.STRING_LITERAL ||
             myLast == JSElementTypes.REGEXP_LITERAL || myLast == JSElementTypes.RPAR || myLast == JSElementTypes.RBRACKET ||
             myLast == JSElementTypes.RBRACE || myLast == JSElementTypes.BACKQUOTE || myLast == JSElementTypes.THIS_KEYWORD ||
             myLast == JSElementTypes.PLUSPLUS || myLast == JSElementTypes.MINUSMINUS || myLast == JSElementTypes.TRUE_KEYWORD ||
             myLast == JSElementTypes.FALSE_KEYWORD || myLast == JSElementTypes.NULL_KEYWORD);
  }

  // '/' body '/' flags, on one line; '[' … ']' may hold '/'; null when the line has no closing '/'
  private IElementType regexp(int i) {
    // Inside '[' … ']' a '/' does not end the expression, so "/[/]/" is one literal.
    boolean inClass = false;
    i++;
    while (i < myBufferEnd && at(i) != '\n') {
      char c = at(i);
      if (c == '\\') i++;
      else if (c == '[') inClass = true;
      else if (c == ']') inClass = false;
      else if (c == '/' && !inClass) {
        i++;
        while (Character.isJavaIdentifierPart(at(i)) && i < myBufferEnd) i++;
        return token(i, JSElementTypes.REGEXP_LITERAL);
      }
      i++;
    }
    // A newline or the range end before the closing '/' gives null.
    return null;
  }

  private IElementType number(int i) {
    // After a 0x, 0o or 0b prefix, every following letter, digit and '_' is taken, a trailing 'n'
    // included, and the digits are not checked.
    if (at(i) == '0' && "xXoObB".indexOf(at(i + 1)) >= 0) {
      i += 2;
      while (Character.isLetterOrDigit(at(i)) || at(i) == '_') i++;
      return token(i, JSElementTypes.NUMERIC_LITERAL);
    }
    while (Character.isDigit(at(i)) || at(i) == '_') i++;
    // A '.' is taken even with no digits after it, so "1.toString" reads "1." and then the name
    // "toString".
    if (at(i) == '.') {
      i++;
      while (Character.isDigit(at(i)) || at(i) == '_') i++;
    }
    // An exponent is taken only when a digit, or a sign and then a digit, follows the 'e'; i += 2
    // steps over the 'e' and that first digit or sign. So "2e" is the number "2" followed by the
    // name "e", while "1e+5" is one number.
    if ((at(i) == 'e' || at(i) == 'E') && (Character.isDigit(at(i + 1)) || (at(i + 1) == '+' || at(i + 1) == '-') && Character.isDigit(at(i + 2)))) {
      i += 2;
      while (Character.isDigit(at(i))) i++;
    }
    if (at(i) == 'n') i++;
    return token(i, JSElementTypes.NUMERIC_LITERAL);
  }

  // to the closing quote; an unclosed string ends with its line
  private IElementType string(int i, char quote) {
    i++;
    while (i < myBufferEnd && at(i) != quote && at(i) != '\n') i += at(i) == '\\' ? 2 : 1;
    if (at(i) == quote) i++;
    return token(Math.min(i, myBufferEnd), JSElementTypes.STRING_LITERAL);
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
}
