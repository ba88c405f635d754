package com.intellij.sql.dialects.mysql;

import com.intellij.lexer.Lexer;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.base.SqlFlexLexer;
import com.intellij.sql.dialects.base.SqlLexer;
import com.intellij.sql.dialects.base.TokenClasses;
import com.intellij.sql.psi.SqlTokens;

/**
 * The MySQL lexer: `quoted` names, # comments, backslash escapes, "strings", 0x1F numbers, and the
 * client's DELIMITER command: its argument, up to the end of the line or a blank, is the statement
 * end from then on (MYSQL_DELIMITER_TOKEN; ';' again after DELIMITER ;). A version comment, which
 * MySQL and MariaDB run (/*!50003 CREATE … *&#47;, MariaDB's /*M!100100 … *&#47;, as mysqldump writes them),
 * is code: its opening and its closing are comments, the text between them the tokens it holds.
 */
public class MysqlLexer extends SqlLexer {
  static final TokenClasses CLASSES = new TokenClasses(MysqlTypes.class);

  /**
   * Null while ';' ends statements.
   */
  private String myDelimiter;
  // where the closing of the version comment being read starts, and where the text after it ends; -1 outside one
  private int myCodeEnd = -1;
  /**
   * The buffer end saved before the base lexer was restarted on a version comment's text; lexing
   * goes on up to it afterwards.
   */
  private int myBufferEnd;

  public MysqlLexer() {
    super(CLASSES, new SqlFlexLexer(SqlFlexLexer.BACKTICK_NAMES | SqlFlexLexer.HASH_COMMENTS | SqlFlexLexer.BACKSLASH_ESCAPES |
                                    SqlFlexLexer.DOUBLE_QUOTED_STRINGS | SqlFlexLexer.HEX_NUMBERS,
                                    "<=>", "<>", "!=", "<=", ">=", "<<", ">>", "||", "&&", ":=", "->>", "->", "(", ")", ",", ";", ".",
                                    "*", "+", "-", "/", "%", "=", "<", ">", "!", "~", "^", "&", "|", "?", ":", "@", "{", "}"));
  }

