// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.pom;

import com.intellij.psi.PsiNamedElement;

/** The program element that stands for a target. */
public interface PomTargetPsiElement extends PsiNamedElement {
  PomTarget getTarget();
}
