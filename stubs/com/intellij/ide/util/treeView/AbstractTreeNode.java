// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.ide.util.treeView;

import com.intellij.openapi.project.Project;

import java.util.Collection;

/** A node of a tree view: a value, a parent and the children it makes. */
public abstract class AbstractTreeNode<T> {
  private final Project myProject;
  private final T myValue;
  private AbstractTreeNode<?> myParent;

  protected AbstractTreeNode(Project project, T value) {
    myProject = project;
    myValue = value;
  }

  public T getValue() {
    return myValue;
  }

  public Project getProject() {
    return myProject;
  }

  public AbstractTreeNode<?> getParent() {
    return myParent;
  }

  public void setParent(AbstractTreeNode<?> parent) {
    myParent = parent;
  }

  public abstract Collection<? extends AbstractTreeNode<?>> getChildren();
}
