// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.coverage.view;

import com.intellij.coverage.CoverageSuitesBundle;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.util.ui.ColumnInfo;

/** A coverage view column whose cells the view's extension gives by the column's index. */
public class PercentageCoverageColumnInfo extends ColumnInfo<AbstractTreeNode<?>, String> {
  private final int myColumnIdx;

  public PercentageCoverageColumnInfo(int columnIdx, String name, CoverageSuitesBundle suitesBundle, CoverageViewManager.StateBean stateBean) {
    super(name);
    myColumnIdx = columnIdx;
  }

  /** The cell of the node, as the extension gives it. */
  public String valueOf(CoverageViewExtension extension, AbstractTreeNode<?> node) {
    return extension.getPercentage(myColumnIdx, node);
  }

  /**
   * Always null here; the platform's column computes the percentage.
   */
  @Override
  public String valueOf(AbstractTreeNode<?> node) {
    return null;
  }
}
