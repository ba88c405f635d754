// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.psi.impl.source.tree;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.ILazyParseableElementType;

/** A lazily parsed node that is its own element (a routine's body): its language is the one it names, else its type's. */
public class LazyParseablePsiElement extends LazyParseableElement implements PsiElement {
  public LazyParseablePsiElement(IElementType type, CharSequence text) {
    super(type, text);
  }

  @Override
  public PsiElement getParent() {
    return getTreeParent() instanceof PsiElement parent ? parent : null;
  }

  @Override
  public Language getLanguage() {
    Language language = ILazyParseableElementType.LANGUAGE_KEY.get(this);
    return language != null ? language : getElementType().getLanguage();
  }

  @Override
  public int getTextOffset() {
    return getStartOffset();
  }

  @Override
  public ASTNode getNode() {
    return this;
  }

  /** A node of the same type, text and language, not yet parsed and in no tree. */
  @Override
  public LazyParseablePsiElement clone() {
    LazyParseablePsiElement copy = new LazyParseablePsiElement(getElementType(), getChars());
    ILazyParseableElementType.LANGUAGE_KEY.set(copy, ILazyParseableElementType.LANGUAGE_KEY.get(this));
    return copy;
  }
}
