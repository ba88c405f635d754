package com.intellij.sql.dialects.oracle.psi;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlBinaryExpression;
import com.intellij.sql.psi.impl.SqlExpressionImpl;
import org.jetbrains.annotations.NotNull;

/** An operator between two operands in Oracle's SQL and PL/SQL (a || b, a ** b …). */
public class OraBinaryExpressionImpl extends SqlExpressionImpl implements SqlBinaryExpression {
  /**
   * Overrides nothing: what SqlBinaryExpression asks for comes from the base class or from the
   * interface itself.
   */
  public OraBinaryExpressionImpl(@NotNull IElementType elementType) {
    super(elementType);
  }
}
