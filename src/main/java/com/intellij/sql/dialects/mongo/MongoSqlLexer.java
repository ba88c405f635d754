package com.intellij.sql.dialects.mongo;

import com.intellij.sql.dialects.base.SqlFlexLexer;
import com.intellij.sql.dialects.base.SqlLexer;
import com.intellij.sql.dialects.base.TokenClasses;

/** The lexer of MongoDB's SQL: SQL-92's strings and quoted names, its operators and != and ==. */
public class MongoSqlLexer extends SqlLexer {
  static final TokenClasses CLASSES = new TokenClasses(MongoSqlTokens.class);

  public MongoSqlLexer() {
    // "==" and "!=" precede '=' and the other single characters. '{', '}' and ':' serve the map
    // literals, '[' and ']' the array literals.
    super(CLASSES, new SqlFlexLexer(0, "<>", "!=", "==", "<=", ">=", "||", "(", ")", "[", "]", ",", ";", ".", "*", "+", "-", "/",
                                    "=", "<", ">", "{", "}", "?", ":", "%"));
  }
}
