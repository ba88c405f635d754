// Plain stand-in for the host IDE's part: the SQL support it gives an introspector for a DBMS's DDL.
package launcher;

import com.intellij.database.dialects.base.introspector.IntrospectionSqlHelper;
import com.intellij.database.model.SqlObjectBuilder;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.lexer.Lexer;
import com.intellij.psi.PsiElement;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlElementImpl;
import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/** A dialect's lexer and parser (the text parsed into SQL elements) and an object builder, for one DBMS. */
final class LauncherSqlHelper implements IntrospectionSqlHelper {
  private final SqlLanguageDialect myDialect;
  private final SqlObjectBuilder myBuilder;

  LauncherSqlHelper(SqlLanguageDialect dialect, SqlObjectBuilder builder) {
    myDialect = dialect;
    myBuilder = builder;
  }

  @Override
  public @NotNull SqlObjectBuilder getBuilder() {
    return myBuilder;
  }

  @Override
  public @NotNull Language getLanguage() {
    return myDialect;
  }

  @Override
  public @NotNull Lexer createLexer() {
    return myDialect.createLexer();
  }

  /** The top-level statements of the parsed text that are {@code klass}es. */
  @Override
  public <T> @NotNull JBIterable<T> statements(@NotNull String text, @NotNull Class<T> klass) {
    PsiBuilderImpl builder = new PsiBuilderImpl(myDialect.createLexer(), SqlTokens.WS_TOKENS, SqlTokens.COMMENT_TOKENS, text);
    ASTNode root = myDialect.createParser().parse(myDialect.getFileElementType(), builder);
    List<PsiElement> statements = new ArrayList<>();
    for (PsiElement c = SqlElementImpl.createTree(root, myDialect).getFirstChild(); c != null; c = c.getNextSibling()) statements.add(c);
    return JBIterable.from(statements).filter(klass);
  }
}
