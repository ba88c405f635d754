/*
 * Models a key of an H2 table together with its underlying index; getTable returns the parent.
 */
package com.intellij.database.dialects.h2.model;

import com.intellij.database.model.basic.BasicModKey;

import org.jetbrains.annotations.Nullable;

public interface H2Key extends BasicModKey {
  @Nullable H2Table getParent();
  @Nullable H2Index getUnderlyingIndex();
  default @Nullable H2Table getTable() {
    return getParent();
  }
}
