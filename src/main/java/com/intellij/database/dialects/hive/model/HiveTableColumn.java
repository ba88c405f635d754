/*
 * A column of a Hive table. getTable returns getParent unchanged.
 */
package com.intellij.database.dialects.hive.model;

import com.intellij.database.dialects.hivebase.model.HiveBaseTableColumn;

import org.jetbrains.annotations.Nullable;

public interface HiveTableColumn extends HiveBaseTableColumn {
  @Nullable HiveTable getParent();
  default @Nullable HiveTable getTable() {
    return getParent();
  }
}
