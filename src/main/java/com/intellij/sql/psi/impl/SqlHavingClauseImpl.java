/*
 * A HAVING clause element whose only behaviour of its own is sending a visitor to
 * visitSqlHavingClause; the rest comes from SqlElementImpl.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlHavingClause;
import com.intellij.sql.psi.SqlVisitor;
import org.jetbrains.annotations.NotNull;

final class SqlHavingClauseImpl extends SqlElementImpl implements SqlHavingClause {
  SqlHavingClauseImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }

  @Override
  public void accept(@NotNull SqlVisitor visitor) {
    visitor.visitSqlHavingClause(this);
  }
}
