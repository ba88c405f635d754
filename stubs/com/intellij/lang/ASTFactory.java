// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.lang;

import com.intellij.psi.impl.source.tree.LeafElement;
import com.intellij.psi.tree.IElementType;

/** Makes the tree's leaves; a language may give its own leaf class. */
public abstract class ASTFactory {
  public LeafElement createLeaf(IElementType type, CharSequence text) {
    return new LeafElement(type, text);
  }
}
