package com.intellij.database.model.basic;

import com.intellij.database.model.properties.Level;

import org.jetbrains.annotations.Nullable;

/** A part of the model that is introspected as a whole. */
public interface BasicIntrospectableArea extends BasicElement {
  /**
   * Null when no level has been set for this area.
   */
  @Nullable Level getIntrospectionLevel();
}
