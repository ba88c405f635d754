package com.intellij.database.model.families;

import com.intellij.database.model.basic.BasicElement;
import org.jetbrains.annotations.Nullable;

/** A family whose elements carry the ids their database gives them. */
public interface IdentifyingFamily<E extends BasicElement> extends Family<E> {
  /**
   * Nullable: an id that no element carries gives null.
   */
  @Nullable E getByObjectId(long objectId);
}
