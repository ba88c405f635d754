package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An SQL element that a dialect's element factory makes of its node's type (the tree binds it to
 * its node): its children found by type; caches of its subclasses dropped by {@link #clearCaches}.
 */
public class SqlCompositeElementImpl extends SqlElementImpl {
  public SqlCompositeElementImpl(@NotNull IElementType elementType) {
    super(elementType);
  }

  /** Drops what the element computed of its text; a subclass drops its own caches too. */
  public void clearCaches() {
  }

  /** The first child node of the type. */
  public @Nullable ASTNode findChildByType(@NotNull IElementType type) {
    ASTNode node = getNode();
    return node == null ? null : node.findChildByType(type);
  }

  /** The first child node of one of the types. */
  public @Nullable ASTNode findChildByType(@NotNull TokenSet types) {
    ASTNode node = getNode();
    for (ASTNode c = node == null ? null : node.getFirstChildNode(); c != null; c = c.getTreeNext()) {
      if (types.contains(c.getElementType())) return c;
    }
    return null;
  }

  /** The child element whose node is of the type. */
  public @Nullable PsiElement findPsiChildByType(@NotNull IElementType type) {
    for (PsiElement c = getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c.getNode() != null && c.getNode().getElementType() == type) return c;
    }
    return null;
  }
}
