/*
 * A column of a view that carries extended properties; getView returns the parent view, possibly
 * null.
 */
package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.basic.BasicModViewColumn;

import org.jetbrains.annotations.Nullable;

public interface MsViewColumn extends BasicModViewColumn, MsExtendedPropertiesHolder {
  @Nullable MsView getParent();
  default @Nullable MsView getView() {
    return getParent();
  }
}
