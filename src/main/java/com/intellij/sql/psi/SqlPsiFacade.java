package com.intellij.sql.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.openapi.project.Project;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.impl.SqlFileImpl;
import org.jetbrains.annotations.NotNull;

/** SQL texts parsed into SQL files; a text parses alike in every project. */
public final class SqlPsiFacade {
  /**
   * One instance serves all projects, since parsing doesn't depend on the project.
   */
  private static final SqlPsiFacade INSTANCE = new SqlPsiFacade();

  private SqlPsiFacade() {
  }

  /**
   * The project doesn't change the result.
   */
  public static @NotNull SqlPsiFacade getInstance(@NotNull Project project) {
    return INSTANCE;
  }

  /** The text parsed with the dialect's lexer and parser, as a file that is only read. */
  public @NotNull SqlFile createROFile(@NotNull SqlLanguageDialect language, @NotNull CharSequence text) {
    // Whitespace and comment tokens are passed to the builder, so the parser skips them while they
    // stay in the tree.
    PsiBuilderImpl builder = new PsiBuilderImpl(language.createLexer(), SqlTokens.WS_TOKENS, SqlTokens.COMMENT_TOKENS, text);
    // The root node is of the dialect's file element type.
    ASTNode root = language.createParser().parse(language.getFileElementType(), builder);
    // Kept with its dialect, so lazy nodes in it find the dialect through their root.
    return new SqlFileImpl(root, language);
  }
}
