/*
 * A column of an Oracle view; getView returns the parent view, which may be null.
 */
package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.basic.BasicModViewColumn;

import org.jetbrains.annotations.Nullable;

public interface OraViewColumn extends BasicModViewColumn {
  @Nullable OraView getParent();
  @Nullable OraSchema getSchema();
  default @Nullable OraView getView() {
    return getParent();
  }
}
