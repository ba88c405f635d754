/*
 * Tree element for an operator with two operands, built from its AST node and parent. accept
 * routes a visitor to visitSqlBinaryExpression, which by default forwards to visitSqlElement.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlBinaryExpression;
import com.intellij.sql.psi.SqlVisitor;
import org.jetbrains.annotations.NotNull;

final class SqlBinaryExpressionImpl extends SqlElementImpl implements SqlBinaryExpression {
  SqlBinaryExpressionImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }

  @Override
  public void accept(@NotNull SqlVisitor visitor) {
    visitor.visitSqlBinaryExpression(this);
  }
}
