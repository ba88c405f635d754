package com.intellij.database.dialects.db2.model.properties;

/** How a Db2 column's generated value is given: always, or by default when no value is given. */
public enum Db2GeneratedColumnKind {
  /**
   * Db2TableColumn.getGeneratedKind is nullable, so a column may have neither kind.
   */
  ALWAYS,
  BY_DEFAULT
}
