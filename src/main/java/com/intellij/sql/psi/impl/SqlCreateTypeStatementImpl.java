package com.intellij.sql.psi.impl;

import com.intellij.sql.psi.SqlElement;
import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlTypeElement;
import org.jetbrains.annotations.Nullable;

/** A CREATE TYPE statement; an alias type (CREATE TYPE t AS int …) names the type it stands for. */
public class SqlCreateTypeStatementImpl extends SqlElementImpl {
  SqlCreateTypeStatementImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }

  /** The type the alias type stands for; null for other types. */
  public @Nullable SqlTypeElement getAliasedTypeElement() {
    for (SqlElement c : getChildElements()) {
      if (c instanceof SqlTypeElement) return (SqlTypeElement)c;
    }
    return null;
  }
}
