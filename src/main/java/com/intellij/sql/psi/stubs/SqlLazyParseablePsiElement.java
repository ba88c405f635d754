package com.intellij.sql.psi.stubs;

import com.intellij.psi.impl.source.tree.LazyParseablePsiElement;
import com.intellij.psi.tree.IElementType;

/** A lazily parsed SQL node that is its own element (a routine's body in its dialect). */
public class SqlLazyParseablePsiElement extends LazyParseablePsiElement {
  public SqlLazyParseablePsiElement(IElementType type, CharSequence text) {
    super(type, text);
  }
}
