// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.uiDesigner.core;

/** Where a component sits in a {@link GridLayoutManager}: its cell, span, fill and preferred width. */
public class GridConstraints {
  public static final int FILL_NONE = 0;
  public static final int FILL_HORIZONTAL = 1;
  public static final int ANCHOR_WEST = 8;

  private final int myRow;
  private final int myColumn;
  private final int myColSpan;
  private final int myFill;
  private final int myAnchor;
  private final int myPreferredWidth;

  /** A cell one row high; a preferred width below 0 leaves the component's own. */
  public GridConstraints(int row, int column, int colSpan, int anchor, int fill, int preferredWidth) {
    myRow = row;
    myColumn = column;
    myColSpan = colSpan;
    myAnchor = anchor;
    myFill = fill;
    myPreferredWidth = preferredWidth;
  }

  public int getRow() {
    return myRow;
  }

  public int getColumn() {
    return myColumn;
  }

  public int getColSpan() {
    return myColSpan;
  }

  public int getFill() {
    return myFill;
  }

  public int getAnchor() {
    return myAnchor;
  }

  public int getPreferredWidth() {
    return myPreferredWidth;
  }
}
