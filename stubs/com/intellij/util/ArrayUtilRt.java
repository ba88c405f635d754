// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.util;

public final class ArrayUtilRt {
  private ArrayUtilRt() {
  }

  /** The index of the first element equal to the given one, or -1. */
  public static <T> int find(T[] array, T element) {
    for (int i = 0; i < array.length; i++) {
      if (array[i] == null ? element == null : array[i].equals(element)) return i;
    }
    return -1;
  }

  public static String[] toStringArray(java.util.Collection<String> collection) {
    return collection.toArray(new String[0]);
  }
}
