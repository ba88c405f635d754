package com.intellij.sql.psi.impl;

import com.intellij.sql.psi.SqlElement;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.ObjectKind;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateViewStatement;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** CREATE [MATERIALIZED] VIEW: the view (a materialized one where the keyword is written) named by its view reference, and its query. */
class SqlCreateViewStatementImpl extends SqlDefinitionImpl implements SqlCreateViewStatement {
  SqlCreateViewStatementImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent, isMaterialized(node) ? ObjectKind.MAT_VIEW : ObjectKind.VIEW);
  }

  private static boolean isMaterialized(ASTNode node) {
    for (ASTNode c = node.getFirstChildNode(); c != null; c = c.getTreeNext()) {
      if (c.getElementType().toString().equals("MATERIALIZED")) return true;
    }
    return false;
  }

  @Override
  public @Nullable PsiElement getNameElement() {
    PsiElement view = findReference(this, SqlCompositeElementTypes.SQL_VIEW_REFERENCE.toString());
    if (view != null) return view;
    for (PsiElement c = getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c instanceof SqlReferenceExpression) return c;
    }
    return super.getNameElement();
  }

  @Override
  public @Nullable SqlQueryExpression getQueryExpression() {
    for (SqlElement c : getChildElements()) {
      if (c instanceof SqlQueryExpression) return (SqlQueryExpression)c;
    }
    return null;
  }

  @Override
  public @NotNull JBIterable<? extends DasObject> getDasChildren(@Nullable ObjectKind kind) {
    return JBIterable.empty();
  }
}
