/*
 * A column of an HSQLDB view; getView returns its parent view, null when it has none.
 */
package com.intellij.database.dialects.hsql.model;

import com.intellij.database.model.basic.BasicModViewColumn;

import org.jetbrains.annotations.Nullable;

public interface HsqlViewColumn extends BasicModViewColumn {
  @Nullable HsqlView getParent();
  default @Nullable HsqlView getView() {
    return getParent();
  }
}
