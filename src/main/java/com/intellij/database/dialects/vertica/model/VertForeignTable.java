/*
 * A table that belongs to a VertHSchema rather than a VertSchema; its columns come as a
 * positioned, named family of VertForeignTableColumn.
 */
package com.intellij.database.dialects.vertica.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModTable;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VertForeignTable extends BasicModTable, BasicModIdentifiedElement {
  @NotNull ModPositioningNamingFamily<? extends VertForeignTableColumn> getColumns();
  @Nullable VertHSchema getParent();
  /**
   * Overridden to narrow the return type to VertHSchema, the same type that getParent() returns.
   */
  @Override @Nullable VertHSchema getSchema();
}
