package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.LeafElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlVisitor;
import org.jetbrains.annotations.NotNull;

/**
 * A token of the tree (a keyword, an operator, a punctuation mark): the leaf node that
 * {@link com.intellij.sql.dialects.base.SqlASTFactory} makes, which is its own SQL element; its
 * parent element is the one whose children it was made among.
 */
public class SqlTokenElement extends LeafElement implements SqlElement {
  /**
   * The tree builder sets this after creation. Until then language and file fall back, and the
   * file is null.
   */
  SqlElementImpl myParent;

  public SqlTokenElement(@NotNull IElementType type, @NotNull CharSequence text) {
    super(type, text);
  }

  SqlTokenElement(IElementType type, CharSequence text, int startOffset) {
    this(type, text);
    // The offset is set from the given value rather than computed from the tree.
    setStartOffset(startOffset);
  }

  @Override
  public void accept(@NotNull SqlVisitor visitor) {
    visitor.visitSqlElement(this);
  }

  @Override
  public void acceptChildren(@NotNull SqlVisitor visitor) {
  }

  @Override
  public PsiElement getParent() {
    return myParent;
  }

  @Override
  public Language getLanguage() {
    // A token not yet attached takes the language of its element type.
    return myParent == null ? getElementType().getLanguage() : myParent.getLanguage();
  }

  @Override
  public int getTextOffset() {
    return getStartOffset();
  }

  @Override
  public PsiElement getNextSibling() {
    // Siblings are asked of the parent element, one step forward or back among its children.
    return SqlElementImpl.sibling(myParent, this, 1);
  }

  @Override
  public PsiElement getPrevSibling() {
    return SqlElementImpl.sibling(myParent, this, -1);
  }

  @Override
  public com.intellij.psi.PsiFile getContainingFile() {
    return myParent == null ? null : myParent.getContainingFile();
  }

  @Override
  public ASTNode getNode() {
    // The token is its own AST node.
    return this;
  }

  @Override
  public String toString() {
    return getElementType().toString();
  }
}
