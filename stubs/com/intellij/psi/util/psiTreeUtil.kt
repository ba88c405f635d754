// Plain stand-in for the host IDE platform functions of this file, written from the project's callers.
package com.intellij.psi.util

import com.intellij.psi.PsiElement
import com.intellij.psi.tree.IElementType

/** The type of the element's tree node, or null. */
val PsiElement?.elementType: IElementType?
  get() = this?.node?.elementType

/** Whether this element is the element or one of its ancestors (strict: an ancestor only). */
fun PsiElement.isAncestor(element: PsiElement, strict: Boolean = false): Boolean {
  var e: PsiElement? = if (strict) element.parent else element
  while (e != null) {
    if (e == this) return true
    e = e.parent
  }
  return false
}

/** The nearest leaf before this element in the tree that the filter accepts, or null. */
fun PsiElement.prevLeaf(filter: (PsiElement) -> Boolean): PsiElement? {
  var leaf = PsiTreeUtil.prevLeaf(this)
  while (leaf != null && !filter(leaf)) leaf = PsiTreeUtil.prevLeaf(leaf)
  return leaf
}

/** This element and the siblings after it, in order. */
fun PsiElement.siblings(): Sequence<PsiElement> = generateSequence(this) { it.nextSibling }
