package com.intellij.database.view.editors;

import org.jetbrains.annotations.NotNull;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToggleButton;

/**
 * Two components side by side; the second one (titled) can be shut away and shown again by its
 * title button, the first then taking the whole width.
 */
public class ShutSplitter extends JPanel {
  private final JSplitPane mySplitPane;
  private final JComponent myFirst;
  private final JComponent mySecondPanel;
  private float myProportion;

  public ShutSplitter(@NotNull String title, @NotNull JComponent first, @NotNull JComponent second, float proportion) {
    super(new BorderLayout());
    myFirst = first;
    myProportion = proportion;
    // Selected means shown, so the second component starts visible.
    JToggleButton toggle = new JToggleButton(title, true);
    mySecondPanel = new JPanel(new BorderLayout());
    mySecondPanel.add(second, BorderLayout.CENTER);
    mySplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, first, mySecondPanel);
    // When the panel is resized, the first component gets this share of the extra width.
    mySplitPane.setResizeWeight(proportion);
    toggle.addActionListener(e -> setShut(!toggle.isSelected()));
    JPanel bar = new JPanel(new BorderLayout());
    bar.add(toggle, BorderLayout.EAST);
    add(bar, BorderLayout.NORTH);
    add(mySplitPane, BorderLayout.CENTER);
  }

  public boolean isShut() {
    // Shut exactly when the split pane is out of this panel, so no separate flag can disagree with
    // the layout.
    return mySplitPane.getParent() != this;
  }

  /** Shuts the second component away (the first fills the place) or shows it again at its last proportion. */
  public void setShut(boolean shut) {
    if (shut == isShut()) return;
    if (shut) {
      // Kept for showing again: a divider at 300 in a width of 1000 gives 0.3; max(1, …) avoids
      // dividing by zero before the pane has a width.
      myProportion = (float)mySplitPane.getDividerLocation() / Math.max(1, mySplitPane.getWidth());
      remove(mySplitPane);
      // Adding the first component here takes it out of the split pane, since a Swing component
      // has one parent; that is why it is put back before showing again.
      add(myFirst, BorderLayout.CENTER);
    }
    else {
      remove(myFirst);
      mySplitPane.setLeftComponent(myFirst);
      add(mySplitPane, BorderLayout.CENTER);
      // The double overload takes a share of the width, not pixels.
      mySplitPane.setDividerLocation((double)myProportion);
    }
    revalidate();
    repaint();
  }
}
