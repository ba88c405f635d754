package com.intellij.sql.psi;

/** {@code FROM} with its table expression. */
public interface SqlFromClause extends SqlElement {
  /** The table expression after FROM (a table reference, a join …); null where none is parsed. */
  default @org.jetbrains.annotations.Nullable SqlExpression getFromExpression() {
    // The FROM keyword is a token, not an expression, so the first expression child is the table
    // expression.
    for (com.intellij.psi.PsiElement c = getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c instanceof SqlExpression) return (SqlExpression)c;
    }
    return null;
  }
}
