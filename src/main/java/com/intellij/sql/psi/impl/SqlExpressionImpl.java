package com.intellij.sql.psi.impl;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlExpression;
import org.jetbrains.annotations.NotNull;

/** An expression of a kind the shared code knows no more of (a constructor call, a dialect's own operator). */
public class SqlExpressionImpl extends SqlCompositeElementImpl implements SqlExpression {
  /**
   * A dialect's element factory makes it from its type; the tree binds its node and parent
   * afterwards.
   */
  public SqlExpressionImpl(@NotNull IElementType elementType) {
    super(elementType);
  }
}
