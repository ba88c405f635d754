/*
 * Models a key of an ASE table; getUnderlyingIndex gives the index behind it, if any, and getTable
 * returns the parent table.
 */
package com.intellij.database.dialects.sybase.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModKey;

import org.jetbrains.annotations.Nullable;

public interface AseKey extends BasicModKey, BasicModIdentifiedElement {
  @Nullable AseTable getParent();
  @Nullable AseIndex getUnderlyingIndex();
  default @Nullable AseTable getTable() {
    return getParent();
  }
}
