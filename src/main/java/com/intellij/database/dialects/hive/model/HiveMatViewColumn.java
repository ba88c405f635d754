/*
 * A column of a materialized view. getMatView returns getParent unchanged.
 */
package com.intellij.database.dialects.hive.model;

import com.intellij.database.model.basic.BasicModViewColumn;

import org.jetbrains.annotations.Nullable;

public interface HiveMatViewColumn extends BasicModViewColumn {
  @Nullable HiveMatView getParent();
  default @Nullable HiveMatView getMatView() {
    return getParent();
  }
}
