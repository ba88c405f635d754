// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.util.containers;

import com.intellij.openapi.util.Condition;
import com.intellij.util.Function;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A sequence of elements with chained operations. */
public final class JBIterable<E> {
  private final List<E> myElements;

  private JBIterable(List<E> elements) {
    myElements = elements;
  }

  public static <E> @NotNull JBIterable<E> from(@Nullable Iterable<? extends E> iterable) {
    List<E> elements = new ArrayList<>();
    if (iterable != null) iterable.forEach(elements::add);
    return new JBIterable<>(elements);
  }

  /** The elements of the iterables that the function gives for each element, in order. */
  public <T> @NotNull JBIterable<T> flatten(@NotNull Function<? super E, ? extends Iterable<? extends T>> function) {
    List<T> result = new ArrayList<>();
    for (E e : myElements) {
      Iterable<? extends T> part = function.fun(e);
      if (part != null) part.forEach(result::add);
    }
    return new JBIterable<>(result);
  }

  public @Nullable E find(@NotNull Condition<? super E> condition) {
    return ContainerUtil.find(myElements, condition);
  }
}
