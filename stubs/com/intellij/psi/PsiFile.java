// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.psi;

/** A file as a program element. */
public interface PsiFile extends PsiFileSystemItem {
  /** The file this one is a copy of (for completion …); the file itself where it is no copy. */
  default PsiFile getOriginalFile() {
    return this;
  }
}
