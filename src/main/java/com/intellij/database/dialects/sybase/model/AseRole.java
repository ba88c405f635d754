/*
 * Models a server-level ASE role, named and identified, that sits under the root; getRoot is a
 * typed alias for getParent.
 */
package com.intellij.database.dialects.sybase.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;

import org.jetbrains.annotations.Nullable;

public interface AseRole extends BasicModNamedElement, BasicModIdentifiedElement {
  @Nullable AseRoot getParent();
  default @Nullable AseRoot getRoot() {
    return getParent();
  }
}
