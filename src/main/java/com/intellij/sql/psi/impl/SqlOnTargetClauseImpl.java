package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlExpression;
import org.jetbrains.annotations.Nullable;

/** The ON clause that names the table of a definition on it (CREATE MASK … ON table, CREATE PERMISSION … ON table). */
public final class SqlOnTargetClauseImpl extends SqlElementImpl {
  SqlOnTargetClauseImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }

  /** The target that the clause names (its first expression: the table's reference); null where none is written. */
  public @Nullable SqlExpression getTargetExpression() {
    // All children are scanned, not only the first, because the ON keyword and any whitespace come
    // before the table's reference.
    for (PsiElement c = getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c instanceof SqlExpression) return (SqlExpression)c;
    }
    return null;
  }
}
