// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.util.containers;

import java.util.ArrayList;
import java.util.Arrays;

/** A last-in first-out list: push (add), pop and peek work at its end. */
public class Stack<T> extends ArrayList<T> {
  @SafeVarargs
  public Stack(T... initial) {
    super(Arrays.asList(initial));
  }

  public T pop() {
    return remove(size() - 1);
  }

  public T peek() {
    return get(size() - 1);
  }

  public boolean empty() {
    return isEmpty();
  }
}
