// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.psi.impl.source.tree;

import com.intellij.lang.ASTNode;
import com.intellij.psi.tree.IElementType;

/** A node with child nodes; its text is the text of its children. */
public class CompositeElement extends TreeElement {
  private TreeElement myFirst;
  private TreeElement myLast;

  public CompositeElement(IElementType type) {
    super(type);
  }

  /** Appends a child at the end; an appended node first leaves its old place. */
  public void rawAddChild(TreeElement child) {
    child.myParent = this;
    child.myPrev = myLast;
    child.myNext = null;
    if (myLast == null) myFirst = child; else myLast.myNext = child;
    myLast = child;
  }

  @Override
  public ASTNode getFirstChildNode() {
    return myFirst;
  }

  @Override
  public ASTNode getLastChildNode() {
    return myLast;
  }

  @Override
  public CharSequence getChars() {
    StringBuilder sb = new StringBuilder();
    for (TreeElement c = myFirst; c != null; c = c.myNext) sb.append(c.getChars());
    return sb;
  }
}
