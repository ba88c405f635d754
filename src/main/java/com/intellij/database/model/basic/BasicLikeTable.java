package com.intellij.database.model.basic;

import com.intellij.database.model.families.Family;

import org.jetbrains.annotations.NotNull;

/** An element with columns: a table, a view ... */
public interface BasicLikeTable extends BasicNamedElement, com.intellij.database.model.DasTable {
  /**
   * The columns as a family; the changeable form narrows it to a positioning one.
   */
  @NotNull Family<? extends BasicLikeColumn> getColumns();
}
