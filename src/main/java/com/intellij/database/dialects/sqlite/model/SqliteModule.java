package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.model.basic.BasicModNamedElement;

import org.jetbrains.annotations.Nullable;

/** A module that virtual tables are made with. */
public interface SqliteModule extends BasicModNamedElement {
  @Nullable SqliteRoot getParent();
  default @Nullable SqliteRoot getRoot() {
    // Same as getParent; null when the module has no root.
    return getParent();
  }
}
