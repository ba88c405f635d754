// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.util;

import java.util.Collection;

public class ArrayUtilRt {
  public static String[] toStringArray(Collection<String> collection) {
    return collection.toArray(new String[0]);
  }
}
