// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;

/** One update or run of an action from a place in the UI. */
public final class AnActionEvent {
  private final Presentation myPresentation;
  private final String myPlace;

  public AnActionEvent(@NotNull Presentation presentation, @NotNull String place) {
    myPresentation = presentation;
    myPlace = place;
  }

  public @NotNull Presentation getPresentation() {
    return myPresentation;
  }

  public @NotNull String getPlace() {
    return myPlace;
  }
}
