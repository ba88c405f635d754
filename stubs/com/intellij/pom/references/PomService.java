// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.pom.references;

import com.intellij.openapi.project.Project;
import com.intellij.pom.PomNamedTarget;
import com.intellij.pom.PomTarget;
import com.intellij.pom.PomTargetPsiElement;
import com.intellij.psi.PsiElement;

/** Turns targets into program elements. */
public final class PomService {
  private PomService() {
  }

  public static PsiElement convertToPsi(Project project, PomTarget target) {
    return new PomTargetPsiElement() {
      @Override public PomTarget getTarget() { return target; }
      @Override public String getName() { return target instanceof PomNamedTarget ? ((PomNamedTarget)target).getName() : null; }
      @Override public PsiElement getParent() { return null; }
    };
  }
}
