/*
 * Wraps a join expression's syntax node under its parent element so SQL visitors can dispatch on
 * it.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlJoinExpression;
import com.intellij.sql.psi.SqlVisitor;
import org.jetbrains.annotations.NotNull;

final class SqlJoinExpressionImpl extends SqlElementImpl implements SqlJoinExpression {
  SqlJoinExpressionImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }

  @Override
  public void accept(@NotNull SqlVisitor visitor) {
    visitor.visitSqlJoinExpression(this);
  }
}
