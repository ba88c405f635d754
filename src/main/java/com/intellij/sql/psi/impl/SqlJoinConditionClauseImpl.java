/*
 * Wraps a join condition clause's syntax node under its parent element so SQL visitors can
 * dispatch on it.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlJoinConditionClause;
import com.intellij.sql.psi.SqlVisitor;
import org.jetbrains.annotations.NotNull;

final class SqlJoinConditionClauseImpl extends SqlElementImpl implements SqlJoinConditionClause {
  SqlJoinConditionClauseImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }

  @Override
  public void accept(@NotNull SqlVisitor visitor) {
    visitor.visitSqlJoinConditionClause(this);
  }
}
