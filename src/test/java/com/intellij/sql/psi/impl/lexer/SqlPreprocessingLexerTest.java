/*
 * Adds a parameter pattern to the shared database settings, builds the SQL-92 lexer with
 * preprocessing, and records each token's text and type for "a=:bc". The finally block removes the
 * pattern again, whatever the outcome.
 */
package com.intellij.sql.psi.impl.lexer;

import com.intellij.database.settings.DatabaseSettings;
import com.intellij.lexer.Lexer;
import com.intellij.sql.dialects.sql92.Sql92Dialect;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class SqlPreprocessingLexerTest {
  /** A parameter joins the tokens it covers; the rest of a token it ends inside keeps its type. */
  @Test
  void parameterJoinsAndSplitsTokens() {
    DatabaseSettings settings = DatabaseSettings.getSettings();
    DatabaseSettings.ParameterPattern parameter = new DatabaseSettings.ParameterPattern(Pattern.compile(":b"), "*");
    settings.PARAMETER_PATTERNS.add(parameter);
    try {
      Lexer lexer = SqlPreprocessingLexer.withPreprocessingIfNeeded(Sql92Dialect.INSTANCE.createLexer(), Sql92Dialect.INSTANCE, null, settings);
      List<String> tokens = new ArrayList<>();
      // The ":b" match ends one character into the identifier bc, so that token is split and its
      // remainder c stays SQL_IDENT.
      for (lexer.start("a=:bc"); lexer.getTokenType() != null; lexer.advance()) tokens.add(lexer.getTokenText() + " " + lexer.getTokenType());
      assertEquals(List.of("a SQL_IDENT", "= =", ":b SQL_PARAMETER", "c SQL_IDENT"), tokens);
    }
    finally {
      // Removes the very instance that was added, so the shared settings do not carry the pattern
      // into other tests.
      settings.PARAMETER_PATTERNS.remove(parameter);
    }
  }
}
