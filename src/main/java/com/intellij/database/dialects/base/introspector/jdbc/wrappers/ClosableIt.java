/*
 * Builds closable iterators over JDBC metadata on top of JBIterator: adapters for plain iterators,
 * lazily chained sources, row mappers that refill two alternating storage objects, result-set
 * readers that send SQL errors to an optional sink, and iterators that split a stream into groups.
 * Closing an outer iterator closes whatever it wraps. The chaining iterator also closes each
 * exhausted source before it asks for the next one. Objects returned by the storage-based variants
 * are reused, so a caller must copy a value it keeps past later advances.
 */
package com.intellij.database.dialects.base.introspector.jdbc.wrappers;

import com.intellij.database.remote.jdbc.RemoteResultSet;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Factory;
import com.intellij.util.PairConsumer;
import com.intellij.util.containers.JBIterator;

import java.io.Closeable;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.logging.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ClosableIt<T> extends JBIterator<T> implements Closeable {
  /**
   * Calls stop() on the first request, so it never yields an element and one shared instance
   * serves every element type.
   */
  private static final ClosableIt<Object> EMPTY = new ClosableIt<>() {
    @Override
    public void close() {
    }

    @Override
    protected Object nextImpl() {
      return stop();
    }
  };

  public static <T> ClosableIt<T> empty() {
    return (ClosableIt<T>)EMPTY;
  }

  @Override
  public abstract void close();

  @NotNull
  public static <T> ClosableIt<T> from(@NotNull Iterator<? extends T> it) {
    // An iterator that is already closable is returned as it is, so closing the result closes it;
    // any other iterator gets a close() that does nothing.
    if (it instanceof ClosableIt<? extends T> cIt) {
      return (ClosableIt<T>)cIt;
    }
    else {
      return new ClosableIt<>() {
        @Override
        public void close() {
        }

        @Override
        protected T nextImpl() {
          return it.hasNext() ? it.next() : stop();
        }
      };
    }
  }

  @NotNull
  static <T> ClosableIt<T> generate(@NotNull Factory<? extends ClosableIt<T>> next) {
    return new LazyAppendableClosableIt<>(null) {
      @Override
      protected @Nullable ClosableIt<? extends T> nextIt() {
        return next.create();
      }
    };
  }

  @NotNull
  static <T> ClosableIt<T> lazyAppend(@NotNull ClosableIt<? extends T> it, @NotNull Factory<? extends ClosableIt<T>> next) {
    return new LazyAppendableClosableIt<>(it) {
      boolean myFirst = true;

      @Override
      protected @Nullable ClosableIt<? extends T> nextIt() {
        if (!myFirst) return null;
        myFirst = false;
        return next.create();
      }
    };
  }

  @NotNull
  static <T> ClosableIt<T> lazyAppendIfEmpty(@NotNull ClosableIt<? extends T> it, @NotNull Factory<? extends ClosableIt<T>> next) {
    // The one-element array lets the lambda change the flag. The result of map is discarded, so
    // the pass-through step must be installed on it itself; the first element that passes clears
    // the flag, and the factory then runs only if it yielded nothing.
    boolean[] empty = {true};
    it.map(cur -> {
      empty[0] = false;
      return cur;
    });
    return lazyAppend(it, () -> empty[0] ? next.create() : null);
  }

  abstract static class LazyAppendableClosableIt<T> extends ClosableIt<T> {
    private ClosableIt<? extends T> myIt;

    LazyAppendableClosableIt(@Nullable ClosableIt<? extends T> init) {
      myIt = init;
    }

    @Override
    public void close() {
      if (myIt != null) {
        myIt.close();
      }
    }

    protected abstract @Nullable ClosableIt<? extends T> nextIt();

    @Override
    protected T nextImpl() {
      if (myIt != null && myIt.hasNext()) {
        return myIt.next();
      }
      // Closes the used-up source, then takes sources until one has an element. For example, with
      // sources [empty, [x]], the empty one is closed and x is returned; a null from nextIt ends
      // iteration.
      do {
        if (myIt != null) {
          myIt.close();
          myIt = null;
        }
        myIt = nextIt();
      }
      while (myIt != null && !myIt.hasNext());
      return myIt == null ? stop() : myIt.next();
    }
  }

  /**
   * Holds two buffers. current() hands out the back buffer for filling, and flip() runs after the
   * filled object has become the iterator's current value, so the next fill goes into the other
   * object and leaves the value the caller holds intact.
   */
  static class MutableStorage<T> {
    private T myCurStorage, myBackStorage;

    MutableStorage(T curStorage, T backStorage) {
      myCurStorage = curStorage;
      myBackStorage = backStorage;
    }

    @NotNull
    protected T current() {return myBackStorage;}

    protected void flip() {
      T tmp = myCurStorage;
      myCurStorage = myBackStorage;
      myBackStorage = tmp;
    }
  }

  abstract static class DelegateIt<E, T> extends ClosableIt<T> {
    private final Iterator<? extends E> myIt;

    DelegateIt(Iterator<? extends E> it) {
      myIt = it;
    }

    @Override
    public void close() {
      // Only a wrapped ClosableIt is closed; a plain iterator has nothing to release.
      if (myIt instanceof ClosableIt) {
        ((ClosableIt)myIt).close();
      }
    }

    @Override
    protected T nextImpl() {
      if (!myIt.hasNext()) return stop();
      return calcValue(myIt.next());
    }

    protected abstract T calcValue(E cur);
  }

  abstract static class DelegateMutableIt<E, T> extends DelegateIt<E, T> {
    private MutableStorage<T> myStorage;

    DelegateMutableIt(Iterator<? extends E> it) {
      super(it);
    }

    /**
     * Storage is created on first use, not in the constructor, because subclass createStorage uses
     * fields assigned after super() returns, such as the schema.
     */
    private MutableStorage<T> getStorage() {
      if (myStorage == null) {
        myStorage = new MutableStorage<>(createStorage(), createStorage());
      }
      return myStorage;
    }

    @NotNull
    protected T getStorageToFill() {
      return getStorage().current();
    }

    @NotNull
    protected abstract T createStorage();

    /**
     * Flips on every move, so the object just filled becomes current and the next fill uses the
     * other buffer.
     */
    @Override
    protected void currentChanged() {
      getStorage().flip();
    }
  }

  /**
   * Uses the same two-buffer scheme for result-set rows, flipping after the parent has counted the
   * row.
   */
  abstract static class ResultSetClosableIt<T> extends ResultSetDelegateIt<T> {
    private MutableStorage<T> myStorage;

    ResultSetClosableIt(@Nullable RemoteResultSet rs) throws SQLException {
      super(rs, null);
    }

    private MutableStorage<T> getStorage() {
      if (myStorage == null) {
        myStorage = new MutableStorage<>(createStorage(), createStorage());
      }
      return myStorage;
    }

    @NotNull
    protected T getStorageToFill() {
      return getStorage().current();
    }

    ResultSetClosableIt(@NotNull ResultSetWrapper rs, @Nullable Boolean initialHasNext) {
      super(rs, null, initialHasNext);
    }

    @NotNull
    protected abstract T createStorage();

    @Override
    protected void currentChanged() {
      super.currentChanged();
      getStorage().flip();
    }
  }


  /**
   * Closing logs any exception instead of throwing it. Once release() has handed the resource back
   * to the caller, close() does nothing.
   */
  static class AutoCloseableGuard<T extends AutoCloseable> implements AutoCloseable {
    private final Logger LOG = Logger.getInstance(AutoCloseableGuard.class);
    private T myStored;

    public static <T extends AutoCloseable> AutoCloseableGuard<T> guarded(@Nullable T ac) {
      return new AutoCloseableGuard<>(ac);
    }


    AutoCloseableGuard(@Nullable T stored) {myStored = stored;}

    @Override
    public void close() {
      if (myStored == null) return;
      try {
        myStored.close();
      }
      catch (Exception e) {
        LOG.warn(e);
      }
    }

    public T get() {
      return myStored;
    }

    public T release() {
      T stored = myStored;
      myStored = null;
      return stored;
    }
  }

  abstract static class ResultSetDelegateIt<T> extends ClosableIt<T> {
    protected final ResultSetWrapper myRs;
    private final AutoCloseable myHook;
    private PairConsumer<? super String, ? super Throwable> myErrorSink;
    /**
     * A non-null value stands in for the first rs.next() call and is cleared after that one use.
     */
    private Boolean myInitialHasNext;
    private int myCount = 0;
    private java.util.logging.Logger myDbLogger;

    ResultSetDelegateIt(@Nullable RemoteResultSet rs, @Nullable AutoCloseable hook) throws SQLException {
      this(new ResultSetWrapper(rs), hook, null);
    }

    /**
     * Note: if initialHasNext is set, it is used instead of the first call to rs.next
     */
    ResultSetDelegateIt(@NotNull ResultSetWrapper rs, @Nullable AutoCloseable hook, @Nullable Boolean initialHasNext) {
      myRs = rs;
      myHook = hook;
      myInitialHasNext = initialHasNext;
    }

    public void withDbLogger(java.util.logging.Logger dbLogger) {
      myDbLogger = dbLogger;
    }

    public void withErrorSink(PairConsumer<? super String, ? super Throwable> errorSink) {
      myErrorSink = errorSink;
    }

    @Override
    protected void currentChanged() {
      super.currentChanged();
      myCount++;
    }

    @Override
    public void close() {
      if (myDbLogger != null && myDbLogger.isLoggable(Level.FINE)) {
        myDbLogger.fine(myCount + " rows fetched");
      }
      // The finally block still closes the hook if closing the result set throws. A hook failure
      // goes to the error sink, or is dropped when there is no sink.
      try {
        ResultSetWrapper.close(myRs);
      }
      finally {
        if (myHook != null) {
          try {
            myHook.close();
          }
          catch (Exception e) {
            if (myErrorSink != null) {
              myErrorSink.consume(null, e);
            }
          }
        }
      }
    }

    @Override
    protected T nextImpl() {
      try {
        // With true, the first call builds a value from the row the cursor is already on; with
        // false, iteration stops at once. Every later call advances with rs.next().
        if (myInitialHasNext != null) {
          boolean hasNext = myInitialHasNext;
          myInitialHasNext = null;
          return hasNext ? calcValue() : stop();
        }
        if (myRs.next()) return calcValue();
      }
      catch (SQLException e) {
        // An SQLException is reported to the sink and ends iteration instead of propagating.
        onError(null, e);
      }
      return stop();
    }

    protected abstract T calcValue() throws SQLException;

    /**
     * The current item is ignored; only the exception reaches the sink, with no title.
     */
    public void onError(T cur, SQLException e) {
      if (myErrorSink != null) {
        myErrorSink.consume(null, e);
      }
    }

    public void addError(String title, SQLException e) {
      if (myErrorSink != null) {
        myErrorSink.consume(title, e);
      }
    }
  }

  /**
   * Yields one item per group; groupIt() returns the members of the group that was returned last.
   */
  public abstract static class GroupingIt<Item, SubItem> extends ClosableIt<Item> {
    @NotNull
    public abstract JBIterator<SubItem> groupIt();
  }

  abstract static class GroupingItImpl<Item, SubItem, Delegate> extends GroupingIt<Item, SubItem> {
    protected final ClosableIt<Delegate> myDelegate;
    private GroupIt<SubItem> mySubIt = null;

    protected GroupingItImpl(@NotNull ClosableIt<Delegate> delegate) {
      myDelegate = delegate;
    }

    @NotNull
    protected abstract GroupIt<SubItem> createGroupIt(ClosableIt<Delegate> delegate);

    protected abstract Item getItem(ClosableIt<Delegate> delegate);

    @Override
    public void close() {
      myDelegate.close();
    }

    /**
     * For rows a1, a2, b1, the first call advances the delegate to a1 and returns item a. The next
     * call drains group a, which reads a2, stops at b1 and leaves the delegate there, so a new
     * group starts at b1. The call after that drains b, reaches end of data with eof set, and
     * stops.
     */
    @Override
    protected Item nextImpl() {
      if (mySubIt == null) {
        if (!myDelegate.hasNext()) return stop();
        myDelegate.next();
      }
      while (mySubIt != null && mySubIt.hasNext()) mySubIt.next();
      if (!myDelegate.hasNext() && mySubIt != null && mySubIt.isEof()) return stop();
      mySubIt = createGroupIt(myDelegate);
      return getItem(myDelegate);
    }

    @Override
    @NotNull
    public JBIterator<SubItem> groupIt() {
      return mySubIt;
    }

    protected abstract static class GroupIt<T> extends JBIterator<T> {
      private final JBIterator<? extends T> myIt;
      private boolean myFirst = true;
      private boolean myEof = false;

      public GroupIt(JBIterator<? extends T> it) {myIt = it;}

      /**
       * The first member is the row the delegate already sits on. Stopping on a non-member leaves
       * the delegate on that row, so it can open the next group.
       */
      @Override
      protected T nextImpl() {
        if (myFirst) {
          myFirst = false;
          return myIt.current();
        }
        if (!myIt.advance()) {
          myEof = true;
          return stop();
        }
        return isInGroup(myIt.current()) ? myIt.current() : stop();
      }

      protected abstract boolean isInGroup(T item);

      public boolean isEof() {
        return myEof;
      }
    }
  }
}
