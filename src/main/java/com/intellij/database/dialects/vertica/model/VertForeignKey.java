/*
 * A foreign key of a Vertica table. getParent() is the table that owns it and getRefTable() is the
 * table it points at; either can be null.
 */
package com.intellij.database.dialects.vertica.model;

import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicSchema;

import org.jetbrains.annotations.Nullable;

public interface VertForeignKey extends BasicModForeignKey, BasicModIdentifiedElement {
  @Nullable VertTable getParent();
  @Nullable VertTable getRefTable();
  /**
   * Narrows getSchema() with instanceof, so a null schema or one of another type gives null rather
   * than throwing.
   */
  default @Nullable VertSchema getSchema_2() {
    BasicSchema schema = getSchema();
    return schema instanceof VertSchema ? (VertSchema)schema : null;
  }
  default @Nullable VertTable getTable() {
    return getParent();
  }
}
