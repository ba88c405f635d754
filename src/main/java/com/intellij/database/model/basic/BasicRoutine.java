package com.intellij.database.model.basic;

import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.families.Family;

import org.jetbrains.annotations.NotNull;

/** A routine: a function or a procedure. */
public interface BasicRoutine extends BasicOverloadable, BasicSourceAware, DasRoutine {
  @NotNull DasRoutine.Kind getRoutineKind();
  boolean isDeterministic();
  @NotNull Family<? extends BasicArgument> getArguments();
}
