/*
 * Declares a collation held by the SQLite root; getRoot returns getParent, which may be null.
 */
package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.model.basic.BasicModNamedElement;

import org.jetbrains.annotations.Nullable;

public interface SqliteCollation extends BasicModNamedElement {
  @Nullable SqliteRoot getParent();
  default @Nullable SqliteRoot getRoot() {
    return getParent();
  }
}
