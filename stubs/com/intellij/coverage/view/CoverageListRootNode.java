// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.coverage.view;

import com.intellij.coverage.CoverageSuitesBundle;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiNamedElement;

/** The root node of the coverage view. */
public class CoverageListRootNode extends CoverageListNode {
  public CoverageListRootNode(Project project, PsiNamedElement element, CoverageSuitesBundle bundle, CoverageViewManager.StateBean stateBean) {
    super(project, element, bundle, stateBean);
  }
}
