package com.intellij.database.model.families;

import com.intellij.database.model.basic.BasicModElement;
import org.jetbrains.annotations.NotNull;

/** A family of changeable elements. */
public interface ModFamily<E extends BasicModElement> extends Family<E> {
  /**
   * Starts a sync: marks every element as pending. The elements that a created-or-got call or
   * {@link BasicModElement#resetSyncPending()} revives stay; {@link #removeSyncPendingChildren()}
   * removes the rest.
   */
  void markChildrenAsSyncPending();

  /** Ends a sync: removes the elements still pending, with their children. */
  void removeSyncPendingChildren();

  /** Puts the elements in their order: by position where they have one, else by name. */
  void sort();

  /** Removes every element, with its children. */
  void clear();

  /** A new element, added at the end; a family that can't take one more throws. */
  default @NotNull E createNewOne() {
    // The default refuses, naming the family class; only families that can add elements override
    // it.
    throw new UnsupportedOperationException("No new element for " + getClass().getSimpleName());
  }
}
