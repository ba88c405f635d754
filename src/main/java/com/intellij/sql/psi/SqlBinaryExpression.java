package com.intellij.sql.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.Nullable;

/** An operator between two operands, e.g. {@code a + b}, {@code x IN (1, 2)}. */
public interface SqlBinaryExpression extends SqlOperatorExpression {
  /** The operand before the operator. */
  default @Nullable SqlExpression getLOperand() {
    // The first expression child, whatever precedes it; with no expression child the result is
    // null.
    for (PsiElement c = getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c instanceof SqlExpression) return (SqlExpression)c;
    }
    return null;
  }

  /** The operand after the operator. */
  default @Nullable SqlExpression getROperand() {
    for (PsiElement c = getLastChild(); c != null; c = c.getPrevSibling()) {
      // If the last expression child is also the first, that child is the left operand and there
      // is no right one: "a +" gives null, not a.
      if (c instanceof SqlExpression) return c == getLOperand() ? null : (SqlExpression)c;
    }
    return null;
  }

  /** The operator's token type: the first token after the left operand that is no white space or comment. */
  default @Nullable IElementType getOpSign() {
    SqlExpression left = getLOperand();
    // With no left operand the search starts at the first child.
    for (PsiElement c = left == null ? getFirstChild() : left.getNextSibling(); c != null; c = c.getNextSibling()) {
      // Reaching an expression before any token means no operator stands between the operands, so
      // the result is null.
      if (c instanceof SqlExpression) return null;
      // Children without a node are skipped.
      IElementType type = c.getNode() == null ? null : c.getNode().getElementType();
      if (type != null && !SqlTokens.WS_OR_COMMENTS.contains(type)) return type;
    }
    return null;
  }
}
