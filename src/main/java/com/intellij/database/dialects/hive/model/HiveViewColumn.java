/*
 * A column of a view. getView returns getParent unchanged.
 */
package com.intellij.database.dialects.hive.model;

import com.intellij.database.model.basic.BasicModViewColumn;

import org.jetbrains.annotations.Nullable;

public interface HiveViewColumn extends BasicModViewColumn {
  @Nullable HiveView getParent();
  default @Nullable HiveView getView() {
    return getParent();
  }
}
