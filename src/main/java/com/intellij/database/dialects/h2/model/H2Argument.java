package com.intellij.database.dialects.h2.model;

import com.intellij.database.model.basic.BasicModArgument;

import org.jetbrains.annotations.Nullable;

public interface H2Argument extends BasicModArgument {
  @Nullable H2LikeRoutine getParent();
  default @Nullable H2LikeRoutine getLikeRoutine() {
    return getParent();
  }
}
