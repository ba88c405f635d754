/*
 * An index held by a Derby table; getTable returns that parent and may be null.
 */
package com.intellij.database.dialects.derby.model;

import com.intellij.database.model.basic.BasicModIndex;

import org.jetbrains.annotations.Nullable;

public interface DerbyIndex extends BasicModIndex {
  @Nullable DerbyTable getParent();
  default @Nullable DerbyTable getTable() {
    return getParent();
  }
}
