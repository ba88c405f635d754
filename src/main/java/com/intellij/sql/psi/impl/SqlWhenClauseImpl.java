package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlWhenClause;
import org.jetbrains.annotations.Nullable;

/** The WHEN clause of a trigger: {@code WHEN condition}, the condition in parentheses or not. */
public final class SqlWhenClauseImpl extends SqlElementImpl implements SqlWhenClause {
  SqlWhenClauseImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }

  /** The condition: the clause's first expression. */
  @Override
  public @Nullable SqlExpression getExpression() {
    // The first direct child expression; null when the clause has none.
    return PsiTreeUtil.getChildOfType(this, SqlExpression.class);
  }
}
