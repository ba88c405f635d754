package com.intellij.sql.dialects.mongo;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

/** Where the node and token types of MongoDB's SQL come from, and all of them at once for its element factory. */
public interface MongoSqlElementTypes {
  /** The node and token types of the grammar. */
  interface All extends MongoSqlTypes {
  }

  /**
   * The node type of a MONGO_ name: one MongoDB registered under it, else the shared SQL_ one. The
   * shared types are made first, so that a shared reference type keeps its kind.
   */
  static IElementType composite(String name) {
    // Runs before the lookup, so the shared SQL_ types exist before a MongoDB type of the same
    // kind is looked for.
    SqlTokenRegistry.ensureInterfacesAreInitializedInOrder(Object.class);
    IElementType own = SqlTokenRegistry.findCompositeType(name);
    // Example: with no MongoDB type registered under MONGO_LIMIT_CLAUSE, the shared
    // SQL_LIMIT_CLAUSE is returned.
    return own != null ? own : SqlTokenRegistry.getCompositeType("SQL_" + name.substring("MONGO_".length()));
  }

  static SqlTokenType token(String name) {
    return SqlTokenRegistry.getType(name);
  }
}
