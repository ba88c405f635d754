package com.intellij.database.data.types;

/** A size that a domain is narrowed to: a length, a precision or a count of fraction digits. */
public interface SizeProvider {
  /**
   * Read by narrow: a length, precision or scale, as an int.
   */
  int getSize();
}
