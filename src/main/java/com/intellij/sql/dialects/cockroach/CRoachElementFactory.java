package com.intellij.sql.dialects.cockroach;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.base.SqlElementFactory;
import com.intellij.sql.psi.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

/** Where the CockroachDB node and token types come from. */
public class CRoachElementFactory extends SqlElementFactory {
  static {
    SqlTokenRegistry.ensureInterfacesAreInitializedInOrder(CRoachElementFactory.class);
  }

  /** The node type of a CROACH_ name: one CockroachDB registered under it, else the shared SQL_ one. */
  static IElementType composite(String name) {
    return getCompositeType(name, "CROACH_");
  }

  static SqlTokenType token(String name) {
    return SqlTokenRegistry.getType(name);
  }

  /** The CockroachDB node type registered under CROACH_ and the name, or null; never makes one. */
  static IElementType findComposite(String name) {
    return SqlTokenRegistry.findCompositeType("CROACH_" + name);
  }
}
