/*
 * Gives the SQL92 code one place to get composite node types, looked up with an SQL92_ prefix, and
 * token types from the shared registry.
 */
package com.intellij.sql.dialects.sql92;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.base.SqlElementFactory;
import com.intellij.sql.psi.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

/** Where the SQL-92 node and token types come from. */
public class Sql92ElementFactory extends SqlElementFactory {
  static {
    // Runs once, when this class is initialized and before any lookup it offers.
    SqlTokenRegistry.ensureInterfacesAreInitializedInOrder(Sql92ElementFactory.class);
  }

  static IElementType composite(String name) {
    return getCompositeType(name, "SQL92_");
  }

  static SqlTokenType token(String name) {
    return SqlTokenRegistry.getType(name);
  }
}
