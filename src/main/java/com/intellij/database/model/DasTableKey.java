package com.intellij.database.model;

/** A primary or unique key of a table. */
public interface DasTableKey extends DasConstraint {
  /**
   * False for a unique key that is not the table's primary key.
   */
  boolean isPrimary();
}
