/*
 * Defines element kinds as instances registered by name. Each constructor derives a constant-style
 * name and a lower-case code from the given words and records the instance in a static registry,
 * which valueOf searches later. The built-in constants register first, in declaration order, and
 * kinds created afterwards join them. Kinds don't override equals, so two instances built from the
 * same words are distinct objects, and valueOf returns only the first one registered.
 */
package com.intellij.database.model;

import org.jetbrains.annotations.NotNull;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The kind of a model element: what the element is in its database (a table, a column, a key ...).
 */
public class ObjectKind {
  /**
   * Must be declared above the constants: static initializers run in textual order, and each
   * constant's constructor writes into this map, which would otherwise still be null. Keys are
   * name() values, and insertion order is kept.
   */
  private static final Map<String, ObjectKind> ourByName = new LinkedHashMap<>();

  /**
   * The words given here decide both name() and code(); for example, "virtual table" gives
   * VIRTUAL_TABLE and virtual-table.
   */
  public static final ObjectKind NONE = new ObjectKind("none");
  public static final ObjectKind ROOT = new ObjectKind("root");
  public static final ObjectKind DATABASE = new ObjectKind("database");
  public static final ObjectKind SCHEMA = new ObjectKind("schema");
  public static final ObjectKind TABLE = new ObjectKind("table");
  public static final ObjectKind VIEW = new ObjectKind("view");
  public static final ObjectKind VIRTUAL_TABLE = new ObjectKind("virtual table");
  public static final ObjectKind COLUMN = new ObjectKind("column");
  public static final ObjectKind KEY = new ObjectKind("key");
  public static final ObjectKind FOREIGN_KEY = new ObjectKind("foreign key");
  public static final ObjectKind INDEX = new ObjectKind("index");
  public static final ObjectKind CHECK = new ObjectKind("check");
  public static final ObjectKind TRIGGER = new ObjectKind("trigger");
  public static final ObjectKind ROUTINE = new ObjectKind("routine");
  public static final ObjectKind ARGUMENT = new ObjectKind("argument");
  public static final ObjectKind AGGREGATE = new ObjectKind("aggregate");
  public static final ObjectKind PACKAGE = new ObjectKind("package");
  public static final ObjectKind COLLATION = new ObjectKind("collation");
  public static final ObjectKind SEQUENCE = new ObjectKind("sequence");
  public static final ObjectKind SYNONYM = new ObjectKind("synonym");
  public static final ObjectKind CONSTANT = new ObjectKind("constant");
  public static final ObjectKind ALIAS_TYPE = new ObjectKind("alias type");
  public static final ObjectKind OBJECT_TYPE = new ObjectKind("object type");
  public static final ObjectKind ROLE = new ObjectKind("role");
  public static final ObjectKind USER = new ObjectKind("user");
  public static final ObjectKind SCHEDULED_EVENT = new ObjectKind("scheduled event");
  public static final ObjectKind PARTITION = new ObjectKind("partition");
  public static final ObjectKind PERIOD = new ObjectKind("period");
  public static final ObjectKind DEFAULT = new ObjectKind("default");
  public static final ObjectKind RULE = new ObjectKind("rule");
  public static final ObjectKind TABLE_TYPE = new ObjectKind("table type");
  public static final ObjectKind SECURITY_POLICY = new ObjectKind("security policy");
  public static final ObjectKind SECURITY_PREDICATE = new ObjectKind("security predicate");
  public static final ObjectKind LOGIN = new ObjectKind("login");
  public static final ObjectKind LINKED_SERVER = new ObjectKind("linked server");
  public static final ObjectKind MAT_VIEW = new ObjectKind("mat view");
  public static final ObjectKind CONNECTION = new ObjectKind("connection");
  public static final ObjectKind EXTERNAL_SCHEMA = new ObjectKind("external schema");
  public static final ObjectKind FOREIGN_TABLE = new ObjectKind("foreign table");
  public static final ObjectKind FORMAT = new ObjectKind("format");
  public static final ObjectKind MACRO = new ObjectKind("macro");
  public static final ObjectKind OBJECT_ATTRIBUTE = new ObjectKind("object attribute");
  public static final ObjectKind PROJECTION = new ObjectKind("projection");
  public static final ObjectKind SCRIPT = new ObjectKind("script");
  public static final ObjectKind STREAM = new ObjectKind("stream");
  public static final ObjectKind WAREHOUSE = new ObjectKind("warehouse");
  public static final ObjectKind ACCESS_METHOD = new ObjectKind("access method");
  public static final ObjectKind CAST = new ObjectKind("cast");
  public static final ObjectKind EXTENSION = new ObjectKind("extension");
  public static final ObjectKind FOREIGN_DATA_WRAPPER = new ObjectKind("foreign data wrapper");
  public static final ObjectKind SERVER = new ObjectKind("server");
  public static final ObjectKind USER_MAPPING = new ObjectKind("user mapping");
  public static final ObjectKind LANGUAGE = new ObjectKind("language");
  public static final ObjectKind OPERATOR = new ObjectKind("operator");
  public static final ObjectKind OPERATOR_CLASS = new ObjectKind("operator class");
  public static final ObjectKind OPERATOR_FAMILY = new ObjectKind("operator family");
  public static final ObjectKind TABLESPACE = new ObjectKind("tablespace");
  public static final ObjectKind GROUP = new ObjectKind("group");
  public static final ObjectKind DATA_FILE = new ObjectKind("data file");
  public static final ObjectKind CLUSTER = new ObjectKind("cluster");
  public static final ObjectKind COLLECTION_TYPE = new ObjectKind("collection type");
  public static final ObjectKind DB_LINK = new ObjectKind("db link");
  public static final ObjectKind MAT_LOG = new ObjectKind("mat log");
  public static final ObjectKind BODY = new ObjectKind("body");
  public static final ObjectKind METHOD = new ObjectKind("method");
  public static final ObjectKind VARIABLE = new ObjectKind("variable");
  public static final ObjectKind EXCEPTION = new ObjectKind("exception");
  public static final ObjectKind INDEX_EXTENSION = new ObjectKind("index extension");
  public static final ObjectKind INDEX_SEARCH_METHOD = new ObjectKind("index search method");
  public static final ObjectKind UNKNOWN_OBJECT = new ObjectKind("unknown object");

