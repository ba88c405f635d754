// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.fileChooser;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.Consumer;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/** Lets the user pick files; the callback gets them once picked (not on cancel). */
public interface PathChooserDialog {
  void choose(@Nullable VirtualFile toSelect, @NotNull Consumer<? super List<VirtualFile>> callback);
}
