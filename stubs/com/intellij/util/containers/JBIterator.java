// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.util.containers;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * An iterator written as one method, {@link #nextImpl()}, that returns the next element, or
 * {@link #stop()} at the end, or {@link #skip()} to leave an element out. {@link #map} and
 * {@link #filter} change this iterator itself: they apply, in the order added, to each element
 * that nextImpl gives. {@link #current()} is the element last moved to; {@link #currentChanged()}
 * runs each time it changes.
 */
public abstract class JBIterator<E> implements Iterator<E> {
  private static final Object NONE = new Object();
  private static final Object SKIP = new Object();

  private final List<Function<Object, Object>> myOps = new ArrayList<>();
  private Object myNext = NONE;
  private Object myCurrent = NONE;
  private boolean myStopped;
  private boolean myStopCalled;
  private boolean mySkipCalled;

  /** The next element, or the value of {@link #stop()} or {@link #skip()}. */
  protected abstract E nextImpl();

  /** Ends the iteration; nextImpl returns its value (null). */
  protected final E stop() {
    myStopCalled = true;
    return null;
  }

  /** Leaves the element out; nextImpl returns its value (null). */
  protected final E skip() {
    mySkipCalled = true;
    return null;
  }

  protected void currentChanged() {
  }

  private void peek() {
    while (myNext == NONE && !myStopped) {
      myStopCalled = false;
      mySkipCalled = false;
      Object o = nextImpl();
      if (myStopCalled) {
        myStopped = true;
        break;
      }
      if (mySkipCalled) continue;
      for (Function<Object, Object> op : myOps) {
        o = op.apply(o);
        if (o == SKIP) break;
      }
      if (o != SKIP) myNext = o;
    }
  }

  @Override
  public final boolean hasNext() {
    peek();
    return myNext != NONE;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final E next() {
    if (!advance()) throw new NoSuchElementException();
    return (E)myCurrent;
  }

  /** Moves to the next element; false at the end. */
  public final boolean advance() {
    peek();
    if (myNext == NONE) return false;
    myCurrent = myNext;
    myNext = NONE;
    currentChanged();
    return true;
  }

  /** The element last moved to. */
  @SuppressWarnings("unchecked")
  public final E current() {
    if (myCurrent == NONE) throw new NoSuchElementException();
    return (E)myCurrent;
  }

  /** Transforms the elements from now on; changes this iterator. */
  @SuppressWarnings("unchecked")
  public final <T, I extends JBIterator<T>> @NotNull I map(@NotNull Function<? super E, ? extends T> function) {
    myOps.add(o -> function.apply((E)o));
    return (I)this;
  }

  /** Leaves out the elements that fail {@code condition} from now on; changes this iterator. */
  @SuppressWarnings("unchecked")
  public final @NotNull JBIterator<E> filter(@NotNull Predicate<? super E> condition) {
    myOps.add(o -> condition.test((E)o) ? o : SKIP);
    return this;
  }

  /** The remaining elements, read to the end. */
  public final @NotNull List<E> toList() {
    List<E> list = new ArrayList<>();
    while (hasNext()) list.add(next());
    return list;
  }
}
