package com.intellij.sql.dialects.mysql;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.base.SqlElementFactory;
import com.intellij.sql.psi.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

/** Where the MySQL node and token types come from. */
public class MysqlElementFactory extends SqlElementFactory {
  static {
    SqlTokenRegistry.ensureInterfacesAreInitializedInOrder(MysqlElementFactory.class);
  }

  /** The node type of a MYSQL_ name: one MySQL registered under it, else the shared SQL_ one. */
  static IElementType composite(String name) {
    return getCompositeType(name, "MYSQL_");
  }

  static SqlTokenType token(String name) {
    return SqlTokenRegistry.getType(name);
  }
}
