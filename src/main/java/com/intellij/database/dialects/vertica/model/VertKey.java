/*
 * A key constraint of a Vertica table, which can name the VertIndex that backs it.
 */
package com.intellij.database.dialects.vertica.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicSchema;

import org.jetbrains.annotations.Nullable;

public interface VertKey extends BasicModKey, BasicModIdentifiedElement {
  @Nullable VertTable getParent();
  /**
   * Null unless the inherited schema is a VertSchema.
   */
  default @Nullable VertSchema getSchema_2() {
    BasicSchema schema = getSchema();
    return schema instanceof VertSchema ? (VertSchema)schema : null;
  }
  /**
   * Nullable, so callers must handle a key with no underlying index.
   */
  @Nullable VertIndex getUnderlyingIndex();
  default @Nullable VertTable getTable() {
    return getParent();
  }
}
