package com.intellij.database.dialects.sybase.model;

import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;

/** A routine with arguments: a procedure or a function. */
public interface AseRoutine extends BasicModRoutine {
  /**
   * Procedures and functions share this positioning family of arguments, ordered by position.
   */
  @NotNull ModPositioningNamingFamily<? extends AseArgument> getArguments();
}
