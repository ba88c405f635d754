// Plain stand-in for the host IDE's part: the parser definition it registers for each SQL dialect.
package launcher;

import com.intellij.database.Dbms;
import com.intellij.lang.ASTNode;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.base.SqlParser;
import com.intellij.sql.psi.SqlTokens;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * A dialect's text lexed and parsed by the project's lexer and parser of the dialect (a dialect class
 * makes neither: the host's definition gives them); SQL's comments and white space.
 */
final class LauncherParserDefinition implements ParserDefinition {
  /** The dialects' parsers of a procedural body ("pgsql" marked), as the host's injection registers them. */
  private static final Map<String, GeneratedParserUtilBase.Parser> CODE_BODIES = new ConcurrentHashMap<>();

  private final Supplier<Lexer> myLexer;
  private final Function<SqlLanguageDialect, PsiParser> myParser;
  private final SqlLanguageDialect myDialect;

  /** The definition of a dialect that makes its own lexer and parser. */
  LauncherParserDefinition(SqlLanguageDialect dialect) {
    this(dialect, dialect::createLexer, d -> d.createParser());
  }

  private LauncherParserDefinition(SqlLanguageDialect dialect, Supplier<Lexer> lexer, Function<SqlLanguageDialect, PsiParser> parser) {
    myDialect = dialect;
    myLexer = lexer;
    myParser = parser;
  }

  /**
   * Registers the dialect as the host does: its parser definition (the lexer and parser), its DBMS's
   * dialect, and its parser of procedural bodies (codeBody, or null); gives the dialect.
   */
  static <D extends SqlLanguageDialect> D register(D dialect, Supplier<Lexer> lexer, Function<SqlLanguageDialect, PsiParser> parser,
                                                   @Nullable GeneratedParserUtilBase.Parser codeBody) {
    LanguageParserDefinitions.INSTANCE.addExplicitExtension(dialect, new LauncherParserDefinition(dialect, lexer, parser));
    if (dialect.getDbms() != Dbms.UNKNOWN) SqlLanguageDialect.EP.register(dialect.getDbms(), dialect);
    if (codeBody != null) CODE_BODIES.put(dialect.getID(), codeBody);
    return dialect;
  }

  /** Registers a dialect that makes its own lexer and parser, unless the host registered it already. */
  static void registerOwn(SqlLanguageDialect dialect) {
    if (LanguageParserDefinitions.INSTANCE.forLanguage(dialect) == null) {
      LanguageParserDefinitions.INSTANCE.addExplicitExtension(dialect, new LauncherParserDefinition(dialect));
    }
  }

  /**
   * The tree of a text marked as written in the language of injection, parsed with the dialect:
   * "sql" as statements, "pgsql" with the dialect's procedural body parser; null for other languages.
   */
  static ASTNode parseInjected(SqlLanguageDialect dialect, String injection, CharSequence text) {
    GeneratedParserUtilBase.Parser codeBody = CODE_BODIES.get(dialect.getID());
    PsiBuilderImpl builder = new PsiBuilderImpl(dialect.createLexer(), SqlTokens.WS_TOKENS, SqlTokens.COMMENT_TOKENS, text);
    if (injection.equals("sql")) return dialect.createParser().parse(dialect.getFileElementType(), builder);
    if (!injection.equals("pgsql") || codeBody == null) return null;
    SqlParser parser = (SqlParser)dialect.createParser();
    PsiBuilder b = parser.adaptBuilder(dialect.getFileElementType(), builder);
    PsiBuilder.Marker marker = GeneratedParserUtilBase.enter_section_(b, 0, GeneratedParserUtilBase._NONE_, null);
    boolean result = codeBody.parse(b, 1);
    GeneratedParserUtilBase.exit_section_(b, 0, marker, dialect.getFileElementType(), result, true, GeneratedParserUtilBase.TRUE_CONDITION);
    return b.getTreeBuilt();
  }

  @Override
  public @NotNull Lexer createLexer(@Nullable Project project) {
    return myLexer.get();
  }

  @Override
  public @NotNull PsiParser createParser(@Nullable Project project) {
    return myParser.apply(myDialect);
  }

  @Override
  public @NotNull IFileElementType getFileNodeType() {
    return myDialect.getFileElementType();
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
