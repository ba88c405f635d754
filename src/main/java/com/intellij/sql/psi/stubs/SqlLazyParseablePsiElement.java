package com.intellij.sql.psi.stubs;

import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.LazyParseablePsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.SqlElementImpl;

/** A lazily parsed SQL node that is its own element (a routine's body in its dialect). */
public class SqlLazyParseablePsiElement extends LazyParseablePsiElement {
  public SqlLazyParseablePsiElement(IElementType type, CharSequence text) {
    super(type, text);
  }

  /** The first SQL element of its nodes (a body's statement), which are parsed when first read. */
  @Override
  public PsiElement getFirstChild() {
    // No child nodes gives null without building a tree; otherwise a SQL tree in this element's
    // language is built.
    return getFirstChildNode() == null ? null : SqlElementImpl.createTree(this, getLanguage()).getFirstChild();
  }
}
