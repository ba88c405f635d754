package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.basic.BasicModMajorObject;
import com.intellij.database.model.basic.BasicModMultiLevelObject;

import org.jetbrains.annotations.Nullable;

/** An Oracle schema object that stands by itself in its schema and is introspected to a details level. */
public interface OraMajorObject extends OraSchemaObject, BasicModMajorObject, BasicModMultiLevelObject {
  /**
   * A null parent casts to null; a parent that is not a schema would throw ClassCastException.
   */
  @Override
  default @Nullable OraSchema getSchema() {
    return (OraSchema)getParent();
  }
}
