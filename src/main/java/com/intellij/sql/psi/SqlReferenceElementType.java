package com.intellij.sql.psi;

/** The type of a node that names a database object (a table, column, schema …). */
public class SqlReferenceElementType extends SqlCompositeElementType {
  public SqlReferenceElementType(String debugName) {
    super(debugName);
  }
}
