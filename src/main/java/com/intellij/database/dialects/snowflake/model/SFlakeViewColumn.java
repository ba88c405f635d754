/*
 * A column of a Snowflake view; getView only returns getParent, so both are null together.
 */
package com.intellij.database.dialects.snowflake.model;

import com.intellij.database.model.basic.BasicModViewColumn;

import org.jetbrains.annotations.Nullable;

public interface SFlakeViewColumn extends BasicModViewColumn {
  @Nullable SFlakeView getParent();
  default @Nullable SFlakeView getView() {
    return getParent();
  }
}
