/*
 * A key of a Hive table, view or materialized view, which may name an underlying index.
 * getLikeTable returns getParent unchanged.
 */
package com.intellij.database.dialects.hive.model;

import com.intellij.database.model.basic.BasicModKey;

import org.jetbrains.annotations.Nullable;

public interface HiveKey extends BasicModKey {
  @Nullable HiveLikeTable getParent();
  @Nullable HiveIndex getUnderlyingIndex();
  default @Nullable HiveLikeTable getLikeTable() {
    return getParent();
  }
}
