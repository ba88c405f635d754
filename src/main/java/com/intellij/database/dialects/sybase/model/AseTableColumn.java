/*
 * Models a column of an ASE table; getTable returns getParent, the owning table.
 */
package com.intellij.database.dialects.sybase.model;

import com.intellij.database.model.basic.BasicModTableColumn;

import org.jetbrains.annotations.Nullable;

public interface AseTableColumn extends BasicModTableColumn {
  @Nullable AseTable getParent();
  default @Nullable AseTable getTable() {
    return getParent();
  }
}
