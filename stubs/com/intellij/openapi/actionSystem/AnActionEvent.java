// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.awt.event.InputEvent;

/** One update or run of an action from a place in the UI, with what the UI around it holds. */
public final class AnActionEvent {
  private final Presentation myPresentation;
  private final String myPlace;
  private final DataContext myDataContext;
  private final InputEvent myInputEvent;

  public AnActionEvent(@NotNull Presentation presentation, @NotNull String place) {
    this(presentation, place, dataId -> null, null);
  }

  public AnActionEvent(@NotNull Presentation presentation, @NotNull String place, @NotNull DataContext dataContext, @Nullable InputEvent inputEvent) {
    myPresentation = presentation;
    myPlace = place;
    myDataContext = dataContext;
    myInputEvent = inputEvent;
  }

  public static @NotNull AnActionEvent createFromDataContext(@NotNull String place, @Nullable Presentation presentation, @NotNull DataContext context) {
    return new AnActionEvent(presentation == null ? new Presentation() : presentation, place, context, null);
  }

  public @NotNull Presentation getPresentation() {
    return myPresentation;
  }

  public @NotNull String getPlace() {
    return myPlace;
  }

  public @NotNull DataContext getDataContext() {
    return myDataContext;
  }

  /** The mouse or key event that started the action; null for none. */
  public @Nullable InputEvent getInputEvent() {
    return myInputEvent;
  }

  public <T> @Nullable T getData(@NotNull DataKey<T> key) {
    return key.getData(myDataContext);
  }

  public @Nullable Project getProject() {
    return getData(CommonDataKeys.PROJECT);
  }
}
