package com.intellij.sql.psi;

/** An operator between two operands, e.g. {@code a + b}, {@code x IN (1, 2)}. */
public interface SqlBinaryExpression extends SqlOperatorExpression {
  /** The operand after the operator; null where it is missing. */
  default @org.jetbrains.annotations.Nullable SqlExpression getROperand() {
    java.util.List<SqlExpression> operands = com.intellij.psi.util.PsiTreeUtil.getChildrenOfTypeAsList(this, SqlExpression.class);
    return operands.size() < 2 ? null : operands.get(1);
  }

  /** The operator's token type (the first child that is no operand, white space or comment); null where there is none. */
  default @org.jetbrains.annotations.Nullable com.intellij.psi.tree.IElementType getOpSign() {
    for (com.intellij.psi.PsiElement c = getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c instanceof SqlExpression || c instanceof com.intellij.psi.PsiWhiteSpace || c instanceof com.intellij.psi.PsiComment) continue;
      return c.getNode() == null ? null : c.getNode().getElementType();
    }
    return null;
  }
}
