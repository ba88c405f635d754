package com.intellij.sql.dialects.cassandra;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.base.SqlElementFactory;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

/** Where the Cassandra node and token types come from. */
public class CassElementFactory extends SqlElementFactory {
  static {
    // This runs once, when the class is initialized, so the registry is set up before any lookup
    // below.
    SqlTokenRegistry.ensureInterfacesAreInitializedInOrder(CassElementFactory.class);
  }

  /** The node type of a CASS_ name: one Cassandra registered under it, else the shared SQL_ one. */
  static IElementType composite(String name) {
    return getCompositeType(name, "CASS_");
  }

  static SqlReferenceElementType reference(String name) {
    // The cast holds only when the type registered under this name is a reference type.
    return (SqlReferenceElementType)SqlTokenRegistry.getCompositeType(name, SqlReferenceElementType::new);
  }

  static SqlTokenType token(String name) {
    return SqlTokenRegistry.getType(name);
  }
}
