/*
 * Builds a case-insensitive lookup of a dialect's built-in functions from a plain name list stored
 * next to the dialect's class. It also narrows a database routine's parameters to the ones a call
 * supplies. The loaded map is captured by the returned lookup object, and nothing changes it after
 * loading.
 */
package com.intellij.sql.dialects.functions;

import com.intellij.codeInsight.completion.PrefixMatcher;
import com.intellij.database.model.DasArgument;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.util.DasUtil;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/** Reads a dialect's built-in functions and tells which arguments a routine takes. */
public final class SqlFunctionsUtil {
  private SqlFunctionsUtil() {
  }

  /**
   * The dialect's built-in functions from functions.txt beside its class, a name a line (# starts a
   * comment); none where there is no such file.
   */
  public static @NotNull SqlLanguageDialectEx.BuiltinFunctions loadFunctionDefinition(@NotNull SqlLanguageDialectEx dialect) {
    // Keys compare without case, so "ABS", "Abs" and "abs" find the same entry and iteration runs
    // alphabetically. A later line that differs only in case replaces the value but keeps the
    // first spelling as the key.
    Map<String, SqlFunctionDefinition> functions = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    // The name resolves relative to the package of the dialect's concrete class, and the stream is
    // null when that package has no such file.
    try (InputStream in = dialect.getClass().getResourceAsStream("functions.txt")) {
      if (in != null) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
          line = line.trim();
          // For example, the line "  ABS " trims to "ABS", which becomes the key, and the
          // definition is named "abs". Locale.ROOT makes the lowercasing the same whatever the
          // default locale is.
          if (!line.isEmpty() && !line.startsWith("#")) functions.put(line, new SqlFunctionDefinition(line.toLowerCase(Locale.ROOT)));
        }
      }
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return new SqlLanguageDialectEx.BuiltinFunctions() {
      @Override
      public @Nullable SqlFunctionDefinition get(@Nullable String name) {
        return name == null ? null : functions.get(name);
      }

      @Override
      public @NotNull Iterable<SqlFunctionDefinition> byMatcher(@NotNull PrefixMatcher matcher) {
        return JBIterable.from(functions.values()).filter(f -> matcher.prefixMatches(f.getName()));
      }

      @Override
      public @NotNull Collection<SqlFunctionDefinition> forTokens() {
        return Collections.unmodifiableCollection(functions.values());
      }
    };
  }

  /** The arguments a call of the routine passes: its parameters that go in. */
  public static @NotNull JBIterable<DasArgument> getAcceptedArguments(@NotNull DasRoutine routine) {
    return JBIterable.<DasArgument>from(DasUtil.getParameters(routine)).filter(a -> a.getArgumentDirection().isIn());
  }
}
