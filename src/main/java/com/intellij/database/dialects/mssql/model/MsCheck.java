/*
 * A check constraint owned by a stored table; getStoredTable returns the same nullable parent as
 * getParent, under a narrower type.
 */
package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.basic.BasicModCheck;

import org.jetbrains.annotations.Nullable;

public interface MsCheck extends BasicModCheck, MsSchemaObject {
  @Nullable MsStoredTable getParent();
  default @Nullable MsStoredTable getStoredTable() {
    return getParent();
  }
}
