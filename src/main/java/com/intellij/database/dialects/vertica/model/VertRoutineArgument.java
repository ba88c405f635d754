/*
 * An argument of a VertRoutine; getRoutine() is its parent, and getSchema_2() is the inherited
 * schema narrowed to VertSchema.
 */
package com.intellij.database.dialects.vertica.model;

import com.intellij.database.model.basic.BasicModArgument;
import com.intellij.database.model.basic.BasicSchema;

import org.jetbrains.annotations.Nullable;

public interface VertRoutineArgument extends BasicModArgument {
  @Nullable VertRoutine getParent();
  /**
   * Gives null when the schema is null or of another type.
   */
  default @Nullable VertSchema getSchema_2() {
    BasicSchema schema = getSchema();
    return schema instanceof VertSchema ? (VertSchema)schema : null;
  }
  default @Nullable VertRoutine getRoutine() {
    return getParent();
  }
}
