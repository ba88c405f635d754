/*
 * A Db2 routine argument with an AsLocator flag, keyed by AS_LOCATOR, whose parent is a
 * Db2LikeRoutine.
 */
package com.intellij.database.dialects.db2.model;

import com.intellij.database.model.basic.BasicModArgument;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface Db2Argument extends BasicModArgument {
  BasicMetaPropertyId<Boolean> AS_LOCATOR = BasicMetaPropertyId.create("AsLocator");
  /**
   * Returns getParent, so it is null whenever the parent is.
   */
  default @Nullable Db2LikeRoutine getLikeRoutine() {
    return getParent();
  }
  @Nullable Db2LikeRoutine getParent();
  boolean isAsLocator();
  void setAsLocator(boolean asLocator);
}
