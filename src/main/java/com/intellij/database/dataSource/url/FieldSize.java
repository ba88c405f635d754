package com.intellij.database.dataSource.url;

/** How wide a parameter editor's field is, in text columns. */
public enum FieldSize {
  /**
   * Field width is columns times the font's 'm' width: 16 × 8 px = 128 px.
   */
  MEDIUM(16),
  LARGE(32);

  private final int myColumns;

  FieldSize(int columns) {
    myColumns = columns;
  }

  public int getColumns() {
    return myColumns;
  }
}
