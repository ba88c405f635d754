// Plain stand-in for the host IDE platform interface com.intellij.codeInspection.ProblemDescriptor, written from the project's callers.
package com.intellij.codeInspection;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;

/** A problem an inspection found: the element and what is wrong with it. */
public interface ProblemDescriptor {
  @NotNull PsiElement getPsiElement();

  @NotNull String getDescriptionTemplate();
}
