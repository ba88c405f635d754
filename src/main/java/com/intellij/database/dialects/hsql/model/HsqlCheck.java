/*
 * A check of an HSQL table. getTable returns getParent unchanged.
 */
package com.intellij.database.dialects.hsql.model;

import com.intellij.database.model.basic.BasicModCheck;

import org.jetbrains.annotations.Nullable;

public interface HsqlCheck extends BasicModCheck {
  @Nullable HsqlTable getParent();
  default @Nullable HsqlTable getTable() {
    return getParent();
  }
}
