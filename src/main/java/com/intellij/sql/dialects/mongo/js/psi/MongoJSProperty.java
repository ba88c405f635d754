package com.intellij.sql.dialects.mongo.js.psi;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.Nullable;

/** A key: value pair of an object literal. */
public interface MongoJSProperty extends PsiElement {
  /**
   * May be a token or an expression; null when none.
   */
  @Nullable PsiElement getKey();
}
