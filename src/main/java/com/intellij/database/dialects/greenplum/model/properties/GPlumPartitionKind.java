package com.intellij.database.dialects.greenplum.model.properties;

import org.jetbrains.annotations.NotNull;

/** How a partition bounds its rows: by a list of values or by a range. */
public enum GPlumPartitionKind {
  /**
   * The symbols must stay distinct, because ofSymbol returns the first match.
   */
  LIST('l'),
  RANGE('r');

  private final char mySymbol;

  GPlumPartitionKind(char symbol) {
    mySymbol = symbol;
  }

  /** The letter the catalog (pg_partition.parkind) writes the kind with. */
  public char getSymbol() {
    return mySymbol;
  }

  /** The kind the catalog's letter names; LIST for an unknown one. */
  public static @NotNull GPlumPartitionKind ofSymbol(char symbol) {
    // An unknown symbol reads as LIST, never as an error.
    for (GPlumPartitionKind k : values()) if (k.mySymbol == symbol) return k;
    return LIST;
  }
}
