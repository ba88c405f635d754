/*
 * A foreign key held by one Derby table; getRefTable gives the table it refers to, getTable the
 * holder.
 */
package com.intellij.database.dialects.derby.model;

import com.intellij.database.model.basic.BasicModForeignKey;

import org.jetbrains.annotations.Nullable;

public interface DerbyForeignKey extends BasicModForeignKey {
  @Nullable DerbyTable getParent();
  @Nullable DerbyTable getRefTable();
  default @Nullable DerbyTable getTable() {
    return getParent();
  }
}
