/*
 * Model view of a Db2 role, a named element with an identifier held directly by the root; getRoot
 * returns the parent unchanged.
 */
package com.intellij.database.dialects.db2.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;

import org.jetbrains.annotations.Nullable;

public interface Db2Role extends BasicModNamedElement, BasicModIdentifiedElement {
  @Nullable Db2Root getParent();
  default @Nullable Db2Root getRoot() {
    return getParent();
  }
}
