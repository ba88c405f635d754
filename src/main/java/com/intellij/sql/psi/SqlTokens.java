package com.intellij.sql.psi;

import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

/** The common tokens and the token sets that lexers, parsers and highlighters share. */
public interface SqlTokens extends SqlCommonTokens, SqlCommonKeywords {
  /**
   * The platform's own types, so platform code that checks for bad characters or white space
   * recognises these tokens.
   */
  IElementType BAD_CHARACTER = TokenType.BAD_CHARACTER;
  IElementType WHITE_SPACE = TokenType.WHITE_SPACE;

  TokenSet WS_TOKENS = TokenSet.create(WHITE_SPACE);
  TokenSet COMMENT_TOKENS = TokenSet.create(SQL_LINE_COMMENT, SQL_BLOCK_COMMENT);
  /** White space and comments: what a scan over a statement's tokens steps over. */
  TokenSet WS_OR_COMMENTS = TokenSet.create(WHITE_SPACE, SQL_LINE_COMMENT, SQL_BLOCK_COMMENT);
  /**
   * Holds only line comments; block comments are left out.
   */
  TokenSet LINE_COMMENT_TOKENS = TokenSet.create(SQL_LINE_COMMENT);
}
