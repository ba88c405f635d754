package com.intellij.sql.dialects.mssql;

import com.intellij.lexer.Lexer;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.base.SqlFlexLexer;
import com.intellij.sql.dialects.base.SqlLexer;
import com.intellij.sql.dialects.base.TokenClasses;
import com.intellij.sql.psi.SqlTokens;

/**
 * The SQL Server lexer: [bracketed] and "quoted" names, names of variables (@v, @@ROWCOUNT) and
 * temporary tables (#t), N'strings', numbers and T-SQL's symbols ($ of MERGE's $action). GO ends a batch only where it
 * starts a line; elsewhere it is a name.
 */
public class MsLexer extends SqlLexer {
  static final TokenClasses CLASSES = new TokenClasses(MsTokens.class);

  public MsLexer() {
    super(CLASSES, new SqlFlexLexer(SqlFlexLexer.TSQL_NAMES, "<>", "!=", "!<", "!>", "<=", ">=", "+=", "-=", "*=", "/=", "%=", "&=", "|=",
                                    "^=", "::", "(", ")", ",", ";", ".", "*", "+", "-", "/", "%", "=", "<", ">", "&", "|", "^", "~",
                                    "?", ":", "{", "}", "$"));
  }

  @Override
  protected void lookSqlKeyword(Lexer baseLexer) {
    IElementType type = getSqlTokenType(baseLexer);
    // GO that does not lead its line becomes a plain name, so a column or alias called go in the
    // middle of a statement does not end the batch.
    advanceAs(baseLexer, type == MsTypes.MSSQL_GO && !startsLine(baseLexer) ? SqlTokens.SQL_IDENT : type);
  }

  /** The lexer's token is the first of its line. */
  public static boolean startsLine(Lexer lexer) {
    CharSequence text = lexer.getBufferSequence();
    // Walks back over whitespace from the token. A newline first means the token leads its line,
    // and any other character means it does not. Reaching offset 0 also counts as a line start, so
    // GO at the very start of the buffer ends a batch.
    for (int i = lexer.getTokenStart() - 1; i >= 0; i--) {
      char c = text.charAt(i);
      if (c == '\n') return true;
      if (!Character.isWhitespace(c)) return false;
    }
    return true;
  }
}
