/*
 * A Hive macro held by the root, with positioned, named arguments. getRoot returns getParent
 * unchanged.
 */
package com.intellij.database.dialects.hive.model;

import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HiveMacro extends BasicModRoutine {
  @NotNull ModPositioningNamingFamily<? extends HiveMacroArgument> getArguments();
  @NotNull HiveRoot getParent();
  default @Nullable HiveRoot getRoot() {
    return getParent();
  }
}
