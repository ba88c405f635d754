// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.uiDesigner.core;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

/** A grid of rows and columns whose components are placed by {@link GridConstraints}. */
public class GridLayoutManager extends GridBagLayout {
  private final int myRowCount;
  private final int myColumnCount;

  public GridLayoutManager(int rowCount, int columnCount) {
    myRowCount = rowCount;
    myColumnCount = columnCount;
  }

  @Override
  public void addLayoutComponent(Component comp, Object constraints) {
    GridConstraints c = (GridConstraints)constraints;
    if (c.getRow() >= myRowCount || c.getColumn() + c.getColSpan() > myColumnCount) {
      throw new IllegalArgumentException("cell (" + c.getRow() + ", " + c.getColumn() + ") is outside the " + myRowCount + "x" + myColumnCount + " grid");
    }
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridy = c.getRow();
    gbc.gridx = c.getColumn();
    gbc.gridwidth = c.getColSpan();
    gbc.insets = new Insets(2, 2, 2, 2);
    gbc.anchor = c.getAnchor() == GridConstraints.ANCHOR_WEST ? GridBagConstraints.WEST : GridBagConstraints.CENTER;
    boolean fill = c.getFill() == GridConstraints.FILL_HORIZONTAL;
    gbc.fill = fill ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE;
    gbc.weightx = fill ? 1 : 0;
    if (c.getPreferredWidth() >= 0) {
      // Writes the width into the component's own preferred size, unlike the platform class, which
      // keeps it in the constraints and leaves the component unchanged.
      comp.setPreferredSize(new Dimension(c.getPreferredWidth(), comp.getPreferredSize().height));
    }
    super.addLayoutComponent(comp, gbc);
  }
}
