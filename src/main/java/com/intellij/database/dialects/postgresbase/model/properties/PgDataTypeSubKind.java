package com.intellij.database.dialects.postgresbase.model.properties;

/** The kind of a user-defined type, NONE for a plain (base) type. */
public enum PgDataTypeSubKind {
  NONE,
  ENUM,
  DOMAIN,
  COMPOSITE;

  /** The words a description uses for the kind: "enum", "domain", "composite", "base type". */
  public String human_readable_name() {
    // Locale.ROOT keeps DOMAIN from lowering to a dotless ı under a Turkish default locale.
    return this == NONE ? "base type" : name().toLowerCase(java.util.Locale.ROOT);
  }
}
