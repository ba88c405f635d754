package com.intellij.sql.dialects.clickhouse;

import com.intellij.lexer.Lexer;
import com.intellij.sql.dialects.base.SqlFlexLexer;
import com.intellij.sql.dialects.base.SqlLexer;
import com.intellij.sql.dialects.base.TokenClasses;
import com.intellij.sql.psi.SqlTokens;
import org.jetbrains.annotations.NotNull;

/** The ClickHouse lexer: `quoted` and "quoted" names, backslash escapes in strings, ClickHouse's operators. */
public class CHouseLexer extends SqlLexer {
  static final TokenClasses CLASSES = new TokenClasses(CHouseTokens.class);

  public CHouseLexer() {
    super(CLASSES, new SqlFlexLexer(SqlFlexLexer.BACKTICK_NAMES | SqlFlexLexer.BACKSLASH_ESCAPES,
                                    "==", "!=", "<>", "<=", ">=", "||", "->", "::", "(", ")", "[", "]", "{", "}", ",", ";", ".",
                                    "*", "+", "-", "/", "%", "=", "<", ">", "?", ":"));
  }

  /** A word right before '.' is a name, as ClickHouse reserves no word: the database of default.t, of system.tables. */
  @Override
  protected void lookSqlKeyword(Lexer baseLexer) {
    CharSequence text = baseLexer.getBufferSequence();
    int end = baseLexer.getTokenEnd();
    // This needs a character after the dot. A word before a digit (x.1) or before a '.' that ends
    // the text is still looked up as a keyword.
    if (end + 1 < text.length() && text.charAt(end) == '.' && !Character.isDigit(text.charAt(end + 1))) {
      advanceAs(baseLexer, SqlTokens.SQL_IDENT);
    }
    else {
      super.lookSqlKeyword(baseLexer);
    }
  }

  /** Whether the text may stand as raw data (the rows after INSERT … FORMAT): data that holds no statement separator. */
  public static boolean isValidRawToken(@NotNull CharSequence text) {
    // Any ';' makes the text invalid as raw data, even one inside quotes.
    return text.toString().indexOf(';') < 0;
  }
}
