/*
 * Declares a key of a generic table. getUnderlyingIndex gives the index behind the key, which may
 * be null.
 */
package com.intellij.database.dialects.generic.model;

import com.intellij.database.model.basic.BasicModKey;

import org.jetbrains.annotations.Nullable;

public interface GenericKey extends BasicModKey {
  @Nullable GenericTable getParent();
  @Nullable GenericIndex getUnderlyingIndex();
  default @Nullable GenericTable getTable() {
    return getParent();
  }
}
