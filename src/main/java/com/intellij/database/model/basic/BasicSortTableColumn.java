package com.intellij.database.model.basic;

/**
 * A table column that can be part of its table's sort key: its 1-based place in the key, 0 when
 * it is not in the key, negative in an interleaved key.
 */
public interface BasicSortTableColumn extends BasicTableColumn {
  /**
   * For example, 2 for the second key column and 0 for a column outside the key.
   */
  int getSortKeyOrder();
}
