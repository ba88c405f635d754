/*
 * A column of a materialized view; getMatView returns the parent, which may be null.
 */
package com.intellij.database.dialects.clickhouse.model;

import com.intellij.database.model.basic.BasicModViewColumn;

import org.jetbrains.annotations.Nullable;

public interface CHouseMatViewColumn extends BasicModViewColumn {
  @Nullable CHouseMatView getParent();
  default @Nullable CHouseMatView getMatView() {
    return getParent();
  }
}
