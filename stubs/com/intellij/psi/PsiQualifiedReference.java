// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.psi;

import org.jetbrains.annotations.Nullable;

/** A reference written as an optional qualifier and a name: qualifier.name. */
public interface PsiQualifiedReference extends PsiReference {
  @Nullable PsiElement getQualifier();

  @Nullable String getReferenceName();
}
