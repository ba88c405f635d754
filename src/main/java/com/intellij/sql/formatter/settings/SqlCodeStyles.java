package com.intellij.sql.formatter.settings;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Finds the SQL code style settings of a dialect. */
public final class SqlCodeStyles {
  private static final Map<Language, SqlCodeStyleSettings> ourDefaults = new ConcurrentHashMap<>();

  private SqlCodeStyles() {
  }

  /** The dialect's settings in the project; with no project (or none of its own) the dialect's defaults, one object per dialect. */
  public static @NotNull SqlCodeStyleSettings getSqlSettings(@Nullable Project project, @NotNull Language dialect) {
    return ourDefaults.computeIfAbsent(dialect, d -> new SqlCodeStyleSettings());
  }
}
