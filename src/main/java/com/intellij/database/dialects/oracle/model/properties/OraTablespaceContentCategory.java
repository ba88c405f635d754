package com.intellij.database.dialects.oracle.model.properties;

/** What an Oracle tablespace holds: permanent,
  temporary or undo data. */
public enum OraTablespaceContentCategory {
  PERMANENT,
  TEMPORARY,
  UNDO
}
