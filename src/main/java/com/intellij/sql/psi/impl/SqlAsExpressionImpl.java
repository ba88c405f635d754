package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlAsExpression;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlVisitor;
import org.jetbrains.annotations.NotNull;

/** An aliased select target or FROM source: the expression, maybe {@code AS}, then the alias. */
final class SqlAsExpressionImpl extends SqlElementImpl implements SqlAsExpression {
  SqlAsExpressionImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }

  @Override
  public void accept(@NotNull SqlVisitor visitor) {
    visitor.visitSqlAsExpression(this);
  }

  @Override
  public @NotNull String getName() {
    PsiElement last = getLastChild();
    return last instanceof SqlIdentifier ? ((SqlIdentifier)last).getName() : "";
  }
}
