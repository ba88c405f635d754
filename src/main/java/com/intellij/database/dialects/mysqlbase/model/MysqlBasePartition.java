/*
 * Models a partition of a table, holding a value text and its own positioned subpartitions, each
 * of which reaches back to it through getPartition.
 */
package com.intellij.database.dialects.mysqlbase.model;

import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MysqlBasePartition extends BasicModNamedElement, BasicModArrangedElement {
  BasicMetaPropertyId<String> VALUE = BasicMetaPropertyId.create("Value");
  @Nullable MysqlBaseTable getParent();
  @NotNull ModPositioningNamingFamily<? extends MysqlBaseSubpartition> getSubpartitions();
  @Nullable String getValue();
  void setValue(String value);
  default @Nullable MysqlBaseTable getTable() {
    return getParent();
  }
  /**
   * Unlike getTable, the schema lookup has no default body here, so each implementation must
   * supply it.
   */
  @Override @Nullable MysqlBaseSchema getSchema();
}
