package com.intellij.database.script.generator

/** Where a constraint is written: in its column's definition, in the table body, or after the table. */
enum class ScriptingConstraintContext {
  /**
   * Written inside the column's definition, so it covers that one column.
   */
  CONSTRAINT_IN_COLUMN,
  CONSTRAINT_IN_TABLE,
  /**
   * Written as a statement of its own once the table exists.
   */
  CONSTRAINT_AFTER_TABLE,
}
