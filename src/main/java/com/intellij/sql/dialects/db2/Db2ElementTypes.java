package com.intellij.sql.dialects.db2;

import com.intellij.database.model.ObjectKind;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.util.SqlTokenRegistry;

/** The DB2 node types that the grammar does not make from shared names. */
public interface Db2ElementTypes {
  /** The kinds of objects that only DB2 has: a column mask and a row permission, both on a table. */
  interface Kinds {
    /**
     * Both kinds hang under TABLE, so a mask or a permission is looked up as a child of its table.
     */
    ObjectKind MASK = new SqlDbElementType("mask", ObjectKind.TABLE);
    ObjectKind PERMISSION = new SqlDbElementType("permission", ObjectKind.TABLE);
  }

  /** References to what only DB2 has. */
  interface Extra {
    SqlReferenceElementType DB2_STORAGE_GROUP_REFERENCE =
      (SqlReferenceElementType)SqlTokenRegistry.getCompositeType("DB2_STORAGE_GROUP_REFERENCE", SqlReferenceElementType::new);
  }

  /**
   * The node type of a DB2_ name: one DB2 registered under it, else the shared SQL_ one. The
   * shared types are made first, so that a shared reference type keeps its kind.
   */
  static IElementType composite(String name) {
    SqlTokenRegistry.ensureInterfacesAreInitializedInOrder(Object.class);
    IElementType own = SqlTokenRegistry.findCompositeType(name);
    // The name must start with "DB2_", because its first four characters are swapped for "SQL_".
    // For example, "DB2_TABLE_COLUMN_LIST" with no DB2 registration resolves to
    // "SQL_TABLE_COLUMN_LIST".
    return own != null ? own : SqlTokenRegistry.getCompositeType("SQL_" + name.substring("DB2_".length()));
  }
}
