/*
 * Models a column of an H2 view; getView returns the same element as getParent.
 */
package com.intellij.database.dialects.h2.model;

import com.intellij.database.model.basic.BasicModViewColumn;

import org.jetbrains.annotations.Nullable;

public interface H2ViewColumn extends H2LikeColumn, BasicModViewColumn {
  @Nullable H2View getParent();
  default @Nullable H2View getView() {
    return getParent();
  }
}
