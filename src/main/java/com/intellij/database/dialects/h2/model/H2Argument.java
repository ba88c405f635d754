/*
 * Models an argument of an H2 routine-like element, adding a Default flag stored under the DEFAULT
 * property id. getLikeRoutine returns the same owner as getParent.
 */
package com.intellij.database.dialects.h2.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.basic.BasicModArgument;

import org.jetbrains.annotations.Nullable;

public interface H2Argument extends BasicModArgument {
  BasicMetaPropertyId<Boolean> DEFAULT = BasicMetaPropertyId.create("Default");
  /** Whether the argument has a default value. */
  boolean isDefault();
  void setDefault(boolean isDefault);
  @Nullable H2LikeRoutine getParent();
  default @Nullable H2LikeRoutine getLikeRoutine() {
    return getParent();
  }
}
