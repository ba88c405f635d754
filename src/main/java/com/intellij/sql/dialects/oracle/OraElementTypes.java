package com.intellij.sql.dialects.oracle;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlDefinitionExStubElementType;
import com.intellij.sql.psi.stubs.SqlDefinitionStubElementType;
import com.intellij.sql.util.SqlTokenRegistry;

/** The Oracle node types that the grammar does not make from shared names. */
public interface OraElementTypes {
  /** Every group's constants, for the element factory. */
  interface All extends Misc, Extra {}

  /** Oracle's own statement and type element nodes. */
  interface Misc {
    SqlDefinitionStubElementType ORA_CREATE_TYPE_STATEMENT =
      SqlDefinitionExStubElementType.getDefinitionType("ORA_CREATE_TYPE_STATEMENT", SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    IElementType ORA_COLLECTION_TYPE_ELEMENT = SqlTokenRegistry.getCompositeType("ORA_COLLECTION_TYPE_ELEMENT"); // TABLE OF, VARRAY
    IElementType ORA_RECORD_TYPE_ELEMENT = SqlTokenRegistry.getCompositeType("ORA_RECORD_TYPE_ELEMENT");
  }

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
