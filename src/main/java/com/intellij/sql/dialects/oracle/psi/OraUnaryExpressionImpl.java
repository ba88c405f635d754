package com.intellij.sql.dialects.oracle.psi;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlUnaryExpression;
import com.intellij.sql.psi.impl.SqlExpressionImpl;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** An operator before one operand in Oracle (PRIOR a, CURSOR (…), INTERVAL …). */
public class OraUnaryExpressionImpl extends SqlExpressionImpl implements SqlUnaryExpression {
  public OraUnaryExpressionImpl(@NotNull IElementType elementType) {
    super(elementType);
  }

  /** The operand; null where the source lacks it. */
  public @Nullable SqlExpression getOperand() {
    // Returns the first direct child that is a SqlExpression; expressions nested deeper are not
    // searched.
    return PsiTreeUtil.getChildOfType(this, SqlExpression.class);
  }
}
