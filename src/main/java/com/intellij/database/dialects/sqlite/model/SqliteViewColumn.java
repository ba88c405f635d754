/*
 * Declares a column of an SQLite view; getView returns the nullable getParent.
 */
package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.model.basic.BasicModViewColumn;

import org.jetbrains.annotations.Nullable;

public interface SqliteViewColumn extends SqliteLikeColumn, BasicModViewColumn {
  @Nullable SqliteView getParent();
  default @Nullable SqliteView getView() {
    return getParent();
  }
}
