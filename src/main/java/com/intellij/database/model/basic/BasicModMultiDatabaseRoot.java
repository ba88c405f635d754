/*
 * Gives a root that holds several databases a changeable family of them.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.families.ModNamingFamily;
import org.jetbrains.annotations.NotNull;

/** The changeable form of {@link BasicMultiDatabaseRoot}. */
public interface BasicModMultiDatabaseRoot extends BasicMultiDatabaseRoot, BasicModRoot {
  /**
   * This override narrows the return type, so each database comes back as a BasicModMateDatabase.
   */
  @Override @NotNull ModNamingFamily<? extends BasicModMateDatabase> getDatabases();
}
