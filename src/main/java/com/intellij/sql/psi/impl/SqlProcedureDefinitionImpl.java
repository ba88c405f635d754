package com.intellij.sql.psi.impl;

import com.intellij.database.model.ObjectKind;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;

/** A procedure defined or declared in a block or package (PROCEDURE p (…) IS …). */
public class SqlProcedureDefinitionImpl extends SqlDefinitionImpl {
  public SqlProcedureDefinitionImpl(@NotNull IElementType elementType) {
    super(elementType);
  }

  @Override
  public @NotNull ObjectKind getKind() {
    // This is always ROUTINE, whatever node type the factory made this element for.
    return ObjectKind.ROUTINE;
  }
}
