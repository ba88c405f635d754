/*
 * A select clause node of the SQL tree, made from its AST node under its parent element; a
 * visitor's select-clause callback handles it.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlSelectClause;
import com.intellij.sql.psi.SqlVisitor;
import org.jetbrains.annotations.NotNull;

final class SqlSelectClauseImpl extends SqlElementImpl implements SqlSelectClause {
  SqlSelectClauseImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }

  @Override
  public void accept(@NotNull SqlVisitor visitor) {
    // Sends visitors to their select-clause callback rather than the generic element one.
    visitor.visitSqlSelectClause(this);
  }
}
