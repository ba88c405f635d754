/*
 * A foreign key whose owner and referenced element are both typed as Hive tables. getTable returns
 * getParent unchanged and is nullable in the same way.
 */
package com.intellij.database.dialects.hive.model;

import com.intellij.database.model.basic.BasicModForeignKey;

import org.jetbrains.annotations.Nullable;

public interface HiveForeignKey extends BasicModForeignKey {
  @Nullable HiveTable getParent();
  @Nullable HiveTable getRefTable();
  default @Nullable HiveTable getTable() {
    return getParent();
  }
}
