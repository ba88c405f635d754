/*
 * Declares a column of a Redshift external table that carries an integer order among the table's
 * partition keys.
 */
package com.intellij.database.dialects.redshift.model;

import com.intellij.database.model.basic.BasicModTableColumn;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface RsExternalTableColumn extends BasicModTableColumn {
  BasicMetaPropertyId<Integer> PARTITION_KEY_ORDER = BasicMetaPropertyId.create("PartitionKeyOrder");
  @Nullable RsExternalTable getParent();
  @Nullable RsExternalSchema getSchema();
  /**
   * A plain int, so the model cannot tell an unset order apart from its default value.
   */
  int getPartitionKeyOrder();
  void setPartitionKeyOrder(int partitionKeyOrder);
  /**
   * Is simply the parent, typed as the external table.
   */
  default @Nullable RsExternalTable getExternalTable() {
    return getParent();
  }
}
