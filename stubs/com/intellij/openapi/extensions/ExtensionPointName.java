// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.extensions;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A named place where the host's registration puts the implementations of one interface; one list
 * per name, shared by every ExtensionPointName of that name.
 */
public final class ExtensionPointName<T> {
  private static final Map<String, List<Object>> ourExtensions = new ConcurrentHashMap<>();

  private final String myName;

  private ExtensionPointName(@NotNull String name) {
    myName = name;
  }

  public static <T> @NotNull ExtensionPointName<T> create(@NotNull String name) {
    return new ExtensionPointName<>(name);
  }

  public @NotNull String getName() {
    return myName;
  }

  /** The registered extensions, in the order of registration. */
  @SuppressWarnings("unchecked")
  public @NotNull List<T> getExtensionList() {
    return (List<T>)List.copyOf(ourExtensions.getOrDefault(myName, List.of()));
  }

  /** What the host's registration does for each implementation it loads. */
  public void registerExtension(@NotNull T extension) {
    ourExtensions.computeIfAbsent(myName, n -> new CopyOnWriteArrayList<>()).add(extension);
  }

  /** The registered extension of the class, or null. */
  public <V extends T> @Nullable V findExtension(@NotNull Class<V> type) {
    for (T extension : getExtensionList()) {
      if (type.isInstance(extension)) return type.cast(extension);
    }
    return null;
  }
}
