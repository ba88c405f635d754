/*
 * Models a subpartition nested in a partition and reachable through getPartition; like the
 * partition, it leaves the schema lookup to each implementation.
 */
package com.intellij.database.dialects.mysqlbase.model;

import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModNamedElement;

import org.jetbrains.annotations.Nullable;

public interface MysqlBaseSubpartition extends BasicModNamedElement, BasicModArrangedElement {
  @Nullable MysqlBasePartition getParent();
  default @Nullable MysqlBasePartition getPartition() {
    return getParent();
  }
  @Override @Nullable MysqlBaseSchema getSchema();
}
