package com.intellij.database.dialects.postgresbase.model.properties;

/** The form of an operator: prefix, postfix or binary. */
public enum PgOperatorKind {
  /**
   * With UNKNOWN, the operator signature writes none for each side whose type is unknown.
   */
  UNKNOWN,
  PREFIX,
  POSTFIX,
  BINARY
}
