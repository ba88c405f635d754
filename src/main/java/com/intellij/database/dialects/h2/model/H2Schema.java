/*
 * Models an H2 schema as the holder of its child objects, each kind returned as a family typed to
 * its H2 element. Aggregates and routines come in naming families, and every other kind comes in
 * naming-identifying ones.
 */
package com.intellij.database.dialects.h2.model;

import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface H2Schema extends BasicModSchema {
  @NotNull ModNamingFamily<? extends H2Aggregate> getAggregates();
  @NotNull ModNamingIdentifyingFamily<? extends H2Constant> getConstants();
  @NotNull ModNamingIdentifyingFamily<? extends H2Domain> getDomains();
  @Nullable H2Database getParent();
  @NotNull ModNamingFamily<? extends H2Routine> getRoutines();
  @NotNull ModNamingIdentifyingFamily<? extends H2Sequence> getSequences();
  @NotNull ModNamingIdentifyingFamily<? extends H2Synonym> getSynonyms();
  @NotNull ModNamingIdentifyingFamily<? extends H2Table> getTables();
  @NotNull ModNamingIdentifyingFamily<? extends H2View> getViews();
  /**
   * Returns the same database as getParent, so the two never differ.
   */
  @Override
  default @Nullable H2Database getDatabase() {
    return getParent();
  }
}
