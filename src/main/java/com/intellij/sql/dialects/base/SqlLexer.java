package com.intellij.sql.dialects.base;

import com.intellij.lexer.FlexAdapter;
import com.intellij.lexer.FlexLexer;
import com.intellij.lexer.Lexer;
import com.intellij.lexer.LookAheadLexer;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlKeywordTokenType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.util.SqlTokenRegistry;

import java.util.Locale;
import java.util.Map;

/**
 * A dialect's lexer: the character lexer's names become the dialect's keyword tokens where the
 * dialect's token classes hold a keyword of that text.
 */
public class SqlLexer extends LookAheadLexer {
  private final Map<String, IElementType> myTokens;

  public SqlLexer(TokenClasses classes, FlexLexer flexLexer) {
    super(new FlexAdapter(flexLexer));
    myTokens = SqlTokenRegistry.getTokenMap(classes.all);
  }

  @Override
  protected void lookAhead(Lexer baseLexer) {
    if (baseLexer.getTokenType() == SqlTokens.SQL_IDENT) {
      lookSqlKeyword(baseLexer);
    }
    else {
      super.lookAhead(baseLexer);
    }
  }

  protected void lookSqlKeyword(Lexer baseLexer) {
    advanceAs(baseLexer, getSqlTokenType(baseLexer));
  }

  /** The dialect's keyword of the name's text, or SQL_IDENT. */
  protected IElementType getSqlTokenType(Lexer baseLexer) {
    IElementType type = myTokens.get(baseLexer.getTokenText().toUpperCase(Locale.ROOT));
    return type instanceof SqlKeywordTokenType ? type : SqlTokens.SQL_IDENT;
  }
}
