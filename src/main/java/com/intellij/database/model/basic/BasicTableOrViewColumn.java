package com.intellij.database.model.basic;

/** A column of a table or a view. */
public interface BasicTableOrViewColumn extends BasicLikeColumn {
  /**
   * A computed column takes its value from an expression, not from stored input.
   */
  boolean isComputed();
}
