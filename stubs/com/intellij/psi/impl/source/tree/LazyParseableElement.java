// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.psi.impl.source.tree;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.UserDataHolder;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.ILazyParseableElementType;

import java.util.HashMap;
import java.util.Map;

/**
 * A node kept as its text until its children are first read: then its type parses the text
 * ({@link ILazyParseableElementType#parseContents}) and the nodes it gives become its children, at
 * their places in the file.
 */
public class LazyParseableElement extends CompositeElement implements UserDataHolder {
  private final CharSequence myText;
  private final Map<Key<?>, Object> myUserData = new HashMap<>();
  private boolean myParsed;

  public LazyParseableElement(IElementType type, CharSequence text) {
    super(type);
    myText = text;
  }

  private void ensureParsed() {
    if (myParsed) return;
    myParsed = true;
    if (!(getElementType() instanceof ILazyParseableElementType type)) return;
    ASTNode first = type.parseContents(this);
    for (ASTNode c = first; c != null; ) {
      ASTNode next = c.getTreeNext();
      TreeElement child = (TreeElement)c;
      shift(child, myStartOffset);
      rawAddChild(child);
      c = next;
    }
  }

  private static void shift(TreeElement node, int delta) {
    node.myStartOffset += delta;
    // a lazy node not parsed yet places its children from its own start when it parses
    if (node instanceof LazyParseableElement lazy && !lazy.myParsed) return;
    for (ASTNode c = node.getFirstChildNode(); c != null; c = c.getTreeNext()) shift((TreeElement)c, delta);
  }

  @Override
  public ASTNode getFirstChildNode() {
    ensureParsed();
    return super.getFirstChildNode();
  }

  @Override
  public ASTNode getLastChildNode() {
    ensureParsed();
    return super.getLastChildNode();
  }

  @Override
  public CharSequence getChars() {
    return myText;
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T getUserData(Key<T> key) {
    return (T)myUserData.get(key);
  }

  @Override
  public <T> void putUserData(Key<T> key, T value) {
    myUserData.put(key, value);
  }
}
