// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.psi.impl.source.tree;

import com.intellij.psi.tree.IElementType;

/** A token node: its type and its text. */
public class LeafElement extends TreeElement {
  private final CharSequence myText;

  public LeafElement(IElementType type, CharSequence text) {
    super(type);
    myText = text;
  }

  @Override
  public CharSequence getChars() {
    return myText;
  }
}
