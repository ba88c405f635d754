package com.intellij.sql.dialects.postgres;

import com.intellij.lexer.Lexer;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.base.SqlFlexLexer;
import com.intellij.sql.dialects.base.SqlInjectionIdentifyingLexerUtil;
import com.intellij.sql.dialects.base.SqlLexer;
import com.intellij.sql.dialects.base.TokenClasses;
import com.intellij.sql.psi.SqlTokenType;
import com.intellij.sql.psi.SqlTokens;

/**
 * The PostgreSQL lexer: $tag$ quoted strings, E'…' strings, casts (::) and PostgreSQL's operators.
 * The $tag$ quoted body of a function or DO block gets the mark of its language (plpgsql is
 * "pgsql", DO's default), so that it is parsed in it.
 */
public class PgLexer extends SqlLexer {
  static final TokenClasses CLASSES = new TokenClasses(PgTokens.class);

  public PgLexer() {
    this(CLASSES);
  }

  /** The lexer of a dialect on PostgreSQL's: its own keywords, PostgreSQL's strings and operators. */
  protected PgLexer(TokenClasses classes) {
    // A longer operator sits before any shorter one it starts with ("->>" before "->", "!~*"
    // before "!~"). Keep that order when adding one.
    super(classes, new SqlFlexLexer(SqlFlexLexer.DOLLAR_QUOTES, "::", "<>", "!=", "<=", ">=", "||", "->>", "->", "#>>", "#>", "@>", "<@",
                                    "~~", "!~~", "~*", "!~*", "!~", "&&", ":=", "=>", "?|", "?&", "..", "(", ")", "[", "]", ",", ";", ".", "*", "+", "-", "/", "%",
                                    "^", "=", "<", ">", "~", "?", ":", "@", "#", "&", "|"));
  }

  /** $n, a positional parameter in a function's body ($1): one name, as a parameter's name is there. */
  @Override
  protected void lookAhead(Lexer baseLexer) {
    // Only a lone '$' that the base lexer gave as a bad character is checked; every other token
    // takes the usual path.
    if (baseLexer.getTokenType() != SqlTokens.BAD_CHARACTER || !"$".equals(baseLexer.getTokenText())) {
      super.lookAhead(baseLexer);
      return;
    }
    int end = baseLexer.getTokenEnd();
    baseLexer.advance();
    // The digits must start exactly where '$' ended. "$1" becomes one identifier, while "$ 1"
    // leaves '$' a bad character.
    if (baseLexer.getTokenType() == SqlTokens.SQL_INTEGER_TOKEN && baseLexer.getTokenStart() == end) advanceAs(baseLexer, SqlTokens.SQL_IDENT);
    else addToken(end, SqlTokens.BAD_CHARACTER);
  }

  @Override
  protected void lookSqlKeyword(Lexer baseLexer) {
    IElementType type = getSqlTokenType(baseLexer);
    advanceAs(baseLexer, type);
    // After CREATE, the lexer looks ahead for a CREATE FUNCTION so its body can be marked with its
    // language; done() ends the look-ahead.
    if (type == PgTypes.PG_CREATE) {
      LookAheadHelper lah = new LookAheadHelper(baseLexer);
      SqlInjectionIdentifyingLexerUtil.lookAheadCreateFunction(lah, null, SqlInjectionIdentifyingLexerUtil.ourStopper, null);
      lah.done();
    }
    else if (type == PgTypes.PG_DO) {
      lookAheadDo(new LookAheadHelper(baseLexer));
    }
  }

  // DO [ LANGUAGE name ] $$ body $$
  private static void lookAheadDo(LookAheadHelper lah) {
    // DO with no LANGUAGE clause is plpgsql.
    String language = "pgsql";
    IElementType next = lah.getNextToken();
    if (next == PgTypes.PG_LANGUAGE) {
      language = SqlInjectionIdentifyingLexerUtil.getNormalizedLanguage(lah);
      next = lah.getNextToken();
    }
    // Only a $tag$-quoted body right after DO or its LANGUAGE clause is marked. A null language or
    // any other form keeps its tokens unmarked.
    if (language != null && next == SqlTokens.SQL_CUSTOM_LQUOTE && lah.getNextToken() == SqlTokens.SQL_CUSTOM_QUOTED_STRING_TOKEN) {
      lah.replaceToken(lah.getPos(), SqlTokenType.SqlInjectionMark.get(language));
    }
    // Reached on every path, marked or not.
    lah.done();
  }
}
