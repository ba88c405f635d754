/*
 * A query expression node of the SQL tree, made from its AST node under its parent element; a
 * visitor's query-expression callback handles it.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlVisitor;
import org.jetbrains.annotations.NotNull;

final class SqlQueryExpressionImpl extends SqlElementImpl implements SqlQueryExpression {
  SqlQueryExpressionImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }

  @Override
  public void accept(@NotNull SqlVisitor visitor) {
    // Sends visitors to their query-expression callback rather than the generic element one.
    visitor.visitSqlQueryExpression(this);
  }
}
