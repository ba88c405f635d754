package com.intellij.sql.dialects.mysql;

import com.intellij.database.model.ObjectKind;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlReferenceElementType;

/** The MySQL node types and kinds that the grammar does not make from shared names. */
public interface MysqlElementTypes {
  /**
   * A nested interface: its constants are created when Extra is first used, not when
   * MysqlElementTypes is.
   */
  interface Extra {
    /** A user variable (@name): it lives in the session, not in a schema. */
    ObjectKind USER_VARIABLE = new SqlDbElementType("user variable", null);
    /**
     * References of this type point at USER_VARIABLE objects.
     */
    SqlReferenceElementType MYSQL_USER_VARIABLE_REFERENCE =
      SqlCompositeElementTypes.getCompositeRefType("MYSQL_USER_VARIABLE_REFERENCE", USER_VARIABLE, false);
  }
}
