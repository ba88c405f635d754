package com.intellij.sql.psi.impl;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlTypeElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A type declared inside PL/SQL code (TYPE t IS RECORD (…), TABLE OF …; SUBTYPE s IS …). */
public class SqlTypeDefinitionImpl extends SqlCompositeElementImpl {
  public SqlTypeDefinitionImpl(@NotNull IElementType elementType) {
    super(elementType);
  }

  /** The type the declaration stands for: its type element. */
  public @Nullable SqlTypeElement getAliasedTypeElement() {
    // The first type element child is used. A declaration without one, or with its type nested
    // deeper, gives null.
    for (SqlElement c : getChildElements()) {
      if (c instanceof SqlTypeElement) return (SqlTypeElement)c;
    }
    return null;
  }
}
