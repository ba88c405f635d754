package com.intellij.sql.dialects.hsql;

import com.intellij.sql.dialects.base.SqlFlexLexer;
import com.intellij.sql.dialects.base.SqlLexer;
import com.intellij.sql.dialects.base.TokenClasses;
import com.intellij.sql.dialects.sql92.Sql92OptionalKeywords;
import com.intellij.sql.dialects.sql92.Sql92ReservedKeywords;
import com.intellij.sql.dialects.sql92.Sql92Types;

/**
 * The HSQLDB lexer: "quoted" names, strings, numbers and Derby's symbols; the keywords are HSQLDB's
 * and those of the SQL-92 rules that its grammar builds on.
 */
public class HsqlLexer extends SqlLexer {
  /** Every keyword the HSQLDB rules and the SQL-92 rules under them look for. */
  interface Keywords extends HsqlTypes, Sql92Types {
  }

  /**
   * The lexer's keywords: HSQLDB's and SQL-92's types together, then SQL-92's reserved and its
   * optional keywords.
   */
  static final TokenClasses CLASSES = new TokenClasses(Keywords.class, Sql92ReservedKeywords.class, Sql92OptionalKeywords.class);

  public HsqlLexer() {
    // The two-character operators are listed before the single characters they begin with ('<',
    // '>', '!', '|'). Keep that order when adding one.
    super(CLASSES, new SqlFlexLexer(0, "<>", "!=", "<=", ">=", "||", "(", ")", "[", "]", "{", "}", ",", ";", ".", "*", "+", "-",
                                    "/", "=", "<", ">", "?", ":"));
  }
}
