/*
 * A role held directly by the Derby root, not by a schema; getRoot returns that parent.
 */
package com.intellij.database.dialects.derby.model;

import com.intellij.database.model.basic.BasicModNamedElement;

import org.jetbrains.annotations.Nullable;

public interface DerbyRole extends BasicModNamedElement {
  @Nullable DerbyRoot getParent();
  default @Nullable DerbyRoot getRoot() {
    return getParent();
  }
}
