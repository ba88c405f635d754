package com.intellij.database.util;

import org.jetbrains.annotations.NotNull;

/** A reference to a resource that its holder releases by closing the reference once it is done. */
public final class GuardedRef<T> implements AutoCloseable {
  private final T myValue;
  private final AutoCloseable myRelease;
  /**
   * Set by the first close; after it, get fails.
   */
  private boolean myClosed;

  public GuardedRef(@NotNull T value, @NotNull AutoCloseable release) {
    myValue = value;
    myRelease = release;
  }

  public @NotNull T get() {
    if (myClosed) throw new IllegalStateException("The reference is closed");
    return myValue;
  }

  /** Releases the resource; a second close does nothing. */
  @Override
  public void close() {
    if (myClosed) return;
    // Marked closed before the release runs, so a release that fails is never tried again.
    myClosed = true;
    try {
      myRelease.close();
    }
    catch (Exception ignored) {
      // the resource is gone either way
    }
  }
}
