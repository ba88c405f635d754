package com.intellij.database.model;

/** An object kept at a position in its parent (1, 2, …): a column, an argument. */
public interface DasPositioned extends DasObject {
  /**
   * A short, so a position above 32767 cannot be held.
   */
  short getPosition();
}
