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
 * end from then on (MYSQL_DELIMITER_TOKEN; ';' again after DELIMITER ;).
 */
public class MysqlLexer extends SqlLexer {
  static final TokenClasses CLASSES = new TokenClasses(MysqlTypes.class);

  private String myDelimiter;

  public MysqlLexer() {
    super(CLASSES, new SqlFlexLexer(SqlFlexLexer.BACKTICK_NAMES | SqlFlexLexer.HASH_COMMENTS | SqlFlexLexer.BACKSLASH_ESCAPES |
                                    SqlFlexLexer.DOUBLE_QUOTED_STRINGS | SqlFlexLexer.HEX_NUMBERS,
                                    "<=>", "<>", "!=", "<=", ">=", "<<", ">>", "||", "&&", ":=", "->>", "->", "(", ")", ",", ";", ".",
                                    "*", "+", "-", "/", "%", "=", "<", ">", "!", "~", "^", "&", "|", "?", ":", "@", "{", "}"));
  }

  @Override
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myDelimiter = null;
    super.start(buffer, startOffset, endOffset, initialState);
  }

  @Override
  protected void lookAhead(Lexer baseLexer) {
    if (myDelimiter != null && startsWith(baseLexer, baseLexer.getTokenStart(), myDelimiter)) {
      int end = baseLexer.getTokenStart() + myDelimiter.length();
      while (baseLexer.getTokenType() != null && baseLexer.getTokenEnd() < end) baseLexer.advance();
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
    baseLexer.start(buffer, baseLexer.getTokenStart(), at, 0);
    super.lookAhead(baseLexer);
    baseLexer.start(buffer, at, end, 0);
  }

  // where the delimiter starts inside a name's token after its first character; -1 where it doesn't
  private int delimiterInside(Lexer baseLexer) {
    if (baseLexer.getTokenType() != SqlTokens.SQL_IDENT) return -1;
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
    if (baseLexer.getTokenType() != SqlTokens.WHITE_SPACE || text.subSequence(baseLexer.getTokenStart(), baseLexer.getTokenEnd()).toString().contains("\n")) return;
    advanceLexer(baseLexer);
    int start = baseLexer.getTokenStart();
    int end = start;
    while (baseLexer.getTokenType() != null && baseLexer.getTokenType() != SqlTokens.WHITE_SPACE) {
      end = baseLexer.getTokenEnd();
      baseLexer.advance();
    }
    if (end == start) return;
    String delimiter = text.subSequence(start, end).toString();
    myDelimiter = delimiter.equals(";") ? null : delimiter;
    addToken(end, myDelimiter == null ? SqlTokens.SQL_SEMICOLON : SqlTokens.MYSQL_DELIMITER_TOKEN);
  }

  private static boolean startsWith(Lexer lexer, int offset, String s) {
    CharSequence text = lexer.getBufferSequence();
    if (offset + s.length() > lexer.getBufferEnd()) return false;
    for (int i = 0; i < s.length(); i++) {
      if (text.charAt(offset + i) != s.charAt(i)) return false;
    }
    return true;
  }
}
