package com.intellij.sql.dialects.oracle;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.util.SqlTokenRegistry;

/** The Oracle node types that the grammar does not make from shared names. */
public interface OraElementTypes {
  /** References to what only Oracle has. */
  interface Extra {
    SqlReferenceElementType ORA_DATABASE_LINK_REFERENCE = reference("ORA_DATABASE_LINK_REFERENCE");
    SqlReferenceElementType ORA_JAVA_REFERENCE = reference("ORA_JAVA_REFERENCE");
    SqlReferenceElementType ORA_CLUSTER_REFERENCE = reference("ORA_CLUSTER_REFERENCE");
    SqlReferenceElementType ORA_RECORD_REFERENCE = reference("ORA_RECORD_REFERENCE");
    SqlReferenceElementType ORA_EXCEPTION_REFERENCE = reference("ORA_EXCEPTION_REFERENCE");
  }

  private static SqlReferenceElementType reference(String name) {
    return (SqlReferenceElementType)SqlTokenRegistry.getCompositeType(name, SqlReferenceElementType::new);
  }

  /**
   * The node type of an ORA_ name: one Oracle registered under it, else the shared SQL_ one. The
   * shared types are made first, so that a shared reference type keeps its kind.
   */
  static IElementType composite(String name) {
    SqlTokenRegistry.ensureInterfacesAreInitializedInOrder(Object.class);
    IElementType own = SqlTokenRegistry.findCompositeType(name);
    return own != null ? own : SqlTokenRegistry.getCompositeType("SQL_" + name.substring("ORA_".length()));
  }
}
