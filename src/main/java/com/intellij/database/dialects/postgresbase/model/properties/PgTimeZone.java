/*
 * Holds a server time zone's name and abbreviation, both fixed at construction; equality and
 * hashing use both fields, so two zones with the same name but different abbreviations are
 * unequal. PgBasePropertyConverter writes and reads it as the last two items of each map entry.
 */
package com.intellij.database.dialects.postgresbase.model.properties;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

/** A time zone the server knows (pg_timezone_names): its full name and its abbreviation. */
public final class PgTimeZone {
  private final String myName;
  private final String myAbbrev;

  public PgTimeZone(@NotNull String name, @NotNull String abbrev) {
    myName = name;
    myAbbrev = abbrev;
  }

  public @NotNull String getName() {
    return myName;
  }

  public @NotNull String getAbbrev() {
    return myAbbrev;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof PgTimeZone z && myName.equals(z.myName) && myAbbrev.equals(z.myAbbrev);
  }

  @Override
  public int hashCode() {
    return Objects.hash(myName, myAbbrev);
  }
}
