/*
 * Adds a computed flag to a column of a table or view.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;

/** The changeable form of {@link BasicTableOrViewColumn}. */
public interface BasicModTableOrViewColumn extends BasicTableOrViewColumn, BasicModLikeColumn {
  /**
   * Read through BasicTableOrViewColumn and written through setComputed.
   */
  BasicMetaPropertyId<Boolean> COMPUTED = BasicMetaPropertyId.create("Computed");
  void setComputed(boolean computed);
}
