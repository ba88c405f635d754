package com.intellij.database.model.basic;

import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;

/** The changeable form of {@link BasicRoutine}. */
public interface BasicModRoutine extends BasicRoutine, BasicModNamedElement, BasicModSourceAware {
  BasicMetaPropertyId<DasRoutine.Kind> ROUTINE_KIND = BasicMetaPropertyId.create("RoutineKind");
  BasicMetaPropertyId<Boolean> DETERMINISTIC = BasicMetaPropertyId.create("Deterministic");
  void setRoutineKind(@NotNull DasRoutine.Kind routineKind);
  void setDeterministic(boolean deterministic);
  @Override @NotNull ModPositioningNamingFamily<? extends BasicModArgument> getArguments();
  /** The function's return value, the argument at position 0, revived or made. */
  default @NotNull BasicModArgument createOrGetReturnArgument() {
    BasicModArgument result = getArguments().renewAt((short)0, "");
    result.setArgumentDirection(com.intellij.database.model.ArgumentDirection.RETURN);
    return result;
  }
}
