/*
 * Models a foreign key declared on an ASE table, which both getParent and getTable return.
 */
package com.intellij.database.dialects.sybase.model;

import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface AseForeignKey extends BasicModForeignKey, BasicModIdentifiedElement {
  @Nullable AseTable getParent();
  /**
   * The table the key points to, which is kept apart from getParent, the table the key is declared
   * on.
   */
  @Nullable AseTable getRefTable();
  default @Nullable AseTable getTable() {
    return getParent();
  }
}
