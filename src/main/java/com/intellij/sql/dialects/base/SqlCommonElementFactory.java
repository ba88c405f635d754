/*
 * Supplies the two static helpers that SqlCommonTypes imports: composite gets a composite element
 * type by name with the "SQL_" prefix, and token gets a registered token type by its text.
 */
package com.intellij.sql.dialects.base;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

class SqlCommonElementFactory extends SqlElementFactory {

  static {
    // Runs once when the class loads, so it always runs before the first composite or token call
    // made from SqlCommonTypes.
    SqlTokenRegistry.ensureInterfacesAreInitializedInOrder(SqlCommonElementFactory.class);
  }

  static IElementType composite(String name) {
    return getCompositeType(name, "SQL_");
  }

  static SqlTokenType token(String name) {
    return SqlTokenRegistry.getType(name);
  }

}
