package com.intellij.sql.psi.impl;

import com.intellij.database.model.DasObject;
import com.intellij.database.model.ObjectKind;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateViewStatement;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlTableDefinition;
import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** CREATE VIEW: the view named by its view reference, and its query. */
class SqlCreateViewStatementImpl extends SqlDefinitionImpl implements SqlCreateViewStatement, SqlTableDefinition {
  SqlCreateViewStatementImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent, ObjectKind.VIEW);
  }

  @Override
  public @Nullable PsiElement getNameElement() {
    return findReference(this, SqlCompositeElementTypes.SQL_VIEW_REFERENCE.toString());
  }

  @Override
  public @Nullable SqlQueryExpression getQueryExpression() {
    for (SqlElementImpl c : getChildElements()) {
      if (c instanceof SqlQueryExpression) return (SqlQueryExpression)c;
    }
    return null;
  }

  /** A view's columns come from its query, which is not resolved here: none. */
  @Override
  public @NotNull JBIterable<? extends DasObject> getDasChildren(@Nullable ObjectKind kind) {
    return JBIterable.empty();
  }
}
