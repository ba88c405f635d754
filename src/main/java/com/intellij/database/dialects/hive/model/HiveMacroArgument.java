/*
 * An argument of a Hive macro. getMacro returns getParent, null wherever getParent is null.
 */
package com.intellij.database.dialects.hive.model;

import com.intellij.database.model.basic.BasicModArgument;

import org.jetbrains.annotations.Nullable;

public interface HiveMacroArgument extends BasicModArgument {
  @Nullable HiveMacro getParent();
  default @Nullable HiveMacro getMacro() {
    return getParent();
  }
}
