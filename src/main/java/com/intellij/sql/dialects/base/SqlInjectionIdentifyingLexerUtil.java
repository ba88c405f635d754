/*
 * Looks ahead over a CREATE [OR REPLACE] FUNCTION or PROCEDURE header to find its quoted body and
 * language, then replaces the body token with an injection mark that names the language.
 * lookAheadCreateFunction drives the scan, and the helpers skip dotted names and parenthesised
 * groups and read the LANGUAGE value. Every helper consumes tokens from the same LookAheadHelper,
 * so the order of calls decides what each one sees. Any mismatch returns with no replacement.
 */
package com.intellij.sql.dialects.base;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCommonKeywords;
import com.intellij.sql.psi.SqlKeywordTokenType;
import com.intellij.sql.psi.SqlStringLeafTokenType;
import com.intellij.sql.psi.SqlTokenType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.util.containers.ContainerUtil;

import java.util.Set;

public class SqlInjectionIdentifyingLexerUtil {
  /**
   * Default set of tokens that end the option scan: a semicolon, a right paren, or the start of a
   * new CREATE or SELECT.
   */
  public static final Set<IElementType> ourStopper =
    ContainerUtil.immutableSet(SqlTokens.SQL_SEMICOLON, SqlTokens.SQL_RIGHT_PAREN, SqlCommonKeywords.SQL_CREATE, SqlCommonKeywords.SQL_SELECT);

  /**
   * The next token must be OR, FUNCTION or PROCEDURE; after the name and parameter list, options
   * may come in any order, so "LANGUAGE plpgsql AS $$…$$" and "AS $$…$$ LANGUAGE sql" both
   * succeed.
   */
  public static void lookAheadCreateFunction(SqlLexer.LookAheadHelper lah,
                                             Set<IElementType> extraBeforeName,
                                             Set<IElementType> stopper, String defLang) {
    IElementType aheadToken = lah.getNextToken();
    if (aheadToken == SqlCommonKeywords.SQL_OR) aheadToken = skipOrReplace(lah);
    if (aheadToken != SqlCommonKeywords.SQL_FUNCTION && aheadToken != SqlCommonKeywords.SQL_PROCEDURE) return;
    while (extraBeforeName != null && extraBeforeName.contains(aheadToken)) aheadToken = lah.getNextToken();
    aheadToken = skipQName(lah);
    if (aheadToken != SqlTokens.SQL_LEFT_PAREN) return;
    // A parameter list cut off by a semicolon or by the end of the tokens aborts the whole
    // lookahead.
    if (skipParens(lah) != SqlTokens.SQL_RIGHT_PAREN) return;
    String lang = null;
    // A value of -1 means no body has been seen yet.
    int body = -1;
    while (true) {
      aheadToken = lah.getNextToken();
      if (aheadToken == SqlTokens.SQL_LEFT_PAREN) {
        // Parenthesised option groups are skipped as a whole; an unbalanced group aborts.
        if (skipParens(lah) != SqlTokens.SQL_RIGHT_PAREN) return; // lookahead fail
      }
      else if (aheadToken == null || stopper.contains(aheadToken)) {
        break;
      }
      else if (aheadToken == SqlCommonKeywords.SQL_LANGUAGE) {
        lang = getNormalizedLanguage(lah);
        if (lang == null) return; // lookahead fail
        // The scan ends as soon as both the body and the language are known.
        if (body != -1) break; // lang follows and is available
      }
      else if (aheadToken == SqlCommonKeywords.SQL_AS) {
        aheadToken = lah.getNextToken();
        if (aheadToken != SqlTokens.SQL_CUSTOM_LQUOTE
            || lah.getNextToken() != SqlTokens.SQL_CUSTOM_QUOTED_STRING_TOKEN) return; // lookahead fail
        // Records the position of the quoted string token itself; the next read consumes its
        // closing quote.
        body = lah.getPos();
        lah.getNextToken();
        if (lang != null) break; // lang exists, have body now
      }
    }
    // defLang applies only when there is no LANGUAGE clause; if it is null, nothing is replaced.
    if (lang == null) lang = defLang;
    if (body == -1 || lang == null) return; // no substitution
    // For example, "LANGUAGE plpgsql" is normalized to "pgsql", so the body becomes a mark that
    // SqlDeepSyntaxHighlighter lexes as nested SQL.
    lah.replaceToken(body, SqlTokenType.SqlInjectionMark.get(lang));
  }

