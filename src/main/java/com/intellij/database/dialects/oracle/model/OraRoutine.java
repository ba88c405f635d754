package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;

/** An Oracle routine: a stand-alone one, or one of a package or an object type. */
public interface OraRoutine extends BasicModRoutine {
  /**
   * Arguments in order of position, each also found by name.
   */
  @NotNull ModPositioningNamingFamily<? extends OraArgument> getArguments();
}
