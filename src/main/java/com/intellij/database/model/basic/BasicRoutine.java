package com.intellij.database.model.basic;

import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.families.Family;

import org.jetbrains.annotations.NotNull;

/** A routine: a function or a procedure. */
public interface BasicRoutine extends BasicOverloadable, BasicSourceAware, DasRoutine, BasicSchemaObject {
  @NotNull DasRoutine.Kind getRoutineKind();
  boolean isDeterministic();
  @NotNull Family<? extends BasicArgument> getArguments();

  /** The argument of the returned value, or null. */
  @Override
  default @org.jetbrains.annotations.Nullable BasicArgument getReturnArgument() {
    // The first argument whose direction is RETURN wins; null for a procedure with none.
    return getArguments().find(a -> a.getArgumentDirection() == com.intellij.database.model.ArgumentDirection.RETURN);
  }
}
