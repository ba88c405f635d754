package com.intellij.sql.dialects.base;

import com.intellij.lexer.FlexAdapter;
import com.intellij.lexer.FlexLexer;
import com.intellij.lexer.Lexer;
import com.intellij.lexer.LookAheadLexer;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlKeywordTokenType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.util.SqlTokenRegistry;

import java.util.ArrayList;
import java.util.List;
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

  /**
   * Reads the tokens after the current one ahead, for a decision that needs them (what language a
   * function's body is in); what it read is given out by done(), with the types it replaced.
   */
  public class LookAheadHelper {
    private final Lexer myBaseLexer;
    private final List<Object[]> myTokens = new ArrayList<>();
    private int myPos = -1;

    public LookAheadHelper(Lexer baseLexer) {
      myBaseLexer = baseLexer;
    }

    /** The next token that is no whitespace or comment (names as keywords), or null at the end. */
    public IElementType getNextToken() {
      while (true) {
        IElementType type = myBaseLexer.getTokenType();
        if (type == null) return null;
        if (type == SqlTokens.SQL_IDENT) type = getSqlTokenType(myBaseLexer);
        myTokens.add(new Object[]{type, myBaseLexer.getTokenStart(), myBaseLexer.getTokenEnd()});
        myBaseLexer.advance();
        if (type != SqlTokens.WHITE_SPACE && !SqlTokens.COMMENT_TOKENS.contains(type)) {
          myPos = myTokens.size() - 1;
          return type;
        }
      }
    }

    /** The position of the token getNextToken() gave last. */
    public int getPos() {
      return myPos;
    }

    public IElementType getToken(int pos) {
      return (IElementType)myTokens.get(pos)[0];
    }

    public CharSequence getTokenText(int pos) {
      Object[] token = myTokens.get(pos);
      return myBaseLexer.getBufferSequence().subSequence((Integer)token[1], (Integer)token[2]);
    }

    public void replaceToken(int pos, IElementType type) {
      myTokens.get(pos)[0] = type;
    }

    /** Gives out the tokens read. */
    public void done() {
      for (Object[] token : myTokens) addToken((Integer)token[2], (IElementType)token[0]);
      myTokens.clear();
    }
  }

  /** The dialect's keyword of the name's text, or SQL_IDENT. */
  protected IElementType getSqlTokenType(Lexer baseLexer) {
    IElementType type = myTokens.get(baseLexer.getTokenText().toUpperCase(Locale.ROOT));
    return type instanceof SqlKeywordTokenType ? type : SqlTokens.SQL_IDENT;
  }
}
