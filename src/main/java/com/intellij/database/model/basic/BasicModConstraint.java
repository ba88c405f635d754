package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;

/** The changeable form of {@link BasicConstraint}. */
public interface BasicModConstraint extends BasicConstraint, BasicModColumniation, BasicModNamedElement, BasicModToggleable {
  BasicMetaPropertyId<Boolean> DEFERRABLE = BasicMetaPropertyId.create("Deferrable");
  BasicMetaPropertyId<Boolean> INITIALLY_DEFERRED = BasicMetaPropertyId.create("InitiallyDeferred");
  /** {@link #isDeferrable()}, {@link #isInitiallyDeferred()} under the names that pair them with their setters. */
  default boolean getDeferrable() {
    return isDeferrable();
  }
  default boolean getInitiallyDeferred() {
    return isInitiallyDeferred();
  }
  void setDeferrable(boolean deferrable);
  void setInitiallyDeferred(boolean initiallyDeferred);
}
