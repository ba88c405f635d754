// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The registered actions, by id. */
public final class ActionManager {
  private static final ActionManager ourInstance = new ActionManager();
  private final Map<String, AnAction> myActions = new ConcurrentHashMap<>();

  private ActionManager() {
  }

  public static @NotNull ActionManager getInstance() {
    return ourInstance;
  }

  /** The action registered under the id, or null. */
  public @Nullable AnAction getAction(@NotNull String id) {
    return myActions.get(id);
  }
}
