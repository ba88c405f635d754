/*
 * A table held by a Derby schema, parent of its checks, columns, foreign keys, indices, keys and
 * triggers; getSchema returns the parent schema.
 */
package com.intellij.database.dialects.derby.model;

import com.intellij.database.model.basic.BasicModTable;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DerbyTable extends BasicModTable {
  @NotNull ModNamingFamily<? extends DerbyCheck> getChecks();
  /**
   * Columns are a positioning family, so each keeps its place in the table besides its name; the
   * other families go by name only.
   */
  @NotNull ModPositioningNamingFamily<? extends DerbyTableColumn> getColumns();
  @NotNull ModNamingFamily<? extends DerbyForeignKey> getForeignKeys();
  @NotNull ModNamingFamily<? extends DerbyIndex> getIndices();
  @NotNull ModNamingFamily<? extends DerbyKey> getKeys();
  @Nullable DerbySchema getParent();
  @NotNull ModNamingFamily<? extends DerbyTrigger> getTriggers();
  @Override
  default @Nullable DerbySchema getSchema() {
    return getParent();
  }
}
