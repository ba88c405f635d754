package com.intellij.database.model;

import org.jetbrains.annotations.NotNull;

import java.util.Locale;

/**
 * The kind of a model element: what the element is in its database (a table, a column, a key ...).
 */
public enum ObjectKind {
  NONE,
  ROOT,
  DATABASE,
  SCHEMA,
  TABLE,
  VIEW,
  VIRTUAL_TABLE,
  COLUMN,
  KEY,
  FOREIGN_KEY,
  INDEX,
  CHECK,
  TRIGGER,
  ROUTINE,
  ARGUMENT,
  AGGREGATE,
  PACKAGE,
  COLLATION,
  SEQUENCE,
  SYNONYM,
  CONSTANT,
  ALIAS_TYPE,
  OBJECT_TYPE,
  ROLE,
  USER,
  SCHEDULED_EVENT,
  PARTITION,
  PERIOD,
  DEFAULT,
  RULE,
  TABLE_TYPE,
  SECURITY_POLICY,
  SECURITY_PREDICATE,
  LOGIN,
  LINKED_SERVER,
  MAT_VIEW,
  CONNECTION,
  EXTERNAL_SCHEMA,
  FOREIGN_TABLE,
  FORMAT,
  MACRO,
  OBJECT_ATTRIBUTE,
  PROJECTION,
  SCRIPT,
  STREAM,
  WAREHOUSE,
  ACCESS_METHOD,
  CAST,
  EXTENSION,
  FOREIGN_DATA_WRAPPER,
  SERVER,
  USER_MAPPING,
  LANGUAGE,
  OPERATOR,
  OPERATOR_CLASS,
  OPERATOR_FAMILY,
  TABLESPACE,
  GROUP,
  DATA_FILE,
  CLUSTER,
  COLLECTION_TYPE,
  DB_LINK,
  MAT_LOG,
  BODY,
  METHOD,
  VARIABLE,
  EXCEPTION,
  INDEX_EXTENSION,
  INDEX_SEARCH_METHOD,
  UNKNOWN_OBJECT;

  private final String myCode = name().toLowerCase(Locale.ROOT).replace('_', '-');

  /** The short lower-case name of the kind, as it is shown and written: "table", "foreign-key". */
  public @NotNull String code() {
    return myCode;
  }
}
