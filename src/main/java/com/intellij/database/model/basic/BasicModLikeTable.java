/*
 * Gives a table-like element columns that can be changed.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;

/** The changeable form of {@link BasicLikeTable}. */
public interface BasicModLikeTable extends BasicLikeTable, BasicModNamedElement {
  /**
   * This is the same kind of positioning, naming family that BasicModRoutine uses for arguments,
   * where createNewOne adds an element.
   */
  @Override @NotNull ModPositioningNamingFamily<? extends BasicModLikeColumn> getColumns();
}
