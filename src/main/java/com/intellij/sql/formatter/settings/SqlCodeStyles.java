package com.intellij.sql.formatter.settings;

import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.sql.dialects.SqlLanguageDialect;
import org.jetbrains.annotations.NotNull;

/** The SQL settings that a code style keeps per dialect. */
public final class SqlCodeStyles {
  private SqlCodeStyles() {
  }

  /** The settings of {@code dialect} in {@code settings}, made with the defaults the first time. */
  public static @NotNull SqlCodeStyleSettings getSqlSettings(@NotNull CodeStyleSettings settings, @NotNull SqlLanguageDialect dialect) {
    return settings.getCustomSettings(SqlCodeStyleSettings.class.getName() + "/" + dialect.getID(), SqlCodeStyleSettings::new);
  }
}
