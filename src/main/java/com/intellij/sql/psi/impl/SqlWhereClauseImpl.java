/*
 * A WHERE clause node of the SQL tree, made from its AST node under its parent element; a
 * visitor's where-clause callback handles it.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlWhereClause;
import com.intellij.sql.psi.SqlVisitor;
import org.jetbrains.annotations.NotNull;

public final class SqlWhereClauseImpl extends SqlElementImpl implements SqlWhereClause {
  SqlWhereClauseImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }

  @Override
  public void accept(@NotNull SqlVisitor visitor) {
    // Sends visitors to their where-clause callback rather than the generic element one.
    visitor.visitSqlWhereClause(this);
  }
}
