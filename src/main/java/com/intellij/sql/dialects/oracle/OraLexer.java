/*
 * Tokenizes Oracle SQL on top of the shared SQL lexer and adds lookahead for range operators and
 * for q-quoted strings, whose closing quote depends on a chosen delimiter. lookAhead tries the
 * range operator first, then the quotation, and otherwise falls back to the base lexer.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.lexer.FlexLexer;
import com.intellij.lexer.Lexer;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.base.SqlLexer;
import com.intellij.sql.dialects.base.TokenClasses;
import com.intellij.sql.psi.SqlTokens;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OraLexer extends SqlLexer {
  public OraLexer() {
    super(OraDialect.LazyData.ourClasses, new _OraLexer());
  }

  protected OraLexer(TokenClasses classes, FlexLexer flexLexer) {
    super(classes, flexLexer);
  }

  @Override
  protected void lookAhead(@NotNull Lexer baseLexer) {
    if (lookAheadRangeOperator(baseLexer)) return;

    if (lookAheadCustomQuotation(baseLexer)) return;

    super.lookAhead(baseLexer);
  }

  @Override
  protected boolean lookAheadCustomQuotation(com.intellij.lexer.Lexer baseLexer) {
    String ending = getCustomEndingQuote(baseLexer);
    if (ending == null) {
      return false;
    }

    int endingLength = ending.length();
    // The ending is two characters, so quoteStart lands just after the opening delimiter: for
    // q'[abc]' at offset 0, the quote index is 1 and quoteStart is 3, the 'a'.
    int quoteStart = baseLexer.getTokenStart() + endingLength + baseLexer.getTokenText().indexOf("'");
    return processCustomQuotation(baseLexer, ending, quoteStart);
  }

  @Nullable
  private static String getCustomEndingQuote(Lexer baseLexer) {
    IElementType tokenType = baseLexer.getTokenType();
    if (tokenType != SqlTokens.SQL_STRING_TOKEN && tokenType != SqlTokens.BAD_CHARACTER && tokenType != SqlTokens.SQL_UNCLOSED_TOKEN) {
      return null;
    }

    String tokenText = baseLexer.getTokenText();
    int index = tokenText.indexOf('\'');
    // A quote that is the last character has no delimiter after it.
    if (index + 1 >= tokenText.length()) {
      return null;
    }

    // Only q or Q directly before the quote marks a custom quotation; a quote at index 0 gets
    // prefix 0 and is rejected.
    char prefix = index > 0 ? tokenText.charAt(index - 1) : 0;

    if (prefix != 'Q' && prefix != 'q') {
      return null;
    }

    char delimiter = tokenText.charAt(index + 1);
    // Opening brackets close with their partner; any other delimiter closes with itself, so q'!x!'
    // ends at "!'".
    if (delimiter == '(') return ")'";
    if (delimiter == '<') return ">'";
    if (delimiter == '{') return "}'";
    if (delimiter == '[') return "]'";

    return delimiter + "'";
  }
}
