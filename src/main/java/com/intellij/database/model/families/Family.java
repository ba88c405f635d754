package com.intellij.database.model.families;

import com.intellij.database.model.basic.BasicElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The children of one kind of a model element, in their order. */
public interface Family<E extends BasicElement> extends NamingFamily<E> {
  int size();

  boolean isEmpty();

  /** Whether the family holds any element. */
  default boolean hasChildren() {
    // Defined through isEmpty, so implementations override only that one.
    return !isEmpty();
  }

  /** {@link #hasChildren()}, under the name its Kotlin callers use. */
  default boolean isNotEmpty() {
    return hasChildren();
  }

  /** The index of {@code element} in this family, or -1. */
  int indexOf(@Nullable Object element);

  /** The first element that {@code condition} accepts, or null. */
  default @Nullable E find(@NotNull java.util.function.Predicate<? super E> condition) {
    // The search follows family order, so the first match by position wins.
    for (E e : this) {
      if (condition.test(e)) return e;
    }
    return null;
  }
}
