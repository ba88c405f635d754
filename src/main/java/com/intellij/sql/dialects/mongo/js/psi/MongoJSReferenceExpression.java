package com.intellij.sql.dialects.mongo.js.psi;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A name, maybe qualified (db.users.find): the element is its own reference. */
public interface MongoJSReferenceExpression extends PsiElement, MongoJSReference {
  /** The token of the name. */
  @Nullable PsiElement getReferenceNameElement();

  /** The element itself. */
  @Override
  @NotNull MongoJSReference getReference();
}
