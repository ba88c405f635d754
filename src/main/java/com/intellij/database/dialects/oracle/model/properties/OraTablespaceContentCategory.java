package com.intellij.database.dialects.oracle.model.properties;

/** What an Oracle tablespace holds: permanent,
  temporary or undo data. */
public enum OraTablespaceContentCategory {
  /**
   * The lowercase display names show in the tree; the constant names are exported.
   */
  PERMANENT("permanent"),
  TEMPORARY("temporary"),
  UNDO("undo");

  /** The value as the database tree shows it. */
  public final String displayName;

  OraTablespaceContentCategory(String displayName) {
    this.displayName = displayName;
  }
}
