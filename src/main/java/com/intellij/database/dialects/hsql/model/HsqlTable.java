/*
 * A table of the HSQLDB model, held by a schema, that owns checks, columns, foreign keys, indices,
 * keys and triggers. The columns, foreign keys, indices, keys and triggers shown here return this
 * table from getParent and getTable.
 */
package com.intellij.database.dialects.hsql.model;

import com.intellij.database.model.basic.BasicModTable;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HsqlTable extends BasicModTable {
  @NotNull ModNamingFamily<? extends HsqlCheck> getChecks();
  /**
   * Columns are in a positioning family and indices in a naming identifying one; the rest are
   * plain naming families.
   */
  @NotNull ModPositioningNamingFamily<? extends HsqlTableColumn> getColumns();
  @NotNull ModNamingFamily<? extends HsqlForeignKey> getForeignKeys();
  @NotNull ModNamingIdentifyingFamily<? extends HsqlIndex> getIndices();
  @NotNull ModNamingFamily<? extends HsqlKey> getKeys();
  @Nullable HsqlSchema getParent();
  @NotNull ModNamingFamily<? extends HsqlTrigger> getTriggers();
  @Override
  default @Nullable HsqlSchema getSchema() {
    return getParent();
  }
}
