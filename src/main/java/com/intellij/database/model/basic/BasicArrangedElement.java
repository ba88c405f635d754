package com.intellij.database.model.basic;

/** An element with a position among its siblings, counted from 1. */
public interface BasicArrangedElement extends BasicElement {
  /**
   * A short, so positions run from 1 up to at most 32767.
   */
  short getPosition();
}
