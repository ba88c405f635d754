/*
 * Finds the object an ALTER statement acts on by scanning its direct children from first to last
 * and returning the first reference expression.
 */
package com.intellij.sql.psi.impl;

import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlAlterStatement;
import com.intellij.sql.psi.SqlReferenceExpression;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** An ALTER statement (ALTER PACKAGE, FLASHBACK TABLE …): the object it alters is its first reference. */
public class SqlAlterStatementImpl extends SqlStatementImpl implements SqlAlterStatement {
  public SqlAlterStatementImpl(@NotNull IElementType elementType) {
    super(elementType);
  }

  @Override
  public @Nullable SqlReferenceExpression getAlterTargetReference() {
    // Only direct children are scanned, so a reference nested inside a clause is missed. A
    // statement with no reference child yields null.
    for (PsiElement c = getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c instanceof SqlReferenceExpression ref) return ref;
    }
    return null;
  }
}
