package com.intellij.database.dialects.oracle.model.properties;

/** The kind of an Oracle collection type: a nested table,
  a varray or an index-by table. */
public enum OraCollectionTypeKind {
  /**
   * Read back by exact name through valueOf; keep these names stable.
   */
  NESTED_TABLE,
  VARIABLE_SIZE_ARRAY,
  ASSOCIATIVE_ARRAY
}
