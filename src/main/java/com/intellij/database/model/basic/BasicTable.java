/*
 * Lists a table's keys, foreign keys, indices and checks, each as a non-null family of child
 * elements kept in order.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.families.Family;

import org.jetbrains.annotations.NotNull;

/** A table. */
public interface BasicTable extends BasicTableOrView {
  @NotNull Family<? extends BasicKey> getKeys();
  @NotNull Family<? extends BasicForeignKey> getForeignKeys();
  @NotNull Family<? extends BasicIndex> getIndices();
  @NotNull Family<? extends BasicCheck> getChecks();
}
