/*
 * Declares a routine held directly in a generic schema, with ordered arguments. getSchema is
 * overridden to return that parent schema.
 */
package com.intellij.database.dialects.generic.model;

import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GenericRoutine extends GenericInnerRoutine {
  @NotNull ModPositioningNamingFamily<? extends GenericArgument> getArguments();
  @Nullable GenericSchema getParent();
  @Override
  default @Nullable GenericSchema getSchema() {
    return getParent();
  }
}
