package com.intellij.database.dialects.postgresbase.model.properties;

/** The kind of a user-defined type, NONE for a plain (base) type. */
public enum PgDataTypeSubKind {
  NONE,
  ENUM,
  DOMAIN,
  COMPOSITE
}
