/*
 * Declares an argument of an Exasol routine, owned by that routine. getRoutine returns the parent,
 * and SCHEMA is a property id typed to ExaSchema.
 */
package com.intellij.database.dialects.exasol.model;

import com.intellij.database.model.basic.BasicModArgument;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface ExaRoutineArgument extends BasicModArgument {
  BasicMetaPropertyId<ExaSchema> SCHEMA = BasicMetaPropertyId.create("Schema");
  @Nullable ExaRoutine getParent();
  ExaSchema getSchema_2();
  default @Nullable ExaRoutine getRoutine() {
    return getParent();
  }
}
