package com.intellij.sql.psi;

/** A CREATE TRIGGER statement: the trigger, its turn, events and table, and its body. */
public interface SqlCreateTriggerStatement extends SqlCreateStatement {
  /** The element that names the trigger. */
  @org.jetbrains.annotations.Nullable com.intellij.psi.PsiElement getNameElement();

  /** The call of the routine that the trigger runs (EXECUTE FUNCTION f()), or null. */
  default @org.jetbrains.annotations.Nullable com.intellij.psi.PsiElement getTriggerProcedure() {
    // Only the statement's direct children are searched, first to last, so a call nested inside
    // another child is never found.
    for (com.intellij.psi.PsiElement c = getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c instanceof SqlFunctionCallExpression) return c;
    }
    // Also null when the trigger body holds no direct function call child.
    return null;
  }
}
