package com.intellij.sql.dialects.derby;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.base.SqlElementFactory;
import com.intellij.sql.psi.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

/** Where the Derby node and token types come from. */
public class DerbyElementFactory extends SqlElementFactory {
  static {
    // Runs once when the class initializes, before composite or token can be called.
    SqlTokenRegistry.ensureInterfacesAreInitializedInOrder(DerbyElementFactory.class);
  }

  /** The node type of a DERBY_ name: one Derby registered under it, else the shared SQL_ one. */
  static IElementType composite(String name) {
    return getCompositeType(name, "DERBY_");
  }

  static SqlTokenType token(String name) {
    // Looked up by the name alone, with no DERBY_ prefix, unlike composite.
    return SqlTokenRegistry.getType(name);
  }
}
