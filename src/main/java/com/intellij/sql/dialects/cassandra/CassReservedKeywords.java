/*
 * Declares one token type for each keyword CQL reserves, each taken from CassElementFactory.token
 * with its upper-case text. As interface fields they are implicitly public, static and final, so
 * parser code reaches them as constants or through static imports.
 */
package com.intellij.sql.dialects.cassandra;

import com.intellij.psi.tree.IElementType;

/** The keywords that CQL reserves. */
public interface CassReservedKeywords {
  /**
   * Every initializer runs once, when the interface is first initialized. Each constant is named
   * CASS_ followed by the keyword's text, so CASS_NAN holds the token made from "NAN".
   */
  IElementType CASS_ADD = CassElementFactory.token("ADD");
  IElementType CASS_ALLOW = CassElementFactory.token("ALLOW");
  IElementType CASS_ALTER = CassElementFactory.token("ALTER");
  IElementType CASS_AND = CassElementFactory.token("AND");
  IElementType CASS_APPLY = CassElementFactory.token("APPLY");
  IElementType CASS_ASC = CassElementFactory.token("ASC");
  IElementType CASS_AUTHORIZE = CassElementFactory.token("AUTHORIZE");
  IElementType CASS_BATCH = CassElementFactory.token("BATCH");
  IElementType CASS_BEGIN = CassElementFactory.token("BEGIN");
  IElementType CASS_BY = CassElementFactory.token("BY");
  IElementType CASS_CREATE = CassElementFactory.token("CREATE");
  IElementType CASS_DELETE = CassElementFactory.token("DELETE");
  IElementType CASS_DESC = CassElementFactory.token("DESC");
  IElementType CASS_DESCRIBE = CassElementFactory.token("DESCRIBE");
  IElementType CASS_DROP = CassElementFactory.token("DROP");
  IElementType CASS_ENTRIES = CassElementFactory.token("ENTRIES");
  IElementType CASS_EXECUTE = CassElementFactory.token("EXECUTE");
  IElementType CASS_FROM = CassElementFactory.token("FROM");
  IElementType CASS_FULL = CassElementFactory.token("FULL");
  IElementType CASS_GRANT = CassElementFactory.token("GRANT");
  IElementType CASS_IF = CassElementFactory.token("IF");
  IElementType CASS_IN = CassElementFactory.token("IN");
  IElementType CASS_INDEX = CassElementFactory.token("INDEX");
  IElementType CASS_INFINITY = CassElementFactory.token("INFINITY");
  IElementType CASS_INSERT = CassElementFactory.token("INSERT");
  IElementType CASS_INTO = CassElementFactory.token("INTO");
  IElementType CASS_KEYSPACE = CassElementFactory.token("KEYSPACE");
  IElementType CASS_LIMIT = CassElementFactory.token("LIMIT");
  IElementType CASS_MODIFY = CassElementFactory.token("MODIFY");
  IElementType CASS_NAN = CassElementFactory.token("NAN");
  IElementType CASS_NOT = CassElementFactory.token("NOT");
  IElementType CASS_NULL = CassElementFactory.token("NULL");
  IElementType CASS_ON = CassElementFactory.token("ON");
  IElementType CASS_OR = CassElementFactory.token("OR");
  IElementType CASS_ORDER = CassElementFactory.token("ORDER");
  IElementType CASS_PRIMARY = CassElementFactory.token("PRIMARY");
  IElementType CASS_RENAME = CassElementFactory.token("RENAME");
  IElementType CASS_REPLACE = CassElementFactory.token("REPLACE");
  IElementType CASS_REVOKE = CassElementFactory.token("REVOKE");
  IElementType CASS_SCHEMA = CassElementFactory.token("SCHEMA");
  IElementType CASS_SELECT = CassElementFactory.token("SELECT");
  IElementType CASS_SET = CassElementFactory.token("SET");
  IElementType CASS_TABLE = CassElementFactory.token("TABLE");
  IElementType CASS_TO = CassElementFactory.token("TO");
  IElementType CASS_TRUNCATE = CassElementFactory.token("TRUNCATE");
  IElementType CASS_UNLOGGED = CassElementFactory.token("UNLOGGED");
  IElementType CASS_UPDATE = CassElementFactory.token("UPDATE");
  IElementType CASS_USE = CassElementFactory.token("USE");
  IElementType CASS_USING = CassElementFactory.token("USING");
  IElementType CASS_VIEW = CassElementFactory.token("VIEW");
  IElementType CASS_WHERE = CassElementFactory.token("WHERE");
  IElementType CASS_WITH = CassElementFactory.token("WITH");
}
