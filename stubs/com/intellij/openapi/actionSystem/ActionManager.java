// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The registered actions, by id: none is registered here. */
public final class ActionManager {
  private static final ActionManager ourInstance = new ActionManager();

  private ActionManager() {
  }

  public static @NotNull ActionManager getInstance() {
    return ourInstance;
  }

  /** The action registered under the id, or null. */
  public @Nullable AnAction getAction(@NotNull String id) {
    // Always null in this stub; the platform returns registered actions.
    return null;
  }
}
