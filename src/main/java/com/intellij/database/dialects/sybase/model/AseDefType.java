/*
 * Models a named type defined in an ASE schema; getSchema overrides the inherited accessor with
 * getParent.
 */
package com.intellij.database.dialects.sybase.model;

import com.intellij.database.model.basic.BasicModNamedElement;

import org.jetbrains.annotations.Nullable;

public interface AseDefType extends BasicModNamedElement {
  @Nullable AseSchema getParent();
  @Override
  default @Nullable AseSchema getSchema() {
    return getParent();
  }
}
