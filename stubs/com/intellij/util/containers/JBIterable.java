// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.util.containers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import com.intellij.openapi.util.Condition;

/** A lazy iterable with chained operations; each operation gives a new iterable over the same source. */
public abstract class JBIterable<E> implements Iterable<E> {
  private static final JBIterable<?> EMPTY = from(Collections.emptyList());

  @SuppressWarnings("unchecked")
  public static <E> @NotNull JBIterable<E> from(@Nullable Iterable<? extends E> iterable) {
    if (iterable == null) return empty();
    if (iterable instanceof JBIterable) return (JBIterable<E>)iterable;
    return new JBIterable<>() {
      @Override
      public @NotNull Iterator<E> iterator() {
        return (Iterator<E>)iterable.iterator();
      }
    };
  }

  /** The element alone; none for null. */
  public static <E> @NotNull JBIterable<E> of(@Nullable E element) {
    return element == null ? empty() : from(Collections.singletonList(element));
  }

  /** The elements, nulls included; none for a null array. */
  @SafeVarargs
  public static <E> @NotNull JBIterable<E> of(E @Nullable ... elements) {
    return elements == null ? empty() : from(Arrays.asList(elements));
  }

  @SuppressWarnings("unchecked")
  /** seed, then next of each element, up to the first null. */
  public static <E> @NotNull JBIterable<E> generate(@Nullable E seed, @NotNull Function<? super E, ? extends E> next) {
    // Builds the whole chain at this call, so next must reach null; the platform generate calls
    // next lazily.
    List<E> result = new ArrayList<>();
    for (E e = seed; e != null; e = next.apply(e)) result.add(e);
    return from(result);
  }

  public static <E> @NotNull JBIterable<E> empty() {
    return (JBIterable<E>)EMPTY;
  }

  /** The elements of the iterables that {@code function} gives for each element, in order. */
  public <T> @NotNull JBIterable<T> flatten(@NotNull Function<? super E, ? extends Iterable<? extends T>> function) {
    JBIterable<E> source = this;
    return from(() -> new Iterator<T>() {
      final Iterator<E> outer = source.iterator();
      Iterator<? extends T> inner = Collections.emptyIterator();

      @Override
      public boolean hasNext() {
        while (!inner.hasNext()) {
          if (!outer.hasNext()) return false;
          Iterable<? extends T> next = function.apply(outer.next());
          inner = next == null ? Collections.emptyIterator() : next.iterator();
        }
        return true;
      }

      @Override
      public T next() {
        if (!hasNext()) throw new java.util.NoSuchElementException();
        return inner.next();
      }
    });
  }

  /** The elements that are instances of {@code type}. */
  @SuppressWarnings("unchecked")
  public <T> @NotNull JBIterable<T> filter(@NotNull Class<T> type) {
    return (JBIterable<T>)filter(type::isInstance);
  }

  public @NotNull JBIterable<E> filter(@NotNull Predicate<? super E> condition) {
    JBIterable<E> source = this;
    return from(() -> {
      // Each iterator call runs the condition over the whole source first, unlike the platform's
      // element-by-element filter.
      List<E> result = new ArrayList<>();
      for (E e : source) if (condition.test(e)) result.add(e);
      return result.iterator();
    });
  }

  /** The non-null results of {@code function} for the elements. */
  public <T> @NotNull JBIterable<T> filterMap(@NotNull Function<? super E, ? extends T> function) {
    JBIterable<E> source = this;
    return from(() -> {
      List<T> result = new ArrayList<>();
      for (E e : source) {
        T t = function.apply(e);
        if (t != null) result.add(t);
      }
      return result.iterator();
    });
  }

  /** These elements, then those of {@code other}. */
  public @NotNull JBIterable<E> append(@Nullable Iterable<? extends E> other) {
    return other == null ? this : JBIterable.<Iterable<? extends E>>of(this, other).flatten(Function.identity());
  }

  /** These elements, then {@code element}. */
  public @NotNull JBIterable<E> append(@Nullable E element) {
    return append(of(element));
  }

  /** The elements that an iterator gives, for one pass. */
  public static <E> @NotNull JBIterable<E> once(@NotNull Iterator<? extends E> iterator) {
    return from(() -> (Iterator<E>)iterator);
  }

