package com.intellij.database.model.properties;

/** How a column gets its value: a normal column or a generated one, kept (stored) or computed on read (virtual). */
public enum ColumnKind {
  /**
   * Constants are stored by name, so renaming one stops older text from being read.
   */
  NORMAL,
  GENERATED_STORED,
  GENERATED_VIRTUAL
}
