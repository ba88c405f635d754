/*
 * Models an index of an ASE table that keeps a short position among its table's indices.
 */
package com.intellij.database.dialects.sybase.model;

import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface AseIndex extends BasicModIndex {
  /**
   * Property id for the position that getPosition and setPosition read and write.
   */
  BasicMetaPropertyId<Short> POSITION = BasicMetaPropertyId.create("Position");
  @Nullable AseTable getParent();
  short getPosition();
  void setPosition(short position);
  default @Nullable AseTable getTable() {
    return getParent();
  }
}
