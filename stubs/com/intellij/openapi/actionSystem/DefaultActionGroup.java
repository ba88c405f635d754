// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.actionSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/** A list of actions that more may be added to; an action id that nothing registered (null) is left out. */
public class DefaultActionGroup extends ActionGroup {
  private final List<AnAction> myActions = new ArrayList<>();

  public DefaultActionGroup(AnAction... actions) {
    for (AnAction action : actions) if (action != null) myActions.add(action);
  }

  public void add(@NotNull AnAction action) {
    myActions.add(Objects.requireNonNull(action));
  }

  @Override
  public @NotNull List<AnAction> getChildren() {
    return Collections.unmodifiableList(myActions);
  }
}