  /**
   * Consumes tokens up to the right paren that closes the current group, recursing for inner
   * groups; returns that paren, or the semicolon that ends the group first, or null when the
   * tokens run out.
   */
  private static IElementType skipParens(SqlLexer.LookAheadHelper lah) {
    IElementType aheadToken;
    while (true) {
      aheadToken = lah.getNextToken();
      if (aheadToken == null) return null; // lookahead fail
      if (aheadToken == SqlTokens.SQL_LEFT_PAREN) {
        IElementType subResult = skipParens(lah);
        // An inner group's failure (a semicolon or null) is passed straight up.
        if (subResult != SqlTokens.SQL_RIGHT_PAREN) return subResult; // lookahead fail
      }
      else if (aheadToken == SqlTokens.SQL_RIGHT_PAREN
               || aheadToken == SqlTokens.SQL_SEMICOLON) return aheadToken;
    }
  }

  /**
   * Reads a dotted name such as s.f, accepting keywords as parts, and returns the token after it
   * (LEFT_PAREN for "s.f("); returns null if the name does not start with an identifier or a
   * period is not followed by one.
   */
  private static IElementType skipQName(SqlLexer.LookAheadHelper lah) {
    IElementType aheadToken = lah.getNextToken();
    while (isIdent(aheadToken)) {
      aheadToken = lah.getNextToken();
      if (aheadToken != SqlTokens.SQL_PERIOD) return aheadToken;
      aheadToken = lah.getNextToken();
    }
    return null;
  }

  private static boolean isIdent(IElementType token) {
    return token == SqlTokens.SQL_IDENT || token == SqlTokens.SQL_IDENT_DELIMITED || token instanceof SqlKeywordTokenType;
  }

  /**
   * Called after OR has been read: consumes an optional REPLACE and returns the token that
   * follows.
   */
  public static IElementType skipOrReplace(SqlLexer.LookAheadHelper lah) {
    IElementType aheadToken = lah.getNextToken();
    if (aheadToken == SqlCommonKeywords.SQL_REPLACE) aheadToken = lah.getNextToken();
    return aheadToken;
  }

  public static String getNormalizedLanguage(SqlLexer.LookAheadHelper lah) {
    String language = getLanguage(lah);
    // Removes only a leading "pl": "plpgsql" becomes "pgsql" and "plpython3u" becomes "python3u".
    return language == null ? null : StringUtil.trimStart(language, "pl");
  }

  private static String getLanguage(SqlLexer.LookAheadHelper lah) {
    IElementType next = lah.getNextToken();
    // A custom-quoted value uses three tokens, and the language is read from the middle one after
    // the closing quote has been consumed.
    if (next == SqlTokens.SQL_CUSTOM_LQUOTE) {
      next = lah.getNextToken();
      if (next != SqlTokens.SQL_CUSTOM_QUOTED_STRING_TOKEN) return null;
      lah.getNextToken(); // skip rquote
      return getLanguage(lah, lah.getPos() - 1);
    }
    else return getLanguage(lah, lah.getPos());
  }

  /**
   * Extracts the language text according to the kind of token at pos.
   */
  public static String getLanguage(SqlLexer.LookAheadHelper lah, int pos) {
    IElementType next = lah.getToken(pos);
    if (next == SqlTokens.SQL_CUSTOM_QUOTED_STRING_TOKEN) {
      // Custom-quoted text is returned as written.
      return lah.getTokenText(pos).toString();
    }
    else if (next instanceof SqlStringLeafTokenType) {
      CharSequence text = lah.getTokenText(pos);
      // Text shorter than two characters cannot hold both quotes.
      if (text.length() < 2) return null;
      char quote = text.charAt(0);
      if (quote != '\'' && quote != '"') return null;
      String qs = Character.toString(quote);
      // Strips the outer quotes and collapses doubled quotes, so 'it''s' yields it's.
      return text.subSequence(1, text.length() - 1).toString().replace(qs + qs, qs);
    }
    else if (next instanceof SqlKeywordTokenType || next == SqlTokens.SQL_IDENT) {
      // Keyword and identifier forms are lowercased, so PLPGSQL reads as plpgsql.
      return StringUtil.toLowerCase(lah.getTokenText(pos).toString());
    }
    return null;
  }
}
