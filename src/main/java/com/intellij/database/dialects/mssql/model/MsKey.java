/*
 * A key of a stored table. getUnderlyingIndex returns the index behind the key, which may be null,
 * and getStoredTable returns the same value as getParent.
 */
package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.basic.BasicModKey;

import org.jetbrains.annotations.Nullable;

public interface MsKey extends BasicModKey, MsSchemaObject {
  @Nullable MsStoredTable getParent();
  @Nullable MsIndex getUnderlyingIndex();
  default @Nullable MsStoredTable getStoredTable() {
    return getParent();
  }
}
