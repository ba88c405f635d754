package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;

/** The changeable form of {@link BasicConstraint}. */
public interface BasicModConstraint extends BasicConstraint, BasicModColumniation, BasicModNamedElement, BasicModToggleable {
  BasicMetaPropertyId<Boolean> DEFERRABLE = BasicMetaPropertyId.create("Deferrable");
  BasicMetaPropertyId<Boolean> INITIALLY_DEFERRED = BasicMetaPropertyId.create("InitiallyDeferred");
  void setDeferrable(boolean deferrable);
  void setInitiallyDeferred(boolean initiallyDeferred);
}
