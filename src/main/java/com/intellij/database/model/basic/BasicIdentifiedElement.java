package com.intellij.database.model.basic;

/** An element with the id that its database gives it. */
public interface BasicIdentifiedElement extends BasicElement {
  /**
   * The id the database gave the object, as a long.
   */
  long getObjectId();
}
