/*
 * A FROM clause element whose only behaviour of its own is sending a visitor to
 * visitSqlFromClause; everything else comes from SqlElementImpl.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlFromClause;
import com.intellij.sql.psi.SqlVisitor;
import org.jetbrains.annotations.NotNull;

final class SqlFromClauseImpl extends SqlElementImpl implements SqlFromClause {
  SqlFromClauseImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }

  @Override
  public void accept(@NotNull SqlVisitor visitor) {
    visitor.visitSqlFromClause(this);
  }
}
