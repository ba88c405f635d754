/*
 * Tree element for a BETWEEN expression, built from its AST node and parent. accept routes a
 * visitor to visitSqlBetweenExpression, which by default forwards to visitSqlElement.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlBetweenExpression;
import com.intellij.sql.psi.SqlVisitor;
import org.jetbrains.annotations.NotNull;

final class SqlBetweenExpressionImpl extends SqlElementImpl implements SqlBetweenExpression {
  SqlBetweenExpressionImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }

  @Override
  public void accept(@NotNull SqlVisitor visitor) {
    visitor.visitSqlBetweenExpression(this);
  }
}
