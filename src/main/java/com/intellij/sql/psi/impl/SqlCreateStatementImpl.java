package com.intellij.sql.psi.impl;

import com.intellij.database.model.DasObject;
import com.intellij.database.model.ObjectKind;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A CREATE statement of an object that holds no definitions of others: named by its first reference. */
public class SqlCreateStatementImpl extends SqlDefinitionImpl implements SqlCreateStatement {
  protected SqlCreateStatementImpl(ASTNode node, SqlElementImpl parent, ObjectKind kind) {
    super(node, parent, kind);
  }

  /** A CREATE statement that a dialect's element factory makes of its node's type. */
  public SqlCreateStatementImpl(@NotNull IElementType type) {
    super(type);
  }

  @Override
  public @Nullable PsiElement getNameElement() {
    for (PsiElement c = getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c instanceof SqlReferenceExpression) return c;
    }
    return super.getNameElement();
  }

  @Override
  public @NotNull JBIterable<? extends DasObject> getDasChildren(@Nullable ObjectKind kind) {
    return JBIterable.empty();
  }
}
