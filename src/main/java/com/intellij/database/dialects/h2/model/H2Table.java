/*
 * Models an H2 table as an H2 table-like element that also owns constraints, indices and triggers,
 * and narrows its columns to table columns. Indices and triggers come in naming-identifying
 * families, and the other kinds come in naming ones.
 */
package com.intellij.database.dialects.h2.model;

import com.intellij.database.model.basic.BasicModTable;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;

public interface H2Table extends H2LikeTable, BasicModTable {
  @NotNull ModNamingFamily<? extends H2Check> getChecks();
  @NotNull ModPositioningNamingFamily<? extends H2TableColumn> getColumns();
  @NotNull ModNamingFamily<? extends H2ForeignKey> getForeignKeys();
  @NotNull ModNamingIdentifyingFamily<? extends H2Index> getIndices();
  @NotNull ModNamingFamily<? extends H2Key> getKeys();
  @NotNull ModNamingIdentifyingFamily<? extends H2Trigger> getTriggers();
}
