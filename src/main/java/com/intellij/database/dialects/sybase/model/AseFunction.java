/*
 * Models an ASE function as both a routine and a schema object. It sits directly in a schema,
 * which getSchema returns, and keeps its arguments in an ordered family.
 */
package com.intellij.database.dialects.sybase.model;

import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AseFunction extends AseRoutine, AseSchemaObject {
  @NotNull ModPositioningNamingFamily<? extends AseArgument> getArguments();
  @Nullable AseSchema getParent();
  @Override
  default @Nullable AseSchema getSchema() {
    return getParent();
  }
}
