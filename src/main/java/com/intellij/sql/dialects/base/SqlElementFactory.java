package com.intellij.sql.dialects.base;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.util.SqlTokenRegistry;

/** The base of the dialects' element factories: where a dialect's node types come from. */
public abstract class SqlElementFactory {
  /**
   * The node type of a dialect's generated name: a type the dialect registered under that name, or
   * else the shared type of the name with "SQL_" for the prefix (SQL92_SELECT_STATEMENT and
   * PG_SELECT_STATEMENT are both SQL_SELECT_STATEMENT).
   */
  protected static IElementType getCompositeType(String name, String prefix) {
    IElementType own = SqlTokenRegistry.findCompositeType(name);
    if (own != null || !name.startsWith(prefix)) return own != null ? own : SqlTokenRegistry.getCompositeType(name);
    return SqlTokenRegistry.getCompositeType("SQL_" + name.substring(prefix.length()));
  }
}
