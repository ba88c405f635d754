package com.intellij.database.model.basic;

/** An element that can be disabled. */
public interface BasicToggleable extends BasicElement {
  /**
   * True when the element exists but is switched off.
   */
  boolean isDisabled();
}
