package com.intellij.sql.psi;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.Nullable;

/** CREATE VIEW: the query that the view stands for. */
public interface SqlCreateViewStatement extends SqlCreateStatement {
  @Nullable PsiElement getQueryExpression();
}
