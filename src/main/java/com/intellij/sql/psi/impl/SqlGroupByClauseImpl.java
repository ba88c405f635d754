/*
 * A GROUP BY clause element whose only behaviour of its own is sending a visitor to
 * visitSqlGroupByClause; the rest comes from SqlElementImpl.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlGroupByClause;
import com.intellij.sql.psi.SqlVisitor;
import org.jetbrains.annotations.NotNull;

final class SqlGroupByClauseImpl extends SqlElementImpl implements SqlGroupByClause {
  SqlGroupByClauseImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }

  @Override
  public void accept(@NotNull SqlVisitor visitor) {
    visitor.visitSqlGroupByClause(this);
  }
}
