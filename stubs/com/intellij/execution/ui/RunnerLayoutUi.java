// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.execution.ui;

import com.intellij.execution.ui.layout.impl.RunnerContentUi;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.project.Project;
import com.intellij.ui.content.Content;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.swing.Icon;
import javax.swing.JComponent;

/** A tabbed layout of contents, as a run or debug window has. */
public interface RunnerLayoutUi {
  @NotNull Options getOptions();

  @NotNull JComponent getComponent();

  Content @NotNull [] getContents();

  @NotNull Content createContent(@NotNull String contentId, @NotNull JComponent component, @NotNull String displayName, @Nullable Icon icon,
                                 @Nullable JComponent focusable);

  void addContent(@NotNull Content content);

  /** Removes the content's tab; dispose is kept for the host's signature. */
  boolean removeContent(@Nullable Content content, boolean dispose);

  @Nullable Content findContent(@NotNull String key);

  interface Options {
    /** The actions of a tab's context menu. */
    @NotNull Options setTabPopupActions(@NotNull ActionGroup group);
  }

  final class Factory {
    private Factory() {
    }

    /**
     * New factory per call, project ignored; the platform's is the project's service.
     */
    public static @NotNull Factory getInstance(@NotNull Project project) {
      return new Factory();
    }

    public @NotNull RunnerLayoutUi create(@NotNull String runnerId, @NotNull String runnerTitle, @NotNull String sessionName,
                                          @NotNull Disposable parent) {
      return new RunnerContentUi(sessionName);
    }
  }
}
