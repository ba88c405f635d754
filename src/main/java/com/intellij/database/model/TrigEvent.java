package com.intellij.database.model;

/** An event that fires a trigger. */
public enum TrigEvent {
  /**
   * The order of the constants fixes ordinal() and values(); reordering changes both.
   */
  INSERT,
  UPDATE,
  DELETE,
  TRUNCATE,
  SELECT
}
