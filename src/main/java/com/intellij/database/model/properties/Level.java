package com.intellij.database.model.properties;

/** How deep an area of the model was introspected: L1 names only, L2 plus details, L3 everything. */
public enum Level {
  /**
   * Constants are stored by name, so renaming one stops older text from being read.
   */
  L1,
  L2,
  L3
}
