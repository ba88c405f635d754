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

  /** The argument that stands for the returned value (position 0), added unnamed when there is none. */
  default @NotNull BasicModArgument createOrGetReturnArgument() {
    // Found by direction, not by position, so a return argument at another position is reused as
    // it stands.
    BasicModArgument result = getArguments().find(a -> a.getArgumentDirection() == com.intellij.database.model.ArgumentDirection.RETURN);
    if (result != null) {
      // got again, as a family's createOrGet does: kept by a cleanup of the arguments around it
      result.resetSyncPending();
      return result;
    }
    // Reached only when no RETURN argument exists, so at most one is added per call; direction is
    // set before position.
    result = getArguments().createNewOne();
    result.setArgumentDirection(com.intellij.database.model.ArgumentDirection.RETURN);
    result.setPosition((short)0);
    return result;
  }
}
