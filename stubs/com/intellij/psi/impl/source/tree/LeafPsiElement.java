// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.psi.impl.source.tree;

import com.intellij.psi.PsiElement;

/** A token of a parsed tree that is its own PSI element. */
public abstract class LeafPsiElement implements PsiElement {
}
