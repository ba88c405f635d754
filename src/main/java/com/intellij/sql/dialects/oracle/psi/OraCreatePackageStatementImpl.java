package com.intellij.sql.dialects.oracle.psi;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.SqlCreateStatementImpl;
import org.jetbrains.annotations.NotNull;

/** A package specification (CREATE PACKAGE). */
public class OraCreatePackageStatementImpl extends SqlCreateStatementImpl {
  public OraCreatePackageStatementImpl(@NotNull IElementType elementType) {
    super(elementType);
  }
}
