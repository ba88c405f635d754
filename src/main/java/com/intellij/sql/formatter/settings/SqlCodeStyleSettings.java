package com.intellij.sql.formatter.settings;

import com.intellij.psi.codeStyle.CodeStyleSettings;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The SQL code style of one dialect: so far how names are quoted in the scripts written. */
public class SqlCodeStyleSettings {
  /** Whether names are quoted only where they must be, or always. */
  public enum QuotesPriority { AS_NEEDED, ALWAYS }

  /**
   * Final and never reassigned, so every instance reports AS_NEEDED.
   */
  private final QuotesPriority myQuotesPriority = QuotesPriority.AS_NEEDED;

  public SqlCodeStyleSettings() {
    // The generic settings: tag name "SQL" and no container.
    this("SQL", null);
  }

  /** A dialect's settings; its tag name and container are not kept. */
  protected SqlCodeStyleSettings(@NotNull String tagName, @Nullable CodeStyleSettings container) {
  }

  public @NotNull QuotesPriority getQuotesPriority() {
    return myQuotesPriority;
  }
}
