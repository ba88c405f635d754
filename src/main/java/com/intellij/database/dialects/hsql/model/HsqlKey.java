/*
 * A key of the HSQLDB model on a table, with a link to its underlying index.
 */
package com.intellij.database.dialects.hsql.model;

import com.intellij.database.model.basic.BasicModKey;

import org.jetbrains.annotations.Nullable;

public interface HsqlKey extends BasicModKey {
  @Nullable HsqlTable getParent();
  @Nullable HsqlIndex getUnderlyingIndex();
  /**
   * Returns the parent table, null when the parent is.
   */
  default @Nullable HsqlTable getTable() {
    return getParent();
  }
}
