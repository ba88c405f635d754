/*
 * Extends SQL highlighting into code embedded in SQL. The highlighting lexer layers sub-lexers
 * over injection-mark tokens: a nested SQL body gets another instance of the same layered lexer,
 * and other languages get that language's own highlighting lexer. getTokenHighlights colours SQL
 * tokens itself and shows each injection mark as the configured injection token. Tokens of other
 * languages go to that language's highlighter, which is cached by language ID.
 */
package com.intellij.sql.dialects.base;

import com.intellij.database.settings.DatabaseSettings;
import com.intellij.lang.Language;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Factory;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.base.psi.SqlFunctionBodyInjector;
import com.intellij.sql.editor.SqlSyntaxHighlighter;
import com.intellij.sql.psi.SqlLanguage;
import com.intellij.sql.psi.SqlTokenType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.lexer.SqlPreprocessingLexer;
import com.intellij.testFramework.LightVirtualFile;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.ConcurrentFactoryMap;
import com.intellij.util.containers.FactoryMap;

import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlDeepSyntaxHighlighter extends SqlSyntaxHighlighter {
  /**
   * Computes a highlighter once per language ID and caches it, with safe concurrent access; an ID
   * with no registered language falls back to Language.ANY.
   */
  private final Map<String, SyntaxHighlighter> myHighlighters =
    ConcurrentFactoryMap.createMap(it -> SyntaxHighlighterFactory.getSyntaxHighlighter(ObjectUtils.notNull(Language.findLanguageByID(it), Language.ANY), getProject(),
                                                              null));
  private final IElementType myInjectionTokenType;
  private final @NotNull Factory<? extends Lexer> myBaseLexerFactory;

  public SqlDeepSyntaxHighlighter(@NotNull SqlLanguageDialect dialect, @Nullable Project project,
                                  @Nullable VirtualFile file,
                                  @NotNull Factory<? extends Lexer> factory,
                                  @Nullable IElementType injectionTokenType) {
    super(dialect, project, file);
    myBaseLexerFactory = factory;
    // When no injection token type is given, injection marks are coloured as custom-quoted
    // strings.
    myInjectionTokenType = ObjectUtils.notNull(injectionTokenType, SqlTokens.SQL_CUSTOM_QUOTED_STRING_TOKEN);
  }

  @Override
  public @NotNull Lexer getHighlightingLexer() {
    // The host language of an enclosing injection host feeds the preprocessing decision, and each
    // call gets a fresh LayersCache, so lexers returned by separate calls share no sub-lexers.
    PsiLanguageInjectionHost host = findInjectionHost();
    return new MyLayeredLexer(myBaseLexerFactory.create(), Objects.requireNonNull(getDialect()), SqlPreprocessingLexer.getHostLanguage(host),
                              new LayersCache());
  }

  private static class MyLayeredLexer extends SqlSyntaxHighlighter.MyLayeredLexer {
    private final LayersCache myCache;

    MyLayeredLexer(@NotNull Lexer lexer, @NotNull SqlLanguageDialect dialect, @Nullable Language hostLanguage,
                   @NotNull LayersCache cache) {
      // The base lexer is wrapped with preprocessing only when the dialect, host language and
      // settings call for it.
      super(SqlPreprocessingLexer.withPreprocessingIfNeeded(lexer, dialect, hostLanguage, DatabaseSettings.getSettings()), dialect.getDbms());
      myCache = cache;
    }

    @Override
    protected @Nullable Lexer findLayerLexer(IElementType baseTokenType) {
      // Layers chosen by the superclass take priority, so only tokens it leaves without a layer
      // are checked for injection marks.
      Lexer regular = super.findLayerLexer(baseTokenType);
      if (regular != null) return regular;
      if (baseTokenType instanceof SqlTokenType.SqlInjectionMark) {
        String injection = ((SqlTokenType.SqlInjectionMark)baseTokenType).getInjection();
        // "sql" and "pgsql" bodies reuse one layered lexer per enclosing lexer, so a body nested
        // inside another body gets its own lexer one level deeper, created on demand.
        if (injection.equals("sql") || injection.equals("pgsql")) return myCache.recursiveLexers.get(this);
        // Every other injection name maps to a cached lexer, which is null when the language spec
        // cannot be resolved.
        return myCache.terminalLexers.get(injection);
      }
      return null;
    }
  }

  /**
   * An inner class, so its factories can reach getDialect, getProject and the base lexer factory
   * of the enclosing highlighter.
   */
  private class LayersCache {
    Map<String, Lexer> terminalLexers = FactoryMap.create(injection -> {
      SqlLanguageDialect dialect = Objects.requireNonNull(getDialect());
      Pair<Language, String> spec = SqlFunctionBodyInjector.getBlockByLangSpec(injection, null, dialect);
      if (spec == null || spec.first == null) return null;
      // An empty light file named with the spec's second part as its extension lets the
      // highlighter factory choose by file; with no second part, no file is passed.
      VirtualFile file = spec.second == null ? null : new LightVirtualFile("inj." + spec.second, spec.first, "");
      return SyntaxHighlighterFactory.getSyntaxHighlighter(spec.first, getProject(), file).getHighlightingLexer();
    });

    // nested SQL bodies share the cache of the lexer that found them
    Map<MyLayeredLexer, MyLayeredLexer> recursiveLexers =
      FactoryMap.create(it -> new MyLayeredLexer(myBaseLexerFactory.create(), Objects.requireNonNull(getDialect()), getDialect(), it.myCache));
  }

  @Override
  public TextAttributesKey @NotNull [] getTokenHighlights(IElementType tokenType) {
    if (tokenType instanceof SqlTokenType.SqlInjectionMark) {
      return super.getTokenHighlights(myInjectionTokenType);
    }

    // A null token type is treated as Language.ANY, so it takes the SQL path below.
    @SuppressWarnings("rawtypes") Language language = tokenType == null ? Language.ANY : tokenType.getLanguage();

    if (language instanceof SqlLanguageDialect || language == SqlLanguage.INSTANCE || language == Language.ANY) {
      return super.getTokenHighlights(tokenType);
    }
    else {
      @SuppressWarnings("unchecked") SyntaxHighlighter resolved = myHighlighters.get(language.getID());
      // A language with no highlighter falls back to pack(null) rather than failing.
      return resolved == null ? pack(null) : resolved.getTokenHighlights(tokenType);
    }
  }
}
