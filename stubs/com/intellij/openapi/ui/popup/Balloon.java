// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.ui.popup;

import com.intellij.ui.awt.RelativePoint;

import org.jetbrains.annotations.NotNull;

/** A small popup pointing at a spot of a component. */
public interface Balloon {
  enum Position { above, below }

  void show(@NotNull RelativePoint target, @NotNull Position position);
}
