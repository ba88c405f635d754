package com.intellij.sql.dialects.mongo.js.psi;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.Nullable;

/** The shell's {@code use DATABASE}. */
public interface MongoJSUseStatement extends PsiElement {
  /** The reference that names the database. */
  @Nullable MongoJSReferenceExpression getTarget();
}
