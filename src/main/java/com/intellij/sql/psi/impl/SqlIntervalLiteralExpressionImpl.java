package com.intellij.sql.psi.impl;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlIntervalLiteralExpression;
import org.jetbrains.annotations.NotNull;

/** An interval literal: INTERVAL with its quantity and unit. */
public class SqlIntervalLiteralExpressionImpl extends SqlExpressionImpl implements SqlIntervalLiteralExpression {
  public SqlIntervalLiteralExpressionImpl(@NotNull IElementType elementType) {
    super(elementType);
  }
}
