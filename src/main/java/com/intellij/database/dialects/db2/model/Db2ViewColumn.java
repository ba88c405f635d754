/*
 * Model view of a column of a Db2 view; getView is a typed alias for getParent.
 */
package com.intellij.database.dialects.db2.model;

import com.intellij.database.model.basic.BasicModViewColumn;

import org.jetbrains.annotations.Nullable;

public interface Db2ViewColumn extends BasicModViewColumn {
  @Nullable Db2View getParent();
  @Nullable Db2Schema getSchema();
  default @Nullable Db2View getView() {
    return getParent();
  }
}
