package com.intellij.sql.psi.impl;

import com.intellij.database.model.ObjectKind;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;

/** A function defined or declared in a block, package or object type (FUNCTION f (…) RETURN … IS …). */
public class SqlFunctionDefinitionImpl extends SqlDefinitionImpl {
  public SqlFunctionDefinitionImpl(@NotNull IElementType elementType) {
    super(elementType);
  }

  @Override
  public @NotNull ObjectKind getKind() {
    return ObjectKind.ROUTINE;
  }
}
