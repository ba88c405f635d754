// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.tools;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** An external tool the user set up: a program run on a file, under an action id. */
public class Tool {
  private final String myName;
  private final String myDescription;
  private final String myActionId;

  public Tool(@NotNull String name, @Nullable String description, @NotNull String actionId) {
    myName = name;
    myDescription = description;
    myActionId = actionId;
  }

  public @NotNull String getName() {
    return myName;
  }

  public @Nullable String getDescription() {
    return myDescription;
  }

  public @NotNull String getActionId() {
    return myActionId;
  }
}
