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
        // The colour follows the component's foreground (dark gray when there is no component),
        // whereas the platform's icons carry their own colours from their image resources.
        g2.setColor(c == null ? java.awt.Color.DARK_GRAY : c.getForeground());
        g2.setStroke(new BasicStroke(1.6f));
        g2.drawArc(x + 3, y + 3, 10, 10, 90, 270);
        g2.fillPolygon(new int[]{x + 8, x + 12, x + 8}, new int[]{y + 1, y + 3, y + 6}, 3);
        g2.dispose();
      }

      @Override
      public int getIconWidth() {
        // A fixed 16 pixels at any UI scale, whereas the platform's icons grow with the IDE's
        // scaling on high-density screens.
        return 16;
      }

      @Override
      public int getIconHeight() {
        return 16;
      }
    };

    /** A play triangle. */
    public static final Icon Execute = icon((g, x, y) -> g.fillPolygon(new int[]{x + 4, x + 13, x + 4}, new int[]{y + 2, y + 8, y + 14}, 3));
    /** A check mark. */
    public static final Icon Checked = icon((g, x, y) -> g.drawPolyline(new int[]{x + 3, x + 6, x + 13}, new int[]{y + 8, y + 12, y + 4}, 3));
    /** An arrow down onto a line. */
    public static final Icon Dump = icon((g, x, y) -> {
      g.drawLine(x + 8, y + 2, x + 8, y + 10);
      g.fillPolygon(new int[]{x + 4, x + 12, x + 8}, new int[]{y + 8, y + 8, y + 12}, 3);
      g.drawLine(x + 3, y + 14, x + 13, y + 14);
    });
    /** A page with a plus. */
    public static final Icon AddFile = icon((g, x, y) -> {
      g.drawRect(x + 3, y + 2, 9, 12);
      g.drawLine(x + 5, y + 8, x + 10, y + 8);
      g.drawLine(x + 7, y + 6, x + 7, y + 11);
    });

    private Actions() {
    }
  }

  public static final class General {
    /** A wheel with spokes. */
    public static final Icon GearPlain = icon((g, x, y) -> {
      g.drawOval(x + 4, y + 4, 8, 8);
      for (int i = 0; i < 8; i++) {
        double a = Math.PI * i / 4;
        g.drawLine(x + 8 + (int)Math.round(5 * Math.cos(a)), y + 8 + (int)Math.round(5 * Math.sin(a)),
                   x + 8 + (int)Math.round(7 * Math.cos(a)), y + 8 + (int)Math.round(7 * Math.sin(a)));
      }
    });
    /** A framed picture. */
    public static final Icon LayoutPreviewOnly = icon((g, x, y) -> {
      g.drawRect(x + 2, y + 3, 12, 10);
      g.drawPolyline(new int[]{x + 3, x + 7, x + 10, x + 13}, new int[]{y + 12, y + 7, y + 10, y + 6}, 4);
    });

    private General() {
    }
  }

  private interface Painter {
    void paint(Graphics2D g, int x, int y);
  }

  /** A 16 by 16 icon drawn by the painter in the component's foreground colour. */
  private static Icon icon(Painter painter) {
    return new Icon() {
      @Override
      public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2 = (Graphics2D)g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(c == null ? java.awt.Color.DARK_GRAY : c.getForeground());
        g2.setStroke(new BasicStroke(1.4f));
        painter.paint(g2, x, y);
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
  }
}
