// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.coverage.view;

import com.intellij.coverage.CoverageDataManager;
import com.intellij.coverage.CoverageSuitesBundle;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.util.ui.ColumnInfo;

import java.util.List;

/** What a coverage engine tells the coverage view: its nodes, columns and cells. */
public abstract class CoverageViewExtension {
  protected final Project myProject;
  protected final CoverageSuitesBundle mySuitesBundle;
  protected final CoverageViewManager.StateBean myStateBean;
  protected final CoverageDataManager myCoverageDataManager;

  public CoverageViewExtension(Project project, CoverageSuitesBundle suitesBundle, CoverageViewManager.StateBean stateBean) {
    myProject = project;
    mySuitesBundle = suitesBundle;
    myStateBean = stateBean;
    // This stub builds a new, empty manager for each extension, whereas the platform's constructor
    // takes the project's shared manager from CoverageDataManager.getInstance.
    myCoverageDataManager = new CoverageDataManager();
  }

  public abstract String getSummaryForNode(AbstractTreeNode<?> node);

  public abstract String getSummaryForRootNode(AbstractTreeNode<?> childNode);

  public abstract String getPercentage(int columnIdx, AbstractTreeNode<?> node);

  public abstract PsiElement getParentElement(PsiElement element);

  public abstract AbstractTreeNode<?> createRootNode();

  public abstract List<AbstractTreeNode<?>> getChildrenNodes(AbstractTreeNode<?> node);

  public abstract ColumnInfo<?, ?>[] createColumnInfos();

  public abstract VirtualFile getVirtualFile(Object item);

  public abstract List<AbstractTreeNode<Object>> createTopLevelNodes();
}
