/*
 * Types a cursor expression as a ref cursor over its operand's type, computed once and cached per
 * element.
 */
package com.intellij.sql.dialects.oracle.psi;

import com.intellij.database.dialects.oracle.types.OraRefCursorType;
import com.intellij.database.types.DasType;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.impl.SqlImplUtil;

import org.jetbrains.annotations.NotNull;

public class OraCursorExpressionImpl extends OraUnaryExpressionImpl {
  public OraCursorExpressionImpl(@NotNull final IElementType elementType) {
    super(elementType);
  }

  @NotNull
  @Override
  public DasType getDasType() {
    return SqlImplUtil.getCacheableDasType(this, () -> {
      final SqlExpression operand = getOperand();
      // When the operand is missing, null is passed to OraRefCursorType rather than
      // DasType.UNKNOWN.
      return new OraRefCursorType(operand != null ? operand.getDasType() : null);
    });
  }
}
