/*
 * Declares a column of a generic view; getView returns the parent view, which may be null.
 */
package com.intellij.database.dialects.generic.model;

import com.intellij.database.model.basic.BasicModViewColumn;

import org.jetbrains.annotations.Nullable;

public interface GenericViewColumn extends BasicModViewColumn {
  @Nullable GenericView getParent();
  default @Nullable GenericView getView() {
    return getParent();
  }
}
