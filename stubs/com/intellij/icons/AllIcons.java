// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.icons;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

/** The host's icons; drawn here with plain Java 2D. */
public final class AllIcons {
  private AllIcons() {
  }

  public static final class Actions {
    /** A circling arrow, 16 by 16. */
    public static final Icon Refresh = new Icon() {
      @Override
      public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2 = (Graphics2D)g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(c == null ? java.awt.Color.DARK_GRAY : c.getForeground());
        g2.setStroke(new BasicStroke(1.6f));
        g2.drawArc(x + 3, y + 3, 10, 10, 90, 270);
        g2.fillPolygon(new int[]{x + 8, x + 12, x + 8}, new int[]{y + 1, y + 3, y + 6}, 3);
        g2.dispose();
      }

      @Override
      public int getIconWidth() {
        return 16;
      }

      @Override
      public int getIconHeight() {
        return 16;
      }
    };

    private Actions() {
    }
  }
}
