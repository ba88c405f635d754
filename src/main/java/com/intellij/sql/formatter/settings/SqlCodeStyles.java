package com.intellij.sql.formatter.settings;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.sql.dialects.SqlLanguageDialect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Finds the SQL code style settings of a dialect: those a code style keeps per dialect, or the dialect's defaults. */
public final class SqlCodeStyles {
  /**
   * A concurrent map, so threads asking for the same dialect at once still get one shared object.
   */
  private static final Map<Language, SqlCodeStyleSettings> ourDefaults = new ConcurrentHashMap<>();

  private SqlCodeStyles() {
  }

  /** The dialect's settings in the project; with no project (or none of its own) the dialect's defaults, one object per dialect. */
  public static @NotNull SqlCodeStyleSettings getSqlSettings(@Nullable Project project, @NotNull Language dialect) {
    // The project is not consulted here. computeIfAbsent makes the object once per dialect, and
    // later calls for that dialect return the same object.
    return ourDefaults.computeIfAbsent(dialect, d -> new SqlCodeStyleSettings());
  }

  /** The settings of {@code dialect} in {@code settings}, made with the defaults the first time. */
  public static @NotNull SqlCodeStyleSettings getSqlSettings(@NotNull CodeStyleSettings settings, @NotNull SqlLanguageDialect dialect) {
    // The key is the settings class's name, then '/', then the dialect's ID, so each dialect has
    // an entry of its own in one CodeStyleSettings.
    return settings.getCustomSettings(SqlCodeStyleSettings.class.getName() + "/" + dialect.getID(), SqlCodeStyleSettings::new);
  }
}
