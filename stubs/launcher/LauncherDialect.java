// Plain stand-in for the host IDE's part: the registration of a SQL dialect that has no dialect class here (SQLite's).
package launcher;

import com.intellij.database.Dbms;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.base.TokenClasses;
import com.intellij.sql.psi.SqlKeywordTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * A dialect as the host registers it for parsing: the project's lexer and parser of the dialect,
 * and the keywords that the reserved class of its token classes holds.
 */
public final class LauncherDialect extends SqlLanguageDialect {
  private final Set<String> myReserved;
  private final Supplier<Lexer> myLexer;
  private final Function<SqlLanguageDialect, PsiParser> myParser;

  public LauncherDialect(String id, Class<?> tokens, Supplier<Lexer> lexer, Function<SqlLanguageDialect, PsiParser> parser) {
    super(id);
    myReserved = SqlTokenRegistry.getTokens(new TokenClasses(tokens).reserved);
    myLexer = lexer;
    myParser = parser;
  }

  @Override
  public boolean isReservedKeyword(IElementType tokenType) {
    return tokenType instanceof SqlKeywordTokenType && myReserved.contains(tokenType.toString());
  }

  /** The DBMS that the id names by its name. */
  @Override
  public Dbms getDbms() {
    Dbms dbms = Dbms.byName(getID());
    return dbms != null ? dbms : Dbms.UNKNOWN;
  }

  @Override
  public Lexer createLexer() {
    return myLexer.get();
  }

  @Override
  public PsiParser createParser() {
    return myParser.apply(this);
  }
}
