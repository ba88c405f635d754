/*
 * A column of a VertProjection; its defaults narrow inherited accessors to Vertica types.
 */
package com.intellij.database.dialects.vertica.model;

import com.intellij.database.model.basic.BasicModLikeColumn;
import com.intellij.database.model.basic.BasicSchema;

import org.jetbrains.annotations.Nullable;

public interface VertProjectionColumn extends BasicModLikeColumn {
  @Nullable VertProjection getParent();
  /**
   * Null unless the inherited schema is a VertSchema.
   */
  default @Nullable VertSchema getSchema_2() {
    BasicSchema schema = getSchema();
    return schema instanceof VertSchema ? (VertSchema)schema : null;
  }
  default @Nullable VertProjection getProjection() {
    return getParent();
  }
}
