package com.intellij.database.model;

/** When a trigger fires relative to its event. */
public enum TrigTurn {
  /**
   * Reordering these changes their ordinal() and the order of values().
   */
  BEFORE_ROW,
  AFTER_ROW,
  INSTEAD_OF,
  ALSO,
  BEFORE_STATEMENT,
  AFTER_STATEMENT
}
