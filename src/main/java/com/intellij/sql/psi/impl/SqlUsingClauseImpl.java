/*
 * A USING clause node of the SQL tree, made from its AST node under its parent element; a
 * visitor's using-clause callback handles it.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlUsingClause;
import com.intellij.sql.psi.SqlVisitor;
import org.jetbrains.annotations.NotNull;

final class SqlUsingClauseImpl extends SqlElementImpl implements SqlUsingClause {
  SqlUsingClauseImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }

  @Override
  public void accept(@NotNull SqlVisitor visitor) {
    // Sends visitors to their using-clause callback rather than the generic element one.
    visitor.visitSqlUsingClause(this);
  }
}
