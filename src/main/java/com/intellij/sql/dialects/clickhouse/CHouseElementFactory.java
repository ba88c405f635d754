package com.intellij.sql.dialects.clickhouse;

import com.intellij.database.model.ObjectKind;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.base.SqlElementFactory;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

/** Where the ClickHouse node and token types come from. */
public class CHouseElementFactory extends SqlElementFactory {
  static {
    // Runs once, on class initialization, before any factory method can return a type.
    SqlTokenRegistry.ensureInterfacesAreInitializedInOrder(CHouseElementFactory.class);
  }

  /** The node type of a CH_ name: one ClickHouse registered under it, else the shared SQL_ one. */
  static IElementType composite(String name) {
    return getCompositeType(name, "CH_");
  }

  static SqlReferenceElementType reference(String name) {
    // A reference with no target kind.
    return (SqlReferenceElementType)SqlTokenRegistry.getCompositeType(name, SqlReferenceElementType::new);
  }

  static SqlReferenceElementType reference(String name, ObjectKind targetKind) {
    // The target kind is given only when the registry creates the type under this name.
    return (SqlReferenceElementType)SqlTokenRegistry.getCompositeType(name, n -> new SqlReferenceElementType(n, targetKind));
  }

  static SqlTokenType token(String name) {
    return SqlTokenRegistry.getType(name);
  }
}
