package com.intellij.database.util;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import java.util.Collections;
import java.util.List;

/**
 * Where a session looks for objects named without a qualifier: the schemas (or databases) in the
 * order they are searched; the first one is the current one, where new objects go.
 */
public final class SearchPath {
  public final @NotNull List<ObjectPath> elements;

  private SearchPath(@NotNull List<ObjectPath> elements) {
    this.elements = elements;
  }

  /** A path of one element. */
  public static @NotNull SearchPath of(@NotNull ObjectPath current) {
    // List.of and List.copyOf make unmodifiable lists that reject null elements, so the elements
    // can't change after creation.
    return new SearchPath(List.of(current));
  }

  /** A path of the elements in their order. */
  public static @NotNull SearchPath of(@NotNull List<ObjectPath> elements) {
    return new SearchPath(List.copyOf(elements));
  }

  /** The elements of the path; none for no path. */
  public static @NotNull List<ObjectPath> getElements(@Nullable SearchPath path) {
    return path == null ? Collections.emptyList() : path.elements;
  }

  public @Nullable ObjectPath getCurrent() {
    // An empty path has no current element.
    return elements.isEmpty() ? null : elements.get(0);
  }

  @Override
  public boolean equals(Object o) {
    // Equal where the elements are equal and in the same order.
    return o instanceof SearchPath && elements.equals(((SearchPath)o).elements);
  }

  @Override
  public int hashCode() {
    return elements.hashCode();
  }

  @Override
  public String toString() {
    return elements.toString();
  }
}
