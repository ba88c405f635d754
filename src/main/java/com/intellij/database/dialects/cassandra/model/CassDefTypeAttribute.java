/*
 * One attribute of a user-defined type, a column-like element whose parent, also returned by
 * getDefType, is that type.
 */
package com.intellij.database.dialects.cassandra.model;

import com.intellij.database.model.basic.BasicModLikeColumn;

import org.jetbrains.annotations.Nullable;

public interface CassDefTypeAttribute extends BasicModLikeColumn {
  @Nullable CassDefType getParent();
  default @Nullable CassDefType getDefType() {
    return getParent();
  }
}
