package com.intellij.sql.psi;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.Nullable;

/** {@code name = value}, as a SET clause or a named argument writes it. */
public interface SqlSetAssignment extends SqlElement {
  /** What is set: the expression before '='. */
  default @Nullable SqlExpression getLValue() {
    // Takes the first expression child. The value after '=' comes later, so this scan must run in
    // child order.
    for (PsiElement c = getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c instanceof SqlExpression) return (SqlExpression)c;
    }
    // No expression child at all, as in an unfinished assignment.
    return null;
  }
}
