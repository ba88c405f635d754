package com.intellij.sql.dialects.sqlite;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.base.SqlElementFactory;
import com.intellij.sql.psi.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

/** Where the SQLite node and token types come from. */
public class SqliteElementFactory extends SqlElementFactory {
  /** The node type of an SQLITE_ name: one SQLite registered under it, else the shared SQL_ one. */
  static IElementType composite(String name) {
    return getCompositeType(name, "SQLITE_");
  }

  /**
   * A token comes from the shared registry by its text. SQLITE_ASC is the very type that other
   * dialects use for ASC.
   */
  static SqlTokenType token(String name) {
    return SqlTokenRegistry.getType(name);
  }
}
