// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.ui.popup;

import com.intellij.ui.awt.RelativePoint;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.Timer;

import org.jetbrains.annotations.NotNull;

/** Makes popups: here balloons, shown through Swing's popup factory. */
public final class JBPopupFactory {
  /**
   * One instance kept in a field, where the host gets the factory as an application service.
   */
  private static final JBPopupFactory ourInstance = new JBPopupFactory();

  private JBPopupFactory() {
  }

  public static @NotNull JBPopupFactory getInstance() {
    return ourInstance;
  }

  /** A builder of a popup list of the items, one of which the user picks. */
  public <T> @NotNull PopupChooserBuilder<T> createPopupChooserBuilder(@NotNull java.util.List<? extends T> items) {
    return new PopupChooserBuilder<>(items);
  }

  public @NotNull BalloonBuilder createBalloonBuilder(@NotNull JComponent content) {
    return new BalloonBuilder() {
      private long myFadeout = -1;
      private Color myFill;

      @Override
      public @NotNull BalloonBuilder setFadeoutTime(long fadeoutTime) {
        myFadeout = fadeoutTime;
        return this;
      }

      @Override
      public @NotNull BalloonBuilder setFillColor(@NotNull Color color) {
        myFill = color;
        return this;
      }

      @Override
      public @NotNull Balloon createBalloon() {
        return (target, position) -> show(content, myFill, myFadeout, target, position);
      }
    };
  }

  private static void show(JComponent content, Color fill, long fadeout, RelativePoint target, Balloon.Position position) {
    JPanel panel = new JPanel(new java.awt.BorderLayout());
    panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(4, 6, 4, 6)));
    if (fill != null) {
      panel.setBackground(fill);
      content.setOpaque(false);
    }
    panel.add(content);
    Component owner = target.getComponent();
    Point at = target.getScreenPoint();
    Dimension size = panel.getPreferredSize();
    int y = position == Balloon.Position.above ? at.y - size.height : at.y + owner.getHeight();
    // A plain Swing popup, hidden only by the timer below, unlike the host's balloons, which by
    // default also hide on a click outside.
    Popup popup = PopupFactory.getSharedInstance().getPopup(owner, panel, at.x, y);
    popup.show();
    if (fadeout > 0) {
      Timer timer = new Timer((int)fadeout, e -> popup.hide());
      timer.setRepeats(false);
      timer.start();
    }
  }
}
