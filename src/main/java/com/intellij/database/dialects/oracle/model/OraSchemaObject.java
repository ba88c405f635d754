package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.basic.BasicModNamedElement;

import org.jetbrains.annotations.Nullable;

/** An object that an Oracle schema owns. */
public interface OraSchemaObject extends OraCatalogObject, BasicModNamedElement {
  /**
   * Narrows the schema to an Oracle one; null when the object has none.
   */
  @Override @Nullable OraSchema getSchema();
}
