package com.intellij.sql.dialects.sqlite;

import com.intellij.psi.tree.IElementType;

import static com.intellij.sql.dialects.sqlite.SqliteElementFactory.composite;
import static com.intellij.sql.dialects.sqlite.SqliteElementFactory.token;

/**
 * Element types of SQLite's DDL that the model is built from: clauses (composites first) and
 * keywords. A keyword is the token of its text that every dialect shares; a clause is SQLite's own
 * where one is registered, else the shared SQL_ type of the same name.
 */
public interface SqliteTypes {
  /**
   * Interface fields initialize in textual order, so these composites are registered before any
   * token below.
   */
  IElementType SQLITE_CONFLICT_CLAUSE = composite("SQLITE_CONFLICT_CLAUSE");
  IElementType SQLITE_WITHOUT_ROWID_CLAUSE = composite("SQLITE_WITHOUT_ROWID_CLAUSE");

  /**
   * These names are aliases only: SQLITE_DELETE is the shared DELETE token, so == matches it in
   * text from any dialect's lexer that reads DELETE as that token.
   */
  IElementType SQLITE_AFTER = token("AFTER");
  IElementType SQLITE_ASC = token("ASC");
  IElementType SQLITE_BEFORE = token("BEFORE");
  IElementType SQLITE_DELETE = token("DELETE");
  IElementType SQLITE_DESC = token("DESC");
  IElementType SQLITE_INSERT = token("INSERT");
  IElementType SQLITE_INSTEAD = token("INSTEAD");
  IElementType SQLITE_STORED = token("STORED");
  IElementType SQLITE_UPDATE = token("UPDATE");
}
