package com.intellij.database.dialects.exasol.model.properties;

/** The kind of an Exasol script: an adapter of a virtual schema, a Lua scripting program or a user-defined function. */
public enum ExaScriptType {
  /**
   * Read back by name, so renaming a constant breaks reading saved text.
   */
  ADAPTER, SCRIPTING, UDF
}
