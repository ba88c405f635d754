package com.intellij.database.model.basic;

/** A constraint of a table. */
public interface BasicConstraint extends BasicColumniation, BasicNamedElement, BasicToggleable, BasicMinorObject {
  boolean isDeferrable();
  boolean isInitiallyDeferred();

  /** The table the constraint is of; null when its parent is no table. */
  default @org.jetbrains.annotations.Nullable BasicLikeTable getLikeTable() {
    BasicElement parent = getParent();
    // Any other parent, or none, gives null rather than a cast failure.
    return parent instanceof BasicLikeTable ? (BasicLikeTable)parent : null;
  }
}
