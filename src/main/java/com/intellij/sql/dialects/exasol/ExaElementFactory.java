package com.intellij.sql.dialects.exasol;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.base.SqlElementFactory;
import com.intellij.sql.psi.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

/** Where the Exasol node and token types come from. */
public class ExaElementFactory extends SqlElementFactory {
  static {
    // Runs once at class load, before composite or token can be used.
    SqlTokenRegistry.ensureInterfacesAreInitializedInOrder(ExaElementFactory.class);
  }

  /** The node type of an EXA_ name: one Exasol registered under it, else the shared SQL_ one. */
  static IElementType composite(String name) {
    return getCompositeType(name, "EXA_");
  }

  /**
   * Looks up a token type by its registered name.
   */
  static SqlTokenType token(String name) {
    return SqlTokenRegistry.getType(name);
  }
}
