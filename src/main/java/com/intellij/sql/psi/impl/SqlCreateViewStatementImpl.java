package com.intellij.sql.psi.impl;

import com.intellij.database.model.DasObject;
import com.intellij.database.model.ObjectKind;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlCommonKeywords;
import com.intellij.sql.psi.SqlCreateViewStatement;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** CREATE VIEW: the view named by its reference; its query is the element after AS. */
class SqlCreateViewStatementImpl extends SqlDefinitionImpl implements SqlCreateViewStatement {
  SqlCreateViewStatementImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent, ObjectKind.VIEW);
  }

  @Override
  public @Nullable PsiElement getNameElement() {
    for (PsiElement c = getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c instanceof SqlReferenceExpression) return c;
    }
    return super.getNameElement();
  }

  @Override
  public @Nullable PsiElement getQueryExpression() {
    boolean afterAs = false;
    for (PsiElement c = getFirstChild(); c != null; c = c.getNextSibling()) {
      if (afterAs && !(c instanceof SqlTokenElement)) return c;
      if (c.getNode().getElementType() == SqlCommonKeywords.SQL_AS) afterAs = true;
    }
    return null;
  }

  @Override
  public @NotNull JBIterable<? extends DasObject> getDasChildren(@Nullable ObjectKind kind) {
    return JBIterable.empty();
  }
}
