package com.intellij.database.dataSource.url.ui;

import com.intellij.uiDesigner.core.GridConstraints;

import org.jetbrains.annotations.NotNull;

/** The grid of the data source dialog's connection settings: a label column, then fields. */
public final class UrlPropertiesPanel {
  private UrlPropertiesPanel() {
  }

  /** A label's cell, left-aligned and as wide as the label needs. */
  public static @NotNull GridConstraints createLabelConstraints(int row, int column, double width) {
    // The width is rounded up so a fractional measured width can't cut off the label; 57.2 becomes
    // 58.
    return new GridConstraints(row, column, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, (int)Math.ceil(width));
  }

  /** A field's cell over colSpan columns, taking the width there is. */
  public static @NotNull GridConstraints createSimpleConstraints(int row, int column, int colSpan) {
    // Unlike a label's cell, a field's cell fixes no width (-1) and fills the row horizontally.
    return new GridConstraints(row, column, colSpan, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, -1);
  }
}
