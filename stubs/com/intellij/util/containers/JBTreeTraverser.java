// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.util.containers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Walks trees given by a children function, pre-order: each node before its children. The roots
 * are always expanded; below them only the nodes that the {@link #expand} condition accepts.
 * Each call gives a new traverser.
 */
public final class JBTreeTraverser<T> {
  private final Function<? super T, ? extends Iterable<? extends T>> myChildren;
  private final List<T> myRoots;
  private final Predicate<? super T> myExpand;

  public JBTreeTraverser(@NotNull Function<? super T, ? extends Iterable<? extends T>> children) {
    this(children, List.of(), t -> true);
  }

  private JBTreeTraverser(Function<? super T, ? extends Iterable<? extends T>> children, List<T> roots, Predicate<? super T> expand) {
    myChildren = children;
    myRoots = roots;
    myExpand = expand;
  }

  public @NotNull JBTreeTraverser<T> withRoot(@Nullable T root) {
    return new JBTreeTraverser<>(myChildren, root == null ? List.of() : List.of(root), myExpand);
  }

  public @NotNull JBTreeTraverser<T> withRoots(@NotNull Iterable<? extends T> roots) {
    List<T> list = new ArrayList<>();
    for (T root : roots) list.add(root);
    return new JBTreeTraverser<>(myChildren, list, myExpand);
  }

  /** Goes below a node (other than a root) only when {@code condition} accepts it. */
  public @NotNull JBTreeTraverser<T> expand(@NotNull Predicate<? super T> condition) {
    return new JBTreeTraverser<>(myChildren, myRoots, condition);
  }

  /** The nodes, pre-order. */
  public @NotNull JBIterable<T> traverse() {
    return JBIterable.from(() -> new Iterator<T>() {
      final Deque<Iterator<? extends T>> stack = new ArrayDeque<>(List.of(myRoots.iterator()));

      @Override
      public boolean hasNext() {
        while (!stack.isEmpty() && !stack.peek().hasNext()) stack.pop();
        return !stack.isEmpty();
      }

      @Override
      public T next() {
        if (!hasNext()) throw new java.util.NoSuchElementException();
        boolean root = stack.size() == 1;
        T node = stack.peek().next();
        if (root || myExpand.test(node)) {
          Iterable<? extends T> children = myChildren.apply(node);
          if (children != null) stack.push(children.iterator());
        }
        return node;
      }
    });
  }

  /** The nodes that are instances of {@code type}, pre-order. */
  public <U> @NotNull JBIterable<U> filter(@NotNull Class<U> type) {
    return traverse().filter(type);
  }
}
