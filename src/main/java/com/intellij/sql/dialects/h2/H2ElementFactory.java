package com.intellij.sql.dialects.h2;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.base.SqlElementFactory;
import com.intellij.sql.psi.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

/** Where the H2 node and token types come from. */
public class H2ElementFactory extends SqlElementFactory {
  static {
    // Runs on first use of the class, so the type interfaces are set up in order before
    // composite() or token() look a name up.
    SqlTokenRegistry.ensureInterfacesAreInitializedInOrder(H2ElementFactory.class);
  }

  /** The node type of an H2_ name: one H2 registered under it, else the shared SQL_ one. */
  static IElementType composite(String name) {
    return getCompositeType(name, "H2_");
  }

  static SqlTokenType token(String name) {
    return SqlTokenRegistry.getType(name);
  }
}
