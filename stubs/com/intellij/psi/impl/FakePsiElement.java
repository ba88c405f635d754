// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.psi.impl;

import com.intellij.lang.Language;
import com.intellij.psi.PsiElement;

/** An element that stands in no file's tree (a built-in object a reference resolves to): its subclass names its parent. */
public abstract class FakePsiElement implements PsiElement {
  /** The language of the element it was made for. */
  @Override
  public Language getLanguage() {
    PsiElement parent = getParent();
    return parent == null ? null : parent.getLanguage();
  }

  /** It has no text of its own. */
  @Override
  public int getTextLength() {
    return 0;
  }
}
