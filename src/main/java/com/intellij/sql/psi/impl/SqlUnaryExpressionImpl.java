/*
 * A unary expression node of the SQL tree, made from its AST node under its parent element; a
 * visitor's unary-expression callback handles it.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlUnaryExpression;
import com.intellij.sql.psi.SqlVisitor;
import org.jetbrains.annotations.NotNull;

final class SqlUnaryExpressionImpl extends SqlElementImpl implements SqlUnaryExpression {
  SqlUnaryExpressionImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }

  @Override
  public void accept(@NotNull SqlVisitor visitor) {
    // Sends visitors to their unary-expression callback rather than the generic element one.
    visitor.visitSqlUnaryExpression(this);
  }
}
