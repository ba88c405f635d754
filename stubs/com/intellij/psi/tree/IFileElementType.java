// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.psi.tree;

import com.intellij.lang.Language;

/** The type of a file's root node. */
public class IFileElementType extends IElementType {
  public IFileElementType(Language language) {
    this("FILE", language);
  }

  public IFileElementType(String debugName, Language language) {
    super(debugName, language);
  }
}
