// Plain stand-in for the host IDE platform class com.intellij.codeInspection.InspectionManager, written from the project's callers.
package com.intellij.codeInspection;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;

/** Makes the problems that inspections report. */
public class InspectionManager {
  public @NotNull ProblemDescriptor createProblemDescriptor(@NotNull PsiElement element, @NotNull String description, boolean onTheFly) {
    return new ProblemDescriptor() {
      @Override
      public @NotNull PsiElement getPsiElement() {
        return element;
      }

      @Override
      public @NotNull String getDescriptionTemplate() {
        return description;
      }
    };
  }
}
