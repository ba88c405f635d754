/*
 * An identified index of the HSQLDB model, owned by a table.
 */
package com.intellij.database.dialects.hsql.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModIndex;

import org.jetbrains.annotations.Nullable;

public interface HsqlIndex extends BasicModIndex, BasicModIdentifiedElement {
  @Nullable HsqlTable getParent();
  /**
   * The table is the parent itself, so it is null exactly when getParent is.
   */
  default @Nullable HsqlTable getTable() {
    return getParent();
  }
}
