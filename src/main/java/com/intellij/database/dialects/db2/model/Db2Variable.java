/*
 * Model view of a Db2 global variable held directly by a schema, so getSchema returns its parent.
 */
package com.intellij.database.dialects.db2.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface Db2Variable extends Db2LikeVariable, BasicModIdentifiedElement {
  @Nullable Db2Schema getParent();
  @Override
  default @Nullable Db2Schema getSchema() {
    return getParent();
  }
}
