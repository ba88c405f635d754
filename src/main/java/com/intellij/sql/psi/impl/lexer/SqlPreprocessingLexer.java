package com.intellij.sql.psi.impl.lexer;

import com.intellij.database.settings.DatabaseSettings;
import com.intellij.lang.Language;
import com.intellij.lang.ParserDefinition;
import com.intellij.lexer.Lexer;
import com.intellij.lexer.LookAheadLexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.util.SqlTokenRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Reads the text that a parameter pattern of the settings matches as one parameter token, before
 * the dialect's lexer splits it into SQL tokens.
 */
public final class SqlPreprocessingLexer extends LookAheadLexer {
  /** A parameter that a pattern of the settings matched. */
  public static final IElementType SQL_PARAMETER = SqlTokenRegistry.getType("SQL_PARAMETER");

  /**
   * The patterns in force, never empty: withPreprocessingIfNeeded skips the wrapper otherwise.
   */
  private final List<Pattern> myPatterns;

  private SqlPreprocessingLexer(@NotNull Lexer baseLexer, @NotNull List<Pattern> patterns) {
    super(baseLexer);
    myPatterns = patterns;
  }

  /** The language of the element that holds the SQL text, or null when the SQL is a file of its own. */
  public static @Nullable Language getHostLanguage(@Nullable PsiElement host) {
    return host == null ? null : host.getLanguage();
  }

  /** The lexer of the parser definition's dialect, with the parameter patterns of the settings in force (see below). */
  public static @NotNull Lexer withPreprocessingIfNeeded(@Nullable Project project, @NotNull ParserDefinition definition, @Nullable Language hostLanguage) {
    // The lexer comes from the definition; only a SQL dialect language gets the patterns.
    Lexer lexer = definition.createLexer(project);
    Language language = definition.getFileNodeType().getLanguage();
    return language instanceof SqlLanguageDialect
           ? withPreprocessingIfNeeded(lexer, (SqlLanguageDialect)language, hostLanguage, DatabaseSettings.getSettings())
           : lexer;
  }

  /**
   * The lexer, wrapped so that the settings' parameter patterns that count in the dialect or in the
   * host language are read as parameters; the lexer itself when none counts there.
   */
  public static @NotNull Lexer withPreprocessingIfNeeded(@NotNull Lexer lexer, @NotNull SqlLanguageDialect dialect,
                                                         @Nullable Language hostLanguage, @NotNull DatabaseSettings settings) {
    List<Pattern> patterns = new ArrayList<>();
    for (DatabaseSettings.ParameterPattern parameter : settings.PARAMETER_PATTERNS) {
      String scope = parameter.scope();
      // Scope "*" applies everywhere; otherwise the scope must be the dialect's ID or the host
      // language's ID.
      if (scope.equals("*") || scope.equals(dialect.getID()) || hostLanguage != null && scope.equals(hostLanguage.getID())) {
        patterns.add(parameter.pattern());
      }
    }
    // With no pattern in scope the plain lexer is returned, so nothing is wrapped.
    return patterns.isEmpty() ? lexer : new SqlPreprocessingLexer(lexer, patterns);
  }

  @Override
  protected void lookAhead(Lexer baseLexer) {
    int start = baseLexer.getTokenStart();
    int end = start;
    for (Pattern pattern : myPatterns) {
      // Each pattern is anchored at the token start and may run to the buffer end, spanning
      // several base tokens.
      Matcher matcher = pattern.matcher(baseLexer.getBufferSequence()).region(start, baseLexer.getBufferEnd());
      // The longest match of all patterns wins.
      if (matcher.lookingAt()) end = Math.max(end, matcher.end());
    }
    // No pattern matched, or only empty matches did: the base token passes through unchanged.
    if (end == start) {
      advanceLexer(baseLexer);
      return;
    }
    while (baseLexer.getTokenType() != null && baseLexer.getTokenEnd() <= end) baseLexer.advance();
    // Example: a pattern matching ":name" over base tokens ":" and "name" yields one SQL_PARAMETER
    // token.
    addToken(end, SQL_PARAMETER);
    // the rest of a token that the parameter ends inside keeps its type
    if (baseLexer.getTokenType() != null && baseLexer.getTokenStart() < end) advanceLexer(baseLexer);
  }
}
