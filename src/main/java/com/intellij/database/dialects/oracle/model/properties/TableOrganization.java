package com.intellij.database.dialects.oracle.model.properties;

/** How the rows of a table are stored: by default (a heap),
  in an index,
  or in an index or hash cluster of Oracle. */
public enum TableOrganization {
  /**
   * DEFAULT is the heap; names are exported and read back exactly.
   */
  DEFAULT,
  INDEX,
  ORA_CLUSTERED_BY_INDEX,
  ORA_CLUSTERED_BY_HASH
}
