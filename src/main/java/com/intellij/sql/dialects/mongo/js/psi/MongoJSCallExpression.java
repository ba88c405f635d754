package com.intellij.sql.dialects.mongo.js.psi;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.Nullable;

/** A call: the called expression and its argument list. */
public interface MongoJSCallExpression extends PsiElement {
  /**
   * Null when the first significant child is the argument list.
   */
  @Nullable PsiElement getMethodExpression();

  @Nullable MongoJSArgumentList getArgumentList();
}
