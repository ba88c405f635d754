package com.intellij.database.script.generator

/**
 * Where the generator is writing: between statements, inside a schema's statements, inside a
 * statement, in a table body, in a column definition. The order is from outside in.
 */
enum class ScriptLocus {
  /**
   * Declared from outside in; keep that order when adding a locus.
   */
  OUTSIDE,
  IN_SCHEMA,
  IN_STATEMENT,
  IN_TABLE,
  IN_COLUMN,
}
