// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.coverage.view;

import com.intellij.coverage.CoverageSuitesBundle;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiNamedElement;

import java.util.Collection;
import java.util.List;

/** A node of the coverage view: an element, named by its name. */
public class CoverageListNode extends AbstractTreeNode<Object> {
  protected final CoverageSuitesBundle myBundle;
  protected final CoverageViewManager.StateBean myStateBean;

  public CoverageListNode(Project project, PsiNamedElement element, CoverageSuitesBundle bundle, CoverageViewManager.StateBean stateBean) {
    super(project, element);
    myBundle = bundle;
    myStateBean = stateBean;
  }

  /**
   * Empty here; the platform asks the view extension for children.
   */
  @Override
  public Collection<? extends AbstractTreeNode<?>> getChildren() {
    return List.of();
  }

  @Override
  public String toString() {
    return ((PsiNamedElement)getValue()).getName();
  }
}
