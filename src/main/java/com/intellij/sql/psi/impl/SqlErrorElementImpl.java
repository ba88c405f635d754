package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.impl.source.tree.PsiErrorElementImpl;

/** A syntax error of the tree: the tokens it covers and the parser's message. */
final class SqlErrorElementImpl extends SqlElementImpl implements PsiErrorElement {
  SqlErrorElementImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }

  @Override
  public String getErrorDescription() {
    ASTNode node = getNode();
    // A node that is not the platform's error element gives an empty description, never null.
    return node instanceof PsiErrorElementImpl ? ((PsiErrorElementImpl)node).getErrorDescription() : "";
  }
}
