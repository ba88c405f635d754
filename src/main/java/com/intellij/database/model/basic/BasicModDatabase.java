/*
 * Gives a database schemas that can be changed.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.families.ModNamingFamily;

import org.jetbrains.annotations.NotNull;

/** The changeable form of {@link BasicDatabase}. */
public interface BasicModDatabase extends BasicDatabase, BasicModNamespace {
  /**
   * This override narrows the return type, so callers get changeable schemas without a cast.
   */
  @Override @NotNull ModNamingFamily<? extends BasicModSchema> getSchemas();
}
