/*
 * Model view of a column of a Db2 materialized query table; getMatView is a typed alias for
 * getParent.
 */
package com.intellij.database.dialects.db2.model;

import com.intellij.database.model.basic.BasicModViewColumn;

import org.jetbrains.annotations.Nullable;

public interface Db2MatViewColumn extends BasicModViewColumn {
  default @Nullable Db2MatView getMatView() {
    return getParent();
  }
  @Nullable Db2MatView getParent();
  @Nullable Db2Schema getSchema();
}
