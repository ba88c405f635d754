/*
 * Reports a package specification as a package object and inherits everything else from
 * SqlCreateStatementImpl.
 */
package com.intellij.sql.dialects.oracle.psi;

import com.intellij.database.model.ObjectKind;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.SqlCreateStatementImpl;
import org.jetbrains.annotations.NotNull;

/** A package specification (CREATE PACKAGE): a package. */
public class OraCreatePackageStatementImpl extends SqlCreateStatementImpl {
  public OraCreatePackageStatementImpl(@NotNull IElementType elementType) {
    super(elementType);
  }

  @Override
  public @NotNull ObjectKind getKind() {
    // The body statement reports BODY instead, so a specification and a body of the same name
    // differ by kind.
    return ObjectKind.PACKAGE;
  }
}
