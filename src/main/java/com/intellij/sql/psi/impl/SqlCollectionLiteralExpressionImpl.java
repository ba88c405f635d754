package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlLiteralExpression;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlVisitor;
import org.jetbrains.annotations.NotNull;

/** An array literal: its elements are expressions among its children. */
public class SqlCollectionLiteralExpressionImpl extends SqlElementImpl implements SqlLiteralExpression {
  SqlCollectionLiteralExpressionImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }

  /** An array or map literal that a dialect's element factory makes of its node. */
  protected SqlCollectionLiteralExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(@NotNull SqlVisitor visitor) {
    // Visited as a literal, like every other literal expression.
    visitor.visitSqlLiteralExpression(this);
  }

  @Override
  public @NotNull SqlType getSqlType() {
    // The element type isn't worked out: a collection literal always reads as UNKNOWN, never
    // ARRAY.
    return () -> SqlType.Category.UNKNOWN;
  }
}
