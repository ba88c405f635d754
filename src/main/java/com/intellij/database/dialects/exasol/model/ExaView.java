/*
 * Declares an Exasol view under a schema. Besides its ordered columns, it exposes checks, foreign
 * keys, indices and keys. Unlike those of ExaTable, these are typed only by the general basic
 * interfaces, not by Exasol ones. The indices sit in a plain family with no naming. getSchema
 * returns the parent schema.
 */
package com.intellij.database.dialects.exasol.model;

import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModView;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ExaView extends BasicModView, BasicModIdentifiedElement {
  @NotNull ModNamingFamily<? extends BasicModCheck> getChecks();
  @NotNull ModPositioningNamingFamily<? extends ExaViewColumn> getColumns();
  @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys();
  @NotNull ModFamily<? extends BasicModIndex> getIndices();
  @NotNull ModNamingFamily<? extends BasicModKey> getKeys();
  @Nullable ExaSchema getParent();
  @Override
  default @Nullable ExaSchema getSchema() {
    return getParent();
  }
}
