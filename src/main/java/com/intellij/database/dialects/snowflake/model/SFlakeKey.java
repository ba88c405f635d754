/*
 * Model interface of a key whose parent is its table; getTable returns that parent.
 */
package com.intellij.database.dialects.snowflake.model;

import com.intellij.database.model.basic.BasicModKey;

import org.jetbrains.annotations.Nullable;

public interface SFlakeKey extends BasicModKey {
  @Nullable SFlakeTable getParent();
  default @Nullable SFlakeTable getTable() {
    return getParent();
  }
}
