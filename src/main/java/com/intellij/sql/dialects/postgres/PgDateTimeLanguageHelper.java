package com.intellij.sql.dialects.postgres;

import com.intellij.sql.dialects.dateTime.SqlDateTimeLanguageHelper;
import org.jetbrains.annotations.Nullable;

/** How PostgreSQL writes dates and times, with the special values its date and time input reads. */
public final class PgDateTimeLanguageHelper implements SqlDateTimeLanguageHelper {
  /** A special value of PostgreSQL's date and time input ('now', 'epoch' …), as a literal's field writes it. */
  public enum Builtin {
    EPOCH("1970-01-01 00:00:00+00 (Unix system time zero)"),
    INFINITY("later than all other time stamps"),
    MINUS_INFINITY("earlier than all other time stamps"),
    NOW("current transaction's start time"),
    TODAY("midnight (00:00) today"),
    TOMORROW("midnight (00:00) tomorrow"),
    YESTERDAY("midnight (00:00) yesterday"),
    ALLBALLS("00:00:00.00 UTC");

    private final String myDescription;

    /**
     * A null description is allowed, though every constant here has one.
     */
    Builtin(@Nullable String description) {
      myDescription = description;
    }

    /** What the value stands for; null for a value told by its text alone. */
    public @Nullable String getDescription() {
      return myDescription;
    }
  }
}
