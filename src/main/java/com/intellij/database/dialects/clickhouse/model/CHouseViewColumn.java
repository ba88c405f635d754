/*
 * A column of a plain view; getView returns the parent, which may be null.
 */
package com.intellij.database.dialects.clickhouse.model;

import com.intellij.database.model.basic.BasicModViewColumn;

import org.jetbrains.annotations.Nullable;

public interface CHouseViewColumn extends BasicModViewColumn {
  @Nullable CHouseView getParent();
  default @Nullable CHouseView getView() {
    return getParent();
  }
}
