// Plain stand-in for the host IDE platform class com.intellij.lang.PsiBuilderFactory, written from the project's callers.
package com.intellij.lang;

import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.TokenSet;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Makes the builders that parsers build trees with: over a text lexed by a lexer, skipping the language's white space and comments. */
public class PsiBuilderFactory {
  private static final PsiBuilderFactory INSTANCE = new PsiBuilderFactory();

  public static @NotNull PsiBuilderFactory getInstance() {
    return INSTANCE;
  }

  /** A builder of the text of a lazily parsed node (chameleon) in the language. */
  public @NotNull PsiBuilder createBuilder(@Nullable Project project, @NotNull ASTNode chameleon, @NotNull Lexer lexer,
                                           @NotNull Language language, @NotNull CharSequence text) {
    ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(language);
    TokenSet whitespace = definition != null ? definition.getWhitespaceTokens() : TokenSet.create(TokenType.WHITE_SPACE);
    TokenSet comments = definition != null ? definition.getCommentTokens() : TokenSet.EMPTY;
    return new PsiBuilderImpl(lexer, whitespace, comments, text);
  }
}
