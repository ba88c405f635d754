/*
 * Model view of a Db2 key constraint whose parent is a table, adding an auto-created flag.
 */
package com.intellij.database.dialects.db2.model;

import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface Db2Key extends BasicModKey, Db2Constraint {
  /**
   * Id of the flag written by setAutoCreated.
   */
  BasicMetaPropertyId<Boolean> AUTO_CREATED = BasicMetaPropertyId.create("AutoCreated");
  @Nullable Db2Table getParent();
  @Nullable Db2Schema getSchema();
  default @Nullable Db2Table getTable() {
    return getParent();
  }
  void setAutoCreated(boolean autoCreated);
}
