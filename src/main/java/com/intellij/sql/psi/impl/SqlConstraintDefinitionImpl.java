package com.intellij.sql.psi.impl;

import com.intellij.openapi.util.Key;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlConstraintDefinition;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A constraint of a dialect's own kind (Oracle's SCOPE FOR … IS, a REF constraint): none of the listed types, no parameters. */
public class SqlConstraintDefinitionImpl extends SqlDefinitionImpl implements SqlConstraintDefinition {
  public SqlConstraintDefinitionImpl(@NotNull IElementType elementType) {
    super(elementType);
  }

  @Override
  public @Nullable Type getConstraintType() {
    // Null because the constraint is of none of the listed types, so callers must not assume one.
    return null;
  }

  @Override
  public <T> @Nullable T getConstraintParameter(@NotNull Key<T> key) {
    // No constraint of this kind carries parameters, so every key yields null.
    return null;
  }
}
