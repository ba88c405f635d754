// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.ui.awt;

import java.awt.Component;
import java.awt.Point;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;

/** A point given relative to a component. */
public final class RelativePoint {
  private final Component myComponent;
  private final Point myPoint;

  public RelativePoint(@NotNull Component component, @NotNull Point point) {
    myComponent = component;
    myPoint = point;
  }

  public @NotNull Component getComponent() {
    return myComponent;
  }

  /** The point on the screen; the component must be showing. */
  public @NotNull Point getScreenPoint() {
    Point p = new Point(myPoint);
    SwingUtilities.convertPointToScreen(p, myComponent);
    return p;
  }
}
