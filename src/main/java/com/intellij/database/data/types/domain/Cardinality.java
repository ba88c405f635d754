package com.intellij.database.data.types.domain;

/** How many values a domain holds, as a size: a length, a count of digits or bits. */
public class Cardinality {
  private final long mySize;

  public Cardinality(long size) {
    mySize = size;
  }

  public long getSize() {
    return mySize;
  }

  /** A count of digits, as a decimal floating point has. */
  public static class ScalableCardinality extends Cardinality {
    /**
     * Compared by size like any other cardinality, so 10 digits count as size 10.
     */
    public ScalableCardinality(int digits) {
      super(digits);
    }
  }
}
