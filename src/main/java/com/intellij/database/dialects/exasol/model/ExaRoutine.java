/*
 * Declares an Exasol routine inside a schema, with its arguments kept by position and by name.
 * getSchema is overridden to return the parent schema, which may be null.
 */
package com.intellij.database.dialects.exasol.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ExaRoutine extends BasicModRoutine, BasicModIdentifiedElement {
  @NotNull ModPositioningNamingFamily<? extends ExaRoutineArgument> getArguments();
  @Nullable ExaSchema getParent();
  @Override
  default @Nullable ExaSchema getSchema() {
    return getParent();
  }
}
