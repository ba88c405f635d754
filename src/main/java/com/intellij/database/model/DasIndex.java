package com.intellij.database.model;

/** An index of a database table. */
public interface DasIndex extends DasObject {
  /** The order an index keeps a column in. */
  enum Sorting {
    NONE,
    ASCENDING,
    DESCENDING
  }
}
