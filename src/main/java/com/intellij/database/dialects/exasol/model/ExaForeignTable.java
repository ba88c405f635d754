/*
 * Declares a foreign table of an Exasol virtual schema. Its parent is the virtual schema, and
 * getSchema is narrowed to that type. Its columns are kept by position and by name.
 */
package com.intellij.database.dialects.exasol.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModTable;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ExaForeignTable extends BasicModTable, BasicModIdentifiedElement {
  @NotNull ModPositioningNamingFamily<? extends ExaForeignTableColumn> getColumns();
  @Nullable ExaVirtualSchema getParent();
  @Override @Nullable ExaVirtualSchema getSchema();
}
