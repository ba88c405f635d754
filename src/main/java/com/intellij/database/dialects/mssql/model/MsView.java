/*
 * A view in a schema, with source text that may be encrypted. Columns, indices and triggers are
 * narrowed to SQL Server types, while checks, foreign keys and keys stay as generic Basic model
 * families. getSchema returns the parent schema.
 */
package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModView;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MsView extends MsTableOrView, BasicModView, MsSourceAware {
  /**
   * Checks, keys and foreign keys use ModNamingFamily here, not the naming-identifying kind that
   * MsTable uses.
   */
  @NotNull ModNamingFamily<? extends BasicModCheck> getChecks();
  @NotNull ModPositioningNamingFamily<? extends MsViewColumn> getColumns();
  @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys();
  @NotNull ModPositioningNamingFamily<? extends MsIndex> getIndices_2();
  @NotNull ModNamingFamily<? extends BasicModKey> getKeys();
  @Nullable MsSchema getParent();
  @NotNull ModNamingIdentifyingFamily<? extends MsTrigger> getTriggers();
  @Override
  default @Nullable MsSchema getSchema() {
    return getParent();
  }
}
