// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.lang;

import com.intellij.psi.tree.IElementType;

/** Parses the builder's tokens into a tree whose root has the given type. */
public interface PsiParser {
  ASTNode parse(IElementType root, PsiBuilder builder);
}
