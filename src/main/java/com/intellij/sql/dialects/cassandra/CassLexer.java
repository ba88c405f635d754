/*
 * Builds the CQL lexer from the shared SQL lexer base, giving it the token classes read from
 * CassTypes and a flex lexer set for dollar quotes, slash comments and the listed operator
 * strings.
 */
package com.intellij.sql.dialects.cassandra;

import com.intellij.sql.dialects.base.SqlFlexLexer;
import com.intellij.sql.dialects.base.SqlLexer;
import com.intellij.sql.dialects.base.TokenClasses;

/** The CQL lexer: "quoted" names, $$ quoted function bodies, // comments, CQL's operators. */
public class CassLexer extends SqlLexer {
  static final TokenClasses CLASSES = new TokenClasses(CassTypes.class);

  public CassLexer() {
    super(CLASSES, new SqlFlexLexer(SqlFlexLexer.DOLLAR_QUOTES | SqlFlexLexer.SLASH_COMMENTS, "!=", "<=", ">=", "(", ")", "[", "]", "{", "}", ",", ";", ".", "*", "+",
                                    "-", "/", "%", "=", "<", ">", "?", ":", "@"));
  }
}
