/*
 * Declares a schema of a generic model under a database. It holds five families found by name:
 * packages, routines, sequences, tables and views. The routines here sit directly in the schema,
 * while a package's routines hang under GenericPackage.
 */
package com.intellij.database.dialects.generic.model;

import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.families.ModNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GenericSchema extends BasicModSchema {
  @NotNull ModNamingFamily<? extends GenericPackage> getPackages();
  @Nullable GenericDatabase getParent();
  @NotNull ModNamingFamily<? extends GenericRoutine> getRoutines();
  @NotNull ModNamingFamily<? extends GenericSequence> getSequences();
  @NotNull ModNamingFamily<? extends GenericTable> getTables();
  @NotNull ModNamingFamily<? extends GenericView> getViews();
  @Override
  default @Nullable GenericDatabase getDatabase() {
    return getParent();
  }
}
