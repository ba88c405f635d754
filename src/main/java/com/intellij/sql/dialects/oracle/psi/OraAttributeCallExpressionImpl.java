package com.intellij.sql.dialects.oracle.psi;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.SqlExpressionImpl;
import org.jetbrains.annotations.NotNull;

/** An attribute of a call's result (f(x).attr, f(x).method(y)). */
public class OraAttributeCallExpressionImpl extends SqlExpressionImpl {
  /**
   * Adds nothing to the base expression; only the element type tells this form apart.
   */
  public OraAttributeCallExpressionImpl(@NotNull IElementType elementType) {
    super(elementType);
  }
}
