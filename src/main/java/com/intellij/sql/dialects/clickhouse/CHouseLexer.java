package com.intellij.sql.dialects.clickhouse;

import com.intellij.sql.dialects.base.SqlFlexLexer;
import com.intellij.sql.dialects.base.SqlLexer;
import com.intellij.sql.dialects.base.TokenClasses;
import org.jetbrains.annotations.NotNull;

/** The ClickHouse lexer: `quoted` and "quoted" names, backslash escapes in strings, ClickHouse's operators. */
public class CHouseLexer extends SqlLexer {
  static final TokenClasses CLASSES = new TokenClasses(CHouseTokens.class);

  public CHouseLexer() {
    super(CLASSES, new SqlFlexLexer(SqlFlexLexer.BACKTICK_NAMES | SqlFlexLexer.BACKSLASH_ESCAPES,
                                    "==", "!=", "<>", "<=", ">=", "||", "->", "::", "(", ")", "[", "]", "{", "}", ",", ";", ".",
                                    "*", "+", "-", "/", "%", "=", "<", ">", "?", ":"));
  }

  /** Whether the text may stand as raw data (the rows after INSERT … FORMAT): data that holds no statement separator. */
  public static boolean isValidRawToken(@NotNull CharSequence text) {
    return text.toString().indexOf(';') < 0;
  }
}
