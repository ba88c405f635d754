/*
 * Models a named H2 collation held by a database, and getDatabase returns its parent.
 */
package com.intellij.database.dialects.h2.model;

import com.intellij.database.model.basic.BasicModNamedElement;

import org.jetbrains.annotations.Nullable;

public interface H2Collation extends BasicModNamedElement {
  @Nullable H2Database getParent();
  @Override
  default @Nullable H2Database getDatabase() {
    return getParent();
  }
}
