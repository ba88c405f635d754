package com.intellij.database.dialects.greenplum.model.properties;

import org.jetbrains.annotations.NotNull;

/** How the reject limit of an external table counts: in rows or as a percentage of rows. */
public enum GPlumExternalTableRejectLimitType {
  /**
   * The letters must stay distinct, because ofMarker returns the first constant whose letter
   * matches.
   */
  ROWS('r'),
  PERCENT('p');

  private final char myMarker;

  GPlumExternalTableRejectLimitType(char marker) {
    myMarker = marker;
  }

  /** The letter the catalog (pg_exttable.rejectlimittype) writes the type with. */
  public char getMarker() {
    return myMarker;
  }

  /** The type the catalog's letter names; ROWS for an unknown one. */
  public static @NotNull GPlumExternalTableRejectLimitType ofMarker(char marker) {
    // An unknown letter reads as ROWS rather than raising an error.
    for (GPlumExternalTableRejectLimitType t : values()) if (t.myMarker == marker) return t;
    return ROWS;
  }
}
