// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.ide.util.treeView;

import com.intellij.openapi.project.Project;

import java.util.Collection;

/** A node of a tree view: a value and the children it makes. */
public abstract class AbstractTreeNode<T> {
  private final T myValue;

  protected AbstractTreeNode(Project project, T value) {
    myValue = value;
  }

  public T getValue() {
    return myValue;
  }

  /**
   * The parent is dropped in this stub; the platform's node keeps it for getParent.
   */
  public void setParent(AbstractTreeNode<?> parent) {
  }

  public abstract Collection<? extends AbstractTreeNode<?>> getChildren();
}
