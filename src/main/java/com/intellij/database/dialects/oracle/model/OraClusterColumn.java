/*
 * Models a column of an Oracle cluster, with a sorted flag; getCluster returns getParent, and the
 * schema is read separately.
 */
package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.basic.BasicModLikeColumn;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface OraClusterColumn extends BasicModLikeColumn {
  /**
   * Property id behind isSorted and setSorted.
   */
  BasicMetaPropertyId<Boolean> SORTED = BasicMetaPropertyId.create("Sorted");
  default @Nullable OraCluster getCluster() {
    return getParent();
  }
  @Nullable OraCluster getParent();
  @Nullable OraSchema getSchema();
  boolean isSorted();
  void setSorted(boolean sorted);
}
