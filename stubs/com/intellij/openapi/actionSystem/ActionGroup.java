// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.actionSystem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/** A list of actions shown together, as in a context menu. */
public abstract class ActionGroup {
  public abstract @NotNull List<AnAction> getChildren();
}
