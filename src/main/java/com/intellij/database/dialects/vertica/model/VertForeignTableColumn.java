/*
 * A column of a VertForeignTable; its defaults narrow the inherited schema and parent to the
 * HSchema side of the model.
 */
package com.intellij.database.dialects.vertica.model;

import com.intellij.database.model.basic.BasicModTableOrViewColumn;
import com.intellij.database.model.basic.BasicSchema;

import org.jetbrains.annotations.Nullable;

public interface VertForeignTableColumn extends BasicModTableOrViewColumn {
  @Nullable VertForeignTable getParent();
  /**
   * Unlike the other elements' casts, this one tests for VertHSchema, because a foreign table's
   * getSchema() is typed VertHSchema; anything else gives null.
   */
  default @Nullable VertHSchema getSchema_2() {
    BasicSchema schema = getSchema();
    return schema instanceof VertHSchema ? (VertHSchema)schema : null;
  }
  default @Nullable VertForeignTable getForeignTable() {
    return getParent();
  }
}
