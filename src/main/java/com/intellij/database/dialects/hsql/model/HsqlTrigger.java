/*
 * A trigger of the HSQLDB model, owned by a table that getTable returns as the parent.
 */
package com.intellij.database.dialects.hsql.model;

import com.intellij.database.model.basic.BasicModTrigger;

import org.jetbrains.annotations.Nullable;

public interface HsqlTrigger extends BasicModTrigger {
  @Nullable HsqlTable getParent();
  default @Nullable HsqlTable getTable() {
    return getParent();
  }
}
