// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.psi;

/** A resolve result holding its target element. */
public class PsiElementResolveResult implements ResolveResult {
  private final PsiElement myElement;

  public PsiElementResolveResult(PsiElement element) {
    myElement = element;
  }

  @Override
  public PsiElement getElement() {
    return myElement;
  }
}
