/*
 * A column of a Snowflake SFlakeMatView, which reaches the view that owns it through its parent.
 */
package com.intellij.database.dialects.snowflake.model;

import com.intellij.database.model.basic.BasicModViewColumn;

import org.jetbrains.annotations.Nullable;

public interface SFlakeMatViewColumn extends BasicModViewColumn {
  @Nullable SFlakeMatView getParent();
  /**
   * getMatView only returns getParent, so it is null exactly when the parent is.
   */
  default @Nullable SFlakeMatView getMatView() {
    return getParent();
  }
}
