/*
 * A column of a Cassandra table with a static flag; the create-table and add-column producers
 * write the word static after its type when the flag is set.
 */
package com.intellij.database.dialects.cassandra.model;

import com.intellij.database.model.basic.BasicModTableColumn;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface CassTableColumn extends BasicModTableColumn {
  BasicMetaPropertyId<Boolean> STATIC_COLUMN = BasicMetaPropertyId.create("StaticColumn");
  @Nullable CassTable getParent();
  boolean isStaticColumn();
  void setStaticColumn(boolean _staticColumn);
  default @Nullable CassTable getTable() {
    return getParent();
  }
}
