package com.intellij.database.dialects.greenplum.model.properties;

import org.jetbrains.annotations.NotNull;

/** The data format of an external table's files. */
public enum GPlumExternalTableFormat {
  /**
   * Each constant carries its catalog letter. ofMarker returns the first constant whose letter
   * matches, so the letters must stay distinct.
   */
  TEXT('t'),
  CSV('c'),
  CUSTOM('b');

  private final char myMarker;

  GPlumExternalTableFormat(char marker) {
    myMarker = marker;
  }

  /** The format's name as DDL writes it, in lower case. */
  public @NotNull String getName() {
    return name().toLowerCase(java.util.Locale.ROOT);
  }

  /** The letter the catalog (pg_exttable.fmttype) writes the format with. */
  public char getMarker() {
    return myMarker;
  }

  /** The format the catalog's letter names; TEXT for an unknown one. */
  public static @NotNull GPlumExternalTableFormat ofMarker(char marker) {
    // An unknown letter reads as TEXT instead of failing.
    for (GPlumExternalTableFormat f : values()) if (f.myMarker == marker) return f;
    return TEXT;
  }
}
