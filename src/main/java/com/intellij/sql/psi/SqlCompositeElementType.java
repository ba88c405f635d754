package com.intellij.sql.psi;

import com.intellij.psi.tree.IElementType;

/** The type of a SQL tree node (a statement, clause, expression …). */
public class SqlCompositeElementType extends IElementType {
  public SqlCompositeElementType(String debugName) {
    super(debugName, SqlLanguage.INSTANCE);
  }
}
