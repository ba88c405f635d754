// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.psi.search;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;

/** A search scope of the given elements' text (a query, a file), not the whole project. */
public class LocalSearchScope extends SearchScope {
  private final PsiElement[] myScope;

  public LocalSearchScope(@NotNull PsiElement scope) {
    myScope = new PsiElement[]{scope};
  }
}
