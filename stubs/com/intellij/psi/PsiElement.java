// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.psi;

import com.intellij.lang.Language;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A node of a parsed file's tree: its text and its place among its siblings. */
public interface PsiElement {
  PsiElement getParent();

  /** The project the element belongs to: the default one here. */
  default com.intellij.openapi.project.Project getProject() {
    return com.intellij.openapi.project.ProjectManager.getInstance().getDefaultProject();
  }

  Language getLanguage();

  int getTextLength();

  /** The element's text; an element with no text of its own (a file system entry) has none. */
  default @NotNull String getText() {
    return "";
  }

  /** The first child; null for a leaf (no nullness annotation, as on the platform's). */
  default PsiElement getFirstChild() {
    return null;
  }

  default @Nullable PsiElement getNextSibling() {
    return null;
  }

  default @Nullable PsiElement getPrevSibling() {
    return null;
  }

  default @Nullable PsiElement getLastChild() {
    return null;
  }

  /** The reference this element makes, or null. */
  default @Nullable PsiReference getReference() {
    return null;
  }

  default @Nullable PsiFile getContainingFile() {
    return null;
  }

  /** The offset of the element's text in its file. */
  default int getTextOffset() {
    return 0;
  }

  /** The range of the element's text in its file. */
  default @NotNull com.intellij.openapi.util.TextRange getTextRange() {
    int start = getTextOffset();
    return new com.intellij.openapi.util.TextRange(start, start + getTextLength());
  }

  /** The offset of the element's text in its file. */
  default int getStartOffset() {
    return getTextRange().getStartOffset();
  }

  /** The offset just after the element's text in its file. */
  default int getEndOffset() {
    return getTextRange().getEndOffset();
  }

  /** The offset of the element's text in its parent's text. */
  default int getStartOffsetInParent() {
    PsiElement parent = getParent();
    return parent == null ? 0 : getTextOffset() - parent.getTextOffset();
  }

  /** The element to show for this one; itself where there is no other. */
  default @NotNull PsiElement getNavigationElement() {
    return this;
  }

  /** The tree node under the element, or null for an element outside a parsed tree. */
  default com.intellij.lang.ASTNode getNode() {
    return null;
  }

  /** The child elements, first to last. */
  default PsiElement @NotNull [] getChildren() {
    java.util.List<PsiElement> result = new java.util.ArrayList<>();
    for (PsiElement c = getFirstChild(); c != null; c = c.getNextSibling()) result.add(c);
    return result.toArray(new PsiElement[0]);
  }
}
