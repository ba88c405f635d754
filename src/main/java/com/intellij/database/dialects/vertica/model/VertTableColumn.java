/*
 * A column of a VertTable, typed as a BasicModDistTableColumn; its defaults narrow the parent and
 * the schema to Vertica types.
 */
package com.intellij.database.dialects.vertica.model;

import com.intellij.database.model.basic.BasicModDistTableColumn;
import com.intellij.database.model.basic.BasicSchema;

import org.jetbrains.annotations.Nullable;

public interface VertTableColumn extends BasicModDistTableColumn {
  @Nullable VertTable getParent();
  /**
   * Null unless getSchema() yields a VertSchema.
   */
  default @Nullable VertSchema getSchema_2() {
    BasicSchema schema = getSchema();
    return schema instanceof VertSchema ? (VertSchema)schema : null;
  }
  default @Nullable VertTable getTable() {
    return getParent();
  }
}
