package com.intellij.sql.psi;

/** A CREATE TRIGGER statement: the trigger, its turn, events and table, and its body. */
public interface SqlCreateTriggerStatement extends SqlCreateStatement {
  /** The element that names the trigger. */
  @org.jetbrains.annotations.Nullable com.intellij.psi.PsiElement getNameElement();
}
