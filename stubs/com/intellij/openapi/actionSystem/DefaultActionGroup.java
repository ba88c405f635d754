// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.actionSystem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DefaultActionGroup extends ActionGroup {
  private final List<AnAction> myActions;

  public DefaultActionGroup(@NotNull AnAction... actions) {
    myActions = List.of(actions);
  }

  @Override
  public @NotNull List<AnAction> getChildren() {
    return myActions;
  }
}
