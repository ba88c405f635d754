// Plain stand-in for the host IDE's part: the parser definition it registers for each SQL dialect.
package launcher;

import com.intellij.lang.ParserDefinition;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlTokens;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A dialect's text lexed by the dialect's lexer; SQL's comments and white space. */
final class LauncherParserDefinition implements ParserDefinition {
  private final SqlLanguageDialect myDialect;

  LauncherParserDefinition(SqlLanguageDialect dialect) {
    myDialect = dialect;
  }

  @Override
  public @NotNull Lexer createLexer(@Nullable Project project) {
    return myDialect.createLexer();
  }

  @Override
  public @NotNull TokenSet getCommentTokens() {
    return SqlTokens.COMMENT_TOKENS;
  }

  @Override
  public @NotNull TokenSet getWhitespaceTokens() {
    return SqlTokens.WS_TOKENS;
  }
}
