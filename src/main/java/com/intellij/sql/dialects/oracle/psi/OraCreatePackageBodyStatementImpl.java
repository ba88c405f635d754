package com.intellij.sql.dialects.oracle.psi;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.SqlCreateStatementImpl;
import org.jetbrains.annotations.NotNull;

/** A package body (CREATE PACKAGE BODY). */
public class OraCreatePackageBodyStatementImpl extends SqlCreateStatementImpl {
  public OraCreatePackageBodyStatementImpl(@NotNull IElementType elementType) {
    super(elementType);
  }
}
