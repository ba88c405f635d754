package com.intellij.sql.dialects.oracle.psi;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.SqlCreateStatementImpl;
import org.jetbrains.annotations.NotNull;

/** The body of an object type (CREATE TYPE BODY): its methods' code. */
public class OraCreateTypeBodyStatementImpl extends SqlCreateStatementImpl {
  /**
   * Overrides no kind, so getKind is the base statement's.
   */
  public OraCreateTypeBodyStatementImpl(@NotNull IElementType elementType) {
    super(elementType);
  }
}
