/*
 * Declares an ordinary Exasol table under a schema. Its columns keep their position, and foreign
 * keys and keys are found by name. Indices sit in an identifying family without naming, which
 * matches ExaIndex, whose name setters do nothing by default. getSchema returns the parent.
 */
package com.intellij.database.dialects.exasol.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModTable;
import com.intellij.database.model.families.ModIdentifyingFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ExaTable extends BasicModTable, BasicModIdentifiedElement {
  @NotNull ModPositioningNamingFamily<? extends ExaTableColumn> getColumns();
  @NotNull ModNamingFamily<? extends ExaForeignKey> getForeignKeys();
  @NotNull ModIdentifyingFamily<? extends ExaIndex> getIndices();
  @NotNull ModNamingFamily<? extends ExaKey> getKeys();
  @Nullable ExaSchema getParent();
  @Override
  default @Nullable ExaSchema getSchema() {
    return getParent();
  }
}
