// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.coverage.view;

import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.util.ui.ColumnInfo;

/** The coverage view's first column: the node's element. */
public class ElementColumnInfo extends ColumnInfo<AbstractTreeNode<?>, String> {
  public ElementColumnInfo() {
    super("Element");
  }

  @Override
  public String valueOf(AbstractTreeNode<?> node) {
    return node.toString();
  }
}
