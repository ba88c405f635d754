package com.intellij.sql.dialects.h2;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.base.SqlFlexLexer;
import com.intellij.sql.dialects.base.SqlLexer;
import com.intellij.sql.dialects.base.TokenClasses;
import com.intellij.sql.dialects.sql92.Sql92OptionalKeywords;
import com.intellij.sql.dialects.sql92.Sql92ReservedKeywords;
import com.intellij.sql.dialects.sql92.Sql92Types;

/**
 * The H2 lexer: "quoted" names, strings, $$ … $$ texts (the Java source of an alias), numbers and
 * H2's symbols; the keywords are H2's and those of the SQL-92 rules that its grammar builds on.
 */
public class H2Lexer extends SqlLexer {
  /** Every keyword the H2 rules and the SQL-92 rules under them look for, and CURRENT_DATE, a function H2 reserves. */
  public interface Keywords extends H2Types, Sql92Types {
    IElementType H2_CURRENT_DATE = H2ElementFactory.token("CURRENT_DATE");
  }

  /**
   * Built once and shared by every H2Lexer. Keywords is the H2 set, with the SQL-92 reserved and
   * optional words beside it.
   */
  static final TokenClasses CLASSES = new TokenClasses(Keywords.class, Sql92ReservedKeywords.class, Sql92OptionalKeywords.class);

  public H2Lexer() {
    // DOLLAR_QUOTES makes $$ … $$ a single token, so quotes or ';' inside an alias's Java source
    // do not end the statement.
    super(CLASSES, new SqlFlexLexer(SqlFlexLexer.DOLLAR_QUOTES, "<>", "!=", "<=", ">=", "||", "&&", "(", ")", "[", "]", "{", "}", ",",
                                    ";", ".", "*", "+", "-", "/", "%", "=", "<", ">", "?", ":", "@"));
  }
}
