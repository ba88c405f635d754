/*
 * Model view of a Db2 user held by the root; getRoot just returns the parent.
 */
package com.intellij.database.dialects.db2.model;

import com.intellij.database.model.basic.BasicModNamedElement;

import org.jetbrains.annotations.Nullable;

public interface Db2User extends BasicModNamedElement {
  @Nullable Db2Root getParent();
  default @Nullable Db2Root getRoot() {
    return getParent();
  }
}
