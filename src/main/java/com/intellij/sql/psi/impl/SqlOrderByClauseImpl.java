/*
 * Wraps an ORDER BY clause's syntax node under its parent element, giving visitors a dedicated
 * hook for it.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlOrderByClause;
import com.intellij.sql.psi.SqlVisitor;
import org.jetbrains.annotations.NotNull;

final class SqlOrderByClauseImpl extends SqlElementImpl implements SqlOrderByClause {
  SqlOrderByClauseImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }

  @Override
  public void accept(@NotNull SqlVisitor visitor) {
    visitor.visitSqlOrderByClause(this);
  }
}
