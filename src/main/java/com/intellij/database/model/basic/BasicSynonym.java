package com.intellij.database.model.basic;

import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.Nullable;

/** A synonym: another name for an object. */
public interface BasicSynonym extends BasicNamedElement {
  /**
   * The resolved target; the stored reference is read through getTargetObjectRef.
   */
  @Nullable BasicElement getTargetObject();
  @Nullable BasicReference getTargetObjectRef();
}
