/*
 * Adds to a foreign key the positions of its referenced columns, a list of shorts kept under
 * REF_COL_POSITIONS; the setter accepts null while the getter is declared non-null.
 */
package com.intellij.database.dialects.postgresbase.model;

import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface PgBaseForeignKey extends BasicModForeignKey {
  BasicMetaPropertyId<List<Short>> REF_COL_POSITIONS = BasicMetaPropertyId.create("RefColPositions");
  @NotNull List<Short> getRefColPositions();
  void setRefColPositions(@Nullable List<Short> refColPositions);
}
