// Plain stand-in for the icon set of the database tools (their images are not part of the sources): each icon a letter in a box.
package icons;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

/** The icons of database objects, by the object they stand for. */
public final class DatabaseIcons {
  public static final Icon MaterializedView = new Glyph('M');
  public static final Icon MaterializedLog = new Glyph('L');
  public static final Icon ProcGroup = new Glyph('P');

  private DatabaseIcons() {
  }

  /** A 16 by 16 box with a letter in it. */
  private static final class Glyph implements Icon {
    private final char myLetter;

    Glyph(char letter) {
      myLetter = letter;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
      Graphics2D g2 = (Graphics2D)g.create();
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g2.setColor(c == null ? java.awt.Color.DARK_GRAY : c.getForeground());
      g2.drawRect(x + 1, y + 1, 13, 13);
      g2.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 10));
      g2.drawString(String.valueOf(myLetter), x + 4, y + 12);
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
  }
}
