// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.util.ui;

/** A column of a table or tree table: its name and the cell value of an item. */
public abstract class ColumnInfo<Item, Aspect> {
  private final String myName;

  public ColumnInfo(String name) {
    myName = name;
  }

  public String getName() {
    return myName;
  }

  public abstract Aspect valueOf(Item item);
}
