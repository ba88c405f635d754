package com.intellij.database.model.basic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Set;

/** An index of a table. */
public interface BasicIndex extends BasicColumniation, BasicNamedElement, com.intellij.database.model.DasIndex {
  boolean isUnique();
  @NotNull Set<String> getReverseColNames();
  boolean isClustering();
  boolean isFunctionBased();
  @Nullable String getCondition();
}
