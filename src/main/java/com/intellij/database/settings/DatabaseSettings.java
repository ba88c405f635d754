package com.intellij.database.settings;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

/** The database tools' settings, one set for the application. */
public final class DatabaseSettings {
  /**
   * Made once, when the class loads; getSettings always gives this one instance.
   */
  private static final DatabaseSettings ourSettings = new DatabaseSettings();

  /**
   * The patterns of parameters that SQL text holds in place of values (such as ${name} in a
   * template), each with the language where it counts; none until the user adds one.
   */
  public final List<ParameterPattern> PARAMETER_PATTERNS = new CopyOnWriteArrayList<>();

  public static @NotNull DatabaseSettings getSettings() {
    return ourSettings;
  }

  /**
   * A parameter pattern; scope is the ID of the language it counts in, that of the SQL dialect or
   * of the language whose strings hold the SQL, or "*" for every language.
   */
  public record ParameterPattern(@NotNull Pattern pattern, @NotNull String scope) {
  }
}
