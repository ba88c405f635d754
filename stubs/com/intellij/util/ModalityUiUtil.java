// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.util;

import com.intellij.openapi.application.ModalityState;

import java.awt.EventQueue;

import org.jetbrains.annotations.NotNull;

public final class ModalityUiUtil {
  private ModalityUiUtil() {
  }

  /** Runs the task at once on the UI thread, else queues it there. */
  public static void invokeLaterIfNeeded(@NotNull ModalityState state, @NotNull Runnable runnable) {
    // The modality state is ignored here, unlike the platform, which queues the task under it.
    if (EventQueue.isDispatchThread()) runnable.run();
    else EventQueue.invokeLater(runnable);
  }
}
