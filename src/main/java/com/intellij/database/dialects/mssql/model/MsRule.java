/*
 * A rule object in a schema, with source that may be encrypted; getSchema returns its parent.
 */
package com.intellij.database.dialects.mssql.model;

import org.jetbrains.annotations.Nullable;

public interface MsRule extends MsMajorObject, MsSourceAware {
  @Nullable MsSchema getParent();
  @Override
  default @Nullable MsSchema getSchema() {
    return getParent();
  }
}
