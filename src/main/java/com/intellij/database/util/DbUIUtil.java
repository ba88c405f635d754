package com.intellij.database.util;

import java.awt.EventQueue;

import org.jetbrains.annotations.NotNull;

/** UI helpers of the database tools. */
public final class DbUIUtil {
  private DbUIUtil() {
  }

  /** Queues the task on the UI thread, to run after the events already queued. */
  public static void invokeLater(@NotNull Runnable runnable) {
    // May be called from any thread; even on the event thread the task runs later, not at once.
    EventQueue.invokeLater(runnable);
  }
}
