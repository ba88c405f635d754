/*
 * Declares a column of an Exasol view; getView returns the parent view, which may be null.
 */
package com.intellij.database.dialects.exasol.model;

import com.intellij.database.model.basic.BasicModViewColumn;

import org.jetbrains.annotations.Nullable;

public interface ExaViewColumn extends BasicModViewColumn {
  @Nullable ExaView getParent();
  @Nullable ExaSchema getSchema_2();
  default @Nullable ExaView getView() {
    return getParent();
  }
}
