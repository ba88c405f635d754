/*
 * A column of an HSQLDB table; its table is its parent, so both are null together.
 */
package com.intellij.database.dialects.hsql.model;

import com.intellij.database.model.basic.BasicModTableColumn;

import org.jetbrains.annotations.Nullable;

public interface HsqlTableColumn extends BasicModTableColumn {
  @Nullable HsqlTable getParent();
  default @Nullable HsqlTable getTable() {
    return getParent();
  }
}