  @Override
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    // The delimiter is not part of the lexer state: lexing that starts after a DELIMITER line uses
    // ';' until it meets another.
    myDelimiter = null;
    myCodeEnd = -1;
    super.start(buffer, startOffset, endOffset, initialState);
  }

  @Override
  protected void lookAhead(Lexer baseLexer) {
    if (myCodeEnd < 0 && baseLexer.getTokenType() == SqlTokens.SQL_BLOCK_COMMENT && versionComment(baseLexer)) return;
    lookAheadCode(baseLexer);
    if (myCodeEnd >= 0 && baseLexer.getTokenType() == null) {
      // the version comment's text read: its closing, then the text after it
      addToken(myCodeEnd + 2, SqlTokens.SQL_BLOCK_COMMENT);
      // Restarted in state 0 right after the closing, up to the saved buffer end.
      baseLexer.start(baseLexer.getBufferSequence(), myCodeEnd + 2, myBufferEnd, 0);
      myCodeEnd = -1;
    }
  }

  private void lookAheadCode(Lexer baseLexer) {
    // Matched by text at the token start, so a delimiter may span several base tokens: // lexes as
    // two '/' operators and is given out as one MYSQL_DELIMITER_TOKEN.
    if (myDelimiter != null && startsWith(baseLexer, baseLexer.getTokenStart(), myDelimiter)) {
      int end = baseLexer.getTokenStart() + myDelimiter.length();
      while (baseLexer.getTokenType() != null && baseLexer.getTokenEnd() < end) baseLexer.advance();
      // Every base token the delimiter covers goes into this one token.
      advanceAs(baseLexer, SqlTokens.MYSQL_DELIMITER_TOKEN);
      return;
    }
    int at = myDelimiter == null ? -1 : delimiterInside(baseLexer);
    if (at < 0) {
      super.lookAhead(baseLexer);
      return;
    }
    // a word that the delimiter ends (END$$): the word alone, then the delimiter from where it starts
    CharSequence buffer = baseLexer.getBufferSequence();
    int end = baseLexer.getBufferEnd();
    // END$$ read as one name: the base lexer is restarted on "END" alone, then on the text from
    // '$', where the next call finds the delimiter at a token start.
    baseLexer.start(buffer, baseLexer.getTokenStart(), at, 0);
    super.lookAhead(baseLexer);
    // State 0 here: the base lexer's state before the split is not carried over.
    baseLexer.start(buffer, at, end, 0);
  }

  /**
   * A version comment at the base lexer's token: its opening given out, the base lexer restarted on
   * its text. An empty one, and version 999999, which no server reaches (mariadb-dump's sandbox command),
   * stay comments.
   */
  private boolean versionComment(Lexer baseLexer) {
    CharSequence text = baseLexer.getBufferSequence();
    int start = baseLexer.getTokenStart();
    int end = baseLexer.getTokenEnd();
    int i = start + 2;
    if (i < end && text.charAt(i) == 'M') i++;
    if (i >= end || text.charAt(i) != '!' || end - start < 4 || text.charAt(end - 2) != '*' || text.charAt(end - 1) != '/') return false;
    int digits = ++i;
    while (i < end - 2 && Character.isDigit(text.charAt(i))) i++;
    if (i == end - 2 || text.subSequence(digits, i).toString().equals("999999")) return false;
    addToken(i, SqlTokens.SQL_BLOCK_COMMENT);
    myCodeEnd = end - 2;
    myBufferEnd = baseLexer.getBufferEnd();
    baseLexer.start(text, i, myCodeEnd, 0);
    return true;
  }

  // where the delimiter starts inside a name's token after its first character; -1 where it doesn't
  private int delimiterInside(Lexer baseLexer) {
    if (baseLexer.getTokenType() != SqlTokens.SQL_IDENT) return -1;
    // From the second character: a delimiter at the first one is found by the check at the token
    // start.
    for (int i = baseLexer.getTokenStart() + 1; i < baseLexer.getTokenEnd(); i++) {
      if (startsWith(baseLexer, i, myDelimiter)) return i;
    }
    return -1;
  }

  @Override
  protected void lookSqlKeyword(Lexer baseLexer) {
    IElementType type = getSqlTokenType(baseLexer);
    if (type != MysqlTypes.MYSQL_DELIMITER) {
      advanceAs(baseLexer, type);
      return;
    }
    advanceAs(baseLexer, type);
    CharSequence text = baseLexer.getBufferSequence();
    // The argument must be on the DELIMITER line: with no blank after DELIMITER, or a blank run
    // holding a newline, the delimiter is unchanged.
    if (baseLexer.getTokenType() != SqlTokens.WHITE_SPACE || text.subSequence(baseLexer.getTokenStart(), baseLexer.getTokenEnd()).toString().contains("\n")) return;
    advanceLexer(baseLexer);
    int start = baseLexer.getTokenStart();
    int end = start;
    // The argument is every base token up to the next blank or the end of the text: DELIMITER $$
    // gives "$$", however the base lexer splits it.
    while (baseLexer.getTokenType() != null && baseLexer.getTokenType() != SqlTokens.WHITE_SPACE) {
      end = baseLexer.getTokenEnd();
      baseLexer.advance();
    }
    // Nothing after the blank: the delimiter stays as it was.
    if (end == start) return;
    String delimiter = text.subSequence(start, end).toString();
    // DELIMITER ; restores the default, given out as the ordinary ';' token that
    // delimiter_statement also accepts.
    myDelimiter = delimiter.equals(";") ? null : delimiter;
    addToken(end, myDelimiter == null ? SqlTokens.SQL_SEMICOLON : SqlTokens.MYSQL_DELIMITER_TOKEN);
  }

  private static boolean startsWith(Lexer lexer, int offset, String s) {
    CharSequence text = lexer.getBufferSequence();
    // Checked against the base lexer's buffer end, which inside a version comment is the end of
    // its text, so a delimiter never reaches into the closing.
    if (offset + s.length() > lexer.getBufferEnd()) return false;
    for (int i = 0; i < s.length(); i++) {
      if (text.charAt(offset + i) != s.charAt(i)) return false;
    }
    return true;
  }
}
