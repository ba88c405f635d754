package com.intellij.sql.dialects.sybase;

import com.intellij.lexer.Lexer;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.base.SqlFlexLexer;
import com.intellij.sql.dialects.base.SqlLexer;
import com.intellij.sql.dialects.base.TokenClasses;
import com.intellij.sql.dialects.mssql.MsLexer;
import com.intellij.sql.psi.SqlTokens;

/**
 * The Sybase ASE lexer: [bracketed] and "quoted" names, names of variables (@v, @@rowcount) and
 * temporary tables (#t), strings, numbers and T-SQL's symbols. GO ends a batch only where it starts
 * a line; elsewhere it is a name.
 */
public class AseLexer extends SqlLexer {
  static final TokenClasses CLASSES = new TokenClasses(AseTokens.class);

  public AseLexer() {
    // '$' is lexed for money literals, and '*=' and '=*' for T-SQL's outer joins.
    super(CLASSES, new SqlFlexLexer(SqlFlexLexer.TSQL_NAMES, "<>", "!=", "!<", "!>", "<=", ">=", "*=", "=*", "||", "(", ")", ",",
                                    ";", ".", "*", "+", "-", "/", "%", "=", "<", ">", "&", "|", "^", "~", "?", ":", "{", "}", "$"));
  }

  @Override
  protected void lookSqlKeyword(Lexer baseLexer) {
    IElementType type = getSqlTokenType(baseLexer);
    // GO not at the start of a line becomes a plain name. For example, in "select go from t", go
    // is read as a column.
    advanceAs(baseLexer, type == AseTypes.ASE_GO && !MsLexer.startsLine(baseLexer) ? SqlTokens.SQL_IDENT : type);
  }
}
