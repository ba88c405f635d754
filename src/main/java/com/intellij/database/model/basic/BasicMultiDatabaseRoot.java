package com.intellij.database.model.basic;

import com.intellij.database.model.families.Family;
import org.jetbrains.annotations.NotNull;

/** The root of a model that holds several databases, each with its schemas. */
public interface BasicMultiDatabaseRoot extends BasicRoot {
  /**
   * Never null; each database holds its own schemas below it.
   */
  @NotNull Family<? extends BasicDatabase> getDatabases();
}