  /**
   * Both are derived once from the constructor's words and never change; the constructor shows how
   * spaces, hyphens and underscores map.
   */
  private final String myName;
  private final String myCode;

  /** A kind known by its lower-case words, as dialects add their own: {@code new ObjectKind("resource queue")}. */
  public ObjectKind(@NotNull String words) {
    // Locale.ROOT keeps the case mapping independent of the default locale. Spaces and hyphens
    // both become underscores, so "foreign key" gives FOREIGN_KEY, and words that differ only in
    // these separators, such as "a b", "a-b" and "a_b", yield the same name.
    myName = words.toUpperCase(Locale.ROOT).replace(' ', '_').replace('-', '_');
    // This is the reverse mapping: spaces and underscores become hyphens, so "foreign key" gives
    // foreign-key and "mat view" gives mat-view.
    myCode = words.toLowerCase(Locale.ROOT).replace(' ', '-').replace('_', '-');
    // The first kind registered under a name keeps it: a later new ObjectKind("table") is a
    // separate object that valueOf never returns, and that name still resolves to TABLE.
    ourByName.putIfAbsent(myName, this);
  }

  /** The kind's constant-style name: "TABLE", "FOREIGN_KEY". */
  public @NotNull String name() {
    return myName;
  }

  /** The short lower-case name of the kind, as it is shown and written: "table", "foreign-key". */
  public @NotNull String code() {
    return myCode;
  }

  /** The kind of that {@link #name()}; IllegalArgumentException when there is none. */
  public static @NotNull ObjectKind valueOf(@NotNull String name) {
    // Looks up by the name() form only, so valueOf("FOREIGN_KEY") finds the constant while
    // "foreign key" or "foreign-key" throws. A kind that a dialect creates can be found only after
    // its constructor has run.
    ObjectKind kind = ourByName.get(name);
    if (kind == null) throw new IllegalArgumentException("No object kind " + name);
    return kind;
  }

  @Override
  public String toString() {
    // Returning the name lets valueOf(kind.toString()) find the kind registered under that name.
    return myName;
  }
}
