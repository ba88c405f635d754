/*
 * A key held by a Derby table, with the index that backs it when there is one; getTable returns
 * the parent.
 */
package com.intellij.database.dialects.derby.model;

import com.intellij.database.model.basic.BasicModKey;

import org.jetbrains.annotations.Nullable;

public interface DerbyKey extends BasicModKey {
  @Nullable DerbyTable getParent();
  @Nullable DerbyIndex getUnderlyingIndex();
  default @Nullable DerbyTable getTable() {
    return getParent();
  }
}
