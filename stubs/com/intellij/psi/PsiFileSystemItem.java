// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.psi;

import com.intellij.openapi.vfs.VirtualFile;

/** A file or directory as a program element. */
public interface PsiFileSystemItem extends PsiNamedElement {
  VirtualFile getVirtualFile();
}
