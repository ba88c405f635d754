/*
 * A table in a schema. It narrows the families it inherits from MsStoredTable and MsTableOrView to
 * SQL Server element types: columns, checks, default constraints, foreign keys, indices, keys and
 * triggers. Columns and indices are positioned, named families; the others are naming-identifying.
 */
package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.basic.BasicModTable;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MsTable extends MsStoredTable, MsTableOrView, BasicModTable {
  @NotNull ModNamingIdentifyingFamily<? extends MsCheck> getChecks_2();
  @NotNull ModPositioningNamingFamily<? extends MsTableColumn> getColumns();
  @NotNull ModNamingIdentifyingFamily<? extends MsDefaultConstraint> getDefaultConstraints();
  @NotNull ModNamingIdentifyingFamily<? extends MsForeignKey> getForeignKeys();
  @NotNull ModPositioningNamingFamily<? extends MsIndex> getIndices_2();
  @NotNull ModNamingIdentifyingFamily<? extends MsKey> getKeys_2();
  @Nullable MsSchema getParent();
  @NotNull ModNamingIdentifyingFamily<? extends MsTrigger> getTriggers();
  /**
   * Makes the inherited schema accessor return the parent schema.
   */
  @Override
  default @Nullable MsSchema getSchema() {
    return getParent();
  }
}
