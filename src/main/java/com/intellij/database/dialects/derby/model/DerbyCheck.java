/*
 * A check held by a Derby table; getTable just returns getParent, so both may be null.
 */
package com.intellij.database.dialects.derby.model;

import com.intellij.database.model.basic.BasicModCheck;

import org.jetbrains.annotations.Nullable;

public interface DerbyCheck extends BasicModCheck {
  @Nullable DerbyTable getParent();
  default @Nullable DerbyTable getTable() {
    return getParent();
  }
}
