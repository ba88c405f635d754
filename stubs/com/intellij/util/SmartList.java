// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.util;

import java.util.ArrayList;

/** A list for the few elements that it mostly holds. */
public class SmartList<E> extends ArrayList<E> {
  public SmartList() {
    super(1);
  }

  public SmartList(E element) {
    super(1);
    add(element);
  }
}
