package com.intellij.sql.dialects.oracle.psi;

import com.intellij.database.model.ObjectKind;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.SqlCreateStatementImpl;
import org.jetbrains.annotations.NotNull;

/** A package body (CREATE PACKAGE BODY): the body of the package of its name. */
public class OraCreatePackageBodyStatementImpl extends SqlCreateStatementImpl {
  public OraCreatePackageBodyStatementImpl(@NotNull IElementType elementType) {
    super(elementType);
  }

  /**
   * Reports BODY, not PACKAGE, so the body stays apart from the specification of the same name.
   */
  @Override
  public @NotNull ObjectKind getKind() {
    return ObjectKind.BODY;
  }
}
