package com.intellij.sql.formatter.settings;

import org.jetbrains.annotations.NotNull;

/** The SQL code style of one dialect: so far how names are quoted in the scripts written. */
public class SqlCodeStyleSettings {
  /** Whether names are quoted only where they must be, or always. */
  public enum QuotesPriority { AS_NEEDED, ALWAYS }

  private QuotesPriority myQuotesPriority = QuotesPriority.AS_NEEDED;

  public @NotNull QuotesPriority getQuotesPriority() {
    return myQuotesPriority;
  }

  public void setQuotesPriority(@NotNull QuotesPriority priority) {
    myQuotesPriority = priority;
  }
}