  /** The results of {@code function} for the elements. */
  public <T> @NotNull JBIterable<T> transform(@NotNull Function<? super E, ? extends T> function) {
    JBIterable<E> source = this;
    return from(() -> {
      // Each iterator call applies the function to every element first; the platform transform
      // applies it lazily, one element at a time.
      List<T> result = new ArrayList<>();
      for (E e : source) result.add(function.apply(e));
      return result.iterator();
    });
  }

  /** The elements of the iterables that {@code function} gives for each element, in order. */
  public <T> @NotNull JBIterable<T> flatMap(@NotNull Function<? super E, ? extends Iterable<? extends T>> function) {
    return flatten(function);
  }

  /** The results of {@code function} for the elements. */
  public <T> @NotNull JBIterable<T> map(@NotNull Function<? super E, ? extends T> function) {
    return transform(function);
  }

  /** The elements in a new list. */
  public @NotNull List<E> toList() {
    List<E> result = new ArrayList<>();
    for (E e : this) result.add(e);
    return result;
  }

  public boolean isEmpty() {
    return !iterator().hasNext();
  }

  public int size() {
    int size = 0;
    for (E ignored : this) size++;
    return size;
  }

  /** The elements in a set, in their order. */
  public @NotNull java.util.Set<E> toSet() {
    java.util.Set<E> result = new java.util.LinkedHashSet<>();
    for (E e : this) result.add(e);
    return result;
  }

  /** The elements after the first {@code count}. */
  public @NotNull JBIterable<E> skip(int count) {
    // Reads the source once, at this call, so later changes to it are not seen; the platform's
    // skip reads it lazily.
    List<E> list = toList();
    return from(list.subList(Math.min(count, list.size()), list.size()));
  }

  /** The leading elements for which the condition holds, up to the first for which it doesn't. */
  public @NotNull JBIterable<E> takeWhile(@NotNull Predicate<? super E> condition) {
    List<E> result = new java.util.ArrayList<>();
    for (E e : this) {
      if (!condition.test(e)) break;
      result.add(e);
    }
    return from(result);
  }

  public @Nullable E first() {
    Iterator<E> iterator = iterator();
    return iterator.hasNext() ? iterator.next() : null;
  }

  /** The elements after the first that the condition doesn't take. */
  public @NotNull JBIterable<E> skipWhile(@NotNull Condition<? super E> condition) {
    List<E> result = new ArrayList<>();
    boolean skipping = true;
    for (E e : this) {
      if (skipping && condition.value(e)) continue;
      skipping = false;
      result.add(e);
    }
    return from(result);
  }

  public boolean isNotEmpty() {
    return !isEmpty();
  }

  /** The only element; null where there are none or more than one. */
  public @Nullable E single() {
    Iterator<E> iterator = iterator();
    if (!iterator.hasNext()) return null;
    E e = iterator.next();
    return iterator.hasNext() ? null : e;
  }

  public @Nullable E find(@NotNull Condition<? super E> condition) {
    for (E e : this) if (condition.value(e)) return e;
    return null;
  }

  /** The elements taken now, once, into an iterable that keeps them. */
  public @NotNull JBIterable<E> collect() {
    return from(toList());
  }

  /** How {@link #split} treats the separators: OFF drops them. */
  public enum Split { OFF, AROUND, BEFORE, AFTER }

  /** The runs of elements between the separators that {@code separator} tells; empty runs are left out. */
  public @NotNull JBIterable<List<E>> split(@NotNull Split mode, @NotNull Predicate<? super E> separator) {
    List<List<E>> res = new ArrayList<>();
    List<E> run = new ArrayList<>();
    for (E e : this) {
      boolean sep = separator.test(e);
      if (sep && mode == Split.AFTER) run.add(e);
      if (sep) {
        if (!run.isEmpty()) res.add(run);
        run = new ArrayList<>();
        if (mode == Split.AROUND) res.add(List.of(e));
        if (mode == Split.BEFORE) run.add(e);
      }
      else run.add(e);
    }
    if (!run.isEmpty()) res.add(run);
    return from(res);
  }
}
