/*
 * Adds a flag that marks a table column as a distribution key.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;

/** The changeable form of {@link BasicDistTableColumn}. */
public interface BasicModDistTableColumn extends BasicDistTableColumn, BasicModTableColumn {
  /**
   * Read through the BasicDistTableColumn side and written through setDistKey.
   */
  BasicMetaPropertyId<Boolean> DIST_KEY = BasicMetaPropertyId.create("DistKey");
  void setDistKey(boolean distKey);
}
