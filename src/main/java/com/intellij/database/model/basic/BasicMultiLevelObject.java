package com.intellij.database.model.basic;

import com.intellij.database.model.properties.Level;

import org.jetbrains.annotations.Nullable;

/** An element that is introspected to one of several levels of detail. */
public interface BasicMultiLevelObject extends BasicElement {
  /**
   * Nullable, so callers must handle an element with no detail level.
   */
  @Nullable Level getDetailsLevel();
}
