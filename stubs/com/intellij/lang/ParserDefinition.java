// Plain stand-in for the host IDE platform interface com.intellij.lang.ParserDefinition.
package com.intellij.lang;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** How a language's text is lexed and parsed: its lexer and parser, and which of its tokens are comments and white space. */
public interface ParserDefinition {
  @NotNull Lexer createLexer(@Nullable Project project);

  @NotNull PsiParser createParser(@Nullable Project project);

  /** The type of the root node of the language's files. */
  @NotNull IFileElementType getFileNodeType();

  @NotNull TokenSet getCommentTokens();

  default @NotNull TokenSet getWhitespaceTokens() {
    return TokenSet.create(com.intellij.psi.TokenType.WHITE_SPACE);
  }
}
