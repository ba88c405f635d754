// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.tools;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The external tools the user set up (none is set up here). */
public final class ToolManager {
  private static final ToolManager ourInstance = new ToolManager();
  /**
   * Nothing ever adds to this list, so getTools is always empty here, unlike the platform, which
   * returns the user's configured tools.
   */
  private final List<Tool> myTools = new CopyOnWriteArrayList<>();

  private ToolManager() {
  }

  public static @NotNull ToolManager getInstance() {
    return ourInstance;
  }

  public @NotNull List<Tool> getTools() {
    return List.copyOf(myTools);
  }
}
