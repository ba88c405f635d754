/*
 * Models a check constraint that belongs to an ASE table; getTable returns getParent, so it is
 * null exactly when the parent is.
 */
package com.intellij.database.dialects.sybase.model;

import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface AseCheck extends BasicModCheck, BasicModIdentifiedElement {
  @Nullable AseTable getParent();
  default @Nullable AseTable getTable() {
    return getParent();
  }
}
