/*
 * Gives attribute expressions their own PSI class and leaves all expression behaviour to
 * SqlExpressionImpl, which receives the node's element type.
 */
package com.intellij.sql.dialects.oracle.psi;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.SqlExpressionImpl;
import org.jetbrains.annotations.NotNull;

/** A cursor's or collection's attribute (c%ROWCOUNT, t.COUNT). */
public class OraAttributeExpressionImpl extends SqlExpressionImpl {
  public OraAttributeExpressionImpl(@NotNull IElementType elementType) {
    super(elementType);
  }
}
