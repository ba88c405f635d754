package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlBinaryExpression;
import com.intellij.sql.psi.SqlVisitor;
import org.jetbrains.annotations.NotNull;

/** A named argument of a call, {@code name => value}: the name's reference, the arrow and the value. */
public class SqlNamedParameterValueExpression extends SqlElementImpl implements SqlBinaryExpression {
  SqlNamedParameterValueExpression(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }

  @Override
  public void accept(@NotNull SqlVisitor visitor) {
    // Visitors see this element as a binary expression, so a visitor that handles binary
    // expressions also reaches named arguments.
    visitor.visitSqlBinaryExpression(this);
  }
}
