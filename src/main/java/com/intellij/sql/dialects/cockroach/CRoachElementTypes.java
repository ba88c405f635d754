package com.intellij.sql.dialects.cockroach;

import com.intellij.database.model.ObjectKind;
import com.intellij.sql.psi.SqlDbElementType;

/** The kinds of objects that only CockroachDB has. */
public interface CRoachElementTypes {
  /**
   * CockroachDB's own object kinds; FAMILY is created with ObjectKind.TABLE.
   */
  interface Kinds {
    /** A column family of a table. */
    ObjectKind FAMILY = new SqlDbElementType("family", ObjectKind.TABLE);
  }
}
