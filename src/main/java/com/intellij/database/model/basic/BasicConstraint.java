package com.intellij.database.model.basic;

/** A constraint of a table. */
public interface BasicConstraint extends BasicColumniation, BasicNamedElement, BasicToggleable {
  boolean isDeferrable();
  boolean isInitiallyDeferred();
}
