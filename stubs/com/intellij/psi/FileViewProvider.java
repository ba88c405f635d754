// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.psi;

import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;

/** What ties a program file to its file: the project's manager and the virtual file. */
public class FileViewProvider {
  private final PsiManager myManager;
  private final VirtualFile myVirtualFile;

  public FileViewProvider(@NotNull PsiManager manager, @NotNull VirtualFile virtualFile) {
    myManager = manager;
    myVirtualFile = virtualFile;
  }

  public @NotNull PsiManager getManager() {
    return myManager;
  }

  public @NotNull VirtualFile getVirtualFile() {
    return myVirtualFile;
  }
}
