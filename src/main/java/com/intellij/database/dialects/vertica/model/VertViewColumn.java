/*
 * A column of a VertView; its defaults narrow the parent to VertView and the schema to VertSchema.
 */
package com.intellij.database.dialects.vertica.model;

import com.intellij.database.model.basic.BasicModViewColumn;
import com.intellij.database.model.basic.BasicSchema;

import org.jetbrains.annotations.Nullable;

public interface VertViewColumn extends BasicModViewColumn {
  @Nullable VertView getParent();
  /**
   * Returns null when the schema is missing or is not a VertSchema.
   */
  default @Nullable VertSchema getSchema_2() {
    BasicSchema schema = getSchema();
    return schema instanceof VertSchema ? (VertSchema)schema : null;
  }
  default @Nullable VertView getView() {
    return getParent();
  }
}
