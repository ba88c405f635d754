package com.intellij.database.model.basic;

import org.jetbrains.annotations.Nullable;

/** A routine that also has a specific name, unique among the overloads. */
public interface BasicSpecificRoutine extends BasicRoutine {
  /**
   * May be null, so overloads can't always be told apart by it.
   */
  @Nullable String getSpecificName();
}
