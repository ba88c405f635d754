package com.intellij.sql.psi;

/** {@code name = value}, as a SET clause or a named argument writes it. */
public interface SqlSetAssignment extends SqlElement {
  /** The left side, what is set: the first expression; null where the source lacks it. */
  default @org.jetbrains.annotations.Nullable SqlExpression getLValue() {
    return com.intellij.psi.util.PsiTreeUtil.getChildOfType(this, SqlExpression.class);
  }
}
