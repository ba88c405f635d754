/*
 * A column of a materialized view, whose parent, also returned by getMatView, is that view.
 */
package com.intellij.database.dialects.cassandra.model;

import com.intellij.database.model.basic.BasicModViewColumn;

import org.jetbrains.annotations.Nullable;

public interface CassMatViewColumn extends BasicModViewColumn {
  @Nullable CassMatView getParent();
  default @Nullable CassMatView getMatView() {
    return getParent();
  }
}
