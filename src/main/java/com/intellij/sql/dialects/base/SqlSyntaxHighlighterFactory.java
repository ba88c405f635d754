/*
 * Provides editor syntax highlighters for SQL files. The top-level factory resolves the SQL
 * dialect for the file and project and passes it to the three-argument getSyntaxHighlighter. The
 * nested Base and BaseDeep factories are each bound to one dialect. Base builds a
 * SqlSyntaxHighlighter, and BaseDeep builds a SqlDeepSyntaxHighlighter from a base lexer factory
 * and an optional injection token type.
 */
package com.intellij.sql.dialects.base;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Factory;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.editor.SqlSyntaxHighlighter;
import com.intellij.sql.psi.SqlLanguageSubstitutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlSyntaxHighlighterFactory extends SyntaxHighlighterFactory {
  @Override
  public @NotNull SyntaxHighlighter getSyntaxHighlighter(@Nullable Project project, @Nullable VirtualFile virtualFile) {
    // Both the file and the project may be null when the dialect is resolved.
    SqlLanguageDialect dialect = SqlLanguageSubstitutor.getSqlLanguageDialect(virtualFile, project);
    return getSyntaxHighlighter(dialect, project, virtualFile);
  }

  /**
   * Dialect-specific factory that returns a new highlighter for the fixed dialect on every call
   * and ignores how the file would be substituted.
   */
  public static abstract class Base extends SyntaxHighlighterFactory {
    final SqlLanguageDialect dialect;

    protected Base(@NotNull SqlLanguageDialect dialect) {
      this.dialect = dialect;
    }

    @Override
    public @NotNull SyntaxHighlighter getSyntaxHighlighter(@Nullable Project project, @Nullable VirtualFile virtualFile) {
      return new SqlSyntaxHighlighter(dialect, project, virtualFile);
    }
  }


  /**
   * Adds the base lexer factory and injection token type that the deep highlighter needs;
   * injectionTokenType may be null.
   */
  public static abstract class BaseDeep extends Base  {
    final Factory<? extends Lexer> baseLexerFactory;
    final IElementType injectionTokenType;

    protected BaseDeep(@NotNull SqlLanguageDialect dialect, @NotNull Factory<? extends Lexer> baseLexerFactory,
                       @Nullable IElementType injectionTokenType) {
      super(dialect);
      this.baseLexerFactory = baseLexerFactory;
      this.injectionTokenType = injectionTokenType;
    }

    @Override
    public @NotNull SyntaxHighlighter getSyntaxHighlighter(@Nullable Project project, @Nullable VirtualFile virtualFile) {
      return new SqlDeepSyntaxHighlighter(dialect, project, virtualFile, baseLexerFactory, injectionTokenType);
    }
  }
}
