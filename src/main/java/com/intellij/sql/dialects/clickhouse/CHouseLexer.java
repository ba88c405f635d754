package com.intellij.sql.dialects.clickhouse;

import com.intellij.sql.dialects.base.SqlFlexLexer;
import com.intellij.sql.dialects.base.SqlLexer;
import com.intellij.sql.dialects.base.TokenClasses;

/** The ClickHouse lexer: `quoted` and "quoted" names, backslash escapes in strings, ClickHouse's operators. */
public class CHouseLexer extends SqlLexer {
  static final TokenClasses CLASSES = new TokenClasses(CHouseTokens.class);

  public CHouseLexer() {
    super(CLASSES, new SqlFlexLexer(SqlFlexLexer.BACKTICK_NAMES | SqlFlexLexer.BACKSLASH_ESCAPES,
                                    "==", "!=", "<>", "<=", ">=", "||", "->", "::", "(", ")", "[", "]", "{", "}", ",", ";", ".",
                                    "*", "+", "-", "/", "%", "=", "<", ">", "?", ":"));
  }
}
