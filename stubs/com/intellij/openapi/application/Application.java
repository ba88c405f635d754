// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.application;

import java.awt.EventQueue;
import java.lang.reflect.InvocationTargetException;

import org.jetbrains.annotations.NotNull;

/** The running host: here, the UI thread is Swing's event dispatch thread. */
public final class Application {
  /** Runs the task on the UI thread and waits for it; on that thread it runs at once. */
  public void invokeAndWait(@NotNull Runnable runnable) {
    if (EventQueue.isDispatchThread()) {
      runnable.run();
      return;
    }
    try {
      EventQueue.invokeAndWait(runnable);
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      throw new RuntimeException(e);
    }
    catch (InvocationTargetException e) {
      Throwable cause = e.getCause();
      if (cause instanceof RuntimeException) throw (RuntimeException)cause;
      if (cause instanceof Error) throw (Error)cause;
      throw new RuntimeException(cause);
    }
  }

  /** Runs the task on the UI thread later. */
  public void invokeLater(@NotNull Runnable runnable) {
    EventQueue.invokeLater(runnable);
  }

  /** Runs the task at once: the model has no writers to wait for. */
  public void runReadAction(@NotNull Runnable runnable) {
    runnable.run();
  }

  /** The command-line host never runs in unit-test mode. */
  public boolean isUnitTestMode() {
    return false;
  }
}
