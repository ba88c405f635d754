/*
 * A foreign key of the HSQLDB model between its owning table and a referenced table.
 */
package com.intellij.database.dialects.hsql.model;

import com.intellij.database.model.basic.BasicModForeignKey;

import org.jetbrains.annotations.Nullable;

public interface HsqlForeignKey extends BasicModForeignKey {
  @Nullable HsqlTable getParent();
  @Nullable HsqlTable getRefTable();
  /**
   * The owning table, which is the parent, not the referenced one.
   */
  default @Nullable HsqlTable getTable() {
    return getParent();
  }
}
