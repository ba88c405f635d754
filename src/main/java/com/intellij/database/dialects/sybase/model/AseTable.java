/*
 * Models an ASE table. It is a schema object that can hold triggers and also owns checks, columns,
 * foreign keys, indices and keys. Each of these children declares this table as its parent.
 */
package com.intellij.database.dialects.sybase.model;

import com.intellij.database.model.basic.BasicModTable;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AseTable extends AseLikeTable, BasicModTable {
  @NotNull ModNamingIdentifyingFamily<? extends AseCheck> getChecks();
  /**
   * Columns and indices are positioning families, so their order is kept; checks, foreign keys,
   * keys and triggers are naming-and-identifying families.
   */
  @NotNull ModPositioningNamingFamily<? extends AseTableColumn> getColumns();
  @NotNull ModNamingIdentifyingFamily<? extends AseForeignKey> getForeignKeys();
  @NotNull ModPositioningNamingFamily<? extends AseIndex> getIndices();
  @NotNull ModNamingIdentifyingFamily<? extends AseKey> getKeys();
  @Nullable AseSchema getParent();
  @NotNull ModNamingIdentifyingFamily<? extends AseTrigger> getTriggers();
  @Override
  default @Nullable AseSchema getSchema() {
    return getParent();
  }
}
