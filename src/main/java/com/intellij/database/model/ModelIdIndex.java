package com.intellij.database.model;

import com.intellij.database.model.basic.BasicIdentifiedElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.Map;

/** The elements of a database by the object ids their database gives them. */
public final class ModelIdIndex {
  /** An element (a database) that keeps the id index of the elements below it. */
  public interface Provider {
    @NotNull ModelIdIndex getIndex();
  }

  /**
   * One element per id.
   */
  private final Map<Long, BasicIdentifiedElement> myById = new HashMap<>();

  public void registerIdentifiedElement(long objectId, @NotNull BasicIdentifiedElement element) {
    // A second registration under the same id replaces the first.
    myById.put(objectId, element);
  }

  /** Forgets {@code element} under {@code objectId}; another element registered under that id stays. */
  public void unregisterIdentifiedElement(long objectId, @NotNull BasicIdentifiedElement element) {
    myById.remove(objectId, element);
  }

  public @Nullable BasicIdentifiedElement findIdentifiedElement(long objectId) {
    // Null for an id never registered or since unregistered.
    return myById.get(objectId);
  }
}
