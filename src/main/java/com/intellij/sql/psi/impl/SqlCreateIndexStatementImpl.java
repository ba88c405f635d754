package com.intellij.sql.psi.impl;

import com.intellij.database.model.DasIndex;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.MultiRef;
import com.intellij.database.model.ObjectKind;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateIndexStatement;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** CREATE INDEX: the index named by its identifier or index reference, on the table of its table reference. */
class SqlCreateIndexStatementImpl extends SqlDefinitionImpl implements SqlCreateIndexStatement, DasIndex {
  SqlCreateIndexStatementImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent, ObjectKind.INDEX);
  }

  @Override
  public @Nullable PsiElement getNameElement() {
    // A full index reference wins over a short one, and the superclass's name element is the last
    // resort.
    PsiElement ref = findReference(this, SqlCompositeElementTypes.SQL_INDEX_REFERENCE.toString());
    if (ref == null) ref = findReference(this, SqlCompositeElementTypes.SQL_INDEX_SHORT_REFERENCE.toString());
    return ref != null ? ref : super.getNameElement();
  }

  @Override
  public @Nullable SqlReferenceExpression getTargetReference() {
    // A table reference directly under the statement comes first; only without one are the nested
    // clauses searched.
    SqlReferenceExpression direct = findReference(this, SqlCompositeElementTypes.SQL_TABLE_REFERENCE.toString());
    return direct != null ? direct : nestedTableReference(this);
  }

  /** The first table reference under {@code e}, depth first: the table of a clause ({@code ON t (c)} of CQL). */
  private static @Nullable SqlReferenceExpression nestedTableReference(PsiElement e) {
    // Depth first in child order, so the first table reference in the text wins.
    for (PsiElement c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c instanceof SqlReferenceExpression ref && c.getNode().getElementType() == SqlCompositeElementTypes.SQL_TABLE_REFERENCE) return ref;
      // Other reference expressions are not searched inside, so a table reference nested within
      // one is never returned.
      SqlReferenceExpression found = c instanceof SqlReferenceExpression ? null : nestedTableReference(c);
      if (found != null) return found;
    }
    return null;
  }

  @Override
  public @NotNull JBIterable<? extends DasObject> getDasChildren(@Nullable ObjectKind kind) {
    // An index has no model children; its columns come through getColumnsRef.
    return JBIterable.empty();
  }

  /** CREATE UNIQUE INDEX. */
  @Override
  public boolean isUnique() {
    return findChild(this, "UNIQUE") != null;
  }

  @Override
  public @NotNull MultiRef<? extends DasObject> getColumnsRef() {
    return columns(this, false);
  }

  /** DESC or ASC written after the column (its reference or expression) before the next one; none where neither is. */
  @Override
  public @NotNull Sorting getColumnSorting(@NotNull String columnName) {
    return columnSorting(this, columnName);
  }
}
