/*
 * Narrows a table's keys, foreign keys, indices and checks to families that can be changed.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;

import org.jetbrains.annotations.NotNull;

/** The changeable form of {@link BasicTable}. */
public interface BasicModTable extends BasicTable, BasicModTableOrView {
  /**
   * BasicModTableOrView.getPrimaryKey searches this family for the key with isPrimary.
   */
  @Override @NotNull ModNamingFamily<? extends BasicModKey> getKeys();
  @Override @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys();
  /**
   * Indices get a plain ModFamily, while keys, foreign keys and checks get naming families.
   */
  @Override @NotNull ModFamily<? extends BasicModIndex> getIndices();
  @Override @NotNull ModNamingFamily<? extends BasicModCheck> getChecks();
}
