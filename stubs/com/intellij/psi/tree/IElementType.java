// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.psi.tree;

import com.intellij.lang.Language;

/** A node or token type; types are compared by identity. */
public class IElementType {
  private final String myDebugName;
  private final Language myLanguage;

  public IElementType(String debugName, Language language) {
    myDebugName = debugName;
    myLanguage = language;
  }

  public Language getLanguage() {
    return myLanguage;
  }

  @Override
  public String toString() {
    return myDebugName;
  }
}
