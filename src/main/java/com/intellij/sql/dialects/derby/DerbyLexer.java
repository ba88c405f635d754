package com.intellij.sql.dialects.derby;

import com.intellij.sql.dialects.base.SqlFlexLexer;
import com.intellij.sql.dialects.base.SqlLexer;
import com.intellij.sql.dialects.base.TokenClasses;
import com.intellij.sql.dialects.sql92.Sql92LexerReservedKeywords;
import com.intellij.sql.dialects.sql92.Sql92OptionalKeywords;
import com.intellij.sql.dialects.sql92.Sql92ReservedKeywords;
import com.intellij.sql.dialects.sql92.Sql92Types;

/**
 * The Derby lexer: "quoted" names, strings, numbers and Derby's symbols; the keywords are Derby's
 * and those of the SQL-92 rules that its grammar builds on.
 */
public class DerbyLexer extends SqlLexer {
  /**
   * Every keyword the Derby rules and the SQL-92 rules under them look for, and SQL-92's reserved
   * words beyond the shared list (DerbyDialect.RESERVED says which of them Derby takes as names).
   */
  interface Keywords extends DerbyTypes, Sql92Types, Sql92LexerReservedKeywords {
  }

  /**
   * Built once and shared by every lexer: Keywords first, then SQL-92's reserved and optional
   * keyword lists.
   */
  static final TokenClasses CLASSES = new TokenClasses(Keywords.class, Sql92ReservedKeywords.class, Sql92OptionalKeywords.class);

  public DerbyLexer() {
    // Each lexer gets its own flex lexer. The multi-character symbols are listed ahead of the
    // single characters they start with.
    super(CLASSES, new SqlFlexLexer(0, "...", "<>", "!=", "<=", ">=", "||", "(", ")", "[", "]", "{", "}", ",", ";", ".", "*", "+", "-",
                                    "/", "=", "<", ">", "?", ":"));
  }
}
