/*
 * Models a column of an Oracle materialized view; getMatView returns getParent, and getSchema is
 * declared separately.
 */
package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.basic.BasicModViewColumn;

import org.jetbrains.annotations.Nullable;

public interface OraMatViewColumn extends BasicModViewColumn {
  default @Nullable OraMatView getMatView() {
    return getParent();
  }
  @Nullable OraMatView getParent();
  @Nullable OraSchema getSchema();
}
