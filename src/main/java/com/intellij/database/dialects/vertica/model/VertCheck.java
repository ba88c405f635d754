/*
 * A check constraint of the Vertica model, owned by a VertTable; its default methods narrow
 * inherited accessors to Vertica types.
 */
package com.intellij.database.dialects.vertica.model;

import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicSchema;

import org.jetbrains.annotations.Nullable;

public interface VertCheck extends BasicModCheck, BasicModIdentifiedElement {
  @Nullable VertTable getParent();
  /**
   * Returns the inherited schema only when it is a VertSchema; a null schema or one of another
   * type gives null instead of a ClassCastException.
   */
  default @Nullable VertSchema getSchema_2() {
    BasicSchema schema = getSchema();
    return schema instanceof VertSchema ? (VertSchema)schema : null;
  }
  default @Nullable VertTable getTable() {
    return getParent();
  }
}
