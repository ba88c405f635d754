// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.util.text;

import org.jetbrains.annotations.NotNull;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

/** Dates and times in the user's locale and time zone. */
public final class JBDateFormat {
  private static final Formatter ourFormatter = new Formatter();

  private JBDateFormat() {
  }

  public static @NotNull Formatter getFormatter() {
    return ourFormatter;
  }

  public static final class Formatter {
    /**
     * Fixed medium style; the platform's follows IDE date settings.
     */
    private final DateTimeFormatter myTime = DateTimeFormatter.ofLocalizedTime(FormatStyle.MEDIUM).withZone(ZoneId.systemDefault());

    public @NotNull String formatTimeWithSeconds(long millis) {
      return myTime.format(Instant.ofEpochMilli(millis));
    }
  }
}
