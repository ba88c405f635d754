// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.lang;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

/** A node of a parsed tree: a leaf holds a token's text, a composite holds child nodes. */
public interface ASTNode {
  IElementType getElementType();

  String getText();

  CharSequence getChars();

  int getStartOffset();

  int getTextLength();

  ASTNode getTreeParent();

  ASTNode getFirstChildNode();

  ASTNode getLastChildNode();

  ASTNode getTreeNext();

  ASTNode getTreePrev();

  ASTNode[] getChildren(TokenSet filter);

  ASTNode findChildByType(IElementType type);

  /** The element of the node: a node that is its own element (a lazily parsed body, an SQL token); null for another. */
  default com.intellij.psi.PsiElement getPsi() {
    // Any other node gives null in this stub; the platform's nodes give their element, making it
    // when needed.
    return this instanceof com.intellij.psi.PsiElement ? (com.intellij.psi.PsiElement)this : null;
  }
}
