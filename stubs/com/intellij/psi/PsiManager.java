// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;
import java.util.WeakHashMap;

/** The project's program elements of files and directories. */
public final class PsiManager {
  private static final Map<Project, PsiManager> INSTANCES = new WeakHashMap<>();

  public static synchronized @NotNull PsiManager getInstance(@NotNull Project project) {
    return INSTANCES.computeIfAbsent(project, PsiManager::new);
  }

  private final Project myProject;

  private PsiManager(@NotNull Project project) {
    myProject = project;
  }

  public @NotNull Project getProject() {
    return myProject;
  }

  public @Nullable PsiDirectory findDirectory(@NotNull VirtualFile file) {
    if (!file.isDirectory()) return null;
    return new PsiDirectory() {
      @Override public VirtualFile getVirtualFile() { return file; }
      @Override public String getName() { return file.getName(); }
      @Override public PsiElement getParent() { return file.getParent() == null ? null : findDirectory(file.getParent()); }
      @Override public com.intellij.lang.Language getLanguage() { return com.intellij.lang.Language.ANY; }
      @Override public int getTextLength() { return 0; }
    };
  }

  public @Nullable PsiFile findFile(@NotNull VirtualFile file) {
    if (file.isDirectory()) return null;
    // Each call makes a new file object with language ANY and length zero, unlike the platform,
    // which returns the file's cached element with its real language and text.
    return new PsiFile() {
      @Override public VirtualFile getVirtualFile() { return file; }
      @Override public String getName() { return file.getName(); }
      @Override public PsiElement getParent() { return file.getParent() == null ? null : findDirectory(file.getParent()); }
      @Override public com.intellij.lang.Language getLanguage() { return com.intellij.lang.Language.ANY; }
      @Override public int getTextLength() { return 0; }
    };
  }
}
