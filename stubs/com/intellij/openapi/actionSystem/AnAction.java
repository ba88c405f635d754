// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.actionSystem;

import java.util.function.Supplier;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A user action: {@link #update} sets how it shows, {@link #actionPerformed} runs it. */
public abstract class AnAction {
  private final Supplier<String> myText;
  private final Supplier<String> myDescription;
  private final Icon myIcon;

  protected AnAction(@NotNull Supplier<String> text, @NotNull Supplier<String> description, @Nullable Icon icon) {
    myText = text;
    myDescription = description;
    myIcon = icon;
  }

  protected AnAction(@Nullable String text, @Nullable String description, @Nullable Icon icon) {
    this(() -> text, () -> description, icon);
  }

  /** A fresh presentation with the action's own text, description and icon. */
  public @NotNull Presentation createPresentation() {
    Presentation presentation = new Presentation();
    presentation.setText(myText.get());
    presentation.setDescription(myDescription.get());
    presentation.setIcon(myIcon);
    return presentation;
  }

  public void update(@NotNull AnActionEvent e) {
  }

  public abstract void actionPerformed(@NotNull AnActionEvent e);
}
