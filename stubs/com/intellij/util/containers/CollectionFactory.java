// Plain stand-in for the host IDE platform class com.intellij.util.containers.CollectionFactory.
package com.intellij.util.containers;

import org.jetbrains.annotations.NotNull;

import java.util.Map;
import java.util.TreeMap;

public final class CollectionFactory {
  private CollectionFactory() {
  }

  /** A map whose string keys are compared ignoring case. */
  public static @NotNull <V> Map<String, V> createCaseInsensitiveStringMap() {
    return new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
  }
}
