package com.intellij.database.dialects.generic.model;

import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;

/** A routine that holds arguments: one in a schema or one in a package. */
public interface GenericInnerRoutine extends BasicModRoutine {
  /**
   * Narrowed so that arguments of either kind of routine are GenericArgument.
   */
  @Override @NotNull ModPositioningNamingFamily<? extends GenericArgument> getArguments();
}
