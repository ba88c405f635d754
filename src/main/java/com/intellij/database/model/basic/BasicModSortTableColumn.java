/*
 * Adds a sort key order to a table column.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;

/** The changeable form of {@link BasicSortTableColumn}. */
public interface BasicModSortTableColumn extends BasicSortTableColumn, BasicModTableColumn {
  /**
   * An int; the setter below writes it and BasicSortTableColumn reads it.
   */
  BasicMetaPropertyId<Integer> SORT_KEY_ORDER = BasicMetaPropertyId.create("SortKeyOrder");
  void setSortKeyOrder(int sortKeyOrder);
}
