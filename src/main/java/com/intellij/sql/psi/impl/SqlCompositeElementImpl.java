package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;

/**
 * An SQL element that a dialect's element factory makes of its node's type (the tree binds it to
 * its node); caches of its subclasses dropped by {@link #clearCaches}.
 */
public class SqlCompositeElementImpl extends SqlElementImpl {
  /**
   * Public so that dialect factories can make the element before the tree binds its node.
   */
  public SqlCompositeElementImpl(@NotNull IElementType elementType) {
    super(elementType);
  }

  /**
   * Makes the element for a node already in the tree, under its parent element.
   */
  SqlCompositeElementImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }

  /** Drops what the element computed of its text; a subclass drops its own caches too. */
  public void clearCaches() {
  }
}
